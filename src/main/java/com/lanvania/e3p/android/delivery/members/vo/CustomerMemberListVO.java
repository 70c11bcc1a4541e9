/*
 * Holds one list of customer members under the field Table, with a plain getter and setter.
 */
package com.lanvania.e3p.android.delivery.members.vo;

import java.util.List;

public class CustomerMemberListVO {
	private List<CustomerMemberVO> Table;

	public List<CustomerMemberVO> getTable() {
		return Table;
	}

	public void setTable(List<CustomerMemberVO> table) {
		Table = table;
	}
}
