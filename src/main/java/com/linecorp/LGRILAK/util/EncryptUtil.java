/*
 * Turns a string or a file's bytes into a lowercase hex ciphertext and back, using a key and an IV
 * that both come from one integer seed. encrypt and decrypt each build a KeyVO from the seed and
 * pass the text with the KeyVO's key and IV to DES. They then convert between raw bytes and two
 * hex digits per byte, so both directions must use the same seed. main is a command-line front
 * end: it takes its input from an argument or a file, runs one direction, and prints or writes the
 * result.
 */
package com.linecorp.LGRILAK.util;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * 一部のファイルや文字列を暗号化／復号するためのユーティリティ。<br>
 * コマンドラインから直接実行可能なようにmainメソッドも実装しているので、<br>
 * 導通確認や簡単な利用はコマンドプロンプトから実行することも可能。<br>
 */
public class EncryptUtil {
	/**
	 * 暗号化／復号のキーとIVを保持するクラス。
	 */
	public static class KeyVO {
		/**
		 * Eight bytes from to8len(seed); the remainder by 64 keeps each one in -63..63.
		 */
		private byte[] key;

		private byte[] iv;

		KeyVO(int keyseed) {
			key = to8len(keyseed);
			// The IV is seeded from the key's last byte, sign-extended to int, so equal seeds
			// always give an equal key and IV.
			iv = to8len(key[key.length - 1]);
		}

		private byte[] to8len(int keyseed) {
			byte[] ret = new byte[8];
			// 線形合同法で8バイトを生成する
			for (int i = 0; i < 8; i++) {
				// Linear congruential step in int arithmetic, where overflow wraps silently as
				// part of the sequence; for example, seed 0 gives 12345 (0x3039).
				keyseed = 1103515245 * keyseed + 12345;
				// The inner cast keeps the low 8 bits as a signed byte, and % 64 keeps that sign:
				// low byte 0x39 gives 57, and low byte 0x80 (-128) gives 0.
				ret[i] = (byte) ((byte) keyseed % 64);
			}
			return ret;
		}

		public byte[] getKey() {
			return key;
		}

		public byte[] getIv() {
			return iv;
		}
	}

	/**
	 * mainメソッド。<br>
	 * コマンドラインから直接実行可能なようにするためのもの。<br>
	 * 
	 * @param args
	 *            コマンドライン引数。<br>
	 *            以下のいづれかを与える。
	 *            <ol>
	 *            <li>[EncryptUtil.class] <b>file</b> <i>(enc | dec)
	 *            &lt;keyseed&gt; &lt;inputfile&gt; &lt;outputfile&gt;</i>
	 *            <ul>
	 *            <li><b>file</b>:引数[1]に<i>enc(暗号化)</i>か<i>dec(復号)</i>のうちの何れかの機能。</li>
	 *            <li><i>&lt;keyseed&gt;</i>:引数[2]にIV／Keyを生成するための、何らかの元とする１整数。</li>
	 *            <li><i>&lt;inputfile&gt;</i>:引数[3]に入力となるテキストを含むファイル名。</li>
	 *            <li><i>&lt;outputfile&gt;</i>:引数[4]に結果のテキストを書き出すファイル名。</li>
	 *            </ul>
	 *            </li>
	 *            <li>[EncryptUtil.class] <b>text</b> <i>(enc | dec)
	 *            &lt;keyseed&gt; (&lt;planetext&gt; | &lt;endtext&gt;)</i>
	 *            <ul>
	 *            <li><b>text</b>:引数[1]に<i>enc(暗号化)</i>か<i>dec(復号)</i>のうちの何れかの機能。</li>
	 *            <li><i>&lt;keyseed&gt;</i>:引数[2]にIV／Keyを生成するための、何らかの元とする１整数。</li>
	 *            <li><i>&lt;planetext&gt;</i>:引数[3]に暗号化するテキスト。</li>
	 *            <li><i>&lt;endtext&gt;</i>:引数[3]に復号するテキスト。</li>
	 *            </ul>
	 *            </li>
	 *            </ol>
	 * @throws Exception
	 *             何らかのエラー。 ファイル操作、数値変換、ストリーム操作などをしている為、全ての受け入れ。
	 */
	public static void main(String[] args) throws Exception {
		// args[0] picks the mode and fixes the argument count at five for file and four for text;
		// anything else prints usage and exits with status 0.
		boolean isParamValidate = args.length > 0;
		if (isParamValidate && "file".equals(args[0])) {
			isParamValidate = (args.length == 5);
		} else if (isParamValidate && "text".equals(args[0])) {
			isParamValidate = (args.length == 4);
		} else {
			isParamValidate = false;
		}
		if (!isParamValidate) {
			printUsage();
			System.exit(0);
		}

		boolean isFile = "file".equals(args[0]);
		String strData = null;
		if (isFile) {
			File file = new File(args[3]);
			// The buffer is sized from the file length cast to int and is filled by a single read
			// call.
			byte[] data = new byte[(int) file.length()];
			FileInputStream fis = null;
			try {
				fis = new FileInputStream(file);
				fis.read(data);
			} finally {
				if (fis != null) {
					fis.close();
				}
			}
			// An empty file only prints a message; processing goes on with an empty string.
			if (data.length <= 0) {
				System.out.println("\ufffdf\ufffd[\ufffd^\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u0702\ufffd\ufffd\ufffd\u0142\ufffd\ufffd\ufffd");
			}
			// ISO-8859-1 maps each byte 0-255 to the char with the same value, so the bytes
			// survive as a string and come back unchanged at the write below.
			strData = new String(data, "8859_1");
		} else {
			strData = args[3];
		}
		String result = null;
		// The seed is parsed only after the input has been read; a non-numeric seed throws
		// NumberFormatException out of main.
		int keyseed = Integer.parseInt(args[2]);

		// A mode word other than enc or dec prints usage and exits with status 0, even though a
		// file may already have been read.
		if ("enc".equals(args[1])) {
			result = EncryptUtil.encrypt(strData, keyseed);
		} else if ("dec".equals(args[1])) {
			result = EncryptUtil.decrypt(strData, keyseed);
		} else {
			printUsage();
			System.exit(0);
		}
		if (isFile) {
			BufferedOutputStream bos = null;
			try {
				bos = new BufferedOutputStream(new FileOutputStream(new File(args[4])));
				bos.write(result.getBytes("8859_1"));
			} finally {
				if (bos != null) {
					bos.close();
				}
			}
			// Prints the value StringUtil.md5file returns for the input path, not for the output
			// path.
			System.out.println("md5: " + StringUtil.md5file(args[3]) + "\nOK!");
		} else {
			System.out.println(result);
		}
	}

