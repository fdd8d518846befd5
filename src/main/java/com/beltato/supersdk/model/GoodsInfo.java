/*
 * An immutable value that GoodsMapCallBack builds from each goods entry of the server's answer.
 */
package com.beltato.supersdk.model;

/**
 * A channel's goods that one of the game's goods ids maps to.
 */
public class GoodsInfo {
    private final String channelGoodsId;
    /**
     * Kept as text, as the server gives it. A missing field arrives as the empty string through
     * optString.
     */
    private final String goodsCount;
    private final String goodsName;

    public GoodsInfo(String channelGoodsId, String goodsCount, String goodsName) {
        this.channelGoodsId = channelGoodsId;
        this.goodsCount = goodsCount;
        this.goodsName = goodsName;
    }

    public String getChannelGoodsId() {
        return channelGoodsId;
    }

    public String getGoodsCount() {
        return goodsCount;
    }

    public String getGoodsName() {
        return goodsName;
    }
}
