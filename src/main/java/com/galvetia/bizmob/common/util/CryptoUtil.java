/*
 * Thin wrappers over the JCA Mac and commons-codec DigestUtils; each String variant returns the
 * digest as lowercase hex.
 */
package com.galvetia.bizmob.common.util;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.digest.DigestUtils;

/**
 * 해시와 HMAC 공통 함수.
 */
public class CryptoUtil {

	private static final String _HMAC_ALGORITHM = "HmacSHA256";

	/**
	 * key(UTF-8)로 data의 HMAC-SHA256 값을 만든다.
	 */
	public static byte[] doHmac(byte[] data, String key) throws GeneralSecurityException {
		// A new Mac per call, because Mac instances hold state and are not thread-safe.
		Mac mac = Mac.getInstance(_HMAC_ALGORITHM);
		// The key text is turned into UTF-8 bytes before it becomes the HMAC key.
		mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), _HMAC_ALGORITHM));
		return mac.doFinal(data);
	}

	public static byte[] doHashMD5(byte[] data) {
		return DigestUtils.md5(data);
	}

	public static String doHashMD5String(byte[] data) {
		return DigestUtils.md5Hex(data);
	}

	public static byte[] doHashSHA1(byte[] data) {
		return DigestUtils.sha1(data);
	}

	public static String doHashSHA1String(byte[] data) {
		return DigestUtils.sha1Hex(data);
	}
}
