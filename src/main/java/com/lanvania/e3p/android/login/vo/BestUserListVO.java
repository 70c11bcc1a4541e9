package com.lanvania.e3p.android.login.vo;

import java.util.List;

/**
 * 
 * <p>
 * ClassName: BestUserListVO<br>
 * Function: 最美员工VO.<br>
 * Reason: 最美员工VO.<br>
 */
public class BestUserListVO {

	/**
	 * 最美员工信息
	 */
	private List<BestUserVO> Table;

	/**
	 * Null until setTable is called; the list is returned as stored.
	 */
	public List<BestUserVO> getTable() {
		return Table;
	}

	public void setTable(List<BestUserVO> table) {
		Table = table;
	}
}
