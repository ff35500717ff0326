/*
 * Robolectric tests of GrowthySDKProxy's session and event flow against GrowthyManager, which logs
 * under its TAG. Each test starts from a launch by an ACTION_VIEW link with no one logged in. A
 * session starts only after login followed by loginCompletion. Tracked events queue by kind until
 * a flush or pause sends them, and logout or pause stops the session.
 */
package com.linecorp.LGRILAK.util;

import static com.linecorp.LGRILAK.util.LineGameSDKProxyTest.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.linecorp.LGRILAK.activity.LoopMainActivity;
import com.linecorp.common.android.growthy.GrowthyManager;
import com.linecorp.lgcore.api.StandInLGCoreAPI;

import jp.line.android.sdk.model.Profile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

/** Growthy analytics through GrowthySDKProxy, from a launch by a push link. */
@RunWith(RobolectricTestRunner.class)
public class GrowthySDKProxyTest {
    @Before
    public void launchLoggedOut() {
        ReflectionHelpers.setStaticField(LoopMainActivity.class, "s_instance", null);
        Robolectric.buildActivity(LoopMainActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("app://?trid=t1"))).setup();
        // Logging out and then clearing the log gives each test a logged-out start with no earlier
        // lines.
        LineGameSDKProxy.logout();
        ShadowLog.clear();
    }

    private static int sent(String kind) {
        int count = 0;
        // Only lines under GrowthyManager's tag that begin with "send " plus the kind are counted,
        // so sent("custom") counts custom events actually sent.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(GrowthyManager.TAG)) {
            count += item.msg.startsWith("send " + kind) ? 1 : 0;
        }
        return count;
    }

    @Test
    public void startsOnlyAfterLoginAndFlushesEventsByKind() {
        GrowthySDKProxy.start();
        // Before login there is no session, so start must log no start line.
        assertFalse(logged("start mid="));
        StandInLGCoreAPI.account = new Profile("u9", "Ivy", null);
        LineGameSDKProxy.login();
        GrowthySDKProxy.loginCompletion();
        assertTrue(logged("start mid=u9 type=LINE_LOGIN launchUri=app://?trid=t1"));

        GrowthySDKProxy.trackCustomEvent("{\"lv\":3}", "levelUp", false);
        GrowthySDKProxy.trackSequentialEventSplash();
        GrowthySDKProxy.trackPresentSentEvent("heart", "u2", "gift", false);
        GrowthySDKProxy.trackPresentReceivedEventFromAdmin("gem", "bonus", false);
        GrowthySDKProxy.sendProfile("{\"age\":20}", true);
        // Flushing custom events sends only that queue; the splash sequential event stays queued,
        // so zero are sent.
        GrowthySDKProxy.flushCustomEvents();
        assertTrue(logged("send custom mid=u9 levelUp {\"lv\":3}"));
        assertEquals(0, sent("sequential"));

        // pause must send every queued kind and then stop the session.
        GrowthySDKProxy.pause();
        assertTrue(logged("send sequential mid=u9 _ini_ _spl_"));
        assertTrue(logged("send presentSent mid=u9 to=u2 heart gift"));
        assertTrue(logged("send presentReceived mid=u9 from=admin gem bonus"));
        assertTrue(logged("send profile mid=u9 {\"age\":20} update=true"));
        assertTrue(logged("stop mid=u9"));
        // pause already emptied the queues, so flushing everything again sends nothing new, and
        // each kind still counts once.
        GrowthySDKProxy.flushAllEvents();
        assertEquals(1, sent("custom"));
        assertEquals(1, sent("sequential"));

        ShadowLog.clear();
        // resume starts a session again for the same mid.
        GrowthySDKProxy.resume();
        assertTrue(logged("start mid=u9"));
    }

    @Test
    public void guestLoginStartsAsGuestAndLogoutStops() {
        StandInLGCoreAPI.account = null;
        LineGameSDKProxy.login();
        GrowthySDKProxy.loginCompletion();
        assertTrue(logged("type=GUEST_LOGIN"));
        LineGameSDKProxy.logout();
        // Logout stops the guest session, whose mid begins with guest-.
        assertTrue(logged("stop mid=guest-"));
        ShadowLog.clear();
        GrowthySDKProxy.start();
        // After logout there is no session, so start logs nothing.
        assertFalse(logged("start mid="));
    }
}
