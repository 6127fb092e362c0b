/*
 * Shared logic for the home-screen widgets. Each subclass supplies a layout and fills a
 * RemoteViews from it. onUpdate pushes that single RemoteViews to every placed instance of the
 * subclass. updateAll lets the service redraw the three listed widget kinds after any state
 * change.
 */
package com.talsator.kplayer.widgets.desktop;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.widget.RemoteViews;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.talsator.kplayer.MusicService;

public abstract class BaseWidget extends AppWidgetProvider {
    abstract int getLayoutId();

    abstract void updateWidget(Context context, RemoteViews remoteViews, ComponentName serviceName);

    @Override public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // The image loader is a process-wide singleton, so it is initialised only on the first
        // update and reused afterwards.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context));
        }
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), getLayoutId());
        // Subclasses receive MusicService's component name along with the views they fill.
        updateWidget(context, remoteViews, new ComponentName(context, MusicService.class));
        // One RemoteViews goes to all the given ids, so every instance of a kind shows the same
        // content.
        appWidgetManager.updateAppWidget(appWidgetIds, remoteViews);
    }

    public static void updateAll(Context context) {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        for (BaseWidget widget : new BaseWidget[] {new SmallWidget(), new StandardWidget(), new WhiteWidget()}) {
            // New provider objects are enough here because onUpdate uses no instance fields. The
            // ids come from whatever instances of that class are placed.
            widget.onUpdate(context, manager, manager.getAppWidgetIds(new ComponentName(context, widget.getClass())));
        }
    }
}
