/*
 * Immutable once built: the ID and name are set only in the constructor, and Serializable lets the
 * item sit in a Bundle or Intent extra.
 */
package com.lanvania.e3p.android.reports.vo;

import java.io.Serializable;

/**
 * 商品类别（一级类别）：类别ID为0时表示所有类别
 */
public class ProductCategoryItem implements Serializable {

	private long CategoryID;
	private String CategoryName;

	public ProductCategoryItem(long categoryID, String categoryName) {
		CategoryID = categoryID;
		CategoryName = categoryName;
	}

	public long getCategoryID() {
		return CategoryID;
	}

	public String getCategoryName() {
		return CategoryName;
	}
}
