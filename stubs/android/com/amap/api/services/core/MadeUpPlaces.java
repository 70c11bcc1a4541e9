/*
 * Stand-in for the AMap SDK (a map renderer, a device's location and a map server): the map
 * server's data, twenty made-up places in one made-up city. Each line of the table is
 * latitude|longitude|type|name|address|district|neighborhood|road|cross road; the type starts with
 * the category that a search names. The searches, the reverse geocoder and the location fill their
 * answers from these places.
 */
package com.amap.api.services.core;

import java.util.ArrayList;
import java.util.List;

/**
 * The table is split into lines and fields once, when the class loads, into the shared PLACES
 * list. nearest scans that list linearly and keeps the first of equally near places. distance uses
 * the haversine formula on a sphere of radius 6371000 metres, so 0.001 degrees of latitude comes
 * to about 111 metres.
 */
public final class MadeUpPlaces {
	public static final String PROVINCE = "东海省";
	public static final String CITY = "云港市";
	public static final String CITY_CODE = "0990";
	public static final String AD_CODE = "990100";

	private static final String TABLE = """
			31.2304|121.4706|商务住宅;住宅区|望江花园|滨江路88号|滨江区|望江街道|滨江路|青石路
			31.2312|121.4689|商务住宅;楼宇|云港国际大厦|青石路120号|滨江区|望江街道|青石路|滨江路
			31.2291|121.4718|餐饮服务;中餐厅|老街面馆|滨江路102号|滨江区|望江街道|滨江路|桂花巷
			31.2285|121.4695|餐饮服务;快餐厅|小海湾快餐|桂花巷6号|滨江区|桂花街道|桂花巷|滨江路
			31.2321|121.4731|餐饮服务;咖啡厅|半岛咖啡|青石路188号|滨江区|望江街道|青石路|海棠路
			31.2276|121.4742|住宿服务;宾馆酒店|海棠宾馆|海棠路15号|滨江区|桂花街道|海棠路|滨江路
			31.2338|121.4668|住宿服务;旅馆招待所|青石客栈|青石路36号|青石区|青石街道|青石路|云山路
			31.2299|121.4701|地名地址信息;门牌信息|滨江路90号|滨江路90号|滨江区|望江街道|滨江路|青石路
			31.2260|121.4685|地名地址信息;普通地名|桂花里|桂花巷30号|滨江区|桂花街道|桂花巷|云山路
			31.2307|121.4722|道路附属设施;公交车站|滨江路公交站|滨江路与海棠路交叉口|滨江区|望江街道|滨江路|海棠路
			31.2250|121.4760|道路附属设施;停车场|海棠路停车场|海棠路60号|滨江区|桂花街道|海棠路|桂花巷
			31.2352|121.4712|商务住宅;住宅区|云山小区|云山路12号|青石区|云山街道|云山路|青石路
			31.2240|121.4650|商务住宅;产业园区|桂花科技园|云山路200号|滨江区|桂花街道|云山路|桂花巷
			31.2330|121.4755|购物服务;超市|邻里超市|海棠路3号|滨江区|望江街道|海棠路|青石路
			31.2288|121.4672|生活服务;邮局|云港邮政所|桂花巷18号|滨江区|桂花街道|桂花巷|青石路
			31.2395|121.4630|餐饮服务;中餐厅|云山酒家|云山路88号|青石区|云山街道|云山路|北环路
			31.2420|121.4800|住宿服务;宾馆酒店|北环大酒店|北环路1号|青石区|北环街道|北环路|海棠路
			31.2150|121.4820|地名地址信息;普通地名|南湖村|南湖路7号|滨江区|南湖街道|南湖路|海棠路
			31.2520|121.4900|商务住宅;住宅区|北湖新村|北湖路50号|青石区|北湖街道|北湖路|北环路
			31.2100|121.4500|餐饮服务;快餐厅|南湖小吃城|南湖路99号|滨江区|南湖街道|南湖路|云山路
			""";

	public static final List<Place> PLACES = new ArrayList<Place>();
	static {
		for (String line : TABLE.split("\n")) {
			String[] f = line.split("\\|");
			PLACES.add(new Place(Double.parseDouble(f[0]), Double.parseDouble(f[1]), f[2], f[3],
					f[4], f[5], f[6], f[7], f[8]));
		}
	}

	public static class Place {
		public final double latitude;
		public final double longitude;
		public final String type;
		public final String name;
		public final String address;
		public final String district;
		public final String neighborhood;
		public final String road;
		public final String crossRoad;

		Place(double latitude, double longitude, String type, String name, String address,
				String district, String neighborhood, String road, String crossRoad) {
			this.latitude = latitude;
			this.longitude = longitude;
			this.type = type;
			this.name = name;
			this.address = address;
			this.district = district;
			this.neighborhood = neighborhood;
			this.road = road;
			this.crossRoad = crossRoad;
		}

		public double distanceTo(double lat, double lng) {
			return distance(latitude, longitude, lat, lng);
		}

		public PoiItem toPoiItem() {
			return new PoiItem(new LatLonPoint(latitude, longitude), name, address, CITY, district);
		}
	}

	public static Place nearest(double lat, double lng) {
		Place nearest = null;
		for (Place p : PLACES) {
			if (nearest == null || p.distanceTo(lat, lng) < nearest.distanceTo(lat, lng)) {
				nearest = p;
			}
		}
		return nearest;
	}

	/** 两点间的球面距离（米） */
	public static double distance(double lat1, double lng1, double lat2, double lng2) {
		double dLat = Math.toRadians(lat2 - lat1);
		double dLng = Math.toRadians(lng2 - lng1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
				* Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 2 * 6371000 * Math.asin(Math.sqrt(a));
	}
}
