package com.lanvania.e3p.android.delivery.shipping.util;

/**
 * 定位任务。AddMyAddressMap只声明了它的字段，定位由地图的定位源（AMapActivity）完成
 */
public class LocationTask {
}
