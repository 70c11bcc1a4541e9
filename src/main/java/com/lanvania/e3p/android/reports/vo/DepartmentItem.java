/*
 * Department with a numeric ID and a name. It is Serializable, so it can be put in a Bundle or
 * Intent extra, and unlike the report rows it has setters, so code can build entries itself.
 */
package com.lanvania.e3p.android.reports.vo;

import java.io.Serializable;

/**
 * 部门（仓库）：部门ID为0时表示所有部门
 */
public class DepartmentItem implements Serializable {

	private long DepartmentID;
	private String DepartmentName;

	public long getDepartmentID() {
		return DepartmentID;
	}

	public void setDepartmentID(long departmentID) {
		DepartmentID = departmentID;
	}

	public String getDepartmentName() {
		return DepartmentName;
	}

	public void setDepartmentName(String departmentName) {
		DepartmentName = departmentName;
	}
}
