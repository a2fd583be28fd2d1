/*
 * Holds the SDK's shared static state: the login, user, game and channel holders plus the server
 * base URL. init must run before any getter is used; it creates the four holders, then
 * loadMetaData reads the base URL from the mldata.json asset and the game id and channel name from
 * the app's manifest meta-data, and finally it reads the device id. ApiClient reads all of this
 * state when building requests, and its login writes back into the UserInfo held here.
 */
package com.almevio.wmiluo.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings.Secure;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.almevio.wmiluo.domain.ChannelInfo;
import com.almevio.wmiluo.domain.GameInfo;
import com.almevio.wmiluo.domain.LoginInfo;
import com.almevio.wmiluo.domain.UserInfo;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkConfig {
	
	private static LoginInfo loginInfo; /// 登陆信息
	private static UserInfo userInfo ;/// 用户信息 登陆后，可以利用它读取用户名
	private static GameInfo gameInfo;///游戏信息，gameid
	private static ChannelInfo channelInfo;/// 利用它来读取渠道号，渠道名（需要在meta-data 中配置）
	private static String deviceId = "";///设备ID
    /**
     * Default endpoint; loadBaseUrl replaces it with WSDK_URL from mldata.json and leaves it as is
     * if the asset is missing or unreadable.
     */
    public static String baseUrl ="https://api.example/sdkstandard/";
	public static ChannelInfo getChannelInfo() {
		return channelInfo;
	}
	public static String readDeviceId(  Context con)
	{
		int vernum = Build.VERSION.SDK_INT;
		
		// On API 28 and below with READ_PHONE_STATE granted, the telephony device id is returned;
		// on newer versions or without the permission the result is an empty string.
		if (vernum <= Build.VERSION_CODES.P)
		{
    		int permission = ContextCompat.checkSelfPermission(con, Manifest.permission.READ_PHONE_STATE);
    		if (permission== PackageManager.PERMISSION_GRANTED)
    		{
    			TelephonyManager tm = (TelephonyManager) con.getSystemService(Context.TELEPHONY_SERVICE);
    			return tm.getDeviceId();
			}
		}
		return "";
	}
	/**初始化 
	 */
	public static void init( Activity act)
	{ 
		
		// The holders are created before loadMetaData because it writes into gameInfo and
		// channelInfo.
		loginInfo = new LoginInfo();
		userInfo = new UserInfo();
		gameInfo = new GameInfo();
		channelInfo = new ChannelInfo();
		
        loadMetaData(act);
		deviceId =  SdkConfig.readDeviceId(act);
	}
	
	public static GameInfo getGameInfo() {
		return gameInfo;
	}
	
	/**读取配置的属性中的游戏id和渠道名
	 * @param con
	 */
	public static void loadMetaData(Context con )
	{ 
		// The base URL is loaded first and on its own, so it is set even if the meta-data lookup
		// fails.
		loadBaseUrl(con);// 读取接口配置 
		PackageManager mg = con.getPackageManager();
		try {
			ApplicationInfo appInfo = mg.getApplicationInfo(con.getPackageName()
					, PackageManager.GET_META_DATA);
			Bundle metaData = appInfo.metaData;
			if (metaData != null )
			{
				// Bundle.getInt yields 0 for a missing key, so an absent mlsdk_gameId gives the
				// game id "0".
				gameInfo.setGameid(""+metaData.getInt("mlsdk_gameId"));
				// The default channel id "1" is cleared here on every load; only the name comes
				// from meta-data.
				channelInfo.setChannelID( "");
				// getString returns null for an absent key, which replaces the "cps001" default
				// with null.
				channelInfo.setChannelName( metaData.getString("mlsdk_ChannelName"));
				Log.e("Wsdk", gameInfo.getGameid() + "    "+ channelInfo.getChannelID());
			}
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("Wsdk", "gameid or ChannelId 获取失败");
			e.printStackTrace();
		} 
		
	}
	
	public static LoginInfo getLoginInfo() {
		return loginInfo;
	}
	
	public static String getAndroidId(Context ctx) {
 		 
 		// Read fresh and logged on each call.
 		String androidid = Secure.getString(ctx.getContentResolver(), Secure.ANDROID_ID);
 		 
 		Log.e("sdk androidid:", androidid);
    	return androidid;
     }
	
	public static UserInfo getUserInfo() {
		return userInfo;
	}
	/**
	 * 读取 assets 中 mldata.json 的 WSDK_URL 节点，作为接口地址。
	 * @param act
	 */
    public static void loadBaseUrl(Context act)
    {
		try {
			InputStream is = act.getAssets().open("mldata.json");
			// The whole asset is read into one buffer sized by available() and decoded as UTF-8.
			byte[] buffer = new byte[is.available()];
			  is.read(buffer);
			  is.close();
			  String text = new String(buffer, "UTF-8");//数据
			  JSONObject json = new JSONObject(text);
			  // Only WSDK_URL is used; a missing key throws JSONException, which is caught and
			  // leaves the current baseUrl.
			  baseUrl = json.getString("WSDK_URL");
		 
		} catch (IOException | JSONException e) {
			e.printStackTrace();
		}
    }
	
}
