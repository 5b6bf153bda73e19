/*
 * Stand-in for the Baidu location SDK's com.baidu.location.BDLocation (the SDK jar is not
 * served). Holds one fix; only the members the app calls.
 */
package com.baidu.location;

public class BDLocation {
	private double longitude;
	private double latitude;
	private String city;

	BDLocation(double longitude, double latitude, String city) {
		this.longitude = longitude;
		this.latitude = latitude;
		this.city = city;
	}

	public double getLongitude() {
		return longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public String getCity() {
		return city;
	}
}
