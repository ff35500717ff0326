/*
 * Robolectric tests of the opening movie round trip. LoopMainActivity.playMovie asks for
 * MoviePlayer with request code 1, and the test builds MoviePlayer from that same Intent. The
 * player's result is then handed back to the activity. Finishing the video returns result 0, while
 * a touch or the back key skips it with result 2.
 */
package com.linecorp.LGRILAK.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.linecorp.LGRILAK.LaunchTest;
import com.linecorp.LGRILAK.R;
import com.linecorp.LGRILAK.activity.LoopMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowVideoView;

/** The opening movie: LoopMainActivity.playMovie starts MoviePlayer, whose result comes back to it. */
@RunWith(RobolectricTestRunner.class)
public class MoviePlayerTest {
    private LoopMainActivity main;
    private ShadowActivity.IntentForResult request;

    /** Starts the movie from the game and opens the MoviePlayer that it asked for. */
    private MoviePlayer play() {
        main = LaunchTest.launch().get();
        // The volume is passed as a double, and the player must later apply it as 0.5f on the
        // MediaPlayer.
        LoopMainActivity.playMovie("opening", 0.5);
        request = shadowOf(main).getNextStartedActivityForResult();
        // Building MoviePlayer from the exact Intent the game requested passes its extras on as a
        // real start would.
        return Robolectric.buildActivity(MoviePlayer.class, request.intent).setup().get();
    }

    private static VideoView video(MoviePlayer player) {
        ViewGroup content = player.findViewById(android.R.id.content);
        // The VideoView is expected as the first child of the content's first child, so changing
        // that nesting breaks this lookup.
        return (VideoView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
    }

    /** Checks the player's result and hands it back to the game. */
    private void assertResult(MoviePlayer player, int result) {
        assertTrue(player.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(player).getResultCode());
        Intent data = shadowOf(player).getResultIntent();
        assertEquals(result, data.getIntExtra("result", -1));
        // receiveResult delivers the data to LoopMainActivity's onActivityResult with the original
        // request, so the game's result handling runs as well.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, data);
    }

    @Test
    public void playsOpeningAtTheVolumeAndReturnsZeroOnCompletion() {
        MoviePlayer player = play();
        assertEquals(MoviePlayer.class.getName(), request.intent.getComponent().getClassName());
        assertEquals(1, request.requestCode);
        ShadowVideoView video = shadowOf(video(player));
        // The path must end in the resource id of R.raw.opening, the movie named in playMovie.
        assertTrue(video.getVideoPath().endsWith("/" + R.raw.opening));
        MediaPlayer media = new MediaPlayer();
        // Firing the prepared listener by hand with a fresh MediaPlayer shows that preparation
        // both applies the volume and starts the video.
        video.getOnPreparedListener().onPrepared(media);
        assertEquals(0.5f, shadowOf(media).getLeftVolume(), 0);
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        video.getOnCompletionListener().onCompletion(null);
        assertResult(player, 0);
    }

    @Test
    public void touchOrBackKeySkipsWithTwo() {
        MoviePlayer player = play();
        long now = SystemClock.uptimeMillis();
        // A single ACTION_DOWN is enough to skip.
        player.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertResult(player, 2);
        // A new launch and player are needed, because the first player has already finished.
        player = play();
        player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertResult(player, 2);
    }
}
