/*
 * Maps the game's goods id to a channel goods id before payment continues. On a loaded map, the
 * matching entry rewrites the pay parameters, and then PayDispatcher.requestPayTypes takes over. A
 * failed request or a null map shows a toast and fails the payment instead.
 */
package com.beltato.supersdk.components;

import android.app.Activity;
import android.content.Context;

import com.beltato.log.LogUtil;
import com.beltato.supersdk.callback.KPPayCallBack;
import com.beltato.supersdk.model.GoodsInfo;
import com.beltato.supersdk.model.params.PayParams;
import com.beltato.supersdk.request.GoodsMapCallBack;
import com.beltato.supersdk.utils.ToastUtil;

import java.util.Map;

final class GoodsIdConvertCallback extends GoodsMapCallBack {

	private PayParams payParams;

	private KPPayCallBack callback;

	private String payType;

	private Activity activity;

	private PayDispatcher payManager;

	GoodsIdConvertCallback(PayDispatcher manager, Context ctx,
			PayParams payParams, Activity activity, String payType,
			KPPayCallBack callback) {
		super(ctx);
		this.payManager = manager;
		this.payParams = payParams;
		this.activity = activity;
		this.payType = payType;
		this.callback = callback;
	}

	@Override
	public void onGetFail() {
		ToastUtil.showToast("获取商品id错误, 请联系客服", activity);
		// callback is called directly, so it must be non-null whenever this path runs.
		callback.onPayFailed();
	}

	@Override
	public void onGoodsMapLoaded(Map<String, GoodsInfo> map) {
		String oldGoodsId = payParams.getGoodsId();
		String logMsg = null;
		if (map != null) {
			// With a match, the goods id, count, info and currency name all come from the same
			// GoodsInfo entry. getGoodsCount must parse as an int or parseInt throws; for example,
			// "10" sets the count to 10. Without a match, the original id is kept and payment
			// still proceeds.
			if (map.containsKey(oldGoodsId)) {
				GoodsInfo info = map.get(oldGoodsId);
				payParams.setGoodsId(info.getChannelGoodsId());
				payParams.setChannelGoodsCount(
						Integer.parseInt(info.getGoodsCount()));
				payParams.setChannelGoodsInfo(info);
				payParams.setCurrencyname(info.getGoodsName());
				logMsg = "商品id转换成功:" + oldGoodsId + "->"
						+ payParams.getGoodsId();
			} else {
				logMsg = "未匹配到渠道商品ID, 使用原始计费点";
			}
			LogUtil.d("goodsid", logMsg);
			payManager.requestPayTypes(activity, payParams, payType, callback);
		} else {
			// A null map is handled exactly like a failed request.
			onGetFail();
		}
	}

}
