/*
 * Turns request-parameter objects into String maps or query strings by reflection. core walks the
 * public getters of the runtime class, including those inherited from here, and invokes each one.
 * It keys each non-null String, Integer or List value by the getter name minus "get", with its
 * first letter lowered. toParam returns that map and toGetParam encodes it as a query string, so
 * subclasses add parameters only by declaring public getters. Derived getters such as getTimestamp
 * are computed fresh on each conversion.
 */
package com.elrorex.api.param;

import android.annotation.SuppressLint;
import android.net.Uri;

import com.elrorex.utils.FormatUtils;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class BaseParam {

	private String accessToken;

	/**
	 * 客户购物车标签
	 */
	private String cartID;

	/**
	 * 排除字段
	 */
	private String[] fields;

	/**
	 * 页面产品数量
	 */
	private String pageCount;

	/**
	 * 分页标记
	 */
	private String pageFlg;

	/**
	 * 缩放比例
	 */
	private String scaling;

	/**
	 * 配置获取
	 */
	private String securityToken;

	/**
	 * 将类及其父类属性转换为Map
	 * 
	 * @return 参数Map表
	 * @throws InvocationTargetException
	 * @throws IllegalAccessException
	 */
	@SuppressLint("DefaultLocale")
	private HashMap<String, String> core() throws IllegalAccessException,
			InvocationTargetException {
		// getMethods lists the public methods of the runtime class and all its superclasses, in no
		// fixed order, so subclass getters and the getters declared here are all visited.
		Method[] methods = getClass().getMethods();
		HashMap<String, String> map = new HashMap<String, String>();
		for (Method method : methods) {
			if (method.getName().startsWith("get")
					&& !method.getName().equals("getClass")) {
				Object value = method.invoke(this);
				// Null values are skipped, so an unset field produces no key at all, while an
				// empty string is still kept in the map.
				if (value == null) {
					continue;
				}

				String methodName = method.getName();
				char[] firstSplit = { methodName.charAt(3) };
				String first = new String(firstSplit);

				String name = null;
				Annotation[] an = method.getDeclaredAnnotations();
				// Only the getter's first declared annotation is read, as a RawKeyName; with
				// keepCase true the text after "get" is used unchanged.
				if (an != null && an.length != 0 && ((RawKeyName) an[0]).keepCase()) {
					name = methodName.substring(3, methodName.length());
				} else {
					// replaceFirst lowers only the first match of the leading letter, e.g.
					// getCartID gives "CartID" and then "cartID"; getpOrderNo starts lower-case
					// already and stays "pOrderNo".
					name = methodName.substring(3, methodName.length())
							.replaceFirst(first, first.toLowerCase());
					// Lowering "IDCode" gives "iDCode", so this maps it back, and LoginParam's
					// getIDCode is sent under "IDCode".
					if (name.equals("iDCode")) {
						name = "IDCode";
					}
				}

				if (value instanceof List) {
					@SuppressWarnings("unchecked")
					List<String> list = (List<String>) value;
					StringBuilder sb = new StringBuilder();
					String joined;
					// Lists of two or more items are comma-joined, e.g. ["a","b","c"] becomes
					// "a,b,c"; a one-item list is used as that item.
					if (list.size() != 1) {
						for (String v : list) {
							sb.append(v);
							sb.append(",");
						}
						// an empty list yields an empty value
						joined = sb.length() > 0 ? sb.substring(0, sb.length() - 1) : "";
					} else {
						joined = list.get(0);
					}
					map.put(name, joined);
				} else {
					// Any other type is dropped, so the String[] from getFields never enters the
					// map; int getters arrive boxed as Integer and are sent even when 0.
					if (value instanceof String || value instanceof Integer) {
						map.put(name, value.toString());
					}
				}
			}
		}
		return map;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public String getCartID() {
		return cartID;
	}

	public String[] getFields() {
		return fields;
	}

	public String getPageCount() {
		return pageCount;
	}

	public String getPageFlg() {
		return pageFlg;
	}

	public String getScaling() {
		return scaling;
	}

	public String getSecurityToken() {
		return securityToken;
	}

	/**
	 * Evaluated on every conversion, so each map or query string carries the current time,
	 * formatted, under "timestamp".
	 */
	public String getTimestamp() {
		return FormatUtils.dateFormat.format(new Date());
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public void setCartID(String cartID) {
		this.cartID = cartID;
	}

	public void setFields(String[] fields) {
		this.fields = fields;
	}

	public void setPageCount(String pageCount) {
		this.pageCount = pageCount;
	}

	public void setPageFlg(String pageFlg) {
		this.pageFlg = pageFlg;
	}

	public void setScaling(String scaling) {
		this.scaling = scaling;
	}

	public void setSecurityToken(String securityToken) {
		this.securityToken = securityToken;
	}

	/**
	 * The body keeps nothing, so the timestamp sent is always the one getTimestamp computes at
	 * conversion time.
	 */
	public void setTimestamp(String timestamp) {

	}

	/**
	 * 以Get参数的形式组装参数
	 * 
	 * @return 的到Get参数的形式组装参数
	 */
	public String toGetParam() {
		// Builds "?k1=v1&k2=v2&" with a trailing "&" and leaves out null or empty values. Values
		// are percent-encoded through Uri.encode but keys are not, and the pair order follows
		// HashMap iteration, so it is not fixed.
		HashMap<String, String> map = null;
		StringBuilder sb = new StringBuilder();
		sb.append("?");
		try {
			map = core();
		} catch (Exception e) {
			e.printStackTrace();
		}
		for (String key : map.keySet()) {
			if (map.get(key) != null && map.get(key).toString().length() > 0) {
				sb.append(key + "=" + Uri.encode(map.get(key)) + "&");
			}
		}
		return sb.toString();
	}

	/**
	 * 获取核心参数表
	 * 
	 * @return 参数表
	 */
	public HashMap<String, String> toParam() {
		// Returns core's map, in which empty strings do appear; if core throws, the stack trace is
		// printed and null is returned.
		HashMap<String, String> map = null;
		try {
			map = core();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return map;
	}
}