	private static void printUsage() {
		System.out.println("usege[1]: java EncryptUtil file (enc | dec) keyseed inputfile outputfile");
		System.out.println("usege[2]: java EncryptUtil text (enc | dec) keyseed (planetext | endtext)");
	}

	/**
	 * 暗号化したテキストを返します。<br>
	 * 一部バイナリ文字を含む可能性がある為、16進表現で文字列化したものである。
	 * 
	 * @param text
	 *            暗号化するString。
	 * @param keyseed
	 *            IV／Keyを生成するための、何らかの元とする１整数。
	 * @return text を keyseed に従い暗号化したString。
	 * @throws Exception
	 *             エラー。引数不正 や 不明な実行エラーなど全て受け入れ。
	 */
	public static String encrypt(String text, int keyseed) throws Exception {
		String ret = null;
		// A null text returns null without touching DES.
		if (text != null) {
			DES des = new DES();
			KeyVO keyVO = EncryptUtil.createKeyVO(keyseed);
			byte[] result = des.encrypt(text, keyVO.getKey(), keyVO.getIv());
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < result.length; i++) {
				// Widening the signed byte to char sign-extends it, but only the low eight bits
				// are masked out, so -1 (0xFFFF) appends "ff" and 0x3A appends "3a".
				char value = (char) result[i];
				byte valueL = (byte) ((value & 0xF0) >> 4);
				byte valueR = (byte) (value & 0x0F);
				// Nibbles 0-9 become '0'-'9' and 10-15 become 'a'-'f', so the output is twice as
				// long as the byte array.
				sb.append((char) (valueL < 10 ? (valueL + '0') : (valueL + 'a' - 10)));
				sb.append((char) (valueR < 10 ? (valueR + '0') : (valueR + 'a' - 10)));
			}
			ret = sb.toString();
		}
		return ret;
	}

	/**
	 * 与えた暗号文を復号します。
	 * 
	 * @param encText
	 *            16進表現の暗号文。
	 * @param keyseed
	 *            IV／Keyを生成するための、何らかの元とする１整数。
	 * @return encText を keyseed に従い復号した平文。
	 * @throws Exception
	 *             エラー。引数不正 や 不明な実行エラーなど全て受け入れ。
	 */
	public static String decrypt(String encText, int keyseed) throws Exception {
		String ret = null;
		if (encText != null) {
			// Expects an even-length string, because an odd length makes charAt(i + 1) throw on
			// the last pair.
			byte[] encByte = new byte[encText.length() / 2];
			for (int i = 0; i < encText.length(); i += 2) {
				char enc_1 = encText.charAt(i);
				char enc_2 = encText.charAt(i + 1);
				// Any char at or above 'a' is read as a letter digit and anything else as a
				// decimal digit, so only lowercase input decodes. For example, "3a" gives (3 << 4)
				// + 10 = 58 = 0x3A, reversing encrypt.
				int encInt1 = (enc_1 >= 'a') ? enc_1 - 'a' + 10 : enc_1 - '0';
				int encInt2 = (enc_2 >= 'a') ? enc_2 - 'a' + 10 : enc_2 - '0';
				encByte[i / 2] = (byte) ((encInt1 << 4) + encInt2);
			}
			DES des = new DES();
			KeyVO keyVO = EncryptUtil.createKeyVO(keyseed);
			ret = des.decrypt(encByte, keyVO.getKey(), keyVO.getIv());
		}
		return ret;
	}

	/**
	 * 暗号化／復号のキーとIVを保持するクラスを生成します。
	 * 
	 * @param keyseed
	 *            IV／Keyを生成するための、何らかの元とする１整数。
	 * @return IVとKeyとを保持するクラス。
	 */
	public static KeyVO createKeyVO(int keyseed) {
		return new KeyVO(keyseed);
	}
}
