/*
 * Carries one purchase that ApiClient.pay copies field by field into the JSON it posts to
 * pay/index, adding device, channel, game and user data taken from SdkConfig. Every value is a
 * string except count, an int, and price, a double. The server receives the values under lowercase
 * keys that do not always match the field names, such as rolelevel for UserLevel and rolebalance
 * for gameRoleBalance.
 */
package com.almevio.wmiluo.domain;

public class PayInfor {
	private String RoleId;
	private String ServerId;
	private String ServerName;
	private String RoleName;
	/**
	 * Sent under the key rolelevel.
	 */
	private String UserLevel;
	private String VipLevel;
	private String partyName;
	/**
	 * The game's own order number, sent as cporderid.
	 */
	private String cpOrderID;
	/**
	 * Total amount as text, sent unchanged under amount, so its format is set by the caller.
	 */
	private String amount;
	/**
	 * Put into the JSON as a number, unlike the string fields around it.
	 */
	private int count;
	private String gameRoleBalance;
	private String extrasParams;
	private String goodsID;
	private String goodsName;
	/**
	 * Sent by pay under the key goodsname.
	 */
	private String goodsdesc;
	/**
	 * Passed through to the request unchanged under the key sign; nothing in this class computes
	 * it.
	 */
	private String sign;
	
	// 未在支付请求中使用
	private double price;
	
	
	
	public String getAmount() {
		return amount;
	}
	public int getCount() {
		return count;
	}
	public String getCpOrderID() {
		return cpOrderID;
	}
	public String getExtrasParams() {
		return extrasParams;
	}
	public String getGameRoleBalance() {
		return gameRoleBalance;
	}
	public String getGoodsID() {
		return goodsID;
	}
	public String getGoodsName() {
		return goodsName;
	}
	public String getGoodsdesc() {
		return goodsdesc;
	}
	public String getPartyName() {
		return partyName;
	}
	public double getPrice() {
		return price;
	}
	public String getRoleId() {
		return RoleId;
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
	public String getUserLevel() {
		return UserLevel;
	}
	public String getVipLevel() {
		return VipLevel;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public void setCpOrderID(String cpOrderID) {
		this.cpOrderID = cpOrderID;
	}
	public void setExtrasParams(String extrasParams) {
		this.extrasParams = extrasParams;
	}
	public void setGameRoleBalance(String gameRoleBalance) {
		this.gameRoleBalance = gameRoleBalance;
	}
	public void setGoodsID(String goodsID) {
		this.goodsID = goodsID;
	}
	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}
	public void setGoodsdesc(String goodsdesc) {
		this.goodsdesc = goodsdesc;
	}
	public void setPartyName(String partyName) {
		this.partyName = partyName;
	}
	public void setPrice(double price) {
		this.price = price;
	}
	public void setRoleId(String roleId) {
		RoleId = roleId;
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
	public void setUserLevel(String userLevel) {
		UserLevel = userLevel;
	}
	public void setVipLevel(String vipLevel) {
		VipLevel = vipLevel;
	}

}
