/*
 * Reads device details from the platform for trade requests: the first non-loopback IPv4 address,
 * a station string built from the model and that address, the line number, and the Android ID.
 * Each value falls back to an empty string when it is unavailable.
 */
package com.wellebex.winner.application.base;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * 设备信息，随交易请求上送。
 */
public class DeviceInfo {

	private final Context context;

	DeviceInfo(Context context) {
		this.context = context;
	}

	/** "ip"：本机的IPv4地址；其他名称取不到值，为空串 */
	public String getProperty(String name) {
		if (!"ip".equals(name)) {
			return "";
		}
		try {
			// Interfaces and addresses are walked in the order the platform lists them, and the
			// first match wins. With several networks up, the result therefore depends on that
			// order.
			for (NetworkInterface face : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress address : Collections.list(face.getInetAddresses())) {
					if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
						return address.getHostAddress();
					}
				}
			}
		} catch (SocketException e) {
			e.printStackTrace();
		}
		return "";
	}

	/** 站点信息：机型与IP */
	public String getOpStation() {
		// When no address is found the string ends in "IIP:" with nothing after it.
		return "MODEL:" + Build.MODEL + ";IIP:" + getProperty("ip");
	}

	/** 本机号码，取不到时为空串 */
	public String getPhoneNumber() {
		try {
			String number = ((android.telephony.TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();
			return number == null ? "" : number;
		} catch (SecurityException e) {
			// Without phone-state permission the call throws SecurityException, which is turned
			// into an empty string here.
			return "";
		}
	}

	/** 设备标识 */
	public String getDiskSerial() {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return id == null ? "" : id;
	}
}
