/*
 * Read-only view of the logged-in user's IDs and name. There are no setters, so the fields can
 * only be filled by code that writes them directly, such as reflection.
 */
package com.lanvania.e3p.android.login.vo;

/**
 * 登录用户
 */
public class BestUserVO {
	private String UserID;
	private String UserName;
	private String EmployeeID;
	private String BranchID;
	private String DepartmentID;
	private String CorporationID;

	public String getUserID() {
		return UserID;
	}

	public String getUserName() {
		return UserName;
	}

	public String getEmployeeID() {
		return EmployeeID;
	}

	public String getBranchID() {
		return BranchID;
	}

	public String getDepartmentID() {
		return DepartmentID;
	}

	public String getCorporationID() {
		return CorporationID;
	}
}
