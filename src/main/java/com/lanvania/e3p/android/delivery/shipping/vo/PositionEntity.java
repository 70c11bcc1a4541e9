/*
 * Serializable location record, so it can travel in Intent extras or Bundles. Its fields are
 * public and also exposed through accessors, except city and nearRoadName, which have setters
 * only.
 */
package com.lanvania.e3p.android.delivery.shipping.vo;

import java.io.Serializable;

/**
 * 地图上的一个位置：周边搜索结果或逆地理编码结果
 */
public class PositionEntity implements Serializable {

	/**
	 * Spelled latitue here and in its accessors, so renaming it means changing both.
	 */
	public double latitue; // 纬度
	public double longitude; // 经度
	public String address; // 名称
	public String detailAddress; // 详细地址（城市+区县+地址）
	public String city; // 城市
	public String nearRoadName; // 附近的交叉路口

	public double getLatitue() {
		return latitue;
	}

	public void setLatitue(double latitue) {
		this.latitue = latitue;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getDetailAddress() {
		return detailAddress;
	}

	public void setDetailAddress(String detailAddress) {
		this.detailAddress = detailAddress;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setNearRoadName(String nearRoadName) {
		this.nearRoadName = nearRoadName;
	}
}
