/*
 * Holds the department list in Table and returns it without copying.
 */
package com.lanvania.e3p.android.reports.vo;

import java.util.List;

/**
 * GetDepartments的结果：Table为分公司的部门列表
 */
public class DepartmentItemList {

	private List<DepartmentItem> Table;

	public List<DepartmentItem> getTable() {
		return Table;
	}
}
