/*
 * Membership application parameters: the applicant's identity, contact and bank details. Every
 * field is a String, so each set value is sent under a key equal to its field name, e.g.
 * getUserIdentityNo gives "userIdentityNo". Unset fields are not sent.
 */
package com.elrorex.api.param;

/**
 * 申请会员
 * 
 */
public class ShareStarParam extends BaseParam {

	/**
	 * 申请数量
	 */
	private String applyCount;

	/**
	 * 银行账号
	 */
	private String bankAccount;

	/**
	 * 储蓄卡类型
	 */
	private String bankKind;

	/**
	 * 银行名称
	 */
	private String bankName;

	/**
	 * 申请人代码
	 */
	private String userDivision;

	/**
	 * 申请人email
	 */
	private String userEmail;

	/**
	 * 申请人证件号
	 */
	private String userIdentityNo;

	/**
	 * 申请人手机号码
	 */
	private String userMobile;

	/**
	 * 申请人真实姓名
	 */
	private String userName;

	/**
	 * applyCount is a String, so no number check happens here; the value goes out as given.
	 */
	public String getApplyCount() {
		return applyCount;
	}

	/**
	 * The bank fields are sent independently, and this class requires none of them.
	 */
	public String getBankAccount() {
		return bankAccount;
	}

	public String getBankKind() {
		return bankKind;
	}

	public String getBankName() {
		return bankName;
	}

	public String getUserDivision() {
		return userDivision;
	}

	public String getUserEmail() {
		return userEmail;
	}

	public String getUserIdentityNo() {
		return userIdentityNo;
	}

	public String getUserMobile() {
		return userMobile;
	}

	/**
	 * Key "userName", the same key that LoginParam uses for its own field.
	 */
	public String getUserName() {
		return userName;
	}

	public void setApplyCount(String applyCount) {
		this.applyCount = applyCount;
	}

	public void setBankAccount(String bankAccount) {
		this.bankAccount = bankAccount;
	}

	public void setBankKind(String bankKind) {
		this.bankKind = bankKind;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public void setUserDivision(String userDivision) {
		this.userDivision = userDivision;
	}

	public void setUserEmail(String userEmail) {
		this.userEmail = userEmail;
	}

	public void setUserIdentityNo(String userIdentityNo) {
		this.userIdentityNo = userIdentityNo;
	}

	public void setUserMobile(String userMobile) {
		this.userMobile = userMobile;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
