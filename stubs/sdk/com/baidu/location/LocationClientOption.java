/*
 * Stand-in for the Baidu location SDK's com.baidu.location.LocationClientOption (the SDK jar is
 * not served). Only the setters the app calls; the stand-in device uses isNeedAddress alone.
 */
package com.baidu.location;

public class LocationClientOption {
	boolean isNeedAddress;
	boolean openGps;
	boolean locationNotify;

	public void setIsNeedAddress(boolean isNeedAddress) {
		this.isNeedAddress = isNeedAddress;
	}

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	public void setLocationNotify(boolean locationNotify) {
		this.locationNotify = locationNotify;
	}
}
