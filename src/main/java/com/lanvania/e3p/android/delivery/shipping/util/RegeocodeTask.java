/*
 * Turns a latitude and longitude into a nearby place description using the AMap reverse-geocoding
 * service. The constructor registers this object as the listener of its own GeocodeSearch, and
 * search starts an asynchronous query. The result arrives later in onRegeocodeSearched, which
 * builds a PositionEntity and hands it to the listener set by setOnLocationGetListener. Only
 * reverse geocoding is handled; the forward-geocoding callback does nothing.
 */
package com.lanvania.e3p.android.delivery.shipping.util;

import android.content.Context;
import android.util.Log;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.geocoder.StreetNumber;
import com.amap.api.services.road.Crossroad;
import com.lanvania.e3p.android.delivery.shipping.view.OnLocationGetListener;
import com.lanvania.e3p.android.delivery.shipping.vo.PositionEntity;

import java.util.List;

public class RegeocodeTask implements GeocodeSearch.OnGeocodeSearchListener {

    private GeocodeSearch mGeocodeSearch;
    private static final float SEARCH_RADIUS = 50;
    private OnLocationGetListener mOnLocationGetListener;

    /**
     * 创建逆地理编码搜索并注册回调
     *
     * @param context 上下文
     */
    public RegeocodeTask(Context context) {
        mGeocodeSearch = new GeocodeSearch(context);
        mGeocodeSearch.setOnGeocodeSearchListener(this);
    }

    /**
     * 搜索入口
     *
     * @param lat - Y 纬度
     * @param lng - X 经度
     */
    public void search(double lat, double lng) {
        LatLonPoint point = new LatLonPoint(lat, lng);
        // The radius of 50 limits the area searched around the point, and GeocodeSearch.AMAP marks
        // the point's coordinates as belonging to the AMap coordinate system.
        RegeocodeQuery regecodeQuery = new RegeocodeQuery(point, SEARCH_RADIUS,
                GeocodeSearch.AMAP);
        mGeocodeSearch.getFromLocationAsyn(regecodeQuery);
    }

    /**
     * The listener must be set before a result arrives; with no listener, onRegeocodeSearched
     * drops the result.
     */
    public void setOnLocationGetListener(OnLocationGetListener onLocationGetListener) {
        mOnLocationGetListener = onLocationGetListener;
    }


    /**
     * 地理编码回调接口（未使用）
     *
     * @param geocodeResult 地理编码搜索得到的结果
     * @param rCode         地理编码得到的结果的返回码
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
    }

    /**
     * 逆地理编码回调接口
     * <p/>
     * 接收到消息后，根据resultCode值来确定搜索是否成功，如果为0则搜索成功，得到的结果保存在regeocodeResult类中
     *
     * @param regeocodeReult 逆地理编码搜索的搜索结果
     * @param resultCode     逆地理编码结果的返回码
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeReult,
                                    int resultCode) {

        // A callback happens only when the code is 0, the address is non-null and a listener is
        // set; every other outcome is ignored without notice.
        if (resultCode == 0) {
            if (regeocodeReult != null
                    && regeocodeReult.getRegeocodeAddress() != null
                    && mOnLocationGetListener != null) {

                RegeocodeAddress regeocodeAddress = regeocodeReult
                        .getRegeocodeAddress();

                StreetNumber streetNumber = regeocodeAddress.getStreetNumber();
                Log.d("逆地址：", "" + streetNumber);
                List<Crossroad> crossroads = regeocodeAddress.getCrossroads();
                String firstRoadname = "";
                String secondRoadname = "";
                // 取最后一个交叉路口
                for (Crossroad crossroad : crossroads) {
                    firstRoadname = crossroad.getFirstRoadName();
                    secondRoadname = crossroad.getSecondRoadName();
                }
                PositionEntity position = new PositionEntity();
                String nearRoadName = regeocodeAddress.getDistrict() + firstRoadname + "与" + secondRoadname + "交叉口";
                position.setNearRoadName(nearRoadName);
                String nearLocation = regeocodeAddress.getNeighborhood();
                position.address = nearLocation;
                String city = regeocodeAddress.getCity();
                position.city = city;
                // Falls back to the province when the city is an empty string. A null city does
                // not match this check and stays null.
                if ("".equals(position.city)) {
                    city = regeocodeAddress.getProvince();
                    position.city = city;
                }
                mOnLocationGetListener.onRegecodeGet(position);
            }
        }
    }

}
