/*
 * Wraps a list of BranchItem rows under a single Table property, with a plain getter and setter.
 */
package com.lanvania.e3p.android.common.vo;

import java.util.List;

/**
 * 分公司表
 */
public class BranchItemList {

	private List<BranchItem> Table;

	public List<BranchItem> getTable() {
		return Table;
	}

	public void setTable(List<BranchItem> table) {
		Table = table;
	}

}
