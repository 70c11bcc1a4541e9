/*
 * Branch record pairing an ID with a display name, held in the branch list of BestApplication and
 * passed around as a plain bean.
 */
package com.lanvania.e3p.android.common.vo;

/**
 * 分公司
 */
public class BranchItem {
	private String CompanyID;
	private String CompanyName;

	public String getCompanyID() {
		return CompanyID;
	}

	public void setCompanyID(String companyID) {
		CompanyID = companyID;
	}

	public String getCompanyName() {
		return CompanyName;
	}

	public void setCompanyName(String companyName) {
		CompanyName = companyName;
	}
}
