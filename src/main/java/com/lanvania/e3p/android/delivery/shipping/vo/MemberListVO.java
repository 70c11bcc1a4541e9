/*
 * Wraps a list of MemberVO under one field named Table; the getter and setter pass the same list
 * reference, without copying it.
 */
package com.lanvania.e3p.android.delivery.shipping.vo;

import java.util.List;

/**
 * 会员信息VO
 */
@SuppressWarnings("serial")
public class MemberListVO {
    private List<MemberVO> Table;

    public List<MemberVO> getTable() {
        return Table;
    }

    public void setTable(List<MemberVO> table) {
        Table = table;
    }
}
