/*
 * Wraps PermissionItem rows in one Table list, exposed through a plain getter and setter.
 */
package com.lanvania.e3p.android.common.vo;

import java.util.List;

public class PermissionItemList {

	private List<PermissionItem> Table;

	public List<PermissionItem> getTable() {
		return Table;
	}

	public void setTable(List<PermissionItem> table) {
		this.Table = table;
	}
}
