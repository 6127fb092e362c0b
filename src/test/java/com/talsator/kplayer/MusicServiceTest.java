/*
 * Drives MusicService through the three desktop widgets. It seeds a two-song cursor and taps
 * widget buttons. Each service intent a tap starts is fed back into onStartCommand by hand. It
 * then checks the text each widget shows, that play/pause pauses playback, and that tapping the
 * cover starts MainActivity.
 */
package com.talsator.kplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.database.MatrixCursor;
import android.view.View;
import android.widget.TextView;

import com.talsator.kplayer.widgets.desktop.SmallWidget;
import com.talsator.kplayer.widgets.desktop.StandardWidget;
import com.talsator.kplayer.widgets.desktop.WhiteWidget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MusicServiceTest {
    private final MusicService service = Robolectric.setupService(MusicService.class);

    @Test public void widgetsShowAndControlTheService() {
        // Gives every data source empty media info so the shadow MediaPlayer can be created for
        // the fake file paths.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        var songs = new MatrixCursor(new String[] {"title", "artist", "album", "album_id", "_data"});
        songs.addRow(new Object[] {"A", "Ann", "First", 1, "/a.mp3"});
        songs.addRow(new Object[] {"B", "Bob", "", 2, "/b.mp3"});
        // Injecting the rows makes the service skip its MediaStore query.
        service.songs = songs;
        var widgets = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        var small = widgets.getViewFor(widgets.createWidget(SmallWidget.class, R.layout.widget_small));
        var standard = widgets.getViewFor(widgets.createWidget(StandardWidget.class, R.layout.widget_standard));
        var white = widgets.getViewFor(widgets.createWidget(WhiteWidget.class, R.layout.widget_white));

        // The cursor starts before the first row, so moveToPrevious fails and moveToLast lands on
        // B.
        tap(standard, R.id.image_prev);
        assertEquals("B", text(small, R.id.textView_title));
        assertEquals("Bob", text(white, R.id.textView_subtitle));
        // Next from B, the last row, wraps to A; the standard widget's subtitle is expected to
        // join artist and album.
        tap(small, R.id.image_next);
        assertEquals("Ann", text(small, R.id.textView_subtitle));
        assertEquals("Ann - First", text(standard, R.id.textView_subtitle));
        // A is playing after the wrap, so toggling pauses it.
        tap(white, R.id.image_playpause);
        assertFalse(PlaybackState.isPlaying());

        standard.findViewById(R.id.imageView_cover).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    private void tap(View widget, int id) {
        widget.findViewById(id).performClick();
        // A click only records the started service intent; the service runs the command when the
        // intent is passed to it here.
        service.onStartCommand(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService(), 0, 0);
    }

    private static String text(View widget, int id) {
        return ((TextView) widget.findViewById(id)).getText().toString();
    }
}
