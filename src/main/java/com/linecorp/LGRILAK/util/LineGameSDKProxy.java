/*
 * Bridges the LINE game core SDK to the game's native code. init must run first: it reads the
 * timeout from an asset properties file, creates lgCoreAPI with lgCoreListener and stores the
 * context. Other methods then forward requests, such as login, verify, friends, ranking, billing
 * and boards, and several of them are posted to the main activity's UI thread. Results come back
 * through the two listener objects or per-call callbacks. These store data in static fields and
 * then call a native method with a status and a count, and native code reads the cached data
 * through the index-based getters.
 */
package com.linecorp.LGRILAK.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Debug;
import android.os.PowerManager;

import com.linecorp.LGRILAK.LoopApplication;
import com.linecorp.LGRILAK.R;
import com.linecorp.LGRILAK.activity.LoopMainActivity;
import com.linecorp.game.commons.android.LGTxid;
import com.linecorp.game.ranking.android.domain.RankingMetaInfo;
import com.linecorp.game.ranking.android.domain.ReqFactor;
import com.linecorp.game.ranking.android.domain.Score;
import com.linecorp.game.ranking.android.domain.ScoreWithId;
import com.linecorp.lgcore.Callback;
import com.linecorp.lgcore.LGNpush;
import com.linecorp.lgcore.api.LGCoreAPI;
import com.linecorp.lgcore.api.LGCoreAPIFactory;
import com.linecorp.lgcore.enums.LGCoreStatus;
import com.linecorp.lgcore.listener.LGChannelAPIListener;
import com.linecorp.lgcore.listener.LGCoreListener;
import com.linecorp.lgcore.model.LGAggregateRequest;
import com.linecorp.lgcore.model.LGCoreInfoModel;
import com.linecorp.lgcore.model.LGGetFriendsRequestModel;
import com.linecorp.lgcore.model.LGGetScoreModel;
import com.linecorp.lgcore.model.LGGetSortedScoreModel;
import com.linecorp.lgcore.model.LGInAppBillingModel;
import com.linecorp.lgcore.model.LGLanBoardModel;
import com.linecorp.lgcore.model.LGLoginData;
import com.linecorp.lgcore.model.LGNeloModel;
import com.linecorp.lgcore.model.LGProductInfoModel;
import com.linecorp.lgcore.model.LGPushRegisterModel;
import com.linecorp.lgcore.model.LGTxidModel;
import com.linecorp.lgcore.model.LGUserDefaultInfoModel;
import com.linecorp.lgcore.model.MergeData;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicInteger;

import jp.line.android.sdk.model.Profile;
import jp.line.android.sdk.model.Users;
import jp.naver.common.android.billing.google.GoogleConfig;

import org.json.JSONObject;

/**
 * lgCoreAPIのブリッジ
 */
public class LineGameSDKProxy {
	public static final String TAG = LineGameSDKProxy.class.getName();
	/**
	 * Read once when the class loads. It controls whether heap sizes are logged and whether init
	 * switches configKey to the release key.
	 */
	private static boolean isDebug = LoopApplication.isDebug();

	// LINEへログインしているかのフラグ true = ログイン済み false = ログインしていない
	static boolean isLogined = false;

	// ログイン者がLineユーザの場合かどうかを判断するフラグ
	static boolean isLineUser = false;

	// APIのコンテキスト
	private static Context context = null;

	// アプリ名
	private static String appName = "";

	// 実装フェーズ
	private static String phase = "";

	// LINEゲームSDK
	static LGCoreAPI lgCoreAPI = null;

	//APP ID
	private static String appId = "YOUR_APP_ID";
	//TimeOut
	private static int connectionTimeout = 20000;
	//Config KEY(Store Development)
	private static String configKey = "YOUR_CONFIG_KEY";
	//Google Project ID(Google Push)
	private static String gcmProjectNumber = "YOUR_GCM_PROJECT_NUMBER";

	//Mid
	static String Mid = null;

	//Encrypted
	static String Encrypted = null;

	//AccessToken
	static String AccessToken = null;

	//AuthType
	static String AuthType = null;

	//GameToken
	private static String GameToken = null;

	//OrderID
	private static String OrderId = null;

	//友達リスト
	private static Users friendsList = null;

	/**
	 * Filled by onGetMyGameFriendsAsyncComplete and read only by getMyGameFriendMIDWithIndex. It
	 * is kept apart from friendsList, so the two requests never overwrite each other's results.
	 */
	private static Users gamefriendsList = null;

	//プロフィール
	private static Profile myprofile = null;

	//ランキングメタ情報取得フラグ
	private static boolean isGetRankingMetaInfo = false;

	//ランキングメタリスト
	private static List<RankingMetaInfo> rankingMetaInfoList = null;

	// ランキングリスト
	private static volatile List<ScoreWithId> rankingScoreWithIdList = null;

	//ランキング
	private static List<Score> rankingMyScoreList = null;

	//商品マップ。
	private static Map<String, LGProductInfoModel> productInfoMap = null;

