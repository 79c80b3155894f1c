/*
 * Reverses the video at SavedData.path and shows the result. onCreate works out a frame count from
 * the video's duration and, on the first run only, starts one of two background tasks. Each task
 * first asks the native library to draw frames into one shared bitmap and saves them as numbered
 * JPEGs. It then encodes those JPEGs from last to first into a timestamped MP4 in the video
 * folder, deletes the frame files and asks the media scanner to index the output. The preview,
 * share and new buttons rely on the FileName and PATH values that the tasks and onCreate set. The
 * keyguard is disabled in onCreate and re-enabled in onDestroy.
 */
package com.lorvivio.ffmpegsample;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.app.KeyguardManager.KeyguardLock;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;
import com.belvetix.reversecam.Home;
import com.belvetix.reversecam.MyLapse;
import com.belvetix.reversecam.Playerview;
import com.belvetix.reversecam.R;
import com.belvetix.reversecam.SavedData;
import com.belvetix.reversecam.utils.AdMobUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.bytedeco.javacpp.avcodec;
import org.bytedeco.javacpp.avutil;
import org.bytedeco.javacpp.opencv_core;
import org.bytedeco.javacpp.opencv_highgui;
import org.bytedeco.javacv.FFmpegFrameGrabber;
import org.bytedeco.javacv.FFmpegFrameRecorder;
import org.bytedeco.javacv.Frame;
import org.bytedeco.javacv.FrameGrabber;

public class MainActivity extends Activity implements OnClickListener {

	String reverse = "1";
	int fps;
	private ImageView Preview;
	private ImageView btnShare;
	private ImageView btnNew;
	String FileName = "", PATH, FRAME_PATH, path, fps1;
	int temp = 200, TotalFrame, cutFrame;
	MediaMetadataRetriever mediaMetadataRetriever;
	ImageView vdo;
	KeyguardLock lock;
	Bitmap mBitmap;
	Dialog dialog;
	ProgressBar pb;
	TextView tv;
	int j = 0;
	String simple, AUDIOPATHD, notif = "";
	private AdMobUtils ads;

	@Override
	protected void onCreate(Bundle arg0) {

		super.onCreate(arg0);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setContentView(R.layout.videoprocess);
		Intent intent = getIntent();
		path = intent.getStringExtra("path");

		fps1 = intent.getStringExtra("fps");
		simple = intent.getStringExtra("simple");
		AUDIOPATHD = intent.getStringExtra("AUDIOPATHD");

		Log.e("AUDIONAME", "" + AUDIOPATHD);
		Log.e("AudioPath", "" + AUDIOPATHD);

		notif = intent.getStringExtra("notif");
		KeyguardManager keyguard = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
		lock = keyguard.newKeyguardLock(KEYGUARD_SERVICE);
		lock.disableKeyguard();

		ads = new AdMobUtils(this);
		ads.loadBanner(R.id.adView);

		vdo = (ImageView) findViewById(R.id.video);
		btnShare = (ImageView) findViewById(R.id.imgShare);
		btnShare.setOnClickListener(this);

		Preview = (ImageView) findViewById(R.id.preview);
		Preview.setOnClickListener(this);
		btnNew = (ImageView) findViewById(R.id.imgNew);
		btnNew.setOnClickListener(this);

		PATH = Environment.getExternalStorageDirectory().getPath()
				+ File.separator
				+ getResources().getString(R.string.videoFolder);
		mBitmap = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);

		// The same path that goes to the native openFile also gives the duration that sets how
		// many times drawFrame is called.
		openFile(SavedData.path);

