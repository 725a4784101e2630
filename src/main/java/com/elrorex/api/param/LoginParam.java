/*
 * Login, binding and user-update parameters. Getters become keys the usual way, except getIDCode,
 * whose lowered key "iDCode" BaseParam turns back into "IDCode". The UPDATE_DOTYPE constants are
 * doType codes and USERTYPE_PHONE is a userType code. The constructors fill the common login
 * fields.
 */
package com.elrorex.api.param;

public class LoginParam extends BaseParam {

	/**
	 * 修改密碼
	 */
	public static final String UPDATE_DOTYPE_FORGET = "0";

	/**
	 * 修改用户信息
	 */
	public static final String UPDATE_DOTYPE_USERINFO = "1";

	/**
	 * 用户登录类型
	 */
	public static final String USERTYPE_PHONE = "0";

	/**
	 * 识别码
	 */
	private String IDCode;

	/**
	 * 绑定标记
	 */
	private String bindFlg;

	/**
	 * 操作类型
	 */
	private String doType;

	/**
	 * Sent as "oldPassword", and only when set.
	 */
	private String oldPassword;

	/**
	 * 微信登录需要的
	 */
	private String openID;

	/**
	 * 密码
	 */
	private String password;

	/**
	 * 组织类型
	 */
	private String type;

	/**
	 * 电话号
	 */
	private String userMobile;

	/**
	 * 用户名
	 */
	private String userName;

	/**
	 * 昵称
	 */
	private String userPetName;

	/**
	 * 用户类型
	 */
	private String userType;

	public LoginParam() {

	}

	public LoginParam(String userName) {
		this.userName = userName;
	}

	public LoginParam(String userName, String password) {
		this.userName = userName;
		this.password = password;
	}

	/**
	 * cartID is private in BaseParam, so it is filled through setCartID and then sent as "cartID"
	 * along with the credentials.
	 */
	public LoginParam(String userName, String password, String cartID) {
		this.userName = userName;
		this.password = password;
		setCartID(cartID);
	}

	public String getBindFlg() {
		return bindFlg;
	}

	public String getDoType() {
		return doType;
	}

	/**
	 * Yields the key "IDCode" only through BaseParam's special case, so renaming this getter would
	 * change the key.
	 */
	public String getIDCode() {
		return IDCode;
	}

	public String getOldPassword() {
		return oldPassword;
	}

	public String getOpenID() {
		return openID;
	}

	public String getPassword() {
		return password;
	}

	public String getType() {
		return type;
	}

	public String getUserMobile() {
		return userMobile;
	}

	public String getUserName() {
		return userName;
	}

	public String getUserPetName() {
		return userPetName;
	}

	public String getUserType() {
		return userType;
	}

	public void setBindFlg(String bindFlg) {
		this.bindFlg = bindFlg;
	}

	public void setDoType(String doType) {
		this.doType = doType;
	}

	/**
	 * Assigns the IDCode field; the parameter name differs from it only in case.
	 */
	public void setIDCode(String iDCode) {
		IDCode = iDCode;
	}

	public void setOldPassword(String oldPassword) {
		this.oldPassword = oldPassword;
	}

	public void setOpenID(String openID) {
		this.openID = openID;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUserMobile(String userMobile) {
		this.userMobile = userMobile;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setUserPetName(String userPetName) {
		this.userPetName = userPetName;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}
}
