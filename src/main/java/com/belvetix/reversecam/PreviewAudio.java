/*
 * Previews the video named by SavedData.Filename from the app's video folder in an embedded
 * VideoView without starting playback, and hands the file to an external player through
 * ACTION_VIEW when the play button is tapped. The embedded view gets a MediaController anchored to
 * it. Its completion listener sets the play button image back to playbtn.
 */
package com.belvetix.reversecam;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import java.io.File;

public class PreviewAudio extends Activity {
	public VideoView mVideoView;
	ImageView Share, edit, play, Create;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.share);
		mVideoView = (VideoView) findViewById(R.id.surface_view);
		play = (ImageView) findViewById(R.id.play);
		play.setBackgroundResource(R.drawable.playbtn);
		String PATH = Environment.getExternalStorageDirectory().getPath() + File.separator
				+ getResources().getString(R.string.videoFolder);
		// f is final so the click listener can capture it; the same file feeds both the external
		// intent and the embedded view.
		final File f = new File(PATH + File.separator + SavedData.Filename);
		play.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.fromFile(f), "video/*");
				startActivity(intent);
			}
		});

		MediaController mc = new MediaController(this);
		mVideoView.setMediaController(mc);
		// Anchoring the controller to the video view positions its controls over that view.
		mc.setAnchorView(mVideoView);
		mVideoView.requestFocus();

		mVideoView.setVideoPath(f.getPath());
		mVideoView.setVisibility(View.VISIBLE);

		// Seek slightly in so the first frame shows as a preview
		mVideoView.seekTo(100);
		mVideoView.setOnPreparedListener(new OnPreparedListener() {

			@Override
			public void onPrepared(MediaPlayer mediaPlayer) {

			}
		});
		mVideoView.setOnCompletionListener(new OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				// Sets the same playbtn image that onCreate applied at start.
				play.setBackgroundResource(R.drawable.playbtn);

			}
		});

	}

}
