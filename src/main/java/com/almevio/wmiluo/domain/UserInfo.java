/*
 * Holds the user data that ApiClient.login copies from a successful server reply; age arrives as
 * an integer and is stored as text, and pay and reportRole later send username.
 */
package com.almevio.wmiluo.domain;

public class UserInfo {
	
	
	private String username;
	private String logintime;
	private String age;
	private String token;
	public String getAge() {
		return age;
	} 
	public String getLogintime() {
		return logintime;
	}
	public String getToken() {
		return token;
	}
	public String getUsername() {
		return username;
	} 
	public void setAge(String age) {
		this.age = age;
	} 
	public void setLogintime(String logintime) {
		this.logintime = logintime;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public void setUsername(String username) {
		this.username = username;
	}

	
}
