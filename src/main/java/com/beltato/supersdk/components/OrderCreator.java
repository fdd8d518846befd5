/*
 * Asks the server to create an order by sending the goods id and pay type to /order. The answer
 * reaches callBack's onCreateSuccess or onCreateFailed.
 */
package com.beltato.supersdk.components;

import android.app.Activity;

import com.beltato.supersdk.model.params.PayParams;
import com.beltato.supersdk.request.CreateOrderCallBack;

final class OrderCreator {

    static void createOrder(Activity activity, PayParams payParams, String payType,
            CreateOrderCallBack callBack) {
        callBack.send("/order", "goodsid", payParams.getGoodsId(), "paytype", payType);
    }
}
