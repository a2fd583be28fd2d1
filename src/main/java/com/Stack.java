package com;

import android.content.ContentResolver;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * 设备标识的读取：设备号和 Settings.Secure 的值
 */
public class Stack {

	public static String getDeviceId(TelephonyManager tm) {
		return tm.getDeviceId();
	}

	public static String systemGetString(ContentResolver resolver, String name) {
		return Settings.Secure.getString(resolver, name);
	}
}
