/*
 * Opens the chosen camera in the constructor and binds it to this surface through SurfaceHolder
 * callbacks. Preview starts when the surface is created and restarts with a new display
 * orientation when the surface changes. The camera is released when the surface is destroyed. The
 * context must be a CameraActivity, which supplies the camera id and is told whether preview
 * started.
 */
package com.training.asm.ui;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * Camera preview surface for CameraActivity: opens the back or front camera, shows its preview on
 * the surface and releases the camera when the surface goes.
 */
public class Preview extends SurfaceView implements SurfaceHolder.Callback {

    /**
     * Indexed by Display.getRotation(), whose values run 0 to 3. Rotation 0 gives 90 degrees,
     * rotation 1 gives 0, rotation 2 gives 270 and rotation 3 gives 180.
     */
    private static final int[] DISPLAY_ORIENTATION = {90, 0, 270, 180};
    public Camera camera;
    public Camera.Parameters params;
    private final CameraActivity activity;

    public Preview(Context context, boolean frontCamera) {
        super(context);
        // Any other kind of context throws ClassCastException here.
        activity = (CameraActivity) context;
        // Camera.open throws a RuntimeException if the camera is unavailable, so the view is never
        // constructed in that case.
        camera = Camera.open(activity.findCamera(frontCamera).getCameraId());
        // The parameters are read once here; changes to this object take effect only after they
        // are passed back to camera.setParameters.
        params = camera.getParameters();
        // Without this registration none of the callbacks below would run, and the preview would
        // never start or release the camera.
        getHolder().addCallback(this);
    }

    /**
     * Lets the screen follow the device's rotation, or fixes it.
     */
    public static void setAutoOrientationEnabled(Activity activity, boolean enabled) {
        activity.setRequestedOrientation(enabled ? ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
                : ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            // Tells the activity the preview is live; the catch below reports false when binding
            // the surface fails.
            activity.resetVisibility(true);
        } catch (IOException e) {
            activity.resetVisibility(false);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Preview is stopped, turned to match the current screen rotation, and then restarted.
        camera.stopPreview();
        camera.setDisplayOrientation(DISPLAY_ORIENTATION[activity.getWindowManager().getDefaultDisplay().getRotation()]);
        camera.startPreview();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // After release the field is nulled, so a second destroy call does not release the camera
        // twice.
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
