/*
 * Describes a payment method with its ID, name, amount, an online flag and a clickable flag. The
 * constructor sets the first four values, while isCanClick stays false until setCanClick is
 * called.
 */
package com.lanvania.e3p.android.delivery.shipping.vo;

import java.io.Serializable;

/**
 * 支付方式实体类
 */
public class PaymentMethodEnum implements Serializable {
    private static final long serialVersionUID = 1L;
    private long PaymentMethodID;
    private String PaymentMethod;
    private float paymentAmount;
    private boolean isOnline;
    private boolean isCanClick = false;

    /**
     * Declaring this constructor removes the default no-argument one, so every instance must be
     * built with all four values.
     */
    public PaymentMethodEnum(long paymentMethodID, String paymentMethod,
                             float paymentAmount, boolean isOnline) {
        this.PaymentMethodID = paymentMethodID;
        this.PaymentMethod = paymentMethod;
        this.paymentAmount = paymentAmount;
        this.isOnline = isOnline;
    }

    public boolean isCanClick() {
        return isCanClick;
    }

    public void setCanClick(boolean isCanClick) {
        this.isCanClick = isCanClick;
    }

    public long getPaymentMethodID() {
        return PaymentMethodID;
    }

    /**
     * Takes an int, which widens to the long field, so IDs beyond the int range can only be set
     * through the constructor.
     */
    public void setPaymentMethodID(int paymentMethodID) {
        this.PaymentMethodID = paymentMethodID;
    }

    public String getPaymentMethod() {
        return PaymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.PaymentMethod = paymentMethod;
    }

    public float getPaymentAmount() {
        return paymentAmount;
    }

    public void setPaymentAmount(float paymentAmount) {
        this.paymentAmount = paymentAmount;
    }

    public boolean getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(boolean isOnline) {
        this.isOnline = isOnline;
    }
}
