/*
 * Robolectric tests of LineGameSDKProxy's static calls as the native game uses them. The LINE Game
 * SDK side is played by StandInLGCoreAPI, whose static fields choose the account, friends,
 * rankings, catalog, notices, payment outcome and phase. The proxy's effects are read back two
 * ways: through its getters, and through log lines matched by logged. Each test launches the main
 * activity with ALICE as the account and starts from an empty log. Most calls must come after
 * login, and the cached lists must be fetched before their indexed getters are read.
 */
package com.linecorp.LGRILAK.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Looper;
import android.util.Log;

import com.linecorp.LGRILAK.LaunchTest;
import com.linecorp.LGRILAK.activity.LoopMainActivity;
import com.linecorp.game.ranking.android.domain.RankingMetaInfo;
import com.linecorp.game.ranking.android.domain.Score;
import com.linecorp.lgcore.LGNpush;
import com.linecorp.lgcore.api.StandInLGCoreAPI;
import com.linecorp.lgcore.model.LGProductInfoModel;

import java.util.Arrays;
import java.util.List;

import jp.line.android.sdk.model.Profile;
import jp.naver.common.android.billing.google.GoogleConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

/** LineGameSDKProxy's jobs from the launch, through the LINE Game SDK stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LineGameSDKProxyTest {
    /**
     * ALICE is the LINE account for every test, and she also appears in the friends list.
     */
    private static final Profile ALICE = new Profile("u1", "Alice", "http://pic/u1");
    private ActivityController<LoopMainActivity> controller;
    private LoopMainActivity activity;

    @Before
    public void launch() {
        // Set before the launch so the SDK sees ALICE from the start. The log is cleared
        // afterwards so each test sees only its own lines.
        StandInLGCoreAPI.account = ALICE;
        controller = LaunchTest.launch();
        activity = controller.get();
        ShadowLog.clear();
    }

    @After
    public void unpaid() {
        // paid is static and shared across tests, so it is reset after each one.
        StandInLGCoreAPI.paid = false;
    }

    /** Whether the stand-in logged a line holding text, after the UI thread has run what was posted. */
    static boolean logged(String text) {
        // Idling the main looper first runs work the proxy posted to the UI thread; without it,
        // those log lines would not exist yet.
        shadowOf(Looper.getMainLooper()).idle();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // A line counts if it contains the text anywhere, under any tag.
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void initReadsTimeoutFromPropertiesElseDefault() throws Exception {
        // The test APK ships assets/LGCore.properties with cache.hit.time=1234.
        StandInLGCoreAPI.phase = "BETA";
        // phase is static, so it is restored in finally to keep later launches on RELEASE even if
        // this launch throws.
        try {
            LaunchTest.launch();
        } finally {
            StandInLGCoreAPI.phase = "RELEASE";
        }
        // Launching in BETA must log the timeout 1234 from the properties, together with the
        // release config key.
        assertTrue(logged("timeout=1234 configKey=YOUR_RELEASE_CONFIG_KEY"));
        assertEquals("BETA", LineGameSDKProxy.getPhase());
        // The earlier launch left 1234 in the field, so it is preset to 20000. The init below must
        // leave that value when no properties file is found.
        ReflectionHelpers.setStaticField(LineGameSDKProxy.class, "connectionTimeout", 20000);
        // The wrapper serves the system assets, which hold no LGCore.properties, so init takes the
        // path without the file.
        LineGameSDKProxy.init(new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public AssetManager getAssets() {
                return Resources.getSystem().getAssets();
            }
        });
        assertTrue(logged("timeout=20000"));
    }

    @Test
    public void loginSignsInLineAccountAndRegistersPushThenLogout() {
        LineGameSDKProxy.login();
        assertEquals("u1", LineGameSDKProxy.getMid());
        assertEquals("LINE", LineGameSDKProxy.getAuthType());
        assertEquals(1, LineGameSDKProxy.isLineUser());
        assertEquals(1, LineGameSDKProxy.isLogined());
        // Only non-emptiness of the access token and the encrypted value is checked, not their
        // content.
        assertFalse(LineGameSDKProxy.getAccessToken().isEmpty());
        assertFalse(LineGameSDKProxy.getEncrypted().isEmpty());
        // Login must also register the NPush device id together with the mid.
        assertTrue(logged("setClientInfoToPush deviceId=" + LGNpush.getNPushDeviceId() + " mid=u1"));
        LineGameSDKProxy.logout();
        assertEquals(0, LineGameSDKProxy.isLogined());
        // Logout must delete the auth info of LINE account u1.
        assertTrue(logged("deleteAuthInfo line=true mid=u1"));
    }

    @Test
    public void loginWithoutAccountIsGuest() {
        StandInLGCoreAPI.account = null;
        LineGameSDKProxy.login();
        assertEquals("GUEST", LineGameSDKProxy.getAuthType());
        assertEquals(0, LineGameSDKProxy.isLineUser());
        // With no account, login falls back to a guest whose mid begins with guest-.
        assertTrue(LineGameSDKProxy.getMid().startsWith("guest-"));
    }

    @Test
    public void verifyKeepsGameTokenOnlyWhileSessionIsValid() {
        LineGameSDKProxy.login();
        // While the session holds, verify(false) succeeds with code 0 and stores a game token, and
        // verify(true) must fetch a different one.
        LineGameSDKProxy.verify(false);
        assertTrue(logged("code=0"));
        String token = LineGameSDKProxy.getGameToken();
        assertNotNull(token);
        LineGameSDKProxy.verify(true);
        assertNotEquals(token, LineGameSDKProxy.getGameToken());
        token = LineGameSDKProxy.getGameToken();

        LineGameSDKProxy.logout();
        ShadowLog.clear();
        // After logout, both verify calls fail with 401, each with its own message, and the stored
        // token stays as it was.
        LineGameSDKProxy.verify(false);
        LineGameSDKProxy.verify(true);
        assertTrue(logged("code=401, msg=invalid verify token"));
        assertTrue(logged("code=401, msg=not logged in"));
        assertFalse(logged("code=0"));
        assertEquals(token, LineGameSDKProxy.getGameToken());
    }

    @Test
    public void resumePauseAndDestroyReachTheSdk() {
        LineGameSDKProxy.resume();
        LineGameSDKProxy.pause();
        assertTrue(logged("resume"));
        assertTrue(logged("pause background=true"));
        // Disposal comes from destroying the activity, not from a proxy call.
        controller.destroy();
        assertTrue(logged("dispose"));
    }

    @Test
    public void friendsPagesAndProfile() {
        StandInLGCoreAPI.friends = Arrays.asList(ALICE, new Profile("f2", "Bob", "http://pic/f2"), new Profile("f3", "Carol", "http://pic/f3"));
        StandInLGCoreAPI.gameFriends = Arrays.asList(new Profile("g1", "Dan", null), new Profile("g2", "Eve", null));
        LineGameSDKProxy.login();
        // Start index 1 with count 5 keeps the last two of three friends: f2 at index 0 and f3 at
        // index 1, while index 2 throws. For game friends, start 1 and count 1 give only g2.
        LineGameSDKProxy.getMyFriendsWithIndex(1, 5);
        assertEquals("f2", LineGameSDKProxy.getMyFriendMIDWithIndex(0));
        assertEquals("Carol", LineGameSDKProxy.getMyFriendDisplayNameWithIndex(1));
        assertEquals("http://pic/f3", LineGameSDKProxy.getMyFriendPictureURLWithIndex(1));
        assertThrows(IndexOutOfBoundsException.class, () -> LineGameSDKProxy.getMyFriendMIDWithIndex(2));
        LineGameSDKProxy.getMyGameFriendsWithIndex(1, 1);
        assertEquals("g2", LineGameSDKProxy.getMyGameFriendMIDWithIndex(0));
        LineGameSDKProxy.getMyProfile();
        assertEquals("u1", LineGameSDKProxy.getMyProfileMID());
        assertEquals("Alice", LineGameSDKProxy.getMyProfileDisplayName());
        assertEquals("http://pic/u1", LineGameSDKProxy.getMyProfilePictureURL());

        LineGameSDKProxy.logout();
        // After logout, getMyProfile leaves no profile, so the getters throw NullPointerException.
        LineGameSDKProxy.getMyProfile();
        assertThrows(NullPointerException.class, LineGameSDKProxy::getMyProfileMID);
    }

    @Test
    public void rankingMetaSortedScoresMyScoresAndClear() {
        StandInLGCoreAPI.rankingMeta = Arrays.asList(new RankingMetaInfo(1, "high", 100L), new RankingMetaInfo(3, "sum", 200L));
        StandInLGCoreAPI.scores.clear();
        StandInLGCoreAPI.scores.put("u1", Arrays.asList(new Score(1, 50, 70, 90), new Score(3, 5, 6, 7)));
        StandInLGCoreAPI.scores.put("u2", Arrays.asList(new Score(1, 80, 10, 80)));
        StandInLGCoreAPI.scores.put("u3", Arrays.asList(new Score(1, 20, 30, 40)));
        LineGameSDKProxy.login();

        LineGameSDKProxy.getRankingMetaInfo();
        List<RankingMetaInfo> meta = ReflectionHelpers.getStaticField(LineGameSDKProxy.class, "rankingMetaInfoList");
        // The meta list keeps the SDK's order, so entry 1 is the one with factor 3.
        assertEquals(3, meta.get(1).getFactor());
        // With false, the second Score value ranks, highest first: 80 (u2), 50 (u1), 20 (u3). From
        // index 0, two entries give u2, then u1 with 50.
        LineGameSDKProxy.getSortedScoresData(1, false, 0, 2);
        assertEquals("u2", LineGameSDKProxy.getRankingMID(0));
        assertEquals(50, LineGameSDKProxy.getRankingScore(1), 0);
        assertThrows(IndexOutOfBoundsException.class, () -> LineGameSDKProxy.getRankingMID(2));
        // With true, the third Score value ranks instead: 70 (u1), 30 (u3), 10 (u2). From index 1
        // come u3, then u2 with 10.
        LineGameSDKProxy.getSortedScoresData(1, true, 1, 2);
        assertEquals("u3", LineGameSDKProxy.getRankingMID(0));
        assertEquals(10, LineGameSDKProxy.getRankingScore(1), 0);
        // Factors are passed as comma-separated text. The best is the fourth Score value: 90 for
        // factor 1 and 7 for factor 3. A factor with no score gives 0.
        LineGameSDKProxy.getMyScoreList("1,3");
        assertEquals(90, LineGameSDKProxy.getMyRankingScoreBest(1), 0);
        assertEquals(7, LineGameSDKProxy.getMyRankingScoreBest(3), 0);
        assertEquals(0, LineGameSDKProxy.getMyRankingScoreBest(2), 0);

        // Clearing drops the meta list and both score caches, so reading rankings or my scores
        // afterwards throws NullPointerException.
        LineGameSDKProxy.clearRankingAllCache();
        assertNull(ReflectionHelpers.getStaticField(LineGameSDKProxy.class, "rankingMetaInfoList"));
        assertThrows(NullPointerException.class, () -> LineGameSDKProxy.getRankingMID(0));
        assertThrows(NullPointerException.class, () -> LineGameSDKProxy.getMyRankingScoreBest(1));
    }

    @Test
    public void productsAndUnpaidPurchase() {
        StandInLGCoreAPI.catalog.put("a", LGProductInfoModel.create("a", "JPY", "100", "\u00a5100"));
        // The count returned is how many of the listed ids the catalog has: a is found and b is
        // not, so 1. A later call with only b returns 0 and keeps a's cached details.
        assertEquals(1, LineGameSDKProxy.updateProductDetails("a,b"));
        assertEquals("100", LineGameSDKProxy.getPrice("a"));
        assertEquals("\u00a5100", LineGameSDKProxy.getDisplayPrice("a"));
        assertEquals("JPY", LineGameSDKProxy.getCurrency("a"));
        assertEquals(0, LineGameSDKProxy.updateProductDetails("b"));
        assertEquals("100", LineGameSDKProxy.getPrice("a"));

        // An unpaid purchase still records the order id, and the reply carries code 402.
        LineGameSDKProxy.purchase("100", "a", "order-1", "cp", "JPY");
        assertEquals("order-1", LineGameSDKProxy.getOrderId());
        assertTrue(logged("doInAppPurchase paid=false"));
        assertTrue(logged("\"code\":402"));
        StandInLGCoreAPI.paid = true;
        LineGameSDKProxy.purchase("100", "a", "order-2", "cp", "JPY");
        assertTrue(logged("doInAppPurchase paid=true"));

        // Only GoogleConfig.requestCodePurchase is forwarded as a billing result; request code 2
        // is ignored.
        activity.onActivityResult(2, Activity.RESULT_OK, new Intent());
        assertFalse(logged("sendBillingResult"));
        activity.onActivityResult(GoogleConfig.requestCodePurchase, Activity.RESULT_OK, new Intent());
        assertTrue(logged("sendBillingResult requestCode=" + GoogleConfig.requestCodePurchase));
    }

    @Test
    public void noticeCountAndBoards() {
        StandInLGCoreAPI.notices = Arrays.asList("n1", "n2", "n3");
        LineGameSDKProxy.checkNotice();
        // Three notices are reported as a new count of 3, nested twice under newCount in the JSON.
        assertTrue(logged("{\"newCount\":{\"newCount\":3}}"));
        LineGameSDKProxy.showNoticeBoard();
        LineGameSDKProxy.showHelpBoard();
        LineGameSDKProxy.showTermBoard();
        assertTrue(logged("showBoard notice"));
        assertTrue(logged("showBoard help"));
        assertTrue(logged("showBoard terms"));
    }

    @Test
    public void neloLogCheatCheckAndLink() {
        // Log.WARN is 5 and shows as level=5. The other arguments map to stability, message, error
        // and location in that order.
        LineGameSDKProxy.sendNeloLog(Log.WARN, "S1", "boom", "E1", "stage 3");
        assertTrue(logged("nelo level=5 stability=S1 error=E1 location=stage 3 message=boom"));
        LineGameSDKProxy.checkLitmusCheating();
        assertTrue(logged("detectRootingAndGameCheating"));
        LineGameSDKProxy.sendIntentActionView("http://example.com/news");
        // The link must open through an ACTION_VIEW intent started from the activity, read here as
        // the next started activity.
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://example.com/news", view.getDataString());
    }
}
