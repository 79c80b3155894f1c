/*
 * Plays the video named by SavedData.Filename from the app's video folder in a VideoView with
 * standard media controls, starting as soon as the activity is created. SavedData.Filename must be
 * set before launch. onDestroy stops playback only if the video is still playing.
 */
package com.belvetix.reversecam;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Window;
import android.widget.MediaController;
import android.widget.VideoView;

import java.io.File;

public class Playerview extends Activity {
	VideoView vdo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.playerview);

		String PATH = Environment.getExternalStorageDirectory().getPath() + File.separator
				+ getResources().getString(R.string.videoFolder);
		File f = new File(PATH + File.separator + SavedData.Filename);

		MediaController mc = new MediaController(this);
		vdo = (VideoView) this.findViewById(R.id.video1);
		vdo.setMediaController(mc);

		vdo.setVideoURI(Uri.fromFile(f));

		vdo.requestFocus();
		vdo.start();

	}



	@Override
	protected void onDestroy() {
		if (vdo.isPlaying())
			vdo.stopPlayback();

		super.onDestroy();
	}
}
