/*
 * Sends two kinds of delivery-order requests through the inherited service base: confirming a
 * signed order and cancelling one. Each public method builds a list of name/value pairs holding a
 * Param value and a Method name, then passes that list to getDataNoConvert. Both methods use the
 * Activity and response Type given to the constructor. confirmOrder serializes the shipment map,
 * the payment methods and the order version into nested JSON, and uses convertDouble to format
 * each payment amount. cancelOrder sends a plain comma-joined string instead.
 */
package com.lanvania.e3p.android.delivery.shipping.service;

import android.app.Activity;

import com.lanvania.e3p.android.common.application.BaseE3PService;
import com.lanvania.e3p.android.delivery.order.vo.Order;
import com.lanvania.e3p.android.delivery.shipping.vo.OrderItem;
import com.lanvania.e3p.android.delivery.shipping.vo.PaymentMethod;
import com.lanvania.e3p.android.delivery.util.JsonUtil;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 装货Service
 */
public class ShippingService extends BaseE3PService {

    public ShippingService(Activity activity, Type responseType) {
        super(activity, responseType);
    }

    /**
     * 收派员确认签单
     *
     * @param shipment     :支付方式，用户ID
     * @param order        :订单（提供订单版本）
     * @param productImage :商品图片信息
     */
    public void confirmOrder(Map<String, Object> shipment, Order order,
                             List<OrderItem> productImage) throws JSONException {
        List<NameValuePair> paramList = new ArrayList<NameValuePair>(); // 参数
        // The map must hold a List of PaymentMethod under the key spelled PaymemtMethod, because
        // the loop below calls size() on it.
        List<PaymentMethod> paymentMethodsList = (List<PaymentMethod>) shipment
                .get("PaymemtMethod");
        JSONObject info = new JSONObject();
        JSONObject shippment = new JSONObject();

        // Each top-level field is copied from the map under the same key. In org.json, putting a
        // null value removes the key, so a field missing from the map is left out of OrderInfo
        // rather than sent as null.
        shippment.put("UserID", shipment.get("UserID"));
        shippment.put("OrderShippingID", shipment.get("OrderShippingID"));
        shippment.put("PromotionCouponCode",
                shipment.get("PromotionCouponCode"));
        shippment.put("MemberCode", shipment.get("MemberCode"));
        shippment.put("OrderCode", shipment.get("OrderCode"));
        shippment.put("Amount", shipment.get("Amount"));
        shippment.put("DelayMakeUpAmount", shipment.get("DelayMakeUpAmount"));
        shippment.put("Flag", shipment.get("Flag"));

        JSONArray jsonArray = new JSONArray();
        // Builds one JSON object per payment method, in list order. Text fields pass through
        // JsonUtil.dealNull, and the amount is formatted by convertDouble, so 12.5 is sent as the
        // string "12.50".
        for (int i = 0; i < paymentMethodsList.size(); i++) {
            PaymentMethod pm = paymentMethodsList.get(i);
            JSONObject onePaymentMethodJson = new JSONObject();
            onePaymentMethodJson.put("OrderCode",
                    JsonUtil.dealNull(pm.getOrderCode()));
            onePaymentMethodJson.put("PaymentMethodID",
                    JsonUtil.dealNull(pm.getPaymentMethodID()));
            onePaymentMethodJson.put("PosID", JsonUtil.dealNull(pm.getPostID()));
            onePaymentMethodJson.put("PaymentAmount",
                    convertDouble(String.valueOf(pm.getPaymentAmount())));
            onePaymentMethodJson.put("Description",
                    JsonUtil.dealNull(pm.getDescription()));
            jsonArray.put(onePaymentMethodJson);
        }
        shippment.put("PaymemtMethod", jsonArray);
        shippment.put("SOrderVersion", JsonUtil.dealNull(order.getVersion()));
        // Everything is nested under OrderInfo, for example
        // {"OrderInfo":{"UserID":...,"PaymemtMethod":[...],"SOrderVersion":...}}, and the text of
        // that object becomes the Param value.
        info.put("OrderInfo", shippment);
        // 调用参数方法
        paramList.add(new BasicNameValuePair("Param", info
                .toString()));
        paramList.add(new BasicNameValuePair("Method",
                "SubmitOrderConfirmWithCheckMember_New"));
        getDataNoConvert(paramList);

    }

    private String convertDouble(String value) {
        String numStr = "";
        // String.valueOf of a null reference yields the text "null". That case, like a null
        // argument, returns an empty string instead of reaching Double.valueOf, which needs
        // parseable numeric text.
        if (value != null && !value.equals("null")) {
            double num = Double.valueOf(value);
            // "#.00" always keeps two decimals but drops a leading zero. For example, 0.5 becomes
            // ".50" and 3 becomes "3.00". The decimal point is '.' whatever the device's locale.
            DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
            numStr = df.format(num);
        }
        return numStr;
    }

    /**
     * 取消订单<br/>
     * 参数按顺序以逗号连接后作为Param提交
     */
    public void cancelOrder(String orderCode, String userID, String type,
                            Long CorporationId, String phoneNum, Long ReceiverId,
                            String branchId, String shippingId) {
        List<NameValuePair> paramsList = new ArrayList<NameValuePair>();
        // The fields are positional: eight values joined with commas in parameter order. No value
        // may contain a comma, and a null argument is written as the text null, for example
        // A1,u1,2,5,null,7,b1,s1.
        String param = orderCode + ","
                + userID + ","
                + type + ","
                + CorporationId + ","
                + phoneNum + ","
                + ReceiverId + ","
                + branchId + ","
                + shippingId;
        paramsList.add(new BasicNameValuePair("Param", param));
        paramsList.add(new BasicNameValuePair("Method", "CancelOrder"));
        getDataNoConvert(paramsList);
    }

}