	//コールバック
	private static LGCoreListener lgCoreListener	= new LGCoreListener() {

		/* (非 Javadoc)
		 * @see com.linecorp.lgcore.listener.LGCoreListener#onGameStart(int, int,
		 * com.linecorp.lgcore.model.LGLoginData) ログイン結果の通知
		 */
		@Override
		public void onGameStart(int command, int status, LGLoginData p) {
			LogUtil.d(TAG, "[onGameStart] command:" + command + ", status:" + status );
			logNativeHeapSize();

			// Only a success status reaches the native side here; for any other status the method
			// returns without calling nativeOnGameStart.
			if ( status == LGCoreStatus.STAT_SUCCESS.getCode() ) {
				// Even on success the login data can be absent. Native code is then still
				// notified, but Mid and the tokens keep the empty strings that login() put there.
				if (p != null ) {
					LogUtil.d(TAG, "mid:" + p.profile().mid);
					isLogined = true;
					Mid = p.profile().mid;
					AccessToken = p.accessToken();
					isLineUser = p.authType();
					// One boolean gives both values: true becomes "LINE" and false becomes
					// "GUEST". isLineUser keeps the same flag so that logout can pass it to
					// deleteAuthInfo.
					AuthType = p.authType() ? "LINE" : "GUEST";
					Encrypted = p.verifyToken();
					// Push registration is posted to the main activity's UI thread and sends the
					// current NPush device id to the SDK.
					LoopMainActivity.getInstance().runOnUiThread(new Runnable() {

						@Override
						public void run() {
							LogUtil.d(TAG, "PushDeviceId=" + LGNpush.getNPushDeviceId());
							LGPushRegisterModel lgPushRegisterModel = LGPushRegisterModel.create(LGNpush.getNPushDeviceId());
							lgCoreAPI.setClientInfoToPush(lgPushRegisterModel);
						}
					});
				}
				// Called after the session fields are written, so native code can read Mid,
				// AccessToken and the others from inside its handler.
				nativeOnGameStart(command, status);
			}
		}

		/* (非 Javadoc)
		 * @see com.linecorp.lgcore.listener.LGCoreListener#onGamePause(int, int,
		 * org.json.JSONObject, org.json.JSONObject)
		 */
		@Override
		public void onGamePause(int command, int status, JSONObject errJson, JSONObject rstData) {
			LogUtil.d(TAG, "[onGamePause] command:" + command + ", status:" + status );
			logNativeHeapSize();

			// Pause, resume, restart and exit all forward the command and status unchanged; the
			// error and result JSON are only ignored here.
			nativeOnGamePause(command, status);
		}

		/* (非 Javadoc)
		 * @see
         * com.linecorp.lgcore.listener.LGCoreListener#onGameResume(int, int, org.json.
         * JSONObject, org.json.JSONObject)
		 */
		@Override
		public void onGameResume(int command, int status, JSONObject errJson, JSONObject rstData) {
			LogUtil.d(TAG, "[onGameResume] command:" + command + ", status:" + status );
			logNativeHeapSize();

			nativeOnGameResume(command, status);
		}

		/* (非 Javadoc)
		 * @see
		 * com.linecorp.lgcore.listener.LGCoreListener#onGameRestart(int, int, org.json.
		 * JSONObject, org.json.JSONObject)
		 */
		@Override
		public void onGameRestart(int command, int status, JSONObject errJson, JSONObject rstData) {
			LogUtil.d(TAG, "[onGameRestart] command:" + command + ", status:" + status );
			logNativeHeapSize();

			nativeOnGameRestart(command, status);
		}

		/* (非 Javadoc)
		 * @see
		 * com.linecorp.lgcore.listener.LGCoreListener#onGameExit(int, int, org.json.
		 * JSONObject, org.json.JSONObject)
		 */
		@Override
		public void onGameExit(int command, int status, JSONObject errJson, JSONObject rstData) {
			LogUtil.d(TAG, "[onGameExit] command:" + command + ", status:" + status );
			logNativeHeapSize();

			nativeOnGameExit(command, status);
		}

		/* (非 Javadoc)
		 * @see
		 * com.linecorp.lgcore.listener.LGCoreListener#onInAppBillingResult(int, int,
		 * org.json.JSONObject, org.json.JSONObject)
		 */
		@Override
		public void onInAppBillingResult(int command, int status,
				JSONObject errJson, JSONObject rstData) {
			LogUtil.d(TAG, "[onInAppBillingResult] command:" + command + ", status:" + status + "errJson:" + errJson + ", rstData:" + rstData );

			// These defaults are sent when errJson is absent or can't be parsed: error number 0
			// and an empty message.
			int errorno = 0;
			String message = "";

			if ( errJson != null )
			{
				try
				{
					// If "code" is missing or not an int, getInt throws before message is set, so
					// native code receives 0 and "" and no partial values.
					errorno = errJson.getInt("code");
					message = errJson.toString();
				}
				catch(Exception e)
				{
					LogUtil.d("JSONObject", "Error");
				}
			}

			nativeOnInAppBillingResult(command, status, errorno, message);
		}

		/* (非 Javadoc)
		 * @see
		 * com.linecorp.lgcore.listener.LGCoreListener#onNoticeResult(int, int,
		 * org.json.JSONObject, org.json.JSONObject)
		 */
		@Override
		public void onNoticeResult(int command, int status, JSONObject errJson, JSONObject rstData) {
			LogUtil.d(TAG, "[onNoticeResult] command:" + command + ", status:" + status );

			// A failure status, or a result without the nested count, reports 0 new notices.
			int cnt = 0;

			if ( rstData != null )
				LogUtil.d(TAG, "[onNoticeResult] status:" + status + " rstData:" + rstData.toString() );

			if ( errJson != null )
				LogUtil.d(TAG, "[onNoticeResult] status:" + status + " errJson:" + errJson.toString() );

			if ( status == LGCoreStatus.STAT_SUCCESS.getCode() )
			{
				try
				{
					// The count sits two levels deep, as {"newCount":{"newCount":N}}; for N = 4
					// native code gets nativeOnNoticeResult(status, 4).
					cnt = rstData.getJSONObject("newCount").getInt("newCount");
				}
				catch(Exception e)
				{
					LogUtil.d("JSONObject", "Error");
				}
			}

			nativeOnNoticeResult(status, cnt);
		}
	};

