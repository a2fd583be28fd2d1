/*
 * Plain holder for a single game id string, which stays null until set.
 */
package com.almevio.wmiluo.domain;

/**
 * 游戏信息，gameid 来自 meta-data 的 mlsdk_gameId
 */
public class GameInfo {

	private String gameid;

	public String getGameid() {
		return gameid;
	}
	public void setGameid(String gameid) {
		this.gameid = gameid;
	}

}
