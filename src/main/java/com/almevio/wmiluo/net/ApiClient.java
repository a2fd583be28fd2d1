/*
 * Sends the SDK's login, payment and role-report requests to the server as JSON over HTTP POST,
 * encoding each body with Codec.encode and decoding each reply with Codec.decode. Each call builds
 * a JSONObject from a domain object plus state held in SdkConfig, passes it to postRequest, turns
 * the returned stream into text with readStream, then decodes it. login writes the server's user
 * data into SdkConfig.getUserInfo(), and pay and reportRole later read the username from there, so
 * login has to succeed first. One instance is shared through getInstance, and its stored Context
 * supplies the device and Android IDs.
 */
package com.almevio.wmiluo.net;

import android.content.Context;
import android.util.Log;

import com.almevio.wmiluo.util.Codec;
import com.almevio.wmiluo.util.SdkConfig;
import com.almevio.wmiluo.domain.PayInfor;
import com.almevio.wmiluo.domain.RoleInfo;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 调用服务器相关的api接口，基于post的简单网络提交请求，实现对服务器数据的请求获取。
 * 简单的单例模式
 */
public class ApiClient {
	/**
	 * Instance and Context are both static and are replaced together whenever either one is
	 * missing.
	 */
	private static ApiClient instance = null;
	private static Context appContext;

	private ApiClient(Context application) {
		appContext = application;

	}

	public static ApiClient getInstance(Context c) {
		// A new instance is built when none exists or the stored Context is null; otherwise the
		// argument c is ignored and the first Context stays in use.
		if (instance == null || appContext == null) {
			instance = new ApiClient(c);
		}
		return instance;
	}

	/**
	 * 将从服务返回的流读取为文本
	 * 
	 * @param is
	 * @return String
	 */
	public static String readStream(InputStream is) {
		// Stays empty if reading throws, so a failed read returns the same "" as a null stream.
		String result = "";
		if (is != null) {
			StringBuffer sb = new StringBuffer();
			byte buffer[] = new byte[1024 * 4];
			int count = 0;

			try {
				// Reads 4 KB at a time and appends each chunk converted with the platform default
				// charset.
				while ((count = is.read(buffer)) != -1) {
					sb.append(new String(buffer, 0, count));
				}
				// A reply that starts with '[' is a bare JSON array; it is wrapped so callers can
				// always parse an object, e.g. [1,2] becomes {"jarray":[1,2]}.
				if(sb.length() > 0 && sb.charAt(0) == '['){
					result =  "{\"jarray\":"+sb.toString()+"}";
				}
				else 
				   result = sb.toString();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			return result;
		}
		return "";
	}

	/**
	 * 获取post返回数据的流
	 * 
	 * @param url
	 *            请求网址
	 * @param obj
	 *            post 数据
	 * @return
	 */
	public InputStream postRequest(String url, String obj) {
		// Returns null when no client is available or both attempts fail; readStream turns that
		// null into an empty string.
		InputStream in = null;
		HttpClient client = HttpClientFactory.getHttpClient();
		if (client != null) {
			HttpPost post = new HttpPost(url);
			post.setHeader("content-type", "text/html");
			Log.e("sdk","request url:::" + url);
			Log.e("sdk","request data:::"+ obj);
			HttpEntity data = null;
			// With a null body no entity is set and the POST goes out empty.
			if (obj != null) {
				// The JSON text is passed through Codec.encode, so the server receives the encoded
				// bytes rather than raw JSON.
				String enc = Codec.encode(obj);
				data = new ByteArrayEntity(enc.getBytes());
				post.setEntity(data);
			}
			// At most two attempts: a non-200 status or an I/O error falls through to a
			// three-second pause and then a second try.
			for (int retryCount = 0; retryCount < 2; retryCount++) {
				try {
					HttpResponse response = client.execute(post);
					// On 200 the open content stream is returned as is; readStream is what closes
					// it.
					if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
						in = response.getEntity().getContent();
						return in;
					}
					// The body of a non-200 reply is consumed so the connection is released before
					// the next attempt.
					EntityUtils.consume(response.getEntity());
				} catch (ClientProtocolException e) {
					Log.e("sdk", "网络连接异常");
					e.printStackTrace();
				} catch (IOException e) {
					Log.e("sdk", "网络连接异常");
					e.printStackTrace();
				}
				// The pause follows every failed attempt, so this method blocks its thread for
				// several seconds when the server does not answer.
				try {
					Thread.sleep(3000);
				} catch (InterruptedException e) {
					Log.e("sdk", "网络连接异常");
					e.printStackTrace();
				}
			}

		}
		return in;
	}

