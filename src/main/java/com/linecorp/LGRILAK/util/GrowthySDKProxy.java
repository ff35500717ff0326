/*
 * Routes the app's analytics calls to one static GrowthyManager and tracks whether that manager
 * has been started. init must run first: it stores the Context and gets a manager from the
 * application context. loginCompletion later replaces that manager with one built from
 * LineGameSDKProxy's mid and a LINE or guest login type, then starts it again. start and stop flip
 * isStart and reach the manager only when a manager exists and LineGameSDKProxy reports a login.
 * pause flushes all events before stopping, and every tracking or flush method forwards only when
 * a manager exists.
 */
package com.linecorp.LGRILAK.util;

import android.content.Context;
import android.os.Debug;

import com.linecorp.LGRILAK.LoopApplication;
import com.linecorp.common.android.growthy.GrowthyManager;

/**
 * GrowthyManager への呼び出しを中継するクラス。
 */
public class GrowthySDKProxy {
	public static final String TAG = GrowthySDKProxy.class.getName();
	
	/**
	 * Read once during class initialisation, so later changes to LoopApplication's debug flag are
	 * not seen.
	 */
	private static boolean isDebug = LoopApplication.isDebug();

	/**
	 * Set by init and read by loginCompletion, which throws NullPointerException if init has not
	 * run.
	 */
	private static Context context = null;

	/**
	 * True from a successful start() until the next stop() or loginCompletion(), so start and stop
	 * never reach the manager twice in a row.
	 */
	private static boolean isStart = false;

	private static GrowthyManager mGrowthyManager = null;

	public static void logNativeHeapSize() {
		if (isDebug) {
			// android.os.Debug reports sizes in bytes, and each is divided by 1024, so 2,097,152
			// free bytes logs as "Free = 2048kb".
			String memory = "Free = " + Long.toString(Debug.getNativeHeapFreeSize()/1024) + "kb, " +
					"Allocated =  " + Long.toString(Debug.getNativeHeapAllocatedSize()/1024) + "kb, " +
					"Size = " + Long.toString(Debug.getNativeHeapSize()/1024) + "kb";
			LogUtil.d(TAG, memory);
		}
	}

	public static void init(Context cont) {
		LogUtil.d(TAG, "init() 開始");
		logNativeHeapSize();
		context = cont;
		mGrowthyManager = GrowthyManager.getInstance(cont.getApplicationContext());
		logNativeHeapSize();
		LogUtil.d(TAG, "init() 完了");
	}
	public static void loginCompletion() {
		LogUtil.d(TAG, "loginCompletion() 開始");
		logNativeHeapSize();
		// Rebinds to a manager for the logged-in user: isLineUser() == 1 selects LINE_LOGIN, and
		// any other value selects GUEST_LOGIN.
		mGrowthyManager = GrowthyManager.getInstance(context.getApplicationContext(), LineGameSDKProxy.getMid(),
				LineGameSDKProxy.isLineUser() == 1 ? GrowthyManager.LoginType.LINE_LOGIN
						: GrowthyManager.LoginType.GUEST_LOGIN);
		// Cleared before start() so the new manager gets started even if the previous one was
		// marked as started.
		isStart = false;
		GrowthySDKProxy.start();
		LogUtil.d(TAG, "loginCompletion() 完了");
	}
	public static void start() {
		LogUtil.d(TAG, "start() 開始");
		// All three conditions must hold. Before login or before init the call is only logged, and
		// isStart stays false so a later start() can still go through.
		if (!isStart && (mGrowthyManager != null) && LineGameSDKProxy.isLogined() == 1) {
			LogUtil.d(TAG, "start() 呼び出し");
			mGrowthyManager.start();
			isStart = true;
		}
		LogUtil.d(TAG, "start() 完了");
	}

	public static void stop() {
		LogUtil.d(TAG, "stop() 開始");
		// Mirrors start(): if the user is no longer logged in, the manager is not stopped and
		// isStart stays true.
		if (isStart && (mGrowthyManager != null) && LineGameSDKProxy.isLogined() == 1) {
			LogUtil.d(TAG, "stop() 呼び出し");
			mGrowthyManager.stop();
			isStart = false;
		}
		LogUtil.d(TAG, "stop() 完了");
	}

	public static void sendProfile(String jsonEvent, boolean isUpdate) {
		LogUtil.d(TAG, "sendProfile() 開始");
		if (mGrowthyManager != null) {
			mGrowthyManager.sendProfile(jsonEvent, isUpdate);
		}
		LogUtil.d(TAG, "sendProfile() 完了");
	}

	public static void trackCustomEvent(String jsonEvent, String name, boolean isFlush) {
		LogUtil.d(TAG, "trackCustomEvent() 開始");
		if (mGrowthyManager != null) {
			// The manager takes the event name first and the JSON second, the reverse of this
			// method's own parameter order.
			mGrowthyManager.trackCustomEvent(name, jsonEvent);
		}
		LogUtil.d(TAG, "trackCustomEvent() 完了");
	}

	public static void trackPresentSentEvent(String content, String toMid, String tags, boolean isFlush) {
		LogUtil.d(TAG, "trackPresentSentEvent() 開始");
		if (mGrowthyManager != null) {
			// toMid goes before content here, unlike the proxy's own parameter order; the
			// received-from-user call below does the same with fromMid.
			mGrowthyManager.trackPresentSentEvent(toMid, content, tags);
		}
		LogUtil.d(TAG, "trackPresentSentEvent() 完了");
	}

