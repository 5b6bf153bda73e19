/*
 * Stand-in for the Baidu location SDK's com.baidu.location.BDLocationListener (the SDK jar is not
 * served).
 */
package com.baidu.location;

public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);
}
