// Stand-in for LINE's sign-in, game server and billing behind the LINE Game SDK (not rebuilt): it
// answers from the data below, which only a test's own call sets, and from each request, calling
// the listener and callbacks on the caller's thread and writing what it does to android.util.Log.
package com.linecorp.lgcore.api;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.linecorp.game.commons.android.LGTxid;
import com.linecorp.game.ranking.android.domain.RankingMetaInfo;
import com.linecorp.game.ranking.android.domain.ReqFactor;
import com.linecorp.game.ranking.android.domain.Score;
import com.linecorp.game.ranking.android.domain.ScoreWithId;
import com.linecorp.lgcore.Callback;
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.line.android.sdk.model.Profile;
import jp.line.android.sdk.model.Users;

import org.json.JSONException;
import org.json.JSONObject;

public class StandInLGCoreAPI implements LGCoreAPI {
    public static final String TAG = "LGCoreAPI";

    /** The release phase that getLGCoreInfo reports. */
    public static String phase = "RELEASE";
    /** The LINE account that login signs in; null signs in a guest. */
    public static Profile account = null;
    public static List<Profile> friends = new ArrayList<Profile>();
    public static List<Profile> gameFriends = new ArrayList<Profile>();
    public static List<RankingMetaInfo> rankingMeta = new ArrayList<RankingMetaInfo>();
    /** Each player's scores, by mid. */
    public static Map<String, List<Score>> scores = new HashMap<String, List<Score>>();
    public static Map<String, LGProductInfoModel> catalog = new HashMap<String, LGProductInfoModel>();
    public static List<String> notices = new ArrayList<String>();
    /** Billing answers unpaid unless a test sets this. */
    public static boolean paid = false;

    private static final int CMD_LOGIN = 1, CMD_RESUME = 2, CMD_PAUSE = 3, CMD_BILLING = 4, CMD_NOTICE = 5;
    private static final int ERR_AUTH = 401, ERR_UNPAID = 402;
    private static final int SUCCESS = LGCoreStatus.STAT_SUCCESS.getCode(), FAIL = LGCoreStatus.STAT_FAIL.getCode();

    private final LGCoreListener listener;

    // The session: null while nobody is signed in.
    private Profile profile = null;
    private boolean isLine = false;
    private String verifyToken = null;
    private String gameToken = null;

    StandInLGCoreAPI(String appId, int timeout, String configKey, String gcmProjectNumber, LGCoreListener listener) {
        this.listener = listener;
        Log.i(TAG, "createInstance appId=" + appId + " timeout=" + timeout + " configKey=" + configKey + " gcm=" + gcmProjectNumber);
    }

    public LGCoreInfoModel getLGCoreInfo() {
        return new LGCoreInfoModel(phase);
    }

    public void login(Context context) {
        isLine = account != null;
        profile = isLine ? account : new Profile("guest-" + LGTxid.get(), null, null);
        verifyToken = LGTxid.get();
        gameToken = null;
        Log.i(TAG, "login mid=" + profile.mid + " line=" + isLine);
        listener.onGameStart(CMD_LOGIN, SUCCESS, new LGLoginData(profile, LGTxid.get(), isLine, verifyToken));
    }

    public void deleteAuthInfo(boolean isLineUser) {
        Log.i(TAG, "deleteAuthInfo line=" + isLineUser + " mid=" + (profile == null ? null : profile.mid));
        profile = null;
        verifyToken = null;
        gameToken = null;
    }

    public void resume(Context context) {
        Log.i(TAG, "resume");
        listener.onGameResume(CMD_RESUME, SUCCESS, null, null);
    }

    public void pause(Context context, boolean isBackground) {
        Log.i(TAG, "pause background=" + isBackground);
        listener.onGamePause(CMD_PAUSE, SUCCESS, null, null);
    }

    public void dispose() {
        Log.i(TAG, "dispose");
    }

    public void setClientInfoToPush(LGPushRegisterModel model) {
        Log.i(TAG, "setClientInfoToPush deviceId=" + model.deviceId + " mid=" + (profile == null ? null : profile.mid));
    }

    public void getUserDefaultInfo(LGUserDefaultInfoModel model, Callback<MergeData> callback) {
        boolean valid = profile != null && verifyToken.equals(model.token);
        callback.call(verified(model.txid, valid, "invalid verify token"));
    }

    public MergeData getAggregatedInfo(LGAggregateRequest request, Callback<MergeData> callback) {
        MergeData data = verified(LGTxid.get(), profile != null, "not logged in");
        callback.call(data);
        return data;
    }

    private MergeData verified(String txid, boolean valid, String error) {
        if (valid) {
            gameToken = LGTxid.get();
        }
        MergeData data = new MergeData(txid, valid ? 0 : ERR_AUTH, valid ? "" : error);
        Log.i(TAG, "verify " + data);
        return data;
    }

