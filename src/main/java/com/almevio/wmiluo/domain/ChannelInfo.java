/*
 * Holds a channel name and ID as strings; SdkConfig.loadMetaData replaces the name from manifest
 * meta-data and clears the ID to an empty string.
 */
package com.almevio.wmiluo.domain;

public class ChannelInfo {
	
	
	private String ChannelName = "cps001";
	private String ChannelID  = "1";
	
	
	
	
	public String getChannelID() {
		return ChannelID;
	}
	public String getChannelName() {
		return ChannelName;
	}
	
	public void setChannelID(String channelID) {
		ChannelID = channelID;
	}
	public void setChannelName(String channelName) {
		ChannelName = channelName;
	}

}
