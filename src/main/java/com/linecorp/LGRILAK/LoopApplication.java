/*
 * Application subclass that runs the base application's startup and then stores itself in a static
 * field, which getInstance returns.
 */
package com.linecorp.LGRILAK;

import com.linecorp.LGRILAK.util.LogUtil;
import com.linecorp.lgcore.LGCoreApplication;

public class LoopApplication extends LGCoreApplication {

	public static final String TAG = LoopApplication.class.getName();

	private static final boolean isDebug = BuildConfig.DEBUG;

	private static LoopApplication s_instance = null;

	static public boolean isDebug() {
		return isDebug;
	}

	public static LoopApplication getInstance() {
		return s_instance;
	}

	@Override
	public void onCreate() {
		LogUtil.d(TAG, "onCreate() start.");
		super.onCreate();
		// The instance is set only after super.onCreate, so getInstance returns null until then.
		s_instance = this;
		LogUtil.d(TAG, "onCreate() finish.");
	}
}