		MediaMetadataRetriever mediametadataretriever1 = new MediaMetadataRetriever();
		mediametadataretriever1.setDataSource(SavedData.path);
		FFmpegFrameRecorder ffmpegframerecordertest = new FFmpegFrameRecorder(
				new File(SavedData.path), 2);
		fps = (int) ffmpegframerecordertest.getFrameRate();
		String length = mediametadataretriever1
				.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
		try {
			mediametadataretriever1.release();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The duration arrives in milliseconds and is cut to whole seconds. For example, 10500 ms
		// gives sec 10, so TotalFrame is 180 and cutFrame is 180 - 150 = 30, which is always sec *
		// 3.
		int sec = (int) (Long.parseLong(length) / 1000);
		TotalFrame = sec * 18;

		cutFrame = TotalFrame - (sec * 15);
		// The flag is set before a task starts. Any later onCreate that sees SavedData.ads still
		// at 1 starts no new task.
		if (SavedData.ads == 0) {
			SavedData.ads = 1;
			// With no audio path, ReverseTask writes a silent 320x240 video at SavedData.fps. Otherwise
			// ReverseWithSongTask adds the audio track at 640x480 and 7 fps.
			if (AUDIOPATHD == null) {

				new ReverseTask().execute();
			} else {
				Log.e("Else Call", "Call");

				new ReverseWithSongTask().execute();
			}
		}

	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	/**
	 * Produces a silent reversed video. Progress runs from 0 to 49 while frames are saved and from
	 * 50 to 100 while they are encoded.
	 */
	public class ReverseTask extends AsyncTask<Void, Integer, Void> {
		ImageView close_dia;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Back presses are blocked by setCancelable(false), so the close icon is the only way
			// to dismiss the dialog while the task runs.
			dialog = new Dialog(MainActivity.this,
					android.R.style.Theme_Black_NoTitleBar_Fullscreen);
			dialog.setCancelable(false);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.dial);

			pb = (ProgressBar) dialog.findViewById(R.id.progressBar);
			tv = (TextView) dialog.findViewById(R.id.per);
			close_dia = (ImageView) dialog.findViewById(R.id.dia_close);
			close_dia.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {

					ReverseTask.this.cancel(true);
					dialog.dismiss();

				}
			});
			dialog.show();

		}

		@Override
		protected Void doInBackground(Void... arg0) {

			// The timestamp only goes down to seconds, so two runs in the same second would get
			// the same file name.
			FileName = "SlowLapse"
					+ new SimpleDateFormat("yyyyMMdd_HHmmss", Locale
							.getDefault()).format(new Date()) + ".mp4";

			FRAME_PATH = Environment.getExternalStorageDirectory().getPath()
					+ File.separator
					+ getResources().getString(R.string.frameFolder);
			File fle = new File(FRAME_PATH);
			if (!fle.exists()) {
				fle.mkdirs();

			}
			int i = 0;

			// Extract the frames in order and save them as JPEGs
			for (i = 0; i < TotalFrame; i++) {

				drawFrame(mBitmap);

				// Integer division keeps this between 0 and 49. With TotalFrame 180 and i 90, it
				// gives 25. When TotalFrame is 0 both loops are skipped, so this division never
				// runs.
				publishProgress(i * 50 / TotalFrame);

				try {
					// The one mBitmap is overwritten by each drawFrame call, so it must be saved
					// as A_i before the next iteration.
					save(mBitmap, i);

					Log.e("No", "" + i);
				} catch (IOException e2) {

					e2.printStackTrace();
					cancel(false);
					return null;

				}
			}

			File timeLapsDirectory = new File(PATH + File.separator);

			timeLapsDirectory.mkdirs();
			galleryAddVideo(timeLapsDirectory);
			// The output is 320x240, the same size as mBitmap, so the saved JPEGs match the
			// recorder's frame size.
			FFmpegFrameRecorder ffmpegframerecorder = new FFmpegFrameRecorder(
					PATH + "/" + FileName, 320, 240);

			ffmpegframerecorder.setVideoCodec(avcodec.AV_CODEC_ID_MPEG4);
			ffmpegframerecorder.setFormat("mp4");
			ffmpegframerecorder.setPixelFormat(avutil.AV_PIX_FMT_YUV420P);
			ffmpegframerecorder.setFrameRate(SavedData.fps);
			ffmpegframerecorder.setVideoBitrate(1048576);

			try {
				ffmpegframerecorder.start();

				// Record the saved frames in reverse order
				for (i = TotalFrame - 1; i >= 0; i--) {
					Log.e("VideoNo1", "" + i);

					// When i is TotalFrame-1 this gives 50 plus a small amount (50 for 180
					// frames), and when i is 0 it gives exactly 100.
					publishProgress((TotalFrame - i) * 50 / TotalFrame + 50);

					// Loading A_i for descending i is what reverses the video; the JPEGs were
					// written in ascending order.
					opencv_core.IplImage iplimage = opencv_highgui.cvLoadImage(FRAME_PATH + "/A_" + i
							+ ".jpg");
					System.out.println("name: " + "A_" + i);
					Log.e("Videoframe No", "" + i);
					ffmpegframerecorder.record(iplimage);
					opencv_core.cvReleaseImage(iplimage);

				}

				ffmpegframerecorder.stop();

				// Frames are deleted only after stop() succeeds. If anything in the try block
				// throws, the JPEGs stay on disk and the task is cancelled.
				deleteAllFrame();

				// From KitKat on, only the new file is scanned. Older versions get a media-mounted
				// broadcast for the whole external storage instead.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
					galleryAddPic();

				} else {
					sendBroadcast(new Intent(
							Intent.ACTION_MEDIA_MOUNTED,
							Uri.parse("file://"
									+ Environment
											.getExternalStorageDirectory())));
				}

			} catch (Exception ee) {
				ee.printStackTrace();
				cancel(false);
			}

			return null;
		}

		private void galleryAddPic() {
			Intent mediaScanIntent = new Intent(
					Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			File f = new File(PATH + File.separator + FileName);
			Uri contentUri = Uri.fromFile(f);
			mediaScanIntent.setData(contentUri);
			sendBroadcast(mediaScanIntent);
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			// Runs on the UI thread with the values passed to publishProgress, and updates the
			// percentage text and the bar.
			tv.setText(values[0] + "%");
			pb.setProgress(values[0]);

			super.onProgressUpdate(values);
		}

		@Override
		protected void onPostExecute(Void result) {

			// Preview happens only on normal completion, because cancel() routes the task to
			// onCancelled instead.
			dialog.dismiss();
			previewVideo();

			super.onPostExecute(result);
		}

		@Override
		protected void onCancelled() {
			// A closed or failed run shows no preview.
			dialog.dismiss();
		}

	}

	/**
	 * Same two-phase flow as ReverseTask, but encodes at 640x480 and 7 fps and interleaves audio
	 * from the file at AUDIOPATHD.
	 */
	public class ReverseWithSongTask extends AsyncTask<Void, Integer, Void> {
		ImageView close_dia;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dialog = new Dialog(MainActivity.this,
					android.R.style.Theme_Black_NoTitleBar_Fullscreen);
			dialog.setCancelable(false);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.dial);

			pb = (ProgressBar) dialog.findViewById(R.id.progressBar);
			tv = (TextView) dialog.findViewById(R.id.per);
			close_dia = (ImageView) dialog.findViewById(R.id.dia_close);
			close_dia.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {

					ReverseWithSongTask.this.cancel(true);
					dialog.dismiss();

				}
			});
			dialog.show();

		}

		@Override
		protected Void doInBackground(Void... arg0) {

			FileName = "SlowLapse"
					+ new SimpleDateFormat("yyyyMMdd_HHmmss", Locale
							.getDefault()).format(new Date()) + ".mp4";

			FRAME_PATH = Environment.getExternalStorageDirectory().getPath()
					+ File.separator
					+ getResources().getString(R.string.frameFolder);
			File fle = new File(FRAME_PATH);

			if (!fle.exists()) {
				fle.mkdirs();

			}
			int i;
			// Extract the frames in order and save them as JPEGs
			for (i = 0; i < TotalFrame; i++) {

				drawFrame(mBitmap);

				publishProgress(i * 50 / TotalFrame);

				try {
					save(mBitmap, i);

					Log.e("No", "" + i);
				} catch (IOException e2) {

					e2.printStackTrace();
					cancel(false);
					return null;

				}
			}

			File timeLapsDirectory1 = new File(PATH + File.separator);

			timeLapsDirectory1.mkdirs();
			galleryAddVideo(timeLapsDirectory1);

			// AUDIOPATHD is non-null here, because onCreate starts ReverseWithSongTask only when it is set.
			File fmp3 = new File(AUDIOPATHD);

			FFmpegFrameGrabber fmg = new FFmpegFrameGrabber(fmp3);
			// The container format is forced to mp3 rather than detected from the file.
			fmg.setFormat("mp3");

			try {
				// If the audio cannot be opened, the saved JPEGs are left in place and the task is
				// cancelled before any video is written.
				fmg.start();

			} catch (FrameGrabber.Exception ex) {
				ex.printStackTrace();
				cancel(false);
				return null;

			}
			File timeLapsDirectory = new File(PATH + File.separator);

			timeLapsDirectory.mkdirs();
			galleryAddVideo(timeLapsDirectory);

			// The channel count is read from the grabber, so fmg.start() must have succeeded
			// before this line.
			FFmpegFrameRecorder ffmpegframerecorder = new FFmpegFrameRecorder(
					PATH + "/" + FileName, 640, 480, fmg.getAudioChannels());

			ffmpegframerecorder.setVideoCodec(avcodec.AV_CODEC_ID_MPEG4);
			ffmpegframerecorder.setFormat("mp4");
			ffmpegframerecorder.setPixelFormat(avutil.AV_PIX_FMT_YUV420P);
			ffmpegframerecorder.setSampleFormat(fmg.getSampleFormat());
			// The sample rate is fixed at 44100 and the frame rate at 7, whatever the source audio
			// or SavedData.fps.
			ffmpegframerecorder.setSampleRate(44100);
			ffmpegframerecorder.setFrameRate(7);
			ffmpegframerecorder.setVideoBitrate(1048576);
			ffmpegframerecorder.setAudioCodec(avcodec.AV_CODEC_ID_MP3);

			try {
				boolean isaudiofinish = false;
				ffmpegframerecorder.start();
				// Record the saved frames in reverse order, interleaved with audio that loops when it runs out
				for (i = TotalFrame - 1; i >= 0; i--) {
					// Each video frame gets six grabs from the audio source. A null grab only sets
					// the flag; the source is rewound after all six grabs in the batch, so the
					// audio loops as often as needed to cover every frame.
					for (int j = 1; j <= 6; j++) {
						Frame frame = fmg.grabFrame();
						if (frame != null) {
							ffmpegframerecorder.record(frame);
						} else {
							isaudiofinish = true;
						}
					}
					if (isaudiofinish) {
						fmg.restart();
						isaudiofinish = false;
					}

					Log.e("AUDVideNo1:", "" + i);

					publishProgress((TotalFrame - i) * 50 / TotalFrame + 50);

					opencv_core.IplImage iplimage = opencv_highgui
							.cvLoadImage(FRAME_PATH + "/A_" + i + ".jpg");
					System.out.println("name: " + "A_" + i);
					Log.e("AUDVidframe No:", "" + i);

					ffmpegframerecorder.record(iplimage);
					opencv_core.cvReleaseImage(iplimage);
				}

				ffmpegframerecorder.stop();

				// The grabber is stopped only on the success path; after an exception it is left
				// as is.
				fmg.stop();

				deleteAllFrame();

				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
					galleryAddPic();

				} else {
					sendBroadcast(new Intent(
							Intent.ACTION_MEDIA_MOUNTED,
							Uri.parse("file://"
									+ Environment
											.getExternalStorageDirectory())));

				}
			} catch (Exception ee) {
				ee.printStackTrace();
				cancel(false);
			}

			return null;
		}

		private void galleryAddPic() {
			Intent mediaScanIntent = new Intent(
					Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			File f = new File(PATH + File.separator + FileName);
			Uri contentUri = Uri.fromFile(f);
			mediaScanIntent.setData(contentUri);
			sendBroadcast(mediaScanIntent);
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			tv.setText(values[0] + "%");
			pb.setProgress(values[0]);

			super.onProgressUpdate(values);
		}

		@Override
		protected void onPostExecute(Void result) {

			dialog.dismiss();
			previewVideo();

			super.onPostExecute(result);
		}

		@Override
		protected void onCancelled() {
			// A closed or failed run shows no preview.
			dialog.dismiss();
		}

	}

	/**
	 * Writes a full-quality JPEG named A_<incre> into the frame folder, replacing any earlier file
	 * with that number.
	 */
	private void save(Bitmap bmFrame, int incre) throws IOException {
		String path = Environment.getExternalStorageDirectory().getPath()
				+ File.separator
				+ getResources().getString(R.string.frameFolder);
		File folder = new File(path);
		if (!folder.exists()) {
			folder.mkdirs();
		}
		String fileName = "A_" + incre + ".jpg";
		File file = new File(folder, fileName);
		FileOutputStream fos = new FileOutputStream(file);
		bmFrame.compress(Bitmap.CompressFormat.JPEG, 100, fos);
		fos.flush();
		fos.close();
	}

	/**
	 * Removes every file in the frame folder, not only the A_ frames, and leaves the folder itself
	 * in place.
	 */
	private void deleteAllFrame() {
		Log.e("CALL", "DELETE Frame");
		String path = Environment.getExternalStorageDirectory().getPath()
				+ File.separator
				+ getResources().getString(R.string.frameFolder);
		File fle = new File(path);

		if (fle.isDirectory()) {

			String[] children = fle.list();

			for (int i = 0; i < children.length; i++) {

				Log.e("Delete", "" + i);

				File myFile = new File(fle, children[i]);
				if (myFile.exists()) {
					myFile.delete();
				}
			}
		}
	}

	/**
	 * Asks the media scanner to index the given path; the tasks pass the output directory.
	 */
	private void galleryAddVideo(File f) {
		Intent mediaScanIntent = new Intent(
				Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		Uri contentUri = Uri.fromFile(f);
		mediaScanIntent.setData(contentUri);
		sendBroadcast(mediaScanIntent);
	}

	/**
	 * These are implemented in the ffmpegutils native library, which the static block below loads.
	 */
	private static native void openFile(String path);

	private static native void drawFrameAt(Bitmap bmFrame, int cutFrame);

	private static native void drawFrame(Bitmap bmFrame);

	static {
		// Runs when the class is loaded, so the native methods are bound before onCreate calls
		// openFile.
		System.loadLibrary("ffmpegutils");
	}

	@Override
	public void onClick(View v) {
		if (v == Preview) {
			if (AUDIOPATHD == null) {
				Intent i = new Intent(MainActivity.this, Playerview.class);
				startActivity(i);
			} else {
				Log.e("NOT Null", "" + AUDIOPATHD);
				PATH = Environment.getExternalStorageDirectory().getPath()
						+ File.separator
						+ getResources().getString(R.string.videoFolder);

				File myFile = new File(PATH + File.separator + SavedData.Filename);

				Intent intent_not = new Intent(Intent.ACTION_VIEW);
				intent_not.setDataAndType(Uri.fromFile(myFile), "video/*");
				startActivity(intent_not);
			}

		}
		if (v == btnShare) {
			shareVideo();
		}
		if (v == btnNew) {

			newVideo();

		}

	}

	/**
	 * Uses FileName, which is still "" until a task sets it, so before a task runs the shared file
	 * is the video folder path itself.
	 */
	public void shareVideo() {
		File myFile = new File(PATH + File.separator + FileName);

		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("video/*");
		sharingIntent.putExtra(Intent.EXTRA_STREAM,
				Uri.fromFile(myFile));
		startActivity(Intent.createChooser(sharingIntent, "Share video using"));
	}

	/**
	 * Records the output name in SavedData.Filename for later use, then shows the frame at time 0
	 * µs as the thumbnail.
	 */
	public void previewVideo() {
		SavedData.Filename = FileName;
		mediaMetadataRetriever = new MediaMetadataRetriever();
		mediaMetadataRetriever.setDataSource(PATH + File.separator + FileName);

		Bitmap bmFrame = mediaMetadataRetriever.getFrameAtTime(0); // unit in
																	// microsecond

		vdo.setImageBitmap(bmFrame);

	}

	/**
	 * Builds a full-screen thumbnail from the video folder path, falling back to the launcher
	 * image when none can be made.
	 */
	public void previewVideo1() {
		Bitmap bMap = ThumbnailUtils
				.createVideoThumbnail(
						Environment.getExternalStorageDirectory().getPath()
								+ File.separator
								+ getResources().getString(
										R.string.videoFolder),
						MediaStore.Video.Thumbnails.FULL_SCREEN_KIND);
		if (bMap != null) {
			vdo.setImageBitmap(bMap);
		} else {
			vdo.setImageResource(R.drawable.ic_launcherthumb);
		}
	}

	/**
	 * Schedules Home to start at the current time and then ends the process. FLAG_CANCEL_CURRENT
	 * replaces any earlier pending intent with request code 123456.
	 */
	public void newVideo() {
		Intent mStartActivity = new Intent(this, Home.class);
		int mPendingIntentId = 123456;
		PendingIntent mPendingIntent = PendingIntent.getActivity(this,
				mPendingIntentId, mStartActivity,
				PendingIntent.FLAG_CANCEL_CURRENT);
		AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		mgr.set(AlarmManager.RTC, System.currentTimeMillis(), mPendingIntent);
		System.exit(0);
	}

	public void videoList() {
		Intent i = new Intent(MainActivity.this, MyLapse.class);
		// Clearing the task means MyLapse becomes the only activity in the new task.
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(i);
	}

	@Override
	protected void onDestroy() {

		// Re-enables the lock that onCreate disabled, using the KeyguardLock kept from that call.
		lock.reenableKeyguard();
		super.onDestroy();

	}

	@Override
	public void onStart() {
		super.onStart();
		// Along with the EasyTracker activity start, sends a screen-view hit named MainActivity to
		// the tracker whose id is in the analytic_id resource.
		EasyTracker.getInstance(this).activityStart(this);
		Tracker myTracker = GoogleAnalytics.getInstance(this)
				.getTracker(this.getString(R.string.analytic_id));
		HashMap<String, String> hitParameters = new HashMap<String, String>();
		hitParameters.put("&t", "appview");
		hitParameters.put("&cd", "MainActivity");
		myTracker.send(hitParameters);
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}

	@Override
	public void onBackPressed() {
		// Shows the interstitial and a confirmation dialog. Only the yes button goes on to the
		// default back handling; no just closes the dialog.
		ads.setInterstitialVisible(true);
		new AlertDialog.Builder(this)
				.setTitle(
						getResources().getString(
								solnefen.android.view.R.string.app_name))
				.setMessage("Are you sure you want to exit?")
				.setNegativeButton(android.R.string.no, null)
				.setPositiveButton(android.R.string.yes,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								MainActivity.super.onBackPressed();
							}
						}).create().show();

	}

}
