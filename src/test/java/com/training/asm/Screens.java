package com.training.asm;

import static host.AppStart.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.training.asm.ui.Preview;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;

import java.io.ByteArrayOutputStream;

import host.AppStart;

/** The steps the job tests share: a user's taps on the app's screens, its alerts and its camera. */
public class Screens {

    public static Activity home(String code) throws Exception {
        // Logs in on a freshly launched app.
        return login(launch(), code);
    }

    /** The first shown view of the type on the screen. */
    public static View find(Activity a, Class<?> type) {
        return AppStart.find(a.getWindow().getDecorView(), type);
    }

    public static ListView list(Activity a) {
        return (ListView) find(a, ListView.class);
    }

    /** Taps the grid cell at this place and returns the screen it opens. */
    public static Activity cell(Activity grid, int n) throws Exception {
        GridView cells = (GridView) find(grid, GridView.class);
        // getChildAt only reaches laid-out cells, so n must be on screen. Position and id are both
        // passed as n.
        cells.performItemClick(cells.getChildAt(n), n, n);
        return next(grid);
    }

    /** Taps the list row at this place and returns the screen it opens. */
    public static Activity row(Activity a, int n) throws Exception {
        ListView rows = list(a);
        // Same rule as cell: row n must be laid out.
        rows.performItemClick(rows.getChildAt(n), n, n);
        return next(a);
    }

    /** Clicks the view with this text and returns the screen. */
    public static Activity click(Activity a, String text) {
        // Takes the first exact match in depth-first order and fails the test if none is found.
        View v = view(a.getWindow().getDecorView(), text);
        assertNotNull(text, v);
        v.performClick();
        return a;
    }

    public static View view(View v, String text) {
        // Compares characters only. A view is checked before its children.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = view(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    public static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    public static void drawer(Activity a, int n) {
        ((RecyclerView) a.findViewById(R.id.RecyclerView)).findViewHolderForAdapterPosition(n).itemView.performClick();
    }

    /** The message of the alert that shows; null if none. */
    public static String message() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // Only the latest alert counts. Once it is dismissed this gives null, so waits on a
        // message hold until a new one shows.
        return d == null || !d.isShowing() ? null : String.valueOf(shadowOf(d).getMessage());
    }

    public static void ok() {
        // Uses the neutral button, then runs the main looper so the click's effects happen before
        // the test goes on.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Takes a picture on the camera screen that the activity opened, and hands the result back. */
    public static void snap(Activity from) throws Exception {
        Activity camera = next(from);
        camera.findViewById(R.id.take_photo_button).performClick();
        Camera c = ((Preview) find(camera, Preview.class)).camera;
        // The callback is invoked only when the screen asked for focus. Otherwise the photo goes
        // ahead without it.
        if (shadowOf(c).hasRequestedAutoFocus()) {
            shadowOf(c).invokeAutoFocusCallback(true, c);
        }
        camera.findViewById(R.id.done_photo_button).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        // Robolectric does not pass the camera screen's result back on its own, so it is delivered
        // here with the intent that started that screen.
        shadowOf(from).receiveResult(camera.getIntent(), Activity.RESULT_OK, null);
    }

    /** The host's camera hands the picture callback no data; this one hands it a JPEG as a device does. */
    @Implements(Camera.class)
    public static class DeviceCamera extends ShadowCamera {
        @RealObject
        Camera real;

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // A blank 64 by 48 bitmap at quality 90 gives real JPEG bytes. The shutter and raw
            // callbacks are never called.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            jpeg.onPictureTaken(out.toByteArray(), real);
        }
    }
}
