/*
 * Full-screen Activity that plays the bundled opening video and returns a code to the activity
 * that started it. The launching Intent's "VOLUME" extra, default 1.0, is applied to both channels
 * once the video is prepared. When playback completes the "result" extra is 0, while a touch or
 * Back press stops early with result 2. Every path returns the launching Intent with RESULT_OK.
 */
package com.linecorp.LGRILAK.util;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.VideoView;

import com.linecorp.LGRILAK.R;

public class MoviePlayer extends Activity {
	private static final String TAG = "MoviePlayer";

	private VideoView mVideoView;

	/**
	 * Holds the live instance so the completion listener can finish it, and is cleared in
	 * onDestroy.
	 */
	private static MoviePlayer mMoviePlayer;

	private boolean isFinish = false;
	private float mVolume = 1.0f;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Makes the hardware volume keys adjust the music stream while this screen is shown.
		setVolumeControlStream( AudioManager.STREAM_MUSIC );

		mMoviePlayer = this;

		mVideoView = new VideoView(this);
		mVideoView.setVideoPath("android.resource://" + getPackageName() + "/"
				+ R.raw.opening);
		mVideoView.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));

		// The double extra is narrowed to float for MediaPlayer.setVolume, which takes a 0.0 to
		// 1.0 scalar per channel.
		mVolume = (float) getIntent().getDoubleExtra("VOLUME", 1.0);

		mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			public void onPrepared(MediaPlayer mp) {
				LogUtil.d(TAG, "videoSize(Height,Width) = (" + mp.getVideoHeight() + "," + mp.getVideoWidth() + ")");
				LogUtil.d(TAG, "setVolume(" + mVolume + ")");
				mp.setVolume(mVolume, mVolume);
				// Playback starts only after preparation, so the volume is already set before any
				// sound plays.
				mVideoView.start();
			}
		});

		mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			public void onCompletion(MediaPlayer mp) {
				LogUtil.d(TAG, "MediaPlayer onCompletion.");
				mVideoView.stopPlayback();

				Intent intent = getIntent();
				intent.putExtra("result", 0);
				setResult(RESULT_OK, intent);

				mMoviePlayer.finish();
			}
		});

		LinearLayout linearLayout = new LinearLayout(this);
		linearLayout.setGravity(Gravity.CENTER);
		linearLayout.addView(mVideoView);

		setContentView(linearLayout);

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only the first touch stops playback and finishes; later touches are consumed until the
		// activity closes.
		if (!isFinish) {
			isFinish = true;
			mVideoView.stopPlayback();

			Intent intent = getIntent();
			intent.putExtra("result", 2);
			setResult(RESULT_OK, intent);

			finish();
		}
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		mVideoView = null;
		mMoviePlayer = null;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {

		boolean dispatch = true;

		// Only the ACTION_DOWN of Back is handled here; its key-up and every other key go to the
		// default dispatch.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			isFinish = true;
			mVideoView.stopPlayback();

			Intent intent = getIntent();
			intent.putExtra("result", 2);
			setResult(RESULT_OK, intent);

			finish();
		} else {
			dispatch = super.dispatchKeyEvent(event);
		}

		return dispatch;
	}

	public native int onOver();
}
