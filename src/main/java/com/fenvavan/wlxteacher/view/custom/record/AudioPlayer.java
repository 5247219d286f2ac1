/*
 * Plays one audio clip at a time through a single shared static MediaPlayer. play resets that
 * player, attaches the caller's completion listener, then on a new thread sets the data source,
 * prepares synchronously and starts. Network URLs are first downloaded to a temp file.
 * getMediaPlayer creates the player lazily with an error listener, and stop drops it so the next
 * call builds a new one.
 */
package com.fenvavan.wlxteacher.view.custom.record;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;
import android.webkit.URLUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class AudioPlayer {
	
	private static MediaPlayer mediaPlayer;



	public static void play(final String path, MediaPlayer.OnCompletionListener listener) {
		if (mediaPlayer == null) {
			mediaPlayer = AudioPlayer.getMediaPlayer();
		}

		// reset returns the player to the Idle state, which setDataSource requires, so the
		// previous clip is cleared before the new one is loaded.
		mediaPlayer.reset();
		try {
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnCompletionListener(listener);
			// Loading runs off the calling thread because prepare blocks, and a network path also
			// downloads the whole file first.
			Runnable run =new Runnable() {
				@Override
				public void run() {
					try {
						prepareSource(path);
						mediaPlayer.prepare();
						mediaPlayer.start();
					} catch (IOException ioe) {
						Log.e("GifHeaderParser", ioe.getMessage(),ioe);
					}
				}
			};
			new Thread(run).start();
			Log.d("dev","路径:"+path);
		} catch (IllegalArgumentException | SecurityException
				| IllegalStateException e) {
			e.printStackTrace();

			if (mediaPlayer != null) {
				mediaPlayer.stop();
				mediaPlayer.release();
			}
		}
	}
	public static boolean isPlaying() {
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			return true;
		}

		return false;
	}
	
	public static void stop() {
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			// Dropping the reference makes the next play or getMediaPlayer call create a new
			// player.
			mediaPlayer = null;
		}
	}

	/**
	 * For http or https paths the response is copied to a temp file in 128-byte reads until read
	 * returns -1 or 0, and the player is pointed at that file; any other path goes to
	 * setDataSource unchanged.
	 */
	private static void prepareSource(String path) throws IOException {
		if (URLUtil.isNetworkUrl(path)) {

			URLConnection cn = new URL(path).openConnection();
			cn.connect();
			InputStream stream = cn.getInputStream();
			if (stream == null)
				throw new RuntimeException("stream is null");

            File temp = File.createTempFile("mediaplayertmp", "dat");
            String tempPath=temp.getAbsolutePath();
            FileOutputStream out = new FileOutputStream(temp);
            byte [] buf=new byte[128];
            do {
                int numread = stream.read(buf);
                if (numread <= 0)
                    break;
                out.write(buf, 0, numread);
            } while (true);
			mediaPlayer.setDataSource(tempPath);
            try {
				stream.close();
				return ;
            } catch (IOException ex) {
				ex.printStackTrace();
                Log.e("GifHeaderParser", "error: " + ex.getMessage(), ex);
            }

		} else {
			mediaPlayer.setDataSource(path);
		}
	}

	/**
	 * 获取播放器单列
	 * 
	 * @return MediaPlayer
	 */
	public static MediaPlayer getMediaPlayer() {
		if (mediaPlayer == null) {
			mediaPlayer = new MediaPlayer();
			mediaPlayer
			.setOnErrorListener(new MediaPlayer.OnErrorListener() {
				@Override
				public boolean onError(MediaPlayer mp, int what, int extra) {
					if (mediaPlayer != null){
						mediaPlayer.reset();
					}
					Log.e("player", "onError");
					// Returning false marks the error as not handled by this listener.
					return false;
				}
			});
		} 
		return mediaPlayer;
	}

	
	
	

}
