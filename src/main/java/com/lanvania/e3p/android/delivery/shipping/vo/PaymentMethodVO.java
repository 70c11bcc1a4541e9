/*
 * Wraps a list of PaymentMethodEnum entries under a field named Table; the list reference is
 * stored and returned as it is.
 */
package com.lanvania.e3p.android.delivery.shipping.vo;

import java.util.List;

/**
 * 支付方式
 */
public class PaymentMethodVO {
    private List<PaymentMethodEnum> Table;

    public List<PaymentMethodEnum> getTable() {
        return Table;
    }

    public void setTable(List<PaymentMethodEnum> table) {
        Table = table;
    }
}
