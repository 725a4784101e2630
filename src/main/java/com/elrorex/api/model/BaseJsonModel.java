/*
 * Fills a model from a JSONObject by reflection: each public method whose name starts with "set"
 * reads the JSON value under a key derived from its name and receives that value. JSON arrays are
 * turned into Lists first, and a number or boolean is turned into text for a String setter. A
 * failing element or setter is printed and skipped, so the model can end up partly filled.
 */
package com.elrorex.api.model;

import android.annotation.SuppressLint;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.elrorex.utils.FormatUtils;

/**
 * json解析基础类
 */
@SuppressLint("DefaultLocale")
public class BaseJsonModel implements Serializable {
	private static final long serialVersionUID = 1L;

	@SuppressLint("DefaultLocale")
	protected void jsonToModel(JSONObject json) {
		// getMethods returns public methods, inherited ones included, in no fixed order, so every
		// public setter of a subclass is a candidate and no assignment may depend on another
		// running first.
		Method[] clazzArr = getClass().getMethods();
		for (Method method : clazzArr) {
			String methodName = method.getName();
			if (methodName.startsWith("set")) {
				// The key is the setter name without "set", with its first letter lowercased:
				// setBrandId reads "brandId", and set_version_ reads "_version_" because "_" has
				// no lower case.
				String fieldName = methodName.substring(3, methodName.length());
				char[] a = { fieldName.charAt(0) };
				String s = new String(a);
				fieldName = fieldName.replaceFirst(s, s.toLowerCase());
				Object param = json.opt(fieldName);
				if (param != null) {
					boolean flag = !FormatUtils.isEmpty(param.toString());
					// empty values are skipped; arrays become lists of the setter's element type
					if (flag) {
						if (param instanceof JSONArray) {
							JSONArray array = (JSONArray) param;
							List<Object> valueList = new ArrayList<Object>();
							// A setter that receives an array must declare a parameterized type
							// such as List<ShopCartInfoModel>; this cast is outside any try, so a
							// raw parameter type throws out of jsonToModel.
							Type parameterType = method.getGenericParameterTypes()[0];
							Type[] typeArguments = ((ParameterizedType) parameterType)
									.getActualTypeArguments();
							Type t = typeArguments[0];
							for (int i = 0; i < array.length(); i++) {
								try {
									if (t == String.class) {
										valueList.add(array.get(i));
									} else {
										// The element class needs a public constructor taking a
										// JSONObject; an item that fails is logged and left out,
										// so the list can be shorter than the array.
										valueList
												.add(((Class<?>) t)
														.getConstructor(
																new Class[] { JSONObject.class })
														.newInstance(
																new Object[] { array
																		.getJSONObject(i) }));
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
							param = valueList;
						}
						try {
							// A number or boolean for a String setter is passed as its text; any
							// other value whose type does not match the setter fails here and is
							// only logged.
							if (method.getParameterTypes()[0] == String.class
									&& (param instanceof Number || param instanceof Boolean)) {
								param = param.toString();
							}
							method.invoke(this, new Object[] { param });
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
	}

}