	/**
	 * Shared by the friends, game-friends and profile requests. Each handler stores its result in
	 * its own field before reporting through nativeOnFriendsList, so the native side can tell them
	 * apart only by which request it made.
	 */
	private static LGChannelAPIListener lgChannelAPIListener = new LGChannelAPIListener() {

		@Override
		public void onSendMessageAsyncComplete(int status, String statusMessage) {
		}

		@Override
		public void onGetProfilesAsyncComplete(int status, String statusMessage, Users list) {
			LogUtil.d(TAG, "status:" + status
					+ ", statusMessage:" + statusMessage);
		}

		@Override
		public void onGetMyProfileAsyncComplete(int status, String statusMessage, Profile profile) {
			// The profile is stored even on failure. Success reports a count of 1 (one profile)
			// and failure reports 0.
			myprofile = profile;
			LogUtil.d(TAG, "[onGetMyProfileAsyncComplete] status:" + status
					+ ", statusMessage:" + statusMessage );
			if ( status == LGCoreStatus.STAT_SUCCESS.getCode() ){
				nativeOnFriendsList(status, 1);
			}else{
				nativeOnFriendsList(status, 0);
			}
		}

		@Override
		public void onGetMyGameFriendsAsyncComplete(int status, String statusMessage, Users list) {
			// The list is stored before the status check; on success its size becomes the count,
			// which is the valid index range for getMyGameFriendMIDWithIndex.
			gamefriendsList = list;
			LogUtil.d(TAG, "[onGetMyGameFriendsAsyncComplete] status:" + status
					+ ", statusMessage:" + statusMessage );
			if ( status == LGCoreStatus.STAT_SUCCESS.getCode() ){
				nativeOnFriendsList(status, gamefriendsList.userList.size());
			}else{
				nativeOnFriendsList(status, 0);
			}
		}

		@Override
		public void onGetMyFriendsAsyncComplete(int status, String statusMessage, Users list) {
			// On success the size reported here, e.g. 25, means that indices 0 to 24 are valid for
			// the getMyFriend...WithIndex getters.
			friendsList = list;
			LogUtil.d(TAG, "[onGetMyFriendsAsyncComplete] status:" + status
					+ ", statusMessage:" + statusMessage);
			if ( status == LGCoreStatus.STAT_SUCCESS.getCode() ){
				nativeOnFriendsList(status, friendsList.userList.size());
			}else{
				nativeOnFriendsList(status, 0);
			}
		}
	};

	private LGLoginData lgLoginData = null;

	// ゲッター群

	public static String getAppName() {
		return appName;
	}

	public static String getPhase() {
		return phase;
	}

	public static String getAppId() {
		return appId;
	}

	public static String getConfigKey() {
		return configKey;
	}

	public static String getMid() {
		return Mid;
	}

	public static String getEncrypted(){
		return Encrypted;
	}

	public static String getAccessToken() {
		return AccessToken;
	}

	public static String getAuthType() {
		return AuthType;
	}

	public static String getGameToken() {
		return GameToken;
	}

	/**
	 * Boolean flags are handed to native code as 1 or 0.
	 */
	public static int isLineUser() {
		return (isLineUser)?1:0;
	}

	public static int isLogined() {
		return (isLogined)?1:0;
	}

	public static String getOrderId() {
		return OrderId;
	}

	/**
	 * Reads the list from the last onGetMyFriendsAsyncComplete, so the index must be below the
	 * count that callback reported.
	 */
	public static String getMyFriendMIDWithIndex(int index){
		return friendsList.userList.get(index).mid;
	}

	public static String getMyFriendDisplayNameWithIndex(int index){
		return friendsList.userList.get(index).displayName;
	}

	public static String getMyFriendPictureURLWithIndex(int index){
		return friendsList.userList.get(index).pictureUrl;
	}

