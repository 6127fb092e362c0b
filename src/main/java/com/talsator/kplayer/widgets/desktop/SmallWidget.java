/*
 * Fills the small home-screen widget's RemoteViews with next and play/pause buttons, the current
 * title, artist, play state and album cover, all read from PlaybackState at the moment of the
 * update. getLayoutId names the layout whose view ids updateWidget fills in. The buttons send
 * action intents to the music service named by serviceName, and tapping the title opens the main
 * activity.
 */
package com.talsator.kplayer.widgets.desktop;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.talsator.kplayer.MusicService;
import com.talsator.kplayer.R;
import com.talsator.kplayer.PlaybackState;
import com.talsator.kplayer.util.AlbumArtUri;
import com.talsator.kplayer.util.MainActivityIntents;

public class SmallWidget extends BaseWidget {
    @Override int getLayoutId() {
        return R.layout.widget_small;
    }

    /**
     * Button intents use request codes 1 and 3 and distinct actions, so the system keeps a
     * separate PendingIntent for each; flag 0 reuses a matching existing one unchanged.
     */
    @Override void updateWidget(Context context, RemoteViews remoteViews, ComponentName serviceName) {
        remoteViews.setOnClickPendingIntent(R.id.image_next,
                PendingIntent.getService(context, 1,
                        new Intent(context, MusicService.class)
                                .setAction("com.talsator.kplayer.next")
                                .setComponent(serviceName), 0));

        remoteViews.setOnClickPendingIntent(R.id.image_playpause,
                PendingIntent.getService(context, 3,
                        new Intent(context, MusicService.class)
                                .setAction("com.talsator.kplayer.togglepause")
                                .setComponent(serviceName), 0));

        // A null title or artist leaves that text view without new text rather than writing
        // "null".
        String title = PlaybackState.getTitle();
        if (title != null) {
            remoteViews.setTextViewText(R.id.textView_title, title);
        }
        String artist = PlaybackState.getArtist();
        if (artist != null) {
            remoteViews.setTextViewText(R.id.textView_subtitle, artist);
        }
        // The icon shows the action a tap performs: pause while playing, play otherwise.
        remoteViews.setImageViewResource(R.id.image_playpause,
                PlaybackState.isPlaying() ? R.drawable.ic_pause_white_36dp : R.drawable.ic_play_white_36dp);

        // An album id of -1 skips the cover entirely, so no bitmap is set for this update.
        long albumId = PlaybackState.getAlbumId();
        if(albumId != -1) {
            // loadImageSync blocks the calling thread until the image loads or fails, returning
            // null on failure.
            Bitmap bitmap = ImageLoader.getInstance().loadImageSync(AlbumArtUri.forAlbum(albumId).toString());
            // Default cover when the album art can't be loaded
            if(bitmap == null) bitmap = ImageLoader.getInstance().loadImageSync("drawable://" + R.drawable.default_cover);
            remoteViews.setImageViewBitmap(R.id.imageView_cover, bitmap);
        }

        // FLAG_UPDATE_CURRENT keeps an existing PendingIntent but replaces its extras with those
        // of the new main intent.
        remoteViews.setOnClickPendingIntent(R.id.textView_title,
                PendingIntent.getActivity(context, 0, MainActivityIntents.getMainIntent(context), PendingIntent.FLAG_UPDATE_CURRENT));
    }
}
