// Stand-in for the trimming library's VideoPlayerState model: written for this project from its caller (Selector).
package net.video.trimmer.model;

/**
 * The file being trimmed, the chosen range in whole seconds and the last message from the
 * trimming service.
 */
public class VideoPlayerState {

	private String filename;
	private int start;
	private int stop;
	private String messageText;

	public String getFilename() {
		return filename;
	}

	public void setFilename(String filename) {
		this.filename = filename;
	}

	public int getStart() {
		return start;
	}

	public void setStart(int start) {
		this.start = start;
	}

	public void setStop(int stop) {
		this.stop = stop;
	}

	public String getMessageText() {
		return messageText;
	}

	public void setMessageText(String messageText) {
		this.messageText = messageText;
	}

	/** True when the range is not empty: stop lies after start. */
	public boolean isValid() {
		return stop > start;
	}

	/** Length of the range in seconds. */
	public int getDuration() {
		return stop - start;
	}

	/** Back to no range. */
	public void reset() {
		start = 0;
		stop = 0;
	}
}
