/*
 * Builds a dialog that lists the titles of the mp3 files in the media store and reports the chosen
 * file to registered listeners. createFileDialog queries the store and packs titles and paths into
 * two parallel arrays kept in fields. The item click looks up the path at the same index and fires
 * fileSelected through ListenerList. A listener must be added before a choice is made in order to
 * hear about it.
 */
package com.belvetix.reversecam;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore.Audio.AudioColumns;
import android.provider.MediaStore.Audio.Media;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class SongsManager {
	final String MEDIA_PATH =
			Environment.getExternalStorageDirectory().getPath() + "/";
			private ListenerList<FileSelectedListener> fileListenerList =
		 new ListenerList<FileSelectedListener>(); 
		 	/**
		 	 * These are parallel arrays in which index i of each belongs to the same song;
		 	 * createFileDialog fills them and the click handler reads them.
		 	 */
		 	private String[] fileListTitle;    
			private String[] fileListPath;
			private final Activity activity;
			public SongsManager(Activity activity) { 
				this.activity = activity; }
			public void addFileListener(FileSelectedListener listener) { 
				fileListenerList.add(listener);
				} 
			public void removeFileListener(FileSelectedListener listener) {    
				fileListenerList.remove(listener); 
				} 
			/** * @return file dialog */
			public Dialog createFileDialog() {
				ArrayList<Song> myList = new ArrayList<Song>();
				ContentResolver musicResolver = activity.getContentResolver();
				Uri musicUri = Media.EXTERNAL_CONTENT_URI;
				String selectionMimeType = Media.MIME_TYPE + "=?";
				String mimeType = MimeTypeMap.getSingleton()
						.getMimeTypeFromExtension("mp3");
				String[] selectionArgsMp3 = new String[] { mimeType };
				Cursor musicCursor = musicResolver.query(musicUri, null,
						selectionMimeType, selectionArgsMp3, null);

				if (musicCursor != null && musicCursor.moveToFirst()) {
					int titleColumn = musicCursor.getColumnIndex
							(Media.TITLE);
					int idColumn = musicCursor.getColumnIndex
							(Media._ID);
					int artistColumn = musicCursor.getColumnIndex
							(Media.ARTIST);
					int durationColumn = musicCursor
							.getColumnIndex(AudioColumns.DURATION);
					int dataColumn = musicCursor.getColumnIndexOrThrow
							(Media.DATA);
					// Get metadata
					MediaMetadataRetriever mmr = new MediaMetadataRetriever();
					BitmapFactory.Options bfo = new BitmapFactory.Options();
					// The first song's file, where the cursor now stands.
					mmr.setDataSource(musicCursor.getString(dataColumn));
					byte[] rawArt = mmr.getEmbeddedPicture();  
					if (rawArt != null) {
						BitmapFactory.decodeByteArray(rawArt, 0,
								rawArt.length, bfo);
					} 
					try {
						mmr.release();
					} catch (IOException e) {
						e.printStackTrace();
					}

					do {
						long thisId = musicCursor.getLong(idColumn);
						String thisTitle = musicCursor.getString(titleColumn);
						String thisArtist = musicCursor.getString(artistColumn);
						String thisDuration = musicCursor.getString(durationColumn);
						String path = musicCursor.getString(dataColumn);
						Log.e("path :", "" + path);  
						// Rows whose duration text is exactly 00:00 are skipped, and any other
						// duration passes whatever its format.
						if (!thisDuration.equals("00:00"))
							myList.add(new Song(thisId, thisTitle, thisArtist,
									thisDuration, path, null));
					} while (musicCursor.moveToNext());
				} else
					Toast.makeText(activity, "No mp3 file found", Toast.LENGTH_LONG).show();
				if (musicCursor != null)
					musicCursor.close();
				
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				
				// The dialog is not cancelable, so it closes only when an item is chosen.
				builder.setCancelable(false);
				String listFileTitle = "";
				String listFilePath = "";
				for (Song currentFile : myList) {
					// Each title and each path is followed by the <#> marker, and the strings are
					// later split on it, so both arrays keep the list's order. With no songs, both
					// strings stay empty and split returns one empty entry, so the dialog shows a
					// single blank row.
					listFilePath += currentFile.getPath() + "<#>";
					listFileTitle += currentFile.getTitle() + "<#>";
				}
				fileListTitle = listFileTitle.split("<#>");
				fileListPath  = listFilePath.split("<#>");
				builder.setTitle("Select");
				builder.setItems(fileListTitle, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// which is the row index, and it is used to look up the path in the
						// parallel array.
						fireFileSelectedEvent(new File(fileListPath[which]));
					}
				});
				// builder.show returns a dialog that is already showing.
				return builder.show();
			}

			/** 
			 * Show file dialog */ 
			public void showDialog() { 
				// This calls show on the dialog that createFileDialog has already shown.
				createFileDialog().show();
			} 
			private void fireFileSelectedEvent(final File file) {  
				// The handler captures the chosen file, and ListenerList.fireEvent invokes it with
				// the listeners that the list holds.
				fileListenerList.fireEvent(new ListenerList.FireHandler<FileSelectedListener>() {



				@Override public void fireEvent(FileSelectedListener listener) { 
					listener.fileSelected(file); 
					} 
				}); 
				} 

			/** * File selection */ 
			public interface FileSelectedListener { 
				/**
				 * This is called with the File built from the chosen row's path.
				 */
				void fileSelected(File file);
				} 
			}
