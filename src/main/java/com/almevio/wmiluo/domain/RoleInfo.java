/*
 * Carries one game role's details as strings, which ApiClient.reportRole copies into the JSON it
 * posts to role/index along with device, login and channel data taken from SdkConfig. Several
 * fields go out under other keys, for example roleCreateTime as rolecdt, gameRoleGender as
 * rolegender and gameRoleBalance as rolebalance. The int Type holds a status code meant to match
 * one of the four constants; it starts at 0, which equals none of them.
 */
package com.almevio.wmiluo.domain;

public class RoleInfo {
	private String RoleId;
	private String ServerId;
	private String ServerName;
	private String RoleName;
	/**
	 * Sent as rolelevel; it is a string, so the caller formats the level number.
	 */
	private String RoleLevel;
	private String VipLevel;
	private String partyId;
	private String partyName;
	/**
	 * Sent as rolegender, and the field below as rolepower.
	 */
	private String gameRoleGender;
	private String gameRolePower;
	private String professionId;
	private String profession;
	/**
	 * Sent under the key rolecdt; the time format is whatever string the caller supplies.
	 */
	private String roleCreateTime;
	private String gameRoleBalance;
	/**
	 * Sent as one string value, so any list of friends must already be serialized by the caller.
	 */
	private String friendlist;
	/**
	 * Sent as partyroleid and partyrolename.
	 */
	private String partyRoleId;
	private String partyRoleName; 
	/**
	 * Passed through to the request unchanged under the key sign; nothing here computes it.
	 */
	private String sign;
	
	
	
	
	// type 上报角色状态
	private int Type = 0;
	/**
	 * Status codes 1 to 4 written in hex; setType accepts any int and does not check it against
	 * them.
	 */
	public final static int Level_Up = 0x001;//up level
	public final static int Create_Role= 0x002; //create role
	public final static int On_Line = 0x003;//online
	public final static int Off_Line = 0x004;//offline
	 
	
	public String getFriendlist() {
		return friendlist;
	}
	public String getGameRoleBalance() {
		return gameRoleBalance;
	}
	public String getGameRoleGender() {
		return gameRoleGender;
	}
	public String getGameRolePower() {
		return gameRolePower;
	}
	public String getPartyId() {
		return partyId;
	}
	public String getPartyName() {
		return partyName;
	}
	public String getPartyRoleId() {
		return partyRoleId;
	}
	public String getPartyRoleName() {
		return partyRoleName;
	}
	public String getProfession() {
		return profession;
	}
	public String getProfessionId() {
		return professionId;
	}
	public String getRoleCreateTime() {
		return roleCreateTime;
	}
	public String getRoleId() {
		return RoleId;
	}
	public String getRoleLevel() {
		return RoleLevel;
	}
	public String getRoleName() {
		return RoleName;
	}
	public String getServerId() {
		return ServerId;
	}
	public String getServerName() {
		return ServerName;
	}
	public String getSign() {
		return sign;
	}
	public int getType() {
		return Type;
	}
	public String getVipLevel() {
		return VipLevel;
	}
	public void setFriendlist(String friendlist) {
		this.friendlist = friendlist;
	}
	public void setGameRoleBalance(String gameRoleBalance) {
		this.gameRoleBalance = gameRoleBalance;
	}
	public void setGameRoleGender(String gameRoleGender) {
		this.gameRoleGender = gameRoleGender;
	}
	public void setGameRolePower(String gameRolePower) {
		this.gameRolePower = gameRolePower;
	}
	public void setPartyId(String partyId) {
		this.partyId = partyId;
	}
	public void setPartyName(String partyName) {
		this.partyName = partyName;
	}
	public void setPartyRoleId(String partyRoleId) {
		this.partyRoleId = partyRoleId;
	}
	public void setPartyRoleName(String partyRoleName) {
		this.partyRoleName = partyRoleName;
	}
	public void setProfession(String profession) {
		this.profession = profession;
	}
	public void setProfessionId(String professionId) {
		this.professionId = professionId;
	}
	public void setRoleCreateTime(String roleCreateTime) {
		this.roleCreateTime = roleCreateTime;
	}
	public void setRoleId(String roleId) {
		RoleId = roleId;
	}
	public void setRoleLevel(String roleLevel) {
		RoleLevel = roleLevel;
	}
	public void setRoleName(String roleName) {
		RoleName = roleName;
	}
	public void setServerId(String serverId) {
		ServerId = serverId;
	}
	public void setServerName(String serverName) {
		ServerName = serverName;
	}
	public void setSign(String sign) {
		this.sign = sign;
	}
	public void setType(int type) {
		Type = type;
	}
	public void setVipLevel(String vipLevel) {
		VipLevel = vipLevel;
	}
	 
	
	

}
