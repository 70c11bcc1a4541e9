/*
 * Posts custom location reports and delivery-time reports through the inherited getData call,
 * tagging each with its own Method name.
 */
package com.lanvania.e3p.android.delivery.shipping.service;

import android.app.Activity;

import com.lanvania.e3p.android.common.application.BaseE3PService;

import java.lang.reflect.Type;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 提交自定义上报位置Service
 */
public class UploadingService extends BaseE3PService {

    public UploadingService(Activity activity, Type responseType) {
        super(activity, responseType);
    }

    /**
     * 配送途中点击座标上报自定义地址
     *
     * @param addressList 配送途中点击座标上报自定义地址
     */
    public void uploadingAddress(List<NameValuePair> addressList) {
        // The Method pair is inserted at the front of the caller's list, which is changed in
        // place. The list must therefore be mutable, and reusing it for another call adds a second
        // Method pair.
        addressList.add(0, new BasicNameValuePair("Method", "SendingLocation"));
        getData(addressList);
    }

    /**
     * 点击已收，拒收时间上报自定义日期时间
     *
     * @param shippingTimeList 点击已收，拒收时间上报自定义日期时间
     */
    public void uploadingShipinggTime(List<NameValuePair> shippingTimeList) {
        shippingTimeList.add(0, new BasicNameValuePair("Method",
                "ConfirmDeliveryTime"));
        url.toString();
        getData(shippingTimeList);
    }
}
