/*
 * Reuses StandardWidget's update logic with a white layout, which must carry the same view ids.
 */
package com.talsator.kplayer.widgets.desktop;

import com.talsator.kplayer.R;

public class WhiteWidget extends StandardWidget {
    @Override
    int getLayoutId() {
        return R.layout.widget_white;
    }
}
