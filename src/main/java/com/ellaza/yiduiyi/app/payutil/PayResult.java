/*
 * Parses an Alipay result string by splitting it on ';' and extracting the text between
 * "resultStatus={" and the last '}' of that part.
 */
package com.ellaza.yiduiyi.app.payutil;

/**
 * 支付宝支付结果，如 resultStatus={9000};memo={};result={...}
 */
public class PayResult {
	private String resultStatus;

	public PayResult(String rawResult) {
		for (String resultParam : rawResult.split(";")) {
			if (resultParam.startsWith("resultStatus")) {
				resultStatus = getValue(resultParam, "resultStatus");
			}
		}
	}

	private String getValue(String content, String key) {
		String prefix = key + "={";
		// For "resultStatus={9000}", the text after the prefix up to the last brace gives "9000".
		return content.substring(content.indexOf(prefix) + prefix.length(), content.lastIndexOf("}"));
	}

	/**
	 * 9000为支付成功
	 */
	public String getResultStatus() {
		// null when the raw result had no part starting with resultStatus.
		return resultStatus;
	}
}
