/*
 * Stand-in for the Baidu location SDK's com.baidu.location.LocationClient (the SDK jar is not
 * served). It plays the device: start() reports one fix read from the system property
 * "yiduiyi.location" = "lng,lat,city" to the registered listeners, on the main thread. No fix is
 * reported when the property is unset. The city is given only when the option asks for the
 * address.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	public static final String LOCATION_PROPERTY = "yiduiyi.location";

	private LocationClientOption option = new LocationClientOption();
	private List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();

	public LocationClient(Context context) {
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void start() {
		String fix = System.getProperty(LOCATION_PROPERTY);
		if (fix == null || fix.trim().length() == 0) {
			return;
		}
		String[] parts = fix.split(",", 3);
		final BDLocation location = new BDLocation(Double.parseDouble(parts[0].trim()),
				Double.parseDouble(parts[1].trim()),
				option.isNeedAddress && parts.length > 2 ? parts[2].trim() : null);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				for (BDLocationListener listener : listeners) {
					listener.onReceiveLocation(location);
				}
			}
		});
	}
}
