/*
 * Writes synthetic media with javacv's FFmpegFrameRecorder. makeClip sets up the recorder for
 * video, audio or both, then records seconds × 25 steps and closes the file. Each step is a
 * uniform gray frame, 1/25 s of a 440 Hz sine, or both. Tests rely on a frame's gray level
 * equalling its index to tell forward output from reversed output.
 */
package com.belvetix.reversecam;

import org.bytedeco.javacpp.avcodec;
import org.bytedeco.javacpp.opencv_core;
import org.bytedeco.javacpp.opencv_core.IplImage;
import org.bytedeco.javacv.FFmpegFrameRecorder;

import java.io.File;
import java.nio.ShortBuffer;

/**
 * Makes the media that the tests work on, with javacv, as a camera or a music app would have.
 */
public class TestMedia
{
	/**
	 * A 320x240 mp4 at 25 fps whose brightness rises by one a frame, with a mono tone when audio
	 * is asked for (format "mp3" makes an mp3 song with no video).
	 */
	public static File makeClip(File file, int seconds, boolean video, boolean audio, String format) throws Exception
	{
		file.getParentFile().mkdirs();
		// In the video form the last argument is the audio channel count, 1 or 0; the audio-only
		// form takes just one channel.
		FFmpegFrameRecorder recorder = video ? new FFmpegFrameRecorder(file, 320, 240, audio ? 1 : 0)
				: new FFmpegFrameRecorder(file, 1);
		recorder.setFormat(format);
		if (video)
		{
			recorder.setVideoCodec(avcodec.AV_CODEC_ID_MPEG4);
		}
		if (audio)
		{
			recorder.setSampleRate(44100);
			if (!video)
			{
				recorder.setAudioCodec(avcodec.AV_CODEC_ID_MP3);
			}
		}
		recorder.setFrameRate(25);
		recorder.start();
		IplImage image = IplImage.create(320, 240, opencv_core.IPL_DEPTH_8U, 3);
		// 44100 / 25 = 1764 samples, so each step's audio lasts exactly one video frame.
		int samplesPerFrame = 44100 / 25;
		long sample = 0;
		for (int i = 0; i < seconds * 25; i++)
		{
			if (video)
			{
				// Frame i is filled with gray level i, so a 2 s clip runs from 0 to 49.
				opencv_core.cvSet(image, opencv_core.cvScalar(i, i, i, 0));
				recorder.record(image);
			}
			if (audio)
			{
				ShortBuffer samples = ShortBuffer.allocate(samplesPerFrame);
				for (int k = 0; k < samplesPerFrame; k++, sample++)
				{
					// sample keeps counting across steps, so the sine stays continuous; an
					// amplitude of 8000 keeps every value inside the short range.
					samples.put((short) (8000 * Math.sin(2 * Math.PI * 440 * sample / 44100.0)));
				}
				samples.flip();
				recorder.record(samples);
			}
		}
		recorder.stop();
		recorder.release();
		return file;
	}
}
