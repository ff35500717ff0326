/*
 * Provides the app's logging interface, but every method, including both heap variants, has an
 * empty body, so calls produce no output. Callers still evaluate their arguments, such as the
 * strings built in logNativeHeapSize.
 */
package com.linecorp.LGRILAK.util;

/**
 * ログ出力用ユーティリティ.
 * 出力処理はすべて無効化されている.
 */
public class LogUtil {
	private static final String TAG = LogUtil.class.getName();

	public static final void v(String msg) {
	}

	public static final void v(String tag, String msg) {
	}

	public static final void d(String msg) {
	}

	public static final void d(String tag, String msg) {
	}

	public static final void i(String msg) {
	}

	public static final void i(String tag, String msg) {
	}

	public static final void w(String msg) {
	}

	public static final void w(String tag, String msg) {
	}

	public static final void e(String msg) {
	}

	public static final void e(String tag, String msg) {
	}

	/**
	 * メモリ情報.
	 */
	public static final void heap() {
		// Passes this class's name as the tag to heap(String).
		heap(TAG);
	}
	public static final void heap(String tag) {
	}
}
