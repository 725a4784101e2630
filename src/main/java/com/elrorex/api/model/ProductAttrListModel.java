/*
 * Wraps a response that carries a list of ProductGGDetailModel attribute rows together with
 * message and status fields. Its accessors only store and return these values.
 */
package com.elrorex.api.model;

import java.util.List;

public class ProductAttrListModel extends BaseJsonModel {
	private String comment;
	/**
	 * The list reference is stored as given and stays null until setData runs, so callers that
	 * iterate it must check for null first.
	 */
	private List<ProductGGDetailModel> data;
	private String dataMap;
	/**
	 * The three boolean flags default to false, so an instance whose setters were never called
	 * reports isOk() as false.
	 */
	private boolean end;
	private String errMsg;
	private boolean exist;
	private String msgCode;
	private String msgType;
	private boolean ok;
	
	public String getComment() {
		return comment;
	}
	public List<ProductGGDetailModel> getData() {
		return data;
	}
	public String getDataMap() {
		return dataMap;
	}
	public String getErrMsg() {
		return errMsg;
	}
	public String getMsgCode() {
		return msgCode;
	}
	public String getMsgType() {
		return msgType;
	}
	public boolean isEnd() {
		return end;
	}
	public boolean isExist() {
		return exist;
	}
	public boolean isOk() {
		return ok;
	}
	public void setComment(String comment) {
		this.comment = comment;
	}
	public void setData(List<ProductGGDetailModel> data) {
		this.data = data;
	}
	public void setDataMap(String dataMap) {
		this.dataMap = dataMap;
	}
	public void setEnd(boolean end) {
		this.end = end;
	}
	public void setErrMsg(String errMsg) {
		this.errMsg = errMsg;
	}
	public void setExist(boolean exist) {
		this.exist = exist;
	}
	public void setMsgCode(String msgCode) {
		this.msgCode = msgCode;
	}
	public void setMsgType(String msgType) {
		this.msgType = msgType;
	}
	public void setOk(boolean ok) {
		this.ok = ok;
	}
}