	public static String getMyGameFriendMIDWithIndex(int index){
		return gamefriendsList.userList.get(index).mid;
	}

	// プロフィールを取得するゲッター群
	public static String getMyProfileMID() {
		// The profile getters read the result of the last getMyProfile callback.
		return myprofile.mid;
	}

	public static String getMyProfileDisplayName() {
		return myprofile.displayName;
	}

	public static String getMyProfilePictureURL() {
		return myprofile.pictureUrl;
	}

	/**
	 * Reads the list stored by the getSortedScoresData callback; the index must be below the count
	 * sent with nativeOnRanking.
	 */
	public static String getRankingMID(int index) {
		return rankingScoreWithIdList.get(index).getMid();
	}

	public static double getRankingScore(int index) {
		return rankingScoreWithIdList.get(index).getCurScoreBest();
	}

	/**
	 * Scans the scores from getMyScoreList for the requested factor. If no entry matches it
	 * returns 0, the same value as a stored best of 0.
	 */
	public static double getMyRankingScoreBest(int factor) {
		for(Score score : rankingMyScoreList ){
		if(score.getFactor() == factor ){
			return  score.getScoreBest();
		}
		}
		return 0;
	}

	/**
	 * The price getters look up the map built by updateProductDetails, so productId must be one of
	 * the ids that call returned.
	 */
	public static String getPrice(String productId) {

		return  productInfoMap.get(productId).price();
	}

	public static String getDisplayPrice(String productId) {
		 return productInfoMap.get(productId).displayPrice();
	}

	public static String getCurrency(String productId) {
		return productInfoMap.get(productId).currency();
	}

	public static String getLocale() {
		// Country code of the device's default locale, such as "JP"; getLanguage gives the
		// language code, such as "ja".
		return Locale.getDefault().getCountry();
	}

	public static String getLanguage() {
		return Locale.getDefault().getLanguage();
	}

	public static void logNativeHeapSize() {
		if ( isDebug )
		{
			// Each value is divided by 1024 in integer arithmetic, so 2,500,000 bytes is logged as
			// 2441kb.
			String memory = "Free = "+Long.toString(Debug.getNativeHeapFreeSize()/1024)+"kb, Allocated =  " + Long.toString(Debug.getNativeHeapAllocatedSize()/1024)+"kb, Size = " +Long.toString(Debug.getNativeHeapSize()/1024)+"kb";
			LogUtil.d(TAG, memory);
		}
	}
	/**
	 * 初期化処理
	 */
	public static void init(Context cont) {
		LogUtil.d(TAG, "init() 開始");
		logNativeHeapSize();

		Properties prop = new Properties();
		InputStream inStream = null;
		try {
			// propertyファイルの読み込み
			inStream = new BufferedInputStream(cont.getAssets().open("LGCore.properties"));
			// LGCore.properties is read from the app's assets. Any failure while reading or
			// parsing leaves connectionTimeout at its current value, which is 20000 ms unless set
			// earlier.
			prop.load(inStream);

			// タイムアウトの設定 指定がない場合はデフォルトの20000を適用
			String value = prop.getProperty("cache.hit.time");
			if(value != null) {
				// The value is taken as milliseconds. A value that is not a number makes
				// Integer.valueOf throw, which the catch below logs, and the timeout stays
				// unchanged.
				connectionTimeout = Integer.valueOf(value);
			}
		} catch (Exception e) {
			LogUtil.e(TAG, e.toString());
		} finally {
			try {
				if (inStream != null ) {
					inStream.close();
				}
			} catch (Exception e) {
				LogUtil.e(TAG, e.toString());
			}
		}

		LogUtil.d("connectionTimeout: " + connectionTimeout + "ms");

		// Must come before createInstance, because the key is passed in there; non-debug builds
		// use the release key.
		if ( ! isDebug )
			configKey = "YOUR_RELEASE_CONFIG_KEY";

		context = cont;
		// Registers lgCoreListener, so login, lifecycle, billing and notice results all arrive
		// there. The saved context is reused later by login, resume and pause.
		lgCoreAPI = LGCoreAPIFactory.createInstance( context, appId, connectionTimeout, configKey, gcmProjectNumber, lgCoreListener );

		// 実装フェーズの識別
		LGCoreInfoModel coreInfo = lgCoreAPI.getLGCoreInfo();
		// The phase reported by the SDK is exposed through getPhase.
		phase = coreInfo.phase();

		// アプリ名を取得
		appName = context.getResources().getString(R.string.app_name);
		LogUtil.d(TAG, "PHASE: " +phase);

		logNativeHeapSize();
		LogUtil.d(TAG, "init() 完了");
	}

	/**
	 * 課金処理用のActivity復帰処理
	 * @param reqcode
	 * @param result
	 * @param intent
	 */
	public static void onActivityResult( int reqcode, int result, Intent intent ) {

		logNativeHeapSize();
		//課金処理からの返り値
		if ( reqcode == GoogleConfig.requestCodePurchase ) {
			if ( lgCoreAPI == null) {
				LogUtil.e(TAG, "onActivityResult. Do nothing! lgCoreAPI is empty.");
			} else {
				lgCoreAPI.sendBillingResult(reqcode, result, intent);
			}
		}
	}

