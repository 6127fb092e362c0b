/*
 * Activity with no code of its own; a tap on the standard widget's cover opens it.
 */
package com.talsator.kplayer;

import android.app.Activity;

public class MainActivity extends Activity {
}
