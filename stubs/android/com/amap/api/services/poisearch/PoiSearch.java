/*
 * Stand-in for the AMap SDK (a map renderer, a device's location and a map server): the
 * point-of-interest search. It searches the made-up places (MadeUpPlaces) by keyword, type and
 * city, keeps those within the bound's radius (nearest first when the bound asks for it), cuts out
 * the query's page and answers the listener on the main thread with result code 0.
 */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.MadeUpPlaces;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Unlike the real SDK, which runs the search off the calling thread, searchPOIAsyn filters, sorts
 * and pages the places at once on the caller's thread and posts only the listener call. The
 * listener is read when the search starts, so a listener set afterwards gets no answer.
 */
public class PoiSearch {
	private final Query query;
	private SearchBound bound;
	private OnPoiSearchListener listener;

	/**
	 * The context is ignored here, unlike the real SDK, which uses it to reach the map server.
	 */
	public PoiSearch(Context context, Query query) {
		this.query = query;
	}

	public void setOnPoiSearchListener(OnPoiSearchListener listener) {
		this.listener = listener;
	}

	public void setBound(SearchBound bound) {
		this.bound = bound;
	}

	public void searchPOIAsyn() {
		final OnPoiSearchListener l = listener;
		final PoiResult result = search();
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (l != null) {
					l.onPoiSearched(result, 0);
				}
			}
		});
	}

	private PoiResult search() {
		List<MadeUpPlaces.Place> found = new ArrayList<MadeUpPlaces.Place>();
		boolean inOtherPlaces = false;
		for (MadeUpPlaces.Place p : MadeUpPlaces.PLACES) {
			if (!query.matches(p) || (bound != null
					&& p.distanceTo(bound.center.getLatitude(), bound.center.getLongitude()) > bound.radius)) {
				continue;
			}
			// 这些虚构地点都在同一个城市，也都没有优惠或团购
			if (query.limitDiscount || query.limitGroupbuy) {
				continue;
			}
			if (query.inCity(MadeUpPlaces.CITY, MadeUpPlaces.CITY_CODE, MadeUpPlaces.AD_CODE)) {
				found.add(p);
			} else {
				inOtherPlaces = true;
			}
		}
		if (bound != null && bound.distanceSort) {
			final LatLonPoint c = bound.center;
			Collections.sort(found, new Comparator<MadeUpPlaces.Place>() {
				@Override
				public int compare(MadeUpPlaces.Place a, MadeUpPlaces.Place b) {
					return Double.compare(a.distanceTo(c.getLatitude(), c.getLongitude()),
							b.distanceTo(c.getLatitude(), c.getLongitude()));
				}
			});
		}
		ArrayList<PoiItem> page = new ArrayList<PoiItem>();
		int from = query.pageNum * query.pageSize;
		for (int i = from; i >= 0 && i < found.size() && i < from + query.pageSize; i++) {
			page.add(found.get(i).toPoiItem());
		}
		List<SuggestionCity> cities = new ArrayList<SuggestionCity>();
		if (inOtherPlaces) {
			cities.add(new SuggestionCity(MadeUpPlaces.CITY, MadeUpPlaces.CITY_CODE,
					MadeUpPlaces.AD_CODE));
		}
		return new PoiResult(query, page, cities);
	}

	public interface OnPoiSearchListener {
		void onPoiSearched(PoiResult result, int rCode);

		void onPoiItemDetailSearched(PoiItemDetail detail, int rCode);
	}

	/** 查询条件：关键字、类型（多个以"|"分隔）、城市（空为不限），页码从0开始 */
	public static class Query {
		private final String keyword;
		private final String category;
		private final String city;
		private int pageSize = 20;
		private int pageNum;
		private boolean limitDiscount;
		private boolean limitGroupbuy;

		public Query(String keyword, String category, String city) {
			this.keyword = keyword == null ? "" : keyword;
			this.category = category == null ? "" : category;
			this.city = city == null ? "" : city;
		}

		public void setPageSize(int pageSize) {
			this.pageSize = pageSize;
		}

		public void setPageNum(int pageNum) {
			this.pageNum = pageNum;
		}

		public void setLimitDiscount(boolean limitDiscount) {
			this.limitDiscount = limitDiscount;
		}

		public void setLimitGroupbuy(boolean limitGroupbuy) {
			this.limitGroupbuy = limitGroupbuy;
		}

		boolean matches(MadeUpPlaces.Place p) {
			if (keyword.length() > 0 && !p.name.contains(keyword) && !p.address.contains(keyword)) {
				return false;
			}
			if (category.length() == 0) {
				return true;
			}
			for (String type : category.split("\\|")) {
				if (type.length() > 0 && p.type.startsWith(type)) {
					return true;
				}
			}
			return false;
		}

		boolean inCity(String name, String cityCode, String adCode) {
			return city.length() == 0 || city.equals(name) || city.equals(cityCode)
					|| city.equals(adCode);
		}
	}

	/** 以center为圆心、radius米为半径的范围；distanceSort为true时按距离由近到远 */
	public static class SearchBound {
		private final LatLonPoint center;
		private final int radius;
		private final boolean distanceSort;

		public SearchBound(LatLonPoint center, int radius, boolean distanceSort) {
			this.center = center;
			this.radius = radius;
			this.distanceSort = distanceSort;
		}
	}
}