	public static void killProcess() {
		logNativeHeapSize();

		//自殺
		GrowthySDKProxy.stop();

		android.os.Process.killProcess(android.os.Process.myPid());
	}

	public static void checkLitmusCheating() {

		// The rooting and cheating check is posted to the main activity's UI thread, so this
		// method returns before the check runs.
		LoopMainActivity.getInstance().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				LogUtil.d(TAG, "checkLitmusCheating() 開始");
				logNativeHeapSize();

				lgCoreAPI.detectRootingAndGameCheating();

				LogUtil.d(TAG, "checkLitmusCheating() 完了");
			}
		});
	}
	/**
	 * LINE認証
	 */
	public static void login() {
		LogUtil.d(TAG, "login() 開始");
		logNativeHeapSize();

		// Session fields are cleared before the request, so stale values from an earlier login are
		// not read; onGameStart fills them again on success.
		isLogined = false;
		Mid = "";
		AccessToken = "";
		AuthType ="";
		Encrypted = "";
		lgCoreAPI.login(context);

		LogUtil.d(TAG, "login() 完了");
	}

	/**
	 * LINEからログアウトする
	 */
	public static void logout() {
		LogUtil.d(TAG, "logout() 開始");

		GrowthySDKProxy.stop();

		// The stored auth type tells the SDK which kind of account to remove. Only isLogined is
		// reset; Mid and the tokens keep their values.
		lgCoreAPI.deleteAuthInfo(isLineUser);
		isLogined = false;

		LogUtil.d(TAG, "logout() 完了");
	}

	/**
	 * トークンが有効か判断する
	 * @param autocheck
	 */
	public static void verify(boolean autocheck) {
		LogUtil.d(TAG, "verify() 開始");
		logNativeHeapSize();

		// false sends a user-default-info request that carries the Encrypted verify token; true
		// sends an aggregated request with verify. Both callbacks fetch the game token and report
		// (true, 0) when the error code is 0, and otherwise report (false, code).
		if ( !autocheck ){
			final LGUserDefaultInfoModel lgUserDefaultInfoModel = LGUserDefaultInfoModel.create("YOUR_TXID_GET_USERDEFAULT_001", 1, 1, 1, "@all", Encrypted);
			lgCoreAPI.getUserDefaultInfo(lgUserDefaultInfoModel, new Callback<MergeData>() {
				@Override
				public void call(MergeData c) {
					LogUtil.d(TAG, "getUserDefaultInfo. callback -end. p:"+c.toString());
					LogUtil.d(TAG,"errorCode:" + c.error().code());
					LogUtil.d(TAG,"errorMessage:" + c.error().msg());
					if ( c.error().code() == 0 ){
						GameToken = lgCoreAPI.getGameToken();
						nativeOnVerify(true,c.error().code());
					}else{
						nativeOnVerify(false,c.error().code());
					}
				}
			});
		}	else {
			final LGAggregateRequest lgAggReq = new LGAggregateRequest().withVerify();
			// getAggregatedInfo also returns a MergeData right away. This object is checked below,
			// apart from the callback.
			final MergeData aggregatedInfo = lgCoreAPI.getAggregatedInfo(lgAggReq, new Callback<MergeData>() {
				@Override
				public void call(MergeData c) {
					LogUtil.d(TAG, "getAggregatedInfo. callback -end. p:" + c.toString());
					LogUtil.d(TAG,"errorCode:" + c.error().code());
					LogUtil.d(TAG,"errorMessage:" + c.error().msg());
					if ( c.error().code() == 0 ){
						GameToken = lgCoreAPI.getGameToken();
						nativeOnVerify(true,c.error().code());
					}else{
						nativeOnVerify(false,c.error().code());
					}

				}
			});
			LogUtil.d(TAG,"rst2:" + aggregatedInfo.toString());
			// An empty txid on the returned object is reported at once as failure with error code
			// -1.
			if ( "".equals(aggregatedInfo.txid())) {
				LogUtil.d(TAG,"verify() error.");
				nativeOnVerify(false,-1);
			}

		}
		LogUtil.d(TAG, "verify() 完了");
	}

	/**
	 * SDKの復帰処理
	 */
	public static void resume() {
		// Both resume and pause run on the UI thread and use the context saved by init.
		LoopMainActivity.getInstance().runOnUiThread(new Runnable() {

			@Override
			public void run() {
				LogUtil.d(TAG, "resumeLineSDK() 開始");
				logNativeHeapSize();

				lgCoreAPI.resume(context);

				LogUtil.d(TAG, "resumeLineSDK() 完了");
			}
		});
	}

	/**
	 * SDKの休止処理
	 */
	public static void pause() {
		LoopMainActivity.getInstance().runOnUiThread(new Runnable() {

			@Override
			public void run() {

				LogUtil.d(TAG, "pauseLineSDK() 開始");
				logNativeHeapSize();

				lgCoreAPI.pause(LineGameSDKProxy.context, true);

				LogUtil.d(TAG, "pauseLineSDK() 完了");
			}
		});
	}

    public static void dispose(){
        lgCoreAPI.dispose();
    }

    public static void sendNeloLog(final int loglevel,final String stabilityCode, final String message, final String errorCode , final String location){
        LogUtil.d(TAG, "sendNeloLog() "+loglevel+"開始");
        logNativeHeapSize();

        //NeLoインスタンス生成
        LGNeloModel lgNeloModel = LGNeloModel.create(loglevel, errorCode, message, location, stabilityCode);
        lgCoreAPI.sendNeloLogWithLogLevel(lgNeloModel);

        LogUtil.d(TAG, "sendNeloLog() "+loglevel+"完了");

    }

	public static void checkNotice() {
		LogUtil.d(TAG, "checkNotice() 開始");
		logNativeHeapSize();

		// The result comes back through onNoticeResult, which passes the new-notice count to
		// nativeOnNoticeResult.
		lgCoreAPI.showNotice(true);

		LogUtil.d(TAG, "checkNotice() 完了");
	}

	public static void showNoticeBoard() {
		LogUtil.d(TAG, "showNoticeBoard() 開始");
		logNativeHeapSize();

		// The first argument selects the board: "notice", "help" or "terms" in the three board
		// methods.
		final LGLanBoardModel lgLanBoardModel = LGLanBoardModel.create("notice", "", "");
		lgCoreAPI.showBoard(lgLanBoardModel);

		LogUtil.d(TAG, "showNoticeBoard() 完了");
	}

	public static void showHelpBoard() {
		LogUtil.d(TAG, "showHelpBoard() 開始");
		logNativeHeapSize();

		final LGLanBoardModel lgLanBoardModel = LGLanBoardModel.create("help", "", "");
		lgCoreAPI.showBoard(lgLanBoardModel);

		LogUtil.d(TAG, "showHelpBoard() 完了");
	}

	public static void getMyGameFriendsWithIndex(final int index,final int listnum){
		LogUtil.d(TAG, "getMyGameFriendsWithIndex() 開始");
		logNativeHeapSize();

		// index and listnum are the start position and the page size of the request; the page
		// arrives in lgChannelAPIListener.onGetMyGameFriendsAsyncComplete.
		final LGGetFriendsRequestModel lgGetFriendsRequestModel = LGGetFriendsRequestModel.create(index,listnum);
		lgCoreAPI.getMyGameFriends(lgGetFriendsRequestModel, lgChannelAPIListener);

		LogUtil.d(TAG, "getMyGameFriendsWithIndex() 完了");
	}

	public static void getMyFriendsWithIndex(final int index,final int listnum){
		LogUtil.d(TAG, "getMyFriendsWithIndex() 開始");
		logNativeHeapSize();

		final LGGetFriendsRequestModel lgGetFriendsRequestModel = LGGetFriendsRequestModel.create(index,listnum);
		// The page arrives in onGetMyFriendsAsyncComplete, which replaces friendsList.
		lgCoreAPI.getMyFriends(lgGetFriendsRequestModel, lgChannelAPIListener);

		LogUtil.d(TAG, "getMyFriendsWithIndex() 完了");
	}

	public static void getMyProfile(){
		LogUtil.d(TAG, "getMyProfile() 開始");
		logNativeHeapSize();

		// The result arrives in onGetMyProfileAsyncComplete, which reports 1 on success.
		lgCoreAPI.getMyProfile(lgChannelAPIListener);

		LogUtil.d(TAG, "getMyProfile() 完了");
	}
	public static void showTermBoard() {
		LogUtil.d(TAG, "showTermBoard() 開始");
		logNativeHeapSize();

		final LGLanBoardModel lgLanBoardModel = LGLanBoardModel.create("terms", "", "");
		lgCoreAPI.showBoard(lgLanBoardModel);

		LogUtil.d(TAG, "showTermBoard() 完了");
	}

	/**
	 * アイテムを購入する
	 * @param strProductId
	 */
	public static void purchase(final String strPrice, final String strProductId, final String strOrderId,final String strCpId,final String strCurrency) {
		LogUtil.d(TAG, "purchase() 開始 Price[" + strPrice + "] ProductId[" + strProductId + "] OrderId[" + strOrderId + "]");
		logNativeHeapSize();

		// Stored before the work is posted, so getOrderId returns it even before the purchase
		// starts.
		OrderId = strOrderId;
		LoopMainActivity.getInstance().runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// strPrice is passed as both price values of the product model.
				LGProductInfoModel lgProduct = LGProductInfoModel.create( strProductId, strCurrency, strPrice, strPrice );
				LogUtil.d(TAG, "check! lgProductInfo:" + lgProduct.toString());

				// A fresh transaction id is used for each purchase; the outcome arrives through
				// onInAppBillingResult.
				final LGInAppBillingModel lgInAppBillingModel = LGInAppBillingModel.create(LGTxid.get(), strCpId, lgProduct.productId(), lgProduct.currency(), lgProduct.price(), strOrderId, "0", false);
				LogUtil.d(TAG, "doInAppPurchase will start");
				lgCoreAPI.doInAppPurchase(lgInAppBillingModel);
			}
		});

		LogUtil.d(TAG, "purchase() 完了 Price[" + strPrice + "] ProductId[" + strProductId + "] OrderId[" + strOrderId + "]");
	}

	public static void getRankingMetaInfo(){
		LogUtil.d(TAG, "getRankingMetaInfo() 開始");
		logNativeHeapSize();

		// Reset first, then set to true only inside the loop. An empty list reports (false, -1),
		// and three entries report (true, 3).
		isGetRankingMetaInfo = false;
		lgCoreAPI.getRankingMeta(LGTxidModel.getDefault(), new Callback<List<RankingMetaInfo>> () {
			@Override
			public void call(List<RankingMetaInfo> l){
				for( RankingMetaInfo rankingMeta : l ) {
					isGetRankingMetaInfo = true;
					LogUtil.d(TAG, "getRankingMeta -end. factor:" + rankingMeta.getFactor()
							+ ", type:" + rankingMeta.getFactorType()
							+ ", reset:" + rankingMeta.getReservedResetTimestamp());
				}
				rankingMetaInfoList = l;
				nativeOnRanking(isGetRankingMetaInfo,isGetRankingMetaInfo?l.size(): - 1);
			}
		});

		LogUtil.d(TAG, "getRankingMetaInfo() 完了");
	}

	public static void clearRankingAllCache(){
		LogUtil.d(TAG, "clearRankingAllCache() 開始");
		logNativeHeapSize();

		// After this the ranking getters have no data until a new fetch stores it.
		rankingMetaInfoList = null;
		rankingScoreWithIdList = null;
		rankingMyScoreList = null;

		LogUtil.d(TAG, "clearRankingAllCache() 完了");
	}

	public static void getSortedScoresData(int factor,boolean isPrev,int startindex,int indexnum ){
		LogUtil.d(TAG, "getSortedScoresData() 開始");
		logNativeHeapSize();

		// Null marks "not yet arrived" for the watcher thread below. The field is volatile, so the
		// callback's write is seen by that thread.
		rankingScoreWithIdList = null;

		// 取得結果が届かないままタイムアウトした場合はゲーム側へ失敗を通知する
		Thread th = new Thread(new Runnable() {
			@Override
			public void run() {
				long startTime = System.currentTimeMillis();
				while (true) {
					if((System.currentTimeMillis() - startTime) >= connectionTimeout + 100) {
						LogUtil.d("ランキング情報取得処理がタイムアウトになりました。");
						nativeOnRanking(false, -1);
						break;
					}
					if(rankingScoreWithIdList != null){
						LogUtil.d("ランキング情報取得処理が成功しました。");
						break;
					}

				}
			}
		});
		th.start();

		// isPrev chooses the previous-period list over the current one. Both use the same request
		// model and the same handling of the result.
		if(!isPrev){
		final LGGetSortedScoreModel lgGetSortedScoreModel = LGGetSortedScoreModel.create(LGTxid.get(), factor, startindex, indexnum);
		lgCoreAPI.getRankingScoreList(lgGetSortedScoreModel, new Callback<List<ScoreWithId>>() {
			@Override
			public void call(List<ScoreWithId> l) {
				LogUtil.d(TAG, "getRankingScoreList -end. p:" + l.size());

				for (ScoreWithId swi : l) {
					LogUtil.d(TAG, "getRankingScoreList. mid:" + swi.getMid() + ", curScoreBest:" + swi.getCurScoreBest());
				}

				rankingScoreWithIdList = l;
				// On arrival the list is cached for getRankingMID and getRankingScore, and its
				// size is sent as the count.
				nativeOnRanking(l != null , l != null? l.size() : - 1);
			}
		});
		}else{
			final LGGetSortedScoreModel lgGetSortedScoreModel = LGGetSortedScoreModel.create(LGTxid.get(), factor, startindex, indexnum);
			lgCoreAPI.getPrevRankingScoreList(lgGetSortedScoreModel,new Callback<List<ScoreWithId>>() {
				@Override
				public void call(List<ScoreWithId> l) {
					LogUtil.d(TAG, "getRankingScoreList -end. p:" + l.size());

					for (ScoreWithId swi : l) {
						LogUtil.d(TAG, "getRankingScoreList. mid:" + swi.getMid() + ", curScoreBest:" + swi.getCurScoreBest());
					}

					rankingScoreWithIdList = l;
					nativeOnRanking(l != null , l != null? l.size() : - 1);
				}
			});

		}

		LogUtil.d(TAG, "getSortedScoresData() 完了");
	}

	public static void getMyScoreList(final String factors){
		LogUtil.d(TAG, "getMyScoreList() 開始");
		logNativeHeapSize();

		List<ReqFactor> factorlist = new ArrayList<ReqFactor>();
		// factors is a comma-separated list of integers: "1,3" asks for factors 1 and 3. A segment
		// that is not a number makes parseInt throw out of this method.
		final String[] factorArr = factors.split(",");
		for (String factor : factorArr) {
			factorlist.add(new ReqFactor(Integer.parseInt(factor)));
		}
		LGGetScoreModel reqGetScore = LGGetScoreModel.create(LGTxid.get(), factorlist);
		lgCoreAPI.getMyScore(reqGetScore, new Callback<List<Score>>() {
			@Override
			public void call(List<Score> l) {
				LogUtil.d(TAG, "getMyScore.size:" + l.size());
				for(Score s : l){
					LogUtil.d(TAG, "getMyScore -end. s:" + s.getFactor() + "," + s.getCurScoreBest()+", "+s.getPrevScoreBest()+", "+s.getScoreBest() );
				}
				logNativeHeapSize();
				// Cached for getMyRankingScoreBest, which searches it by factor.
				rankingMyScoreList = l;
				nativeOnRanking(l != null, l != null ? l.size() : -1);

			}
		});


		LogUtil.d(TAG, "getMyScoreList() 完了");

	}

	/**
	 * Synchronous. The comma-separated ids, e.g. "a,b", become a list of two. The return value is
	 * the number of models the SDK returned.
	 */
	public static int updateProductDetails(final String params) {
		int count =0;
		ArrayList<String> productIdList = new ArrayList<String>();
		String[] productIdArray = params.split(",");
		for (String productId : productIdArray ) {
			productIdList.add(productId);
		}

		List<LGProductInfoModel> result = lgCoreAPI.getProductsInfo(productIdList);
		// A null or empty result returns 0 and leaves the existing map as it is; otherwise the map
		// is cleared and rebuilt, keyed by product id.
		if ((result != null) && (result.size() > 0)) {
			if (productInfoMap == null) {
				productInfoMap = new HashMap<String, LGProductInfoModel>();
			}
			productInfoMap.clear();
			for (LGProductInfoModel model : result) {
				productInfoMap.put(model.productId(), model);
				LogUtil.d(TAG, "productid: [" + model.productId() + "], price: [" + model.price() + "], displayPrice: [" + model.displayPrice() + "], currency: [" + model.currency() + "]" );
			}
			count =result.size();
		}
		return count;
	}

	/**
	 * incrementAndGet makes the first id 2, and each notification gets a new id, so no
	 * notification replaces an earlier one.
	 */
	static AtomicInteger notificationId = new AtomicInteger(1);

	/**
	 * ステータスバーに通知を発行する。
	 *
	 * @param notiResult 通知パラメータ
	 * @param context コンテキスト
	 *
	 */
	public static void setNotification( NotiResult notiResult, Context context ) {

		PowerManager pm = (PowerManager)context.getSystemService(Context.POWER_SERVICE);
		// Turns the screen on, and the lock is released on its own after 5000 ms.
		PowerManager.WakeLock wakelock = pm.newWakeLock( PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, appName);
		wakelock.acquire(5000);

		// Builds the scheme from appId with a push query; the track id is added after "trid=" when
		// the intent data is set.
		notiResult.setUri(appId + "://" + "?trtype=push&trid=");

		LogUtil.d(TAG,"uriPath:" + notiResult.getUri());
		LogUtil.d(TAG,"payload:" + notiResult.getPayload());
		LogUtil.d(TAG,"trackId:" + notiResult.getTrackId());

		Intent intent = new Intent( context, LoopMainActivity.class);
		// Brings an existing LoopMainActivity forward instead of stacking a new one.
		intent.setFlags( Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		intent.setData( Uri.parse(notiResult.getUri() + notiResult.getTrackId()));
		PendingIntent pi_content = PendingIntent.getActivity( context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT );
		NotificationManager notiMgr = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification noti = new Notification( R.drawable.icon, notiResult.getPayload(), System.currentTimeMillis());
		noti.setLatestEventInfo( context, appName, notiResult.getPayload(), pi_content);


		// The id from the counter above makes each notification a separate entry.
		notiMgr.notify(notificationId.incrementAndGet(), noti);
	}

	public static void sendIntentActionView(String url){
		// Opens the URL in whichever app handles ACTION_VIEW, started from the main activity.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		LoopMainActivity.getInstance().startActivity(intent);
	}

	/**
	 * 各操作の通知をゲームロジックに渡すためのJNIメソッド群
	 */
	static native void nativeOnGameStart(int command, int status);
	/**
	 * Native entry points, whose implementations are in the game's native library; the listeners
	 * and callbacks above report each result through them.
	 */
	private static native void nativeOnFriendsList(int status, int listsize);
	static native void nativeOnGamePause(int command, int status);
	static native void nativeOnGameResume(int command, int status);
	static native void nativeOnGameRestart(int command, int status);
	static native void nativeOnGameExit(int command, int status);
	static native void nativeOnInAppBillingResult(int command, int status, int errid, String message);
	static native void nativeOnNoticeResult(int status, int cnt);
	private static native void nativeOnRooting(boolean rootingDetected);
	private static native void nativeOnInitLitmus(int idx);
	private static native void nativeOnVerify(boolean result,int errorcode);
	private static native void nativeOnRanking(boolean result,int num);
}
