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

	public void setUserID(String userID) {
		UserID = userID;
	}

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

	public String getEmployeeID() {
		return EmployeeID;
	}

	public void setEmployeeID(String employeeID) {
		EmployeeID = employeeID;
	}

	public String getBranchID() {
		return BranchID;
	}

	public void setBranchID(String branchID) {
		BranchID = branchID;
	}

	public String getDepartmentID() {
		return DepartmentID;
	}

	public void setDepartmentID(String departmentID) {
		DepartmentID = departmentID;
	}

	public String getCorporationID() {
		return CorporationID;
	}

	public void setCorporationID(String corporationID) {
		CorporationID = corporationID;
	}
}
