/*
 * Builds an explicit intent that targets MainActivity from the given context.
 */
package com.talsator.kplayer.util;

import android.content.Context;
import android.content.Intent;

import com.talsator.kplayer.MainActivity;

public class MainActivityIntents {
    public static Intent getMainIntent(Context context) {
        return new Intent(context, MainActivity.class);
    }
}
