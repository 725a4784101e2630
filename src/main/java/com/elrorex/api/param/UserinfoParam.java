/*
 * User profile update parameters: a nickname and an image string, each sent only when set.
 */
package com.elrorex.api.param;

/**
 * 用户信息参数
 * 
 */
public class UserinfoParam extends BaseParam {

	/**
	 * 图片base64
	 */
	private String userImage;

	/**
	 * 昵称
	 */
	private String userPetName;

	/**
	 * Sent as given under "userImage"; only toGetParam encodes it.
	 */
	public String getUserImage() {
		return userImage;
	}

	public String getUserPetName() {
		return userPetName;
	}

	public void setUserImage(String userImage) {
		this.userImage = userImage;
	}

	public void setUserPetName(String userPetName) {
		this.userPetName = userPetName;
	}

}
