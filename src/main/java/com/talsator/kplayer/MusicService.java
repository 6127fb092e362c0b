/*
 * Plays audio from the device's music library in response to next, previous and play/pause
 * actions. It reads a title-sorted cursor of that library and moves through it. It plays the
 * selected file with a MediaPlayer. It copies the current track's details and the playing flag
 * into PlaybackState. After each command it redraws the home-screen widgets, which read that
 * state.
 */
package com.talsator.kplayer;

import android.app.Service;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.IBinder;
import android.provider.MediaStore;

import com.talsator.kplayer.widgets.desktop.BaseWidget;

import java.io.File;

public class MusicService extends Service {
    /**
     * Package-visible so the test can supply its own rows. It is queried only when still null and
     * then kept, so the cursor position carries from one command to the next.
     */
    Cursor songs;
    private MediaPlayer player;

    @Override public int onStartCommand(Intent intent, int flags, int startId) {
        if (songs == null) {
            songs = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    new String[] {"title", "artist", "album", "album_id", "_data"}, null, null, "title");
        }
        String action = intent.getAction();
        if ("com.talsator.kplayer.next".equals(action)) {
            // Wraps around: past the last row moveToNext fails and moveToFirst restarts. With an
            // empty cursor both fail and nothing plays.
            if (songs.moveToNext() || songs.moveToFirst()) play();
        } else if ("com.talsator.kplayer.previous".equals(action)) {
            // Before the first row, or at it, this falls back to the last row.
            if (songs.moveToPrevious() || songs.moveToLast()) play();
        } else if ("com.talsator.kplayer.togglepause".equals(action)) {
            // With no player yet, play/pause starts the first song instead of resuming.
            if (player == null) {
                if (songs.moveToFirst()) play();
            } else if (player.isPlaying()) player.pause();
            else player.start();
        }
        // Recomputed after every action, so a failed create or a pause both leave the flag false.
        PlaybackState.playing = player != null && player.isPlaying();
        BaseWidget.updateAll(this);
        return START_NOT_STICKY;
    }

    private void play() {
        PlaybackState.title = songs.getString(0);
        PlaybackState.artist = songs.getString(1);
        PlaybackState.album = songs.getString(2);
        PlaybackState.albumId = songs.getLong(3);
        // Free the previous track's player before replacing it.
        if (player != null) player.release();
        player = MediaPlayer.create(this, Uri.fromFile(new File(songs.getString(4))));
        // MediaPlayer.create returns null when the file can't be prepared. That leaves player
        // null, so the next play/pause restarts from the first row.
        if (player != null) player.start();
    }

    @Override public IBinder onBind(Intent intent) {
        return null;
    }
}