    public String getGameToken() {
        return gameToken;
    }

    public void getMyFriends(LGGetFriendsRequestModel model, LGChannelAPIListener listener) {
        Users page = profile == null ? null : new Users(page(friends, model.start, model.count));
        listener.onGetMyFriendsAsyncComplete(page == null ? FAIL : SUCCESS, page == null ? "not logged in" : "", page);
    }

    public void getMyGameFriends(LGGetFriendsRequestModel model, LGChannelAPIListener listener) {
        Users page = profile == null ? null : new Users(page(gameFriends, model.start, model.count));
        listener.onGetMyGameFriendsAsyncComplete(page == null ? FAIL : SUCCESS, page == null ? "not logged in" : "", page);
    }

    public void getMyProfile(LGChannelAPIListener listener) {
        listener.onGetMyProfileAsyncComplete(profile == null ? FAIL : SUCCESS, profile == null ? "not logged in" : "", profile);
    }

    private static <T> List<T> page(List<T> list, int start, int count) {
        int from = Math.min(Math.max(start, 0), list.size());
        return new ArrayList<T>(list.subList(from, Math.min(from + Math.max(count, 0), list.size())));
    }

    public void getRankingMeta(LGTxidModel model, Callback<List<RankingMetaInfo>> callback) {
        callback.call(new ArrayList<RankingMetaInfo>(rankingMeta));
    }

    public void getRankingScoreList(LGGetSortedScoreModel model, Callback<List<ScoreWithId>> callback) {
        callback.call(ranking(model, false));
    }

    public void getPrevRankingScoreList(LGGetSortedScoreModel model, Callback<List<ScoreWithId>> callback) {
        callback.call(ranking(model, true));
    }

    private static List<ScoreWithId> ranking(LGGetSortedScoreModel model, boolean prev) {
        List<ScoreWithId> rows = new ArrayList<ScoreWithId>();
        for (Map.Entry<String, List<Score>> player : scores.entrySet()) {
            for (Score score : player.getValue()) {
                if (score.getFactor() == model.factor) {
                    rows.add(new ScoreWithId(player.getKey(), prev ? score.getPrevScoreBest() : score.getCurScoreBest()));
                }
            }
        }
        Collections.sort(rows, new Comparator<ScoreWithId>() {
            public int compare(ScoreWithId a, ScoreWithId b) {
                return Double.compare(b.getCurScoreBest(), a.getCurScoreBest());
            }
        });
        return page(rows, model.start, model.count);
    }

    public void getMyScore(LGGetScoreModel model, Callback<List<Score>> callback) {
        List<Score> mine = new ArrayList<Score>();
        List<Score> all = profile == null ? null : scores.get(profile.mid);
        for (ReqFactor factor : all == null ? new ArrayList<ReqFactor>() : model.factors) {
            for (Score score : all) {
                if (score.getFactor() == factor.factor) {
                    mine.add(score);
                }
            }
        }
        callback.call(mine);
    }

    public List<LGProductInfoModel> getProductsInfo(List<String> productIds) {
        List<LGProductInfoModel> found = new ArrayList<LGProductInfoModel>();
        for (String id : productIds) {
            if (catalog.containsKey(id)) {
                found.add(catalog.get(id));
            }
        }
        return found;
    }

    public void doInAppPurchase(LGInAppBillingModel model) {
        try {
            JSONObject purchase = new JSONObject().put("txid", model.txid).put("productId", model.productId)
                    .put("orderId", model.orderId).put("price", model.price).put("currency", model.currency);
            if (!paid) {
                purchase.put("code", ERR_UNPAID).put("message", "not paid");
            }
            Log.i(TAG, "doInAppPurchase paid=" + paid + " " + purchase);
            listener.onInAppBillingResult(CMD_BILLING, paid ? SUCCESS : FAIL, paid ? null : purchase, paid ? purchase : null);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public void sendBillingResult(int requestCode, int resultCode, Intent intent) {
        Log.i(TAG, "sendBillingResult requestCode=" + requestCode + " resultCode=" + resultCode);
    }

    public void showNotice(boolean isNewOnly) {
        try {
            JSONObject count = new JSONObject().put("newCount", new JSONObject().put("newCount", notices.size()));
            Log.i(TAG, "showNotice " + count);
            listener.onNoticeResult(CMD_NOTICE, SUCCESS, null, count);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public void showBoard(LGLanBoardModel model) {
        Log.i(TAG, "showBoard " + model.type);
    }

    public void sendNeloLogWithLogLevel(LGNeloModel model) {
        Log.i(TAG, "nelo " + model);
    }

    public void detectRootingAndGameCheating() {
        Log.i(TAG, "detectRootingAndGameCheating: the SDK's own check is not rebuilt");
    }
}
