/*
 * Robolectric tests that take LoopMainActivity through setup as a first launch. They check what
 * that launch leaves behind: the application instance, the activity singleton, the app name handed
 * to LineGameSDKProxy, and the GL view as the content's first child. The static launch helper is
 * shared with the other test classes. It clears s_instance first, because a second activity in one
 * process makes the app kill the process, as the second test shows.
 */
package com.linecorp.LGRILAK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.linecorp.LGRILAK.activity.LoopMainActivity;
import com.linecorp.LGRILAK.util.LineGameSDKProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.util.ReflectionHelpers;

/** Starts the app: launches LoopMainActivity as the launcher would. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    /** Launches LoopMainActivity as the first one of the process (its instance is never cleared). */
    public static ActivityController<LoopMainActivity> launch() {
        ReflectionHelpers.setStaticField(LoopMainActivity.class, "s_instance", null);
        return Robolectric.buildActivity(LoopMainActivity.class).setup();
    }

    @Test
    public void launchInitialisesTheAppAndShowsTheGlView() {
        LoopMainActivity activity = launch().get();
        assertNotNull(LoopApplication.getInstance());
        assertSame(activity, LoopMainActivity.getInstance());
        assertEquals(activity.getString(R.string.app_name), LineGameSDKProxy.getAppName());
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertSame(activity.glView(), content.getChildAt(0));
        // Called with no assertion, so this only checks that the call returns without throwing
        // after a launch.
        LoopMainActivity.systemGC();
    }

    @Test
    public void secondActivityInTheProcessKillsIt() {
        launch();
        assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));
        // Built without clearing s_instance, so this activity finds an instance already set.
        Robolectric.buildActivity(LoopMainActivity.class).setup();
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }
}
