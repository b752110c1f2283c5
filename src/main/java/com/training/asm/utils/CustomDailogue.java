package com.training.asm.utils;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Help dialog with a title, a message and an OK button that closes it.
 */
public class CustomDailogue extends AlertDialog.Builder {

    public CustomDailogue(Context context, String message, String title) {
        super(context);
        setTitle(title);
        setMessage(message);
        // A null listener still closes the dialog, because AlertDialog buttons dismiss it when
        // tapped.
        setNeutralButton("OK", null);
    }
}
