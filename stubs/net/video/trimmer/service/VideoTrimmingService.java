// Stand-in for the trimming library's VideoTrimmingService: written for this project from its caller (Selector).
package net.video.trimmer.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import org.bytedeco.javacpp.avcodec;
import org.bytedeco.javacv.FFmpegFrameGrabber;
import org.bytedeco.javacv.FFmpegFrameRecorder;
import org.bytedeco.javacv.Frame;

/**
 * Copies the part of "inputFileName" from "start" for "duration" seconds into "outputFileName"
 * (mp4), then replies through the "messenger" extra with a Message whose data holds "text":
 * SUCCESS, or the failure's message.
 */
public class VideoTrimmingService extends IntentService {

	/** Same text as the app's R.string.sucess. */
	public static final String SUCCESS = "Video trimmed successfully";

	private static final String TAG = "VideoTrimmingService";

	public VideoTrimmingService() {
		super("VideoTrimmingService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		if (intent == null) {
			return;
		}
		String text;
		try {
			trim(intent.getStringExtra("inputFileName"), intent.getStringExtra("outputFileName"),
					intent.getIntExtra("start", 0), intent.getIntExtra("duration", 0));
			text = SUCCESS;
		} catch (Exception e) {
			Log.e(TAG, "Trimming failed", e);
			text = e.getMessage() != null ? e.getMessage() : e.getClass().getName();
		}
		Messenger messenger = intent.getParcelableExtra("messenger");
		if (messenger == null) {
			return;
		}
		Message message = Message.obtain();
		Bundle data = new Bundle();
		data.putString("text", text);
		message.setData(data);
		try {
			messenger.send(message);
		} catch (RemoteException e) {
			Log.e(TAG, "Could not send the result", e);
		}
	}

	/** Writes start..start+duration seconds of input to output as mp4, audio kept if present. */
	static void trim(String input, String output, int start, int duration) throws Exception {
		long startUs = start * 1000000L;
		long endUs = startUs + duration * 1000000L;
		FFmpegFrameGrabber grabber = new FFmpegFrameGrabber(input);
		grabber.start();
		FFmpegFrameRecorder recorder = null;
		try {
			int channels = grabber.getAudioChannels();
			recorder = new FFmpegFrameRecorder(output, grabber.getImageWidth(), grabber.getImageHeight(), channels);
			recorder.setFormat("mp4");
			recorder.setVideoCodec(avcodec.AV_CODEC_ID_H264);
			double frameRate = grabber.getFrameRate();
			recorder.setFrameRate(frameRate > 0 ? frameRate : 25);
			if (channels > 0) {
				recorder.setSampleRate(grabber.getSampleRate());
			}
			recorder.start();
			// javacv 0.9's setTimestamp leaves one stale picture to be returned by the next grab
			// when the file has audio, so seek a second early and drop frames by timestamp.
			if (startUs > 1000000L) {
				grabber.setTimestamp(startUs - 1000000L);
			}
			// Audio packets run ahead of video, so each stream is followed to the end point.
			boolean videoDone = false;
			boolean audioDone = channels == 0;
			int videoFrames = 0;
			Frame frame;
			while (!(videoDone && audioDone) && (frame = grabber.grabFrame()) != null) {
				boolean video = frame.image != null;
				if (!video && frame.samples == null) {
					continue;
				}
				long timestamp = grabber.getTimestamp();
				if (timestamp >= endUs) {
					if (video) {
						videoDone = true;
					} else {
						audioDone = true;
					}
				} else if (timestamp >= startUs) {
					recorder.record(frame);
					if (video) {
						videoFrames++;
					}
				}
			}
			recorder.stop();
			if (videoFrames == 0) {
				throw new IllegalArgumentException("No video between " + start + " s and " + (start + duration) + " s");
			}
		} finally {
			if (recorder != null) {
				recorder.release();
			}
			grabber.stop();
		}
	}
}
