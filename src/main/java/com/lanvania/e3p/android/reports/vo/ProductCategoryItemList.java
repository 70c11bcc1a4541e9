/*
 * Holds the category rows in the field Table and hands them back unchanged.
 */
package com.lanvania.e3p.android.reports.vo;

import java.util.List;

/**
 * GetProductCategorys的结果：Table为一级类别
 */
public class ProductCategoryItemList {

	private List<ProductCategoryItem> Table;

	public List<ProductCategoryItem> getTable() {
		return Table;
	}
}
