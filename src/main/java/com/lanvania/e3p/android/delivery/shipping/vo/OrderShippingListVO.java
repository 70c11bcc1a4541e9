/*
 * Wraps a list of OrderShippingVO entries under a field named Table; the list reference is stored
 * and returned without copying.
 */
package com.lanvania.e3p.android.delivery.shipping.vo;

import java.util.List;

/**
 * 在途订单VO
 */
@SuppressWarnings("serial")
public class OrderShippingListVO {
    private List<OrderShippingVO> Table;

    public List<OrderShippingVO> getTable() {
        return Table;
    }

    public void setTable(List<OrderShippingVO> table) {
        Table = table;
    }
}
