/*
 * Equality and hash code use only CityCode, so two cities with the same code but different names
 * count as equal.
 */
package com.lanvania.e3p.android.reports.vo;

/**
 * 城市：城市代码相同即为同一城市（城市列表以contains去重）
 */
public class CityVO {

	private String CityCode;
	private String CityName;

	public String getCityCode() {
		return CityCode;
	}

	public void setCityCode(String cityCode) {
		CityCode = cityCode;
	}

	public String getCityName() {
		return CityName;
	}

	public void setCityName(String cityName) {
		CityName = cityName;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof CityVO)) {
			return false;
		}
		String code = ((CityVO) o).CityCode;
		// Null codes match each other, so two cities without a code are equal, and hashCode
		// returns 0 for both to stay consistent.
		return CityCode == null ? code == null : CityCode.equals(code);
	}

	@Override
	public int hashCode() {
		return CityCode == null ? 0 : CityCode.hashCode();
	}
}
