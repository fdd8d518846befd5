/*
 * Builds a map of GoodsInfo keyed by the game's goods ids from the goods object of the answer.
 */
package com.beltato.supersdk.request;

import android.content.Context;

import com.beltato.supersdk.model.GoodsInfo;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The map from the game's goods ids to the channel's goods.
 */
public abstract class GoodsMapCallBack extends RequestCallBack {

    public GoodsMapCallBack(Context context) {
        super(context);
    }

    public abstract void onGetFail();

    public abstract void onGoodsMapLoaded(Map<String, GoodsInfo> map);

    @Override
    protected void onResponse(JSONObject answer) {
        // A failed request and an answer without a goods object both end in onGetFail.
        JSONObject goods = answer == null ? null : answer.optJSONObject("goods");
        if (goods == null) {
            onGetFail();
            return;
        }
        Map<String, GoodsInfo> map = new HashMap<String, GoodsInfo>();
        // Each key is a game goods id whose object gives the channel's id, count and name. For
        // example, {"goods":{"coin_60":{"channelGoodsId":"c1"}}} maps coin_60 to c1 with an empty
        // count and name.
        for (Iterator<String> ids = goods.keys(); ids.hasNext(); ) {
            String id = ids.next();
            JSONObject info = goods.optJSONObject(id);
            map.put(id, new GoodsInfo(info.optString("channelGoodsId"), info.optString("goodsCount"),
                    info.optString("goodsName")));
        }
        // An empty goods object still counts as loaded and gives an empty map.
        onGoodsMapLoaded(map);
    }
}
