/*
 * Looks up a resource id in the app's own package; getIdentifier returns 0 when nothing matches.
 */
package com.almevio.wmiluo.util;

import android.content.Context;

/**
 * 按类型和名字查找应用包内的资源id
 */
public class ResourceUtil {

	public static int getId(Context context, String type, String name) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
