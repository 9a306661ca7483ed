// Stand-in for the maker's tool library (string helpers), which can't be had: only the member the services call.
package com.xuanzhi.tools.text;

import java.math.BigInteger;
import java.security.MessageDigest;

public class StringUtil {
	/** The MD5 digest of the UTF-8 text, as 32 hex digits. */
	public static String hash(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("utf-8"));
			return String.format("%032x", new BigInteger(1, digest));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
