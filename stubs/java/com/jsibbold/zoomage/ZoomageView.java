// Stand-in for ZoomageView (a zoomable ImageView): a plain ImageView usable from layouts.
package com.jsibbold.zoomage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ZoomageView extends ImageView {

    public ZoomageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
