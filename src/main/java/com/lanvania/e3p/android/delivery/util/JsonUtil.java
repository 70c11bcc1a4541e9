/*
 * Maps JSON text from a server to plain objects and back, and parses a few fixed order, member and
 * delay-rule payloads into maps and value objects. json2Object and json2List match each declared
 * field name to a JSON key and parse the value by the field's type, while pojo2Json goes the other
 * way through public "get" methods. orderInfoView reads a "data" object whose tables Table and
 * Table1 to Table4 hold the order header, items, payments, lock code and delay rules. Most
 * failures are printed and swallowed, so callers get partly filled results, empty collections or
 * null rather than exceptions. All methods are static and share no state.
 */
package com.lanvania.e3p.android.delivery.util;

import android.text.TextUtils;

import com.lanvania.e3p.android.delivery.shipping.vo.DelayMakeupRule;
import com.lanvania.e3p.android.delivery.shipping.vo.OrderItem;
import com.lanvania.e3p.android.delivery.shipping.vo.PaymentMethodEnum;
import com.lanvania.mobile.android.core.util.DateUtil;
import com.lanvania.mobile.android.core.util.NumberUtil;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {
    /**
     * JSONObject.put with a null value removes the key, so JSONObject.NULL is returned instead; it
     * keeps the key and writes a JSON null.
     */
    public static Object dealNull(Object value) {
        if (value == null) {
            value = JSONObject.NULL;
        }
        return value;
    }

    /**
     * 读取服务器端返回的json格式数据的对应字段，并将json数据解析到相应的pojo属性当中
     *
     * @param json   服务器返回的数据
     * @param pojo   对象的类
     * @param method 请求的方法
     * @return Object
     */
    public static Object json2Object(String json, Class<?> pojo, String method) {
        // Stays null if the JSON cannot be parsed or the class cannot be instantiated, and then
        // null is returned.
        Object obj = null;
        JSONObject jsonObj = null;
        try {
            jsonObj = new JSONObject(json);
            // Only fields declared on this class are filled; inherited fields are not touched.
            Field[] fields = pojo.getDeclaredFields();
            // Needs an accessible no-argument constructor; without one the exception is caught
            // below and null is returned.
            obj = pojo.newInstance();
            for (Field field : fields) {
                // Lets private fields be written.
                field.setAccessible(true);

                String key = field.getName();

                Object value = null;
                try {
                    // get throws when the key is absent, so a field with no matching key keeps its
                    // default.
                    value = jsonObj.get(key);
                } catch (Exception e) {
                    continue;
                }
                // A JSON null and an empty value are both skipped, leaving the field at its default.
                if (jsonObj.isNull(key) || "".equals(jsonObj.getString(key))) {
                    continue;
                }

                // Each supported type is parsed from the string returned by getString. A field of
                // any other type is left unset, and a value that is not a number throws
                // NumberFormatException, which ends the loop for all later fields.
                if (field.getType().equals(Long.class)
                        || field.getType().equals(long.class)) {
                    field.set(obj, Long.parseLong(jsonObj.getString(key)));
                } else if (field.getType().equals(String.class)) {
                    field.set(obj, jsonObj.getString(key));
                } else if (field.getType().equals(Double.class)
                        || field.getType().equals(double.class)) {
                    field.set(obj, Double.parseDouble(jsonObj.getString(key)));
                } else if (field.getType().equals(Integer.class)
                        || field.getType().equals(int.class)) {
                    field.set(obj, Integer.parseInt(jsonObj.getString(key)));
                } else if (field.getType().equals(Date.class)) {
                    // Dates here must be in the "/Date(ms)/" text form read by
                    // parseMsTimestampToDate.
                    field.set(obj,parseMsTimestampToDate(jsonObj.getString(key)));
                }
            }
        } catch (JSONException e) {
            // Any caught failure stops the field loop, but fields set before it stay set and the
            // partly filled object is still returned.
            e.printStackTrace();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        return obj;
    }

    /**
     * 将json中"Table"数组的每一行解析为pojo对象
     */
    public static List<Object> json2List(String json, Class<?> pojo) {
        JSONArray jsonArrayRows = null;
        // Returned even on failure, holding every row parsed before the error.
        List<Object> list = new ArrayList<Object>();
        try {
            JSONObject obj = new JSONObject(json);
            // Rows are read from "Table" at the top level of the JSON.
            jsonArrayRows = obj.getJSONArray("Table"); // 得到Table对应的数据
            // Fields are looked up once and reused for every row.
            Field[] fields = pojo.getDeclaredFields();

            for (int i = 0; i < jsonArrayRows.length(); i++) {
                JSONObject jsonObjFields = jsonArrayRows.getJSONObject(i);
                Object o = pojo.newInstance();
                for (Field field : fields) {
                    field.setAccessible(true);
                    String key = field.getName();
                    if (jsonObjFields.has(key)) {
                        // toString turns a JSON null into the text "null", so the next test skips
                        // both a JSON null and an empty value.
                        String value = jsonObjFields.get(key).toString();
                        if (value.equals("null") || "".equals(value)) {
                            continue;
                        }
                        // A bad number throws NumberFormatException, which none of the catches
                        // below handle, so it reaches the caller.
                        if (field.getType().equals(Long.class)
                                || field.getType().equals(long.class)) {
                            field.set(o, Long.parseLong(value));
                        } else if (field.getType().equals(String.class)) {
                            field.set(o, value);
                        } else if (field.getType().equals(Double.class)
                                || field.getType().equals(double.class)) {
                            field.set(o, Double.parseDouble(value));
                        } else if (field.getType().equals(Integer.class)
                                || field.getType().equals(int.class)) {
                            field.set(o, Integer.parseInt(value));
                        } else if (field.getType().equals(Date.class)) {
                            // Dates in this method are text in this pattern, not the "/Date(ms)/"
                            // form used by json2Object.
                            SimpleDateFormat format = new SimpleDateFormat(
                                    "yyyy-MM-dd'T'HH:mm:ss", Locale.US);
                            // A 23-character value, a 19-character date-time followed by '.' and
                            // three digits, is cut to its first 19 characters so it fits the
                            // pattern. Values of any other length are passed on unchanged.
                            if (value.toString().length() == 23) {
                                value = value.substring(0, 19);
                            }
                            field.set(o, DateUtil.parseStringToDate(
                                    value.toString(), format));
                        }
                    }
                }
                // Added even when no key matched, so such a row yields an object with only default
                // values.
                list.add(o);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 根据对象中属性的值将对象转换成json格式数据
     */
    public static String pojo2Json(Object object) {
        // Only declared fields are considered, but getMethod below finds public getters, inherited
        // ones included.
        Field[] fields = object.getClass().getDeclaredFields();
        // Properties are wrapped in an object keyed by the class's simple name. A class Foo whose
        // field a has a getter geta returning 5 gives {"Foo":{"a":"5"}}.
        String JsonStr = "{\"" + object.getClass().getSimpleName() + "\":{";
        Method method;
        try {
            for (int j = 0; j < fields.length; j++) {

                // The getter name is "get" plus the field name exactly as declared, with no change
                // of case, and getMethod is case-sensitive. A field without one is left out.
                try {
                    method = object.getClass().getMethod(
                            "get" + fields[j].getName());
                } catch (NoSuchMethodException e) {
                    continue;
                }
                // Fields whose getter returns null are left out. The getter is called again to
                // read the value, so it runs twice for each written field.
                if (method.invoke(object) == null)
                    continue;

                // The string still ends with "{" only before the first property is written, so no
                // comma is put in front of that property. A quoted value always ends in a quote
                // mark and cannot end with "{".
                if (JsonStr.endsWith("{")) {
                    JsonStr += "\"" + fields[j].getName() + "\":"
                            + JSONObject.quote(method.invoke(object).toString());
                } else {
                    // Every value is written as a quoted, escaped string of its toString text,
                    // whatever the field type.
                    JsonStr += ",\"" + fields[j].getName() + "\":"
                            + JSONObject.quote(method.invoke(object).toString());
                }
            }
            JsonStr += "}}";

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return JsonStr;
    }

    /**
     * A missing key and a JSON null both give "", so callers can test the result with
     * TextUtils.isEmpty. A string value of "null" gives "" as well.
     */
    private static String getStringValue(JSONObject json, String key) throws
            JSONException {
        String value = "";
        if (json.has(key)) {
            value = json.get(key).toString();
            if ("null".equals(value)) {
                value = "";
            }
        }
        return value;
    }

    public static Map<String, Object> orderInfoView(String jsonStr,
                                                    Class<?> pojo) {
        Map<String, Object> map = new HashMap<String, Object>();
        ArrayList<OrderItem> list = new ArrayList<OrderItem>();
        Float sumUnitPrice = Float.valueOf(0);
        Float sumRetailUnitPrice = Float.valueOf(0);
        try {

            JSONObject jsonObj = new JSONObject(jsonStr);
            // Every table is read from the "data" object, not from the top level as the other
            // methods do.
            JSONObject jsonObject = jsonObj.getJSONObject("data");

            JSONArray array = jsonObject.getJSONArray("Table");
            // Only the first header row is read. An empty or missing Table throws, and the caught
            // exception leaves the map holding only "list".
            JSONObject json = array.getJSONObject(0);
            map.put("IsConfirmDelivery", getStringValue(json, "IsConfirmDelivery"));
            map.put("ExpectedArrivalTime", getStringValue(json, "ExpectedArrivalTime"));
            map.put("DiscountAmount", getStringValue(json, "DiscountAmount"));
            map.put("ActualAmountPaid", getStringValue(json, "ActualAmountPaid"));
            map.put("IsOnlinePayment", getStringValue(json, "IsOnlinePayment"));
            map.put("OrderState", getStringValue(json, "OrderState"));
            map.put("ReceiverCustomerName", getStringValue(json, "ReceiverCustomerName"));
            map.put("ReceiverCustomerPhone", getStringValue(json, "ReceiverCustomerPhone"));
            // The same value is stored under both spellings of the key, so a reader using either
            // spelling finds it.
            map.put("customerid", getStringValue(json, "customerid")); // 会员id
            map.put("customerId", getStringValue(json, "customerid"));// 会员id
            // Map keys do not always match the JSON names. Here MemberCardCode is stored as
            // MemberCode, and PromotionCouponRealUseAmount below is stored as voucher.
            map.put("MemberCode", getStringValue(json, "MemberCardCode")); // 会员code
            map.put("CustomerGrade", getStringValue(json, "CustomerGrade")); // 会员等级
            map.put("AmountDue", getStringValue(json, "AmountDue")); // 应付金额
            map.put("AmountPaid", getStringValue(json, "AmountPaid")); // 实付金额
            // An empty or missing AmountPaid counts as 0.
            String paid = getStringValue(json, "AmountPaid");
            // Non-numeric text throws NumberFormatException, a subclass of
            // IllegalArgumentException, so the catch below ends the whole parse.
            Float amountPaid = Float.parseFloat(TextUtils.isEmpty(paid) ? "0" : paid);
            map.put("OrderShippingID", getStringValue(json, "OrderShippingID"));// 订单ID
            map.put("SaleChannelID", getStringValue(json, "SaleChannelID")); // 销售渠道ID
            map.put("PayeeChainUnitID", getStringValue(json, "PayeeChainUnitID"));
            map.put("Version", getStringValue(json, "Version"));
            map.put("SaleProductTypeCount", getStringValue(json, "SaleProductTypeCount")); // 销售产品数
            // Boolean.valueOf gives true only for "true" in any letter case. An empty value or "1"
            // gives false.
            map.put("IsHanded", Boolean.valueOf(getStringValue(json, "IsHanded"))); // 是否支付完成
            map.put("CreatedByChainUnitID", getStringValue(json, "CreatedByChainUnitID"));
            map.put("ItemQty", getStringValue(json, "ItemQty"));// 订单商品总数
            map.put("ChangeFund", getStringValue(json, "ChangeFund")); // 订单找零
            map.put("WipingZero", getStringValue(json, "WipingZero")); // 抹零
            map.put("PaymentMethodID", getStringValue(json, "PaymentMethodID")); // 支付方式id
            map.put("PromotionCouponCode",getStringValue(json,"PromotionCouponCode")); //满券VoucherCode
            map.put("voucher",getStringValue(json,"PromotionCouponRealUseAmount")); //满券使用金额
            map.put("PromotionDisCount",getStringValue(json,"PromotionDisCount")); //满券金额

            // Table2 must exist, or the parse stops here. "paymentList" is put only when at least
            // one payment row exists, so callers must allow for the key being absent.
            JSONArray paymentArray = jsonObject.getJSONArray("Table2");
            if (paymentArray.length() != 0) {
                ArrayList<PaymentMethodEnum> listP = new ArrayList<PaymentMethodEnum>();
                for (int i = 0; i < paymentArray.length(); i++) {
                    JSONObject jsonPayment = paymentArray.getJSONObject(i);
                    long paymentMethodID = jsonPayment.getLong("PaymentMethodID");
                    String paymentMethodName = jsonPayment.getString("PaymentMethod");
                    // The double amount is narrowed to float.
                    float PaymentAmount = (float) jsonPayment.getDouble("PaymentAmount");
                    boolean isOnline = jsonPayment.getBoolean("isOnline");
                    listP.add(new PaymentMethodEnum(paymentMethodID, paymentMethodName, PaymentAmount, isOnline));
                }
                map.put("paymentList", listP);
            }

            // Table3 must have a first row with an AntiFakeLockCode key, or get throws and the
            // remaining tables are not read.
            JSONObject json3 = jsonObject.getJSONArray("Table3").getJSONObject(0);
            map.put("AntiFakeLockCode", json3.get("AntiFakeLockCode").toString());
            JSONArray array4 = jsonObject.getJSONArray("Table4");
            // "DelayMakeupRuleList" is put only when Table4 has rows.
            if (array4.length() != 0) {
                JSONObject jsonOrder;
                DelayMakeupRule delayMakeupRule;
                ArrayList<DelayMakeupRule> listjson4 = new ArrayList<DelayMakeupRule>();
                //满延返赠
                for (int i = 0; i < array4.length(); i++) {
                    jsonOrder = array4.getJSONObject(i);
                    delayMakeupRule = new DelayMakeupRule();
                    delayMakeupRule.setDelayMakeupRuleID(jsonOrder.getLong("DelayMakeupRuleID"));
                    delayMakeupRule.setDelayLevel(jsonOrder.getInt("DelayLevel"));
                    delayMakeupRule.setDelayTimeMin(jsonOrder.getInt("DelayTimeMin"));
                    delayMakeupRule.setDelayTimeMax(jsonOrder.getInt("DelayTimeMax"));
                    // Values are read as text and then parsed, so a JSON null becomes "null" and
                    // throws NumberFormatException.
                    delayMakeupRule.setDiscountRate(Float.parseFloat(jsonOrder.get("DiscountRate").toString()));
                    delayMakeupRule.setMinAmount(Float.parseFloat(jsonOrder.get("MinAmount").toString()));
                    delayMakeupRule.setMaxAmount(Float.parseFloat(jsonOrder.get("MaxAmount").toString()));
                    listjson4.add(delayMakeupRule);
                }
                map.put("DelayMakeupRuleList", listjson4);
            }
            // The array variable is reused for the item rows in Table1.
            array = jsonObject.getJSONArray("Table1");
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonOrder = array.getJSONObject(i);
                OrderItem orderItem = new OrderItem();
                orderItem.setOrderItemID(jsonOrder.getLong("OrderItemID"));
                orderItem.setVersion(jsonOrder.getInt("Version"));
                orderItem.setVariantName(jsonOrder.getString("VariantName"));
                orderItem.setQty(Float.parseFloat(jsonOrder.getString("Qty")));
                float unitprice = Float.parseFloat(jsonOrder.getString("UnitPrice"));
                orderItem.setUnitPrice(unitprice);
                sumUnitPrice += unitprice;
                float retailUnitPrice = Float.parseFloat(jsonOrder.getString("RetailUnitPrice"));
                orderItem.setRetailUnitPrice(retailUnitPrice);
                // The retail total weighs each price by its quantity. Qty 2 at RetailUnitPrice 10
                // adds 20.
                sumRetailUnitPrice += orderItem.getQty() * retailUnitPrice;
                orderItem.setRetailMemberPrice(Float.parseFloat(jsonOrder.getString("RetailMemberPrice")));
                float Due = Float.parseFloat(jsonOrder.getString("AmountDue"));
                orderItem.setAmountDue(Due);
                // The item's paid amount is worked out as Qty times UnitPrice, while AmountDue and
                // Amount below both take the server's AmountDue.
                orderItem.setAmountPaid(orderItem.getQty() * unitprice); // 实付金额
                orderItem.setAmount(Due);
                orderItem.setItemIndex(jsonOrder.getInt("ItemIndex"));
                String promotionItemID = jsonOrder.getString("PromotionItemID");
                // The text "null" marks that there is no promotion item, and the ID is then left
                // unset. Any other text is parsed as a long.
                if (!promotionItemID.equals("null")) {
                    orderItem.setPromotionItemID(Long.parseLong(promotionItemID));
                }
                String promotionGiftItemID = jsonOrder.getString("PromotionGiftItemID");
                if (!promotionGiftItemID.equals("null")) {
                    orderItem.setPromotionGiftItemID(Long.parseLong(promotionGiftItemID));
                }
                orderItem.setProductTypeKey(jsonOrder.getString("ProductTypeKey"));

                String itemIndex = getStringValue(jsonOrder, "ItemIndex");
                String WipingZero = getStringValue(jsonOrder, "WipingZero");
                // Every item starts with a refunded quantity of 0.
                orderItem.setRefoundQty(0.0f);

                if (TextUtils.isEmpty(itemIndex))
                    itemIndex = "0";
                orderItem.setItemIndex(Integer.valueOf(itemIndex));

                // A missing or null WipingZero counts as 0 for the item.
                if (TextUtils.isEmpty(WipingZero))
                    WipingZero = "0";
                orderItem.setWipingZero(Float.valueOf(WipingZero));

                String productVariantID = getStringValue(jsonOrder, "ProductVariantID");
                String promotionGiftItemIncluded = getStringValue(jsonOrder, "PromotionGiftItemIncluded");
                if (TextUtils.isEmpty(productVariantID))
                    productVariantID = "0";
                orderItem.setProductVariantID(Long.valueOf(productVariantID));
                // True only when the text is exactly "1"; a value such as "true" gives false.
                orderItem.setPromotionGiftItemIncluded("1".equals(promotionGiftItemIncluded));
                list.add(orderItem);
            }
            // Despite the key name, this is the retail total over all items. Items of 2×10 and 1×5
            // store 25.
            map.put("RetailUnitPrice", sumRetailUnitPrice);
            // The discount is the retail total minus the order's AmountPaid, passed to
            // NumberUtil.formatDigits with 2. A retail total of 25 with 22.5 paid gives 2.5 before
            // formatting.
            map.put("sumDiscount", NumberUtil.formatDigits(sumRetailUnitPrice - amountPaid, 2));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        // Put after the try, so "list" is always present and holds the items parsed before any
        // failure.
        map.put("list", list);
        return map;
    }

    public static Map<String, String> getMemberInfoJson(String jsonStr) {
        Map<String, String> map = new HashMap<String, String>();

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            // Only the first row of the top-level Table is read.
            JSONObject jsonObjFields = jsonObj.getJSONArray("Table").getJSONObject(0);
            // A missing key throws and stops the parse, and the map keeps the entries put before
            // it. A JSON null is stored as the text "null".
            map.put("CustomerId", jsonObjFields.get("CustomerId").toString());
            map.put("MemberCode", jsonObjFields.get("MemberCode").toString());
            map.put("MemberCardCode", jsonObjFields.get("MemberCardCode").toString());
            map.put("CustomerGrade", jsonObjFields.get("CustomerGrade").toString());
            map.put("CustomerMemberGradeID", jsonObjFields.get("CustomerMemberGradeID").toString());
            map.put("PrepaidBalance", jsonObjFields.get("PrepaidBalance").toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return map;
    }

    /**
     * Unlike the other parsers, this gives all or nothing: any failure returns null rather than a
     * partly filled rule.
     */
    public static DelayMakeupRule getDelayMakeupRuleByJson(String jsonStr) {
        DelayMakeupRule delayMakeupRule = new DelayMakeupRule();
        JSONObject jsonObjRows;
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            // Only the first row of the top-level Table is read.
            jsonObjRows = jsonObj.getJSONArray("Table").getJSONObject(0);
            delayMakeupRule.setDelayMakeupRuleID(Long.parseLong(jsonObjRows.get("DelayMakeupRuleID").toString()));
            delayMakeupRule.setDelayLevel(Integer.parseInt(jsonObjRows.get("DelayLevel").toString()));
            delayMakeupRule.setDelayTimeMin(Integer.parseInt(jsonObjRows.get("DelayTimeMin").toString()));
            delayMakeupRule.setDelayTimeMax(Integer.parseInt(jsonObjRows.get("DelayTimeMax").toString()));
            delayMakeupRule.setDiscountRate(Float.parseFloat(jsonObjRows.get("DiscountRate").toString()));
            delayMakeupRule.setMinAmount(Float.parseFloat(jsonObjRows.get("MinAmount").toString()));
            delayMakeupRule.setMaxAmount(Float.parseFloat(jsonObjRows.get("MaxAmount").toString()));
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
            // Discards the partly filled rule so that the caller sees null.
            delayMakeupRule = null;
        }
        return delayMakeupRule;
    }

    /**
     * 微软的json日期格式转成java的date对象
     */
    public static Date parseMsTimestampToDate(String msJsonDateTime) {
        // A null input gives null, not an exception.
        if (msJsonDateTime == null) {
            return null;
        }
        // A '+' offset is looked for first. The '-' search starts at index 7 so that the sign of a
        // negative count at index 6 is not taken for an offset. For "/Date(-1500)/" neither search
        // finds a match, ')' is at 11, and substring(6, 11) gives "-1500".
        int dateIndex = msJsonDateTime.indexOf("+");
        if (dateIndex < 0) dateIndex = msJsonDateTime.indexOf("-", 7);
        if (dateIndex < 0) dateIndex = msJsonDateTime.indexOf(")");
        // The text is read as six leading characters, then the millisecond count, then an
        // optional '+' or '-' offset and ')'; only the digits before them are kept. For
        // "/Date(1500+0800)/" that gives new Date(1500), and the offset is ignored.
        String date = msJsonDateTime.substring(6, dateIndex);
        // Text between the markers that is not a whole number throws NumberFormatException.
        return new Date(Long.valueOf(date));
    }
}
