package com.elrorex.component.pop;

/**
 * The Alipay SDK's pay result, "resultStatus={9000};memo={...};result={...}".
 */
class AlipayResult {
	private final String rawResult;
	private String resultStatus;
	/** The signed result section, which the server verifies. */
	String allParams;

	AlipayResult(OrderConfirmPopup popup, String rawResult) {
		this.rawResult = rawResult;
	}

	void parse() {
		resultStatus = section("resultStatus");
		allParams = section("result");
	}

	/** The text inside key={...}, or null without one; the result section may hold ';' and braces. */
	private String section(String key) {
		// The leading ';' lets the first key match in the same way as later ones.
		String text = ";" + rawResult;
		int start = text.indexOf(";" + key + "={");
		if (start < 0) {
			return null;
		}
		// Skips ';', the key and "={": for "result" that is 6 + 3 = 9 characters.
		start += key.length() + 3;
		int end = text.indexOf("};", start);
		// "};" ends a section; the last section has none, so its closing brace is used instead.
		return text.substring(start, end < 0 ? text.lastIndexOf('}') : end);
	}

	String getResultStatus() {
		return resultStatus;
	}
}
