/*
 * Parses a "longitude,latitude" string and formats its distance from MyApp's stored position as
 * metres below 1 km and kilometres with one decimal above.
 */
package com.ellaza.yiduiyi.app.util;

import android.location.Location;

import com.ellaza.yiduiyi.app.MyApp;

/**
 * 计算当前位置（MyApp.Longitude, MyApp.Latitude）到某一坐标的距离
 */
public class DistanceUtil {

	private String longAlt;

	private DistanceUtil(String longAlt) {
		this.longAlt = longAlt;
	}

	/**
	 * @param longAlt "经度,纬度"
	 */
	public static DistanceUtil getInstance(String longAlt) {
		return new DistanceUtil(longAlt);
	}

	/**
	 * 距离文字，如 "850m"、"3.2km"；坐标无法解析或尚未定位时为 ""
	 */
	public String getDistance() {
		// A stored position of exactly 0,0 counts as not yet located.
		if (TextUtil.isEmpty(longAlt) || (MyApp.Longitude == 0 && MyApp.Latitude == 0)) {
			return "";
		}
		// The input order is longitude first, but Location.distanceBetween takes latitude first,
		// so the arguments are swapped below.
		String[] lngLat = longAlt.split(",");
		double lng, lat;
		try {
			// A missing second part or non-numeric text throws here and is turned into "".
			lng = Double.parseDouble(lngLat[0].trim());
			lat = Double.parseDouble(lngLat[1].trim());
		} catch (Exception e) {
			return "";
		}
		float[] results = new float[1];
		Location.distanceBetween(MyApp.Latitude, MyApp.Longitude, lat, lng, results);
		float meters = results[0];
		if (meters < 1000) {
			// Truncates rather than rounds: 850.7 m gives "850m".
			return (int) meters + "m";
		}
		// For example, 3210 m gives "3.2km".
		return String.format("%.1fkm", meters / 1000);
	}
}