	public static void trackPresentReceivedEventFromUser(String content, String fromMid, String tags, boolean isFlush) {
		LogUtil.d(TAG, "trackPresentReceivedEventFromUser() 開始");
		if (mGrowthyManager != null) {
			mGrowthyManager.trackPresentReceivedEventFromUser(fromMid, content, tags);
		}
		LogUtil.d(TAG, "trackPresentReceivedEventFromUser() 完了");
	}

	public static void trackPresentReceivedEventFromAdmin(String content, String tags, boolean isFlush) {
		LogUtil.d(TAG, "trackPresentReceivedEventFromAdmin() 開始");
		if (mGrowthyManager != null) {
			mGrowthyManager.trackPresentReceivedEventFromAdmin(content, tags);
		}
		LogUtil.d(TAG, "trackPresentReceivedEventFromAdmin() 完了");
	}

	public static void trackSequentialEvent(String value, String name, boolean isFlush) {
		LogUtil.d(TAG, "trackSequentialEvent() 開始");
		if (mGrowthyManager != null) {
			mGrowthyManager.trackSequentialEvent(name, value);
		}
		LogUtil.d(TAG, "trackSequentialEvent() 完了");
	}
	
	public static void trackSequentialEventSplash() {
		LogUtil.d(TAG, "trackSequentialEventSplash() 開始");
		if (mGrowthyManager != null) {
			// Fixed name/value pair. The four helpers below also pass "_ini_" as the name, while
			// the two loop helpers pass "_gl_".
			mGrowthyManager.trackSequentialEvent("_ini_", "_spl_");
		}
		LogUtil.d(TAG, "trackSequentialEventSplash() 完了");
	}
	
	public static void trackSequentialEventBeforeGameLogin() {
		LogUtil.d(TAG, "trackSequentialEventBeforeGameLogin() 開始");
		if (mGrowthyManager != null) {
			mGrowthyManager.trackSequentialEvent("_ini_", "_bl_");
		}
		LogUtil.d(TAG, "trackSequentialEventBeforeGameLogin() 完了");
	}
	
	public static void trackSequentialEventAfterGameLogin() {
		LogUtil.d(TAG, "trackSequentialEventAfterGameLogin() 開始");
		if (mGrowthyManager != null) {
			mGrowthyManager.trackSequentialEvent("_ini_", "_al_");
		}
		LogUtil.d(TAG, "trackSequentialEventAfterGameLogin() 完了");
	}
	
	public static void trackSequentialEventGameStartInitial() {
		LogUtil.d(TAG, "trackSequentialEventGameStartInitial() 開始");
		if (mGrowthyManager != null) {
			mGrowthyManager.trackSequentialEvent("_ini_", "_gs_");
		}
		LogUtil.d(TAG, "trackSequentialEventGameStartInitial() 完了");
	}
	
	public static void trackSequentialEventGameEndInitial() {
		LogUtil.d(TAG, "trackSequentialEventGameEndInitial() 開始");
		if (mGrowthyManager != null) {
			mGrowthyManager.trackSequentialEvent("_ini_", "_ge_");
		}
		LogUtil.d(TAG, "trackSequentialEventGameEndInitial() 完了");
	}
	
	public static void trackSequentialEventGameStartLoop() {
		LogUtil.d(TAG, "trackSequentialEventGameStartLoop() 開始");
		if (mGrowthyManager != null) {
			mGrowthyManager.trackSequentialEvent("_gl_", "_gs_");
		}
		LogUtil.d(TAG, "trackSequentialEventGameStartLoop() 完了");
	}
	
	public static void trackSequentialEventGameEndLoop() {
		LogUtil.d(TAG, "trackSequentialEventGameEndLoop() 開始");
		if (mGrowthyManager != null) {
			mGrowthyManager.trackSequentialEvent("_gl_", "_ge_");
		}
		LogUtil.d(TAG, "trackSequentialEventGameEndLoop() 完了");
	}

	public static void flushAllEvents() {
		LogUtil.d(TAG, "flushAllEvents() 開始");
		if (mGrowthyManager != null) {
			mGrowthyManager.flushAllEvents();
		}
		LogUtil.d(TAG, "flushAllEvents() 完了");
	}

	public static void flushCustomEvents() {
		LogUtil.d(TAG, "flushCustomEvents() 開始");
		if (mGrowthyManager != null) {
			mGrowthyManager.flushCustomEvents();
		}
		LogUtil.d(TAG, "flushCustomEvents() 完了");
	}

	public static void flushSequentialEvents() {
		LogUtil.d(TAG, "flushSequentialEvents() 開始");
		if (mGrowthyManager != null) {
			mGrowthyManager.flushSequentialEvents();
		}
		LogUtil.d(TAG, "flushSequentialEvents() 完了");
	}

	public static void flushPresentSentEvents() {
		LogUtil.d(TAG, "flushPresentSentEvents() 開始");
		if (mGrowthyManager != null) {
			mGrowthyManager.flushPresentSentEvents();
		}
		LogUtil.d(TAG, "flushPresentSentEvents() 完了");
	}

	public static void flushPresentReceivedEvents() {
		LogUtil.d(TAG, "flushPresentReceivedEvents() 開始");
		if (mGrowthyManager != null) {
			mGrowthyManager.flushPresentReceivedEvents();
		}
		LogUtil.d(TAG, "flushPresentReceivedEvents() 完了");
	}

	public static void resume() {
		LogUtil.d(TAG, "resume() 開始");
		// Adds nothing to start(), so it succeeds only under the same three conditions.
		start();
		LogUtil.d(TAG, "resume() 完了");
	}
	
	public static void pause() {
		LogUtil.d(TAG, "pause() 開始");
		// Flushes first, while isStart is still true. The flush is forwarded whenever a manager
		// exists, even if stop() then skips.
		flushAllEvents();
		stop();
		LogUtil.d(TAG, "pause() 完了");
	}
}
