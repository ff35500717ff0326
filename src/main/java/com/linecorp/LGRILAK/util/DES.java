/*
 * Encrypts UTF-8 text to bytes and decrypts bytes back to text with DES in CBC mode and PKCS5
 * padding. Each call builds its own Cipher, so calls share no state.
 */
package com.linecorp.LGRILAK.util;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * DES(CBC, PKCS5Padding)で暗号化／復号するクラス。テキストはUTF-8で扱う。
 */
public class DES {
	public byte[] encrypt(String text, byte[] key, byte[] iv) throws Exception {
		return cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(text.getBytes("UTF-8"));
	}

	public String decrypt(byte[] data, byte[] key, byte[] iv) throws Exception {
		return new String(cipher(Cipher.DECRYPT_MODE, key, iv).doFinal(data), "UTF-8");
	}

	private Cipher cipher(int mode, byte[] key, byte[] iv) throws Exception {
		Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
		// DESKeySpec reads the first 8 key bytes and throws if fewer are given, and the IV must be
		// 8 bytes.
		cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key)), new IvParameterSpec(iv));
		return cipher;
	}
}
