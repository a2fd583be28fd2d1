/*
 * Converts text to and from standard padded Base64 of its UTF-8 bytes; for example, "ab" encodes
 * to "YWI=".
 */
package com.almevio.wmiluo.util;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * 请求和返回数据的传输编码：UTF-8 文本的 Base64
 */
public class Codec {

	public static String encode(String text) {
		return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * 空文本或无法解码的文本返回 ""
	 */
	public static String decode(String text) {
		try {
			return new String(Base64.getDecoder().decode(text), StandardCharsets.UTF_8);
		} catch (IllegalArgumentException e) {
			// Illegal characters or wrong padding end up here; a null argument is not caught.
			return "";
		}
	}
}
