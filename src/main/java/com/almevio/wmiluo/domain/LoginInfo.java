/*
 * Holds the inputs for one login request, all strings and null until the game sets them;
 * ApiClient.login reads them through SdkConfig.getLoginInfo() and sends each one under a lowercase
 * JSON key.
 */
package com.almevio.wmiluo.domain;

public class LoginInfo {
	
	private String LoginUser;
	/**
	 * Sent by ApiClient.login under the key os.
	 */
	private String phoneType;
	private String age;
	private String extrasparams;
	private String gameid;
	/**
	 * Sent as channelname in the login body; pay and reportRole take the channel name from
	 * SdkConfig.getChannelInfo() instead.
	 */
	private String ChannelName;
	
	
	
	
	
	

	public String getAge() {
		return age;
	}
	public String getChannelName() {
		return ChannelName;
	}
	public String getExtrasparams() {
		return extrasparams;
	}
	public String getGameid() {
		return gameid;
	}
	public String getLoginUser() {
		return LoginUser;
	}
	public String getPhoneType() {
		return phoneType;
	}
	public void setAge(String age) {
		this.age = age;
	}
	public void setChannelName(String channelName) {
		ChannelName = channelName;
	}
	public void setExtrasparams(String extrasparams) {
		this.extrasparams = extrasparams;
	}
	public void setGameid(String gameid) {
		this.gameid = gameid;
	}
	public void setLoginUser(String loginUser) {
		LoginUser = loginUser;
	}
	public void setPhoneType(String phoneType) {
		this.phoneType = phoneType;
	}

}
