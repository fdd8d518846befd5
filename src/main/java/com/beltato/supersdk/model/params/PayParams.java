/*
 * Mutable holder that travels with one payment through every step of PayDispatcher. Each step
 * reads what the earlier ones left in it.
 */
package com.beltato.supersdk.model.params;

import com.beltato.supersdk.model.GoodsInfo;

/**
 * One payment: the game sets the goods id; the pay flow converts it and adds the order.
 */
public class PayParams {
    /**
     * Read by OrderCreator and by the /paytypes request.
     */
    private String goodsId;
    /**
     * Set as a number, while GoodsInfo holds the count as text.
     */
    private int channelGoodsCount;
    private GoodsInfo channelGoodsInfo;
    private String currencyname;
    /**
     * orderid, orderTime and deepattach match the three values that
     * CreateOrderCallBack.onCreateSuccess hands over.
     */
    private String orderid;
    private String orderTime;
    private String deepattach;

    public void setChannelGoodsCount(int channelGoodsCount) {
        this.channelGoodsCount = channelGoodsCount;
    }

    public String getDeepattach() {
        return deepattach;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setChannelGoodsInfo(GoodsInfo channelGoodsInfo) {
        this.channelGoodsInfo = channelGoodsInfo;
    }

    public void setCurrencyname(String currencyname) {
        this.currencyname = currencyname;
    }

    public void setDeepattach(String deepattach) {
        this.deepattach = deepattach;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }
}
