package com.training.asm.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView for layouts that draws its text in the Montserrat font from the assets.
 */
public class MontserratTextView extends TextView {

    private static Typeface montserrat;

    public MontserratTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The font is loaded once and shared by every instance. The first view's context supplies
        // the assets.
        if (montserrat == null) {
            montserrat = Typeface.createFromAsset(context.getAssets(), "fonts/Montserrat-Regular.otf");
        }
        setTypeface(montserrat);
    }
}
