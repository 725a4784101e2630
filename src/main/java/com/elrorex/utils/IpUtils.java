/*
 * Finds a device IPv4 address, first by scanning the network interfaces and, when that yields
 * nothing, from the Wi-Fi connection info; getIpAddress2 applies the two in that order.
 */
package com.elrorex.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.elrorex.base.BaseActivity;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

public final class IpUtils {
	public static String getLocalIpAddress() {
		try {
			for(Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
				NetworkInterface intf = en.nextElement();
				for(Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					// Returns the first non-loopback IPv4 address in enumeration order; IPv6
					// addresses are skipped, and null means none was found or the lookup threw.
					if(!inetAddress.isLoopbackAddress() && (inetAddress instanceof Inet4Address)) {
						return inetAddress.getHostAddress().toString();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public static String getWifiIpAddress(BaseActivity act) {
		WifiManager wifiManager = (WifiManager) act.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		int ipAddress = wifiInfo.getIpAddress();
		// the address is stored little-endian
		String ip = String.format("%d.%d.%d.%d", (ipAddress & 0xff), (ipAddress >> 8 & 0xff), (ipAddress >> 16 & 0xff), (ipAddress >> 24 & 0xff));
		return ip;
	}
	
	public static String getIpAddress2(BaseActivity act) {
		String ip = getLocalIpAddress();
		// The Wi-Fi lookup runs only when the interface scan returns null or an empty string.
		if (ip == null || ip.length() == 0) {
			ip = getWifiIpAddress(act);
		}
		
		return ip;
	}
}
