/*
 * Lets the user pick a start and end point in a video with a two-thumb range bar, shows a preview
 * frame for each thumb, and passes the chosen span to VideoTrimmingService. Preview frames come
 * from a MediaMetadataRetriever that is opened on SavedData.path in onCreate and released in
 * onDestroy. The range bar writes start and stop into videoPlayerState, and the trim button checks
 * that state before it builds the service intent. The service reports back through a Messenger
 * that wraps completionHander; on success the handler points SavedData.path at the new file and
 * starts Speed, and otherwise it shows MESSAGE_DIALOG. The keyguard is disabled in onCreate and
 * re-enabled in onDestroy.
 */
package com.belvetix.reversecam;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.app.KeyguardManager.KeyguardLock;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;
import com.belvetix.reversecam.utils.AdMobUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import solnefen.android.view.RangeSeekBar;
import solnefen.android.view.RangeSeekBar.RangeSeekBarListener;

import net.video.trimmer.model.VideoPlayerState;
import net.video.trimmer.service.VideoTrimmingService;

public class Selector extends Activity {


	/**
	 * These are the ids passed to showDialog; onCreateDialog maps each one to its dialog, and
	 * onPrepareDialog refreshes only MESSAGE_DIALOG.
	 */
	protected final int LOADING_DIALOG = 1;
	protected final int MESSAGE_DIALOG = 2;
	protected final int VALIDATION_DIALOG =3;
	protected final int VALIDATION_DIALOG1 =4;
	/**
	 * This state is shared by the range bar listener, the trim button and completionHander, and
	 * onCreate may replace it with a retained instance.
	 */
	private VideoPlayerState videoPlayerState = new VideoPlayerState();
	String filename;
	String path;
	KeyguardLock lock;
	private AdMobUtils ads;
	MediaMetadataRetriever mediaMetadataRetriever;
	TextView stime,etime;
	ImageView frame,Trim;
	Bitmap bmFrame;
	RangeSeekBar sb;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.selector);	
	
		KeyguardManager keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
		lock = keyguardManager.newKeyguardLock("keyguard");
		lock.disableKeyguard();
		videoPlayerState.reset();
		ShowAlert();
		ads=new AdMobUtils(this);
		ads.loadBanner(R.id.adView);
		
		// A value of 0 in SavedData.ads means an interstitial is due; setting it to 1 first means
		// only this screen loads one, until a successful trim sets it back to 0.
		if(SavedData.ads==0){
			SavedData.ads=1;
			ads.setInterstitialVisible(false);
			ads.loadInterstitial();
		}
		
		// This is the output folder on external storage, and it is created if absent; trimmed
		// files are written here, and completionHander later builds the new SavedData.path from
		// it.
		path  =Environment.getExternalStorageDirectory().getPath()+File.separator+ getResources().getString(R.string.TrimFolder);  
		File file = new File(path);  
		if(!file.exists())
		{
			file.mkdirs();    
		}   
		// A state retained across a configuration change takes priority; otherwise the state
		// starts fresh from the video chosen earlier.
		Object lastState = getLastNonConfigurationInstance();  
		if (lastState != null) {
			videoPlayerState = (VideoPlayerState) lastState; 
		}
		else
		{
			videoPlayerState.setFilename(SavedData.path);
		}
		
		 mediaMetadataRetriever = new MediaMetadataRetriever();


		// SavedData.path is still the chosen video here; only a successful trim points it at the
		// output file.
		mediaMetadataRetriever.setDataSource(SavedData.path);
		stime=(TextView)findViewById(R.id.startTime);
		etime=(TextView)findViewById(R.id.endTime);   
		frame=(ImageView)findViewById(R.id.imgFrame);
		Trim=(ImageView)findViewById(R.id.imgTrim);
		Trim.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {


				// The checks run in order: an invalid range first, then a span whose getDuration
				// exceeds 51, and each has its own message; only a range that passes both starts
				// the service.
				if(!videoPlayerState.isValid()){  
					showDialog(VALIDATION_DIALOG);
				}
				else if(videoPlayerState.getDuration() > 51){
					showDialog(VALIDATION_DIALOG1);
				}

				else{
					// The output name is Trim, then a local timestamp to the second, then .mp4.
					// The name is stored in both filename and SavedData.Filename so that the
					// handler can rebuild the full path.
					filename="Trim"  + new SimpleDateFormat("yyyyMMdd_HHmmss",Locale.getDefault()).format(new Date()) + ".mp4"; 
					SavedData.Filename=filename;
					Intent intent = videoTrimmingServiceIntent();
					intent.putExtra("inputFileName", videoPlayerState.getFilename());
					intent.putExtra("outputFileName", path +"/" + filename);
					intent.putExtra("start", videoPlayerState.getStart());
					intent.putExtra("duration", videoPlayerState.getDuration());
					// The Messenger lets the service post its result back to completionHander on
					// this activity's thread.
					intent.putExtra("messenger", new Messenger(completionHander));
					startService(intent);
					showDialog(LOADING_DIALOG);	
				}
			}
		});


		// The preview starts on the frame one second into the video.
		bmFrame = mediaMetadataRetriever.getFrameAtTime(1000000); //unit in microsecond    
		frame.setImageBitmap(bmFrame);

		sb=(RangeSeekBar)findViewById(R.id.rangeSeekBar1);
		// The bar runs from 0 to SavedData.time in steps of 1, and the frame lookups below treat
		// its values as seconds.
		sb.setScaleRangeMax(SavedData.time);
		sb.setScaleRangeMin(0); 
		sb.setScaleStep(1);
		sb.setListener(new RangeSeekBarListener() {

			public void onSeekStop(RangeSeekBar rangeSeekBar, int thumbIndex,
					float value) {
			}

			public void onSeekStart(RangeSeekBar rangeSeekBar, int thumbIndex,
					float value) {
			}

			@Override
			public void onSeek(RangeSeekBar rangeSeekBar, int thumbIndex,
					float value) {  

				// Example: a value of 3725.4 gives stime1 3725, so h is 1, m is 2, s is 5 and the
				// label reads 1:2:5. A value of 0 is shown and previewed as second 1, but the raw
				// 0 still goes into the state.
				int stime1 = (int)value;  
				if(stime1==0)stime1=1;
				int h=stime1/(60*60); 
				int m=(stime1%(60*60))/60;  
				int s=stime1%60;          

				// Thumb 0 is the start thumb, and any other index is the end thumb.
				if(thumbIndex==0)
				{  
					videoPlayerState.setStart(( (int)value ));
					stime.setText(h+":"+m+":"+s);
					// The 1000000L literal keeps the product as a long; with int the product would
					// overflow beyond about 2147 seconds.
					bmFrame = mediaMetadataRetriever.getFrameAtTime(stime1*1000000L); //unit in microsecond    
					frame.setImageBitmap(bmFrame);

				}
				else {       

					videoPlayerState.setStop(((int)value)); 
					bmFrame = mediaMetadataRetriever.getFrameAtTime( stime1*1000000L); //unit in microsecond    
					frame.setImageBitmap(bmFrame);
					etime.setText(h+":"+m+":"+s); 
				}
			}

			@Override
			public void onCreate(RangeSeekBar rangeSeekBar, int thumbIndex,
					float value) {
			}
		});
	}
	private void ShowAlert() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setTitle("Trim Video");
		alertDialogBuilder.setMessage(R.string.msg);
		alertDialogBuilder.setPositiveButton("OK",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int which) {
			}
		});
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		Log.i("VideoView", "In on prepare dialog");

		// MESSAGE_DIALOG is built with an empty message, so its text is set here from the state
		// each time it is shown.
		switch(id) {
		case MESSAGE_DIALOG:
			((AlertDialog)dialog).setMessage(videoPlayerState.getMessageText());
			break;             
		}
	};

	@Override
	protected Dialog onCreateDialog(int id) {
		Log.i("VideoView", "In on create dialog");
		Dialog dialog = null;
		switch(id) {
		case LOADING_DIALOG:
			// The user can cancel this dialog; completionHander removes it when the service
			// replies.
			dialog = ProgressDialog.show(this, "", "Trimming..." , true, true); 

			break; 
		case MESSAGE_DIALOG:
			dialog = simpleAlertDialog("");
			break;
		case VALIDATION_DIALOG:
			dialog = simpleAlertDialog(getResources().getString(R.string.error1));
			break;
		case VALIDATION_DIALOG1:
			dialog = simpleAlertDialog(getResources().getString(R.string.error2));
			break;	
		default:
			dialog=null;
		}

		return dialog;
	}

	private Dialog simpleAlertDialog(String msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(msg)
		.setCancelable(true)
		.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				// removeDialog drops the cached dialogs, so the next showDialog call builds them
				// again through onCreateDialog.
				removeDialog(MESSAGE_DIALOG);
				removeDialog(LOADING_DIALOG);
			}
		});

		AlertDialog alertDialog = builder.create();
		return alertDialog; 
	}

	private Intent videoTrimmingServiceIntent() {
		return new Intent(this, VideoTrimmingService.class);
	}

	@Override
	public void onStart() {
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);
		Tracker tracker=GoogleAnalytics.getInstance(this).getTracker(getString(R.string.analytic_id));
		Map<String, String > param=new HashMap<String, String>();
		param.put("&t", "appview");
		param.put("&cd", "Selector");
		tracker.send(param);
	}
	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}

	@Override
	protected void onDestroy() {
		// This pairs with disableKeyguard in onCreate.
		lock.reenableKeyguard();
		try {
			mediaMetadataRetriever.release();
		} catch (IOException e) {
			e.printStackTrace();
		}
		super.onDestroy();
		
	}

	@Override
	public void onBackPressed() {

		videoPlayerState.reset();
		super.onBackPressed();

	}

	protected Handler completionHander = new Handler() {    

		@Override
		public void handleMessage(Message msg) {
			Log.e("VideoView", "Recieved message");
			videoPlayerState.setMessageText(msg.getData().getString("text"));
			removeDialog(LOADING_DIALOG);
			// Success is detected only by matching the reply text against the success string,
			// ignoring case.
			if(videoPlayerState.getMessageText().equalsIgnoreCase(getResources().getString(R.string.sucess))){
				ads.setInterstitialVisible(true);
				// Resetting the flag makes the next screen's onCreate load a new interstitial.
				SavedData.ads=0;
				// From here on, SavedData.path names the trimmed output instead of the source
				// video.
				SavedData.path=path+"/"+filename;
				Intent intent=new Intent(Selector.this,Speed.class);
				// These flags clear the task, so this activity is not left on the back stack.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(intent);
			}
			else{
				
				showDialog(MESSAGE_DIALOG);
				
			}
			
			// The service is stopped whether the trim succeeded or failed.
			stopService(videoTrimmingServiceIntent());
		}
	};
}