	/**
	 * 登录，成功时保存服务器返回的用户信息
	 * @return 成功返回 "1"，失败返回服务器的提示信息或 "0"
	 */
	public String login() {
		JSONObject root = new JSONObject();
		// Stays "0" when the reply is empty or a JSONException is thrown before a result is
		// assigned.
		String code = "0";
		try {
			// Requires SdkConfig.init to have run, since getLoginInfo returns the object init
			// creates; the Context comes from getInstance.
			root.put("username", SdkConfig.getLoginInfo().getLoginUser());
			root.put("imeil", SdkConfig
					.readDeviceId(appContext));
			root.put("gameid", SdkConfig.getLoginInfo().getGameid());
			root.put("age", SdkConfig.getLoginInfo().getAge());
			root.put("androidid", SdkConfig.getAndroidId(appContext));
			root.put("channelname", SdkConfig.getLoginInfo().getChannelName());
			root.put("os", SdkConfig.getLoginInfo().getPhoneType());
			root.put("extrasparams", SdkConfig.getLoginInfo().getExtrasparams());
			// baseUrl may already have been replaced from the mldata.json asset by
			// SdkConfig.loadBaseUrl.
			String url = SdkConfig.baseUrl+"login/index";
			String rep = readStream(postRequest(url, root.toString()));
			String rs = Codec.decode(rep);
			if (rs != null && !rs.equals("")) {
				JSONObject reply = new JSONObject(rs);
				// Key a holds the status: 1 means success with user data under c; any other value
				// means b holds a message that becomes the result.
				int number = reply.getInt("a");
				if(number == 1){
					JSONObject jo = reply.getJSONObject("c");
					SdkConfig.getUserInfo().setLogintime(jo.getString("logintime"));
					SdkConfig.getUserInfo().setUsername(jo.getString("username"));
					SdkConfig.getUserInfo().setToken(jo.getString("token"));
					// age arrives as an integer and is stored as text, e.g. 18 becomes "18".
					SdkConfig.getUserInfo().setAge(""+jo.getInt("age"));
					code = "1";
				}else{
					code = reply.getString("b");
				}
			} else {
				code = "0";
			}
		} catch (JSONException e) {
		}

		return code;
	}

	/**
	 * Returns the server's decoded reply unchanged for the caller to parse, or "0" when the
	 * decoded reply is null or empty or the JSON cannot be built.
	 */
	public String pay(PayInfor pi) {
		JSONObject root = new JSONObject();
		try {
			root.put("roleid", pi.getRoleId());// 角色id
			root.put("serverid", pi.getServerId());
			root.put("servername", pi.getServerName());// 区服名称
			root.put("rolename", pi.getRoleName());// 角色name
			root.put("rolelevel", pi.getUserLevel());// 角色等级
			root.put("viplevel", pi.getVipLevel());// vip等级，没有的传“”
			root.put("partyname", pi.getPartyName());// 帮派名称
			root.put("cporderid", pi.getCpOrderID());// 游戏订单号
			root.put("amount", pi.getAmount());// 商品总金额
			root.put("count", pi.getCount());// 商品数量
			root.put("androidid", SdkConfig.getAndroidId(appContext));
			root.put("imeil", SdkConfig.readDeviceId(appContext)); 
			 
			root.put("rolebalance", pi.getGameRoleBalance());// 角色的游戏币余额 
			root.put("extrasparams", pi.getExtrasParams());// 扩展参数
			root.put("goodsid", pi.getGoodsID());// 商品ID
			// The description, not goodsName, is sent under the goodsname key.
			root.put("goodsname", pi.getGoodsdesc());// 商品摘要
			root.put("os", "android");// 服务器平台（android or ios）
			root.put("channelname", SdkConfig.getChannelInfo()
					.getChannelName());// 渠道名称
			root.put("gameid", SdkConfig.getGameInfo().getGameid());// 游戏ID
			// username is the value stored by a successful login; before that it is null.
			root.put("username", SdkConfig.getUserInfo().getUsername());
			root.put("sign", pi.getSign());// 签名
			// Posts to pay/index under the configured base URL.
			String rep = readStream(postRequest(SdkConfig.baseUrl+"pay/index",
					root.toString()));
			String s =null;
			String re = Codec.decode(rep);
			Log.e("result", re);
			if (re != null && !re.equals("")) {
				s = re;
			} else {
				s = "0";
			}
			return s;
		} catch (JSONException e) {
			return "0";
		}
	}

	/**(游戏CP上报角色)
	 */
	public String reportRole(RoleInfo pi) {

		JSONObject root = new JSONObject();
		// Returned as is when building the JSON throws, so "" then means no request was sent.
		String restr ="";
		try {

			root.put("roleid", pi.getRoleId());
			root.put("serverid", pi.getServerId());
			root.put("servername", pi.getServerName());// 区服名称
			root.put("rolename", pi.getRoleName());// 角色名称
			root.put("rolelevel", pi.getRoleLevel());
			root.put("viplevel", pi.getVipLevel());
			root.put("partyid", pi.getPartyId());// 帮派id
			root.put("imeil", SdkConfig.readDeviceId(appContext));
			root.put("androidid", SdkConfig.getAndroidId(appContext));
			root.put("partyname", pi.getPartyName());// 帮派名称
			root.put("rolegender", pi.getGameRoleGender());
			root.put("rolepower", pi.getGameRolePower());
			root.put("professionid", pi.getProfessionId());
			root.put("profession", pi.getProfession());
			root.put("friendlist", pi.getFriendlist());
			root.put("partyroleid", pi.getPartyRoleId());
			root.put("partyrolename", pi.getPartyRoleName());
			root.put("rolecdt", pi.getRoleCreateTime());
			root.put("rolebalance", pi.getGameRoleBalance());
			root.put("username", SdkConfig.getUserInfo().getUsername());
			root.put("gameid", SdkConfig.getGameInfo().getGameid());// 游戏ID
			root.put("sign", pi.getSign());// 签名
			root.put("channelname", SdkConfig.getChannelInfo().getChannelName());
			InputStream rep = postRequest(SdkConfig.baseUrl+"role/index",
					root.toString());
			
			// The decoded reply is returned without any check or fallback value.
			restr = Codec.decode(readStream(rep));
			Log.e("result", restr);

		} catch (JSONException e) {
			
		}
		return restr ;
	} 
}
