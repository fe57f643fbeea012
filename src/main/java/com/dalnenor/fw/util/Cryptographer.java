package com.dalnenor.fw.util;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The save file's encoding: one line of text each way under a key string, and a running checksum
 * over the plain lines.
 */
public class Cryptographer {

	private static final String ALGORITHM = "AES";
	/**
	 * There is no IV, so the same text under the same key always encrypts to the same line.
	 */
	private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

	/**
	 * Sum of the lines passed to checkSumAdd since it was last set to 0
	 */
	public static int checkSum = 0;

	/**
	 * 暗号化
	 * @param key the key string
	 * @param text the plain text
	 * @return the text encrypted, as one line of Base64
	 */
	public static String encrypt(String key, String text) throws GeneralSecurityException {
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(Cipher.ENCRYPT_MODE, makeKey(key));
		// UTF-8 on both sides, so any text comes back unchanged through decrypt.
		byte[] encrypted = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
		return Base64.getEncoder().encodeToString(encrypted);
	}

	/**
	 * 復号化
	 * @param key the key string encrypt was given
	 * @param text a line made by encrypt
	 * @return the plain text
	 */
	public static String decrypt(String key, String text) throws GeneralSecurityException {
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(Cipher.DECRYPT_MODE, makeKey(key));
		// A line encrypted under another key usually makes doFinal throw a BadPaddingException. A
		// line that is not Base64 makes decode throw IllegalArgumentException, which is not a
		// GeneralSecurityException.
		byte[] decrypted = cipher.doFinal(Base64.getDecoder().decode(text));
		return new String(decrypted, StandardCharsets.UTF_8);
	}

	/**
	 * @return a new random key string (32 hex digits)
	 */
	public static String getNewKey() {
		byte[] bytes = new byte[16];
		new SecureRandom().nextBytes(bytes);
		StringBuilder sb = new StringBuilder();
		for (byte b : bytes) {
			// Two lowercase hex digits per byte, with negative bytes taken unsigned: -1 gives
			// "ff".
			sb.append(String.format("%02x", b));
		}
		return sb.toString();
	}

	/**
	 * チェックサムに加算
	 * @param s a plain line
	 * @return s unchanged
	 */
	public static String checkSumAdd(String s) {
		for (int i = 0; i < s.length(); i++) {
			// Each char is weighted by its 1-based position: "ab" adds 97 * 1 + 98 * 2 = 293. The
			// int sum wraps on overflow, and only setting checkSum to 0 starts it over.
			checkSum += s.charAt(i) * (i + 1);
		}
		return s;
	}

	/**
	 * A 128-bit AES key made from the first 16 bytes of the key string's SHA-256.
	 */
	private static SecretKeySpec makeKey(String key) throws GeneralSecurityException {
		byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
		return new SecretKeySpec(Arrays.copyOf(digest, 16), ALGORITHM);
	}
}
