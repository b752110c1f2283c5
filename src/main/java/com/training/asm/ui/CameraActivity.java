/*
 * Runs a camera capture screen whose Preview view sits in a frame. Tapping take-photo autofocuses
 * when the camera supports it and then captures. The JPEG callback decodes the bitmap, stops the
 * preview and swaps the controls for done, retake and cancel. Done scales and rotates the bitmap,
 * saves it as a PNG through AppController, and stores an Image in the DataHolder slot chosen by
 * imageType. homeKeyPressed decides whether onStop discards that slot and finishes.
 */
package com.training.asm.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.training.asm.R;
import com.training.asm.bo.CameraInfo;
import com.training.asm.bo.Image;
import com.training.asm.database.DatabaseHandler;
import com.training.asm.utils.AppController;
import com.training.asm.utils.DataHolder;

import java.io.ByteArrayOutputStream;

public class CameraActivity extends ParentActivity implements View.OnClickListener {

	private final static String TAG = "CameraActivity";
	private Preview preview;
	private LinearLayout buttonLayout;
	private LinearLayout takePhotoLayout;
	private Button takePhotoButton;
	private Button cancelCameraButton;
	private Button cameraFlashOnOffButton;
	private ImageView frontCameraButton;
	private Button doneButton;
	private Button retakeButton;
	private Button cancelButton;
	/**
	 * Read from the "IMAGE_TYPE" extra, with -1 when there are no extras. It selects both the file
	 * name and the DataHolder slot.
	 */
	private int imageType;
	/**
	 * Used only in the POS picture file name.
	 */
	private int posCategoryId;
	private Camera pCamera;
	/**
	 * Holds the last decoded capture. saveImage replaces it with a scaled and rotated copy and
	 * then recycles it.
	 */
	Bitmap bitmap;
	DatabaseHandler dbDatabaseHandler = null;

	/**
	 * The shutter and raw callbacks are empty, so only jpegCallback acts on a capture.
	 */
	Camera.ShutterCallback shutterCallback = new Camera.ShutterCallback() {
		@Override
		public void onShutter() {
		}
	};

	Camera.PictureCallback rawCallback = new Camera.PictureCallback() {
		@Override
		public void onPictureTaken(byte[] data, Camera camera) {
		}
	};

	Camera.PictureCallback jpegCallback = new Camera.PictureCallback() {
		@Override
		public void onPictureTaken(byte[] data, Camera camera) {

			try {
				try {

					pCamera = camera;
					// decodeByteArray can return null for undecodable data. Exceptions are only
					// printed, and the controls below still switch to the confirm buttons.
					bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
					pCamera.stopPreview();

				} catch (Exception e) {
					e.printStackTrace();
				}
			} finally {

			}
			takePhotoLayout.setVisibility(View.GONE);
			buttonLayout.setVisibility(View.VISIBLE);

			Log.i(TAG, "onPictureTaken");
		}
	};

	private String categoryId = null;
	/**
	 * Stays true whenever the screen can be left without confirming, and onStop then clears the
	 * slot and finishes. The done and cancel-camera paths set it false first.
	 */
	private boolean homeKeyPressed = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.camera_preview);
		Preview.setAutoOrientationEnabled(CameraActivity.this, true);

		try {
			// Missing extras throw here and give imageType -1, while posCategoryId keeps 0.
			imageType = getIntent().getExtras().getInt("IMAGE_TYPE");
			posCategoryId = getIntent().getExtras().getInt("category_id");
		} catch (Exception e) {
			imageType = -1;
		}

		// The first preview always uses the back camera, because false is passed.
		preview = new Preview(this, false);
		((FrameLayout) findViewById(R.id.preview)).addView(preview);

		buttonLayout = (LinearLayout) findViewById(R.id.button_layout);
		takePhotoLayout = (LinearLayout) findViewById(R.id.take_photo_layout);
		takePhotoButton = (Button) findViewById(R.id.take_photo_button);
		cancelCameraButton = (Button) findViewById(R.id.cancel_camera_button);
		cameraFlashOnOffButton = (Button) findViewById(R.id.cameraFlashBtn);
		frontCameraButton = (ImageView) findViewById(R.id.cameraFrontBtn);
		doneButton = (Button) findViewById(R.id.done_photo_button);
		retakeButton = (Button) findViewById(R.id.retake_photo_button);
		cancelButton = (Button) findViewById(R.id.cancel_photo_button);

		takePhotoButton.setOnClickListener(this);
		cancelCameraButton.setOnClickListener(this);
		doneButton.setOnClickListener(this);
		retakeButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		cameraFlashOnOffButton.setOnClickListener(this);
		frontCameraButton.setOnClickListener(this);
		homeKeyPressed = true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The first back press is consumed and ignored, so the user must leave through the
		// buttons.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			return true;
		}

		return super.onKeyDown(keyCode, event);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onStop() {
		// Leaving by any other route, such as Home, drops the pending picture and ends the screen.
		if (homeKeyPressed) {
			resetValues();
			finish();
		}

		super.onStop();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Clears the DataHolder slot for the current type. Types 5 to 8 share the second-picture slot,
	 * and a POS picture or any other type clears nothing.
	 */
	private void resetValues() {
		if (imageType == AppController.IST_PICTURE) {
			DataHolder.getDataHolder().setIstPicture(null);
		} else if (imageType == AppController.SECOND_PICTURE) {
			DataHolder.getDataHolder().setSecondPicture(null);
		} else if (imageType == 5 || imageType == 6 || imageType == 7
				|| imageType == 8) {
			DataHolder.getDataHolder().setSecondPicture(null);
		} else if (imageType == AppController.THIRD_PICTURE) {
			DataHolder.getDataHolder().setThirdPicture(null);
		} else if (imageType == AppController.POS_PICTURE) {

		}
	}

	/**
	 * Maps display rotation to the angle used in saveImage: ROTATION_0 gives 90 for the back
	 * camera and -90 for the front, ROTATION_90 gives 0, ROTATION_180 gives 270, and ROTATION_270
	 * gives 180.
	 */
	private int getRotation() {
		int rotation = getWindowManager().getDefaultDisplay().getRotation();
		int degrees = 0;
		switch (rotation) {
		case Surface.ROTATION_0:
			degrees = (AppController.getInstance().isFrontCamera()) ? -90
					: 90;
			break;
		case Surface.ROTATION_90:
			break;
		case Surface.ROTATION_180:
			degrees = 270;
			break;
		case Surface.ROTATION_270:
			degrees = 180;
			break;
		}
		return degrees;
	}

	@Override
	public void onClick(View v) {
		// The take-photo bar is hidden before focusing so a second tap can't start another
		// capture. It comes back when focus fails or takePicture throws.
		if (v == takePhotoButton) {
			takePhotoLayout.setVisibility(View.GONE);
			if (preview.camera.getParameters().getSupportedFocusModes()
					.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
				preview.camera.autoFocus(new Camera.AutoFocusCallback() {
					@Override
					public void onAutoFocus(boolean success, Camera camera) {
						if (success) {
							try {
								preview.camera.takePicture(shutterCallback,
										rawCallback, jpegCallback);

							} catch (RuntimeException e) {
								takePhotoLayout.setVisibility(View.VISIBLE);
							}
						} else {
							Toast.makeText(CameraActivity.this,
									"Please to try to focus.",
									Toast.LENGTH_LONG).show();
							takePhotoLayout.setVisibility(View.VISIBLE);
						}
					}
				});
			} else {
				try {
					preview.camera.takePicture(shutterCallback, rawCallback,
							jpegCallback);

				} catch (RuntimeException e) {
					takePhotoLayout.setVisibility(View.VISIBLE);
				}
			}
		} else if (v == cameraFlashOnOffButton) {
			// The button's own label holds the flash state: the text "Flash ON" means switch flash
			// on, and the label then flips.
			if (cameraFlashOnOffButton.getText().equals("Flash ON")) {
				preview.params.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
				preview.camera.setParameters(preview.params);
				cameraFlashOnOffButton.setText("Flash OFF");
			} else {
				preview.params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
				preview.camera.setParameters(preview.params);
				cameraFlashOnOffButton.setText("Flash ON");
			}
		} else if (v == frontCameraButton) {
			// Tears down the current preview fully before building one for the other camera. The
			// AppController front flag is global and is also read by getRotation.
			takePhotoLayout.setVisibility(View.VISIBLE);
			if (preview != null) {
				preview.surfaceDestroyed(preview.getHolder());
				preview.getHolder().removeCallback(preview);
				preview.destroyDrawingCache();
				;
				((FrameLayout) CameraActivity.this
						.findViewById(R.id.preview)).removeView(preview);
				preview.camera = null;
				preview = null;
			}

			if (AppController.getInstance().isFrontCamera()) {
				AppController.getInstance().setFrontCamera(false);
			} else {
				AppController.getInstance().setFrontCamera(true);
			}

			boolean isFrontCamera = false;
			isFrontCamera = AppController.getInstance().isFrontCamera();
			if (isFrontCamera) {

				try {

					preview = new Preview(this, true);
					((FrameLayout) CameraActivity.this
							.findViewById(R.id.preview)).addView(preview);
				} catch (Exception e) {
					e.printStackTrace();
				}

			} else {

				try {

					preview = new Preview(this, false);
					((FrameLayout) CameraActivity.this
							.findViewById(R.id.preview)).addView(preview);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}

		else if (v == doneButton) {
			// Cleared before saving so the onStop that follows finish doesn't wipe the slot that
			// was just filled.
			homeKeyPressed = false;
			boolean saveSuccess = saveImage();
			if (saveSuccess) {
				setResult(RESULT_OK);
				finish();
			} else {
				// On a failed save, returns to live preview so another shot can be taken, and
				// leaving the screen discards the picture again.
				homeKeyPressed = true;
				preview.camera.startPreview();
				takePhotoLayout.setVisibility(View.VISIBLE);
				buttonLayout.setVisibility(View.GONE);
			}

		} else if (v == retakeButton) {
			// Restarts the live preview, and the next capture overwrites bitmap.
			preview.camera.startPreview();
			takePhotoLayout.setVisibility(View.VISIBLE);
			buttonLayout.setVisibility(View.GONE);
		} else if (v == cancelButton) {
			// onStop runs resetValues again after this because homeKeyPressed stays true, and
			// clearing the same slot twice has the same result.
			resetValues();
			setResult(RESULT_CANCELED);
			finish();
		} else if (v == cancelCameraButton) {
			resetValues();
			homeKeyPressed = false;
			setResult(RESULT_CANCELED);
			finish();
		}
	}

	/**
	 * Returns the first camera index with the requested facing. If there is none, the CameraInfo
	 * is returned as its constructor left it.
	 */
	CameraInfo findCamera(boolean isFrontCamera) {
		// get the number of cameras
		int numberOfCameras = Camera.getNumberOfCameras();
		// for every camera check
		CameraInfo info = new CameraInfo();
		for (int i = 0; i < numberOfCameras; i++) {

			Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
			Camera.getCameraInfo(i, cameraInfo);
			if (isFrontCamera) {
				if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
					info.setFrontCamera(true);
					info.setCameraId(i);
					return info;
				}
			} else {
				if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
					info.setFrontCamera(false);
					info.setCameraId(i);
					return info;
				}
			}
		}

		return info;
	}

	/**
	 * INVISIBLE keeps the bar's space in the layout, while GONE would remove it.
	 */
	public void resetVisibility(boolean show) {
		if (show) {
			takePhotoLayout.setVisibility(View.VISIBLE);
		} else {
			takePhotoLayout.setVisibility(View.INVISIBLE);
		}

	}

	private boolean saveImage() {
		boolean success = false;
		try {
			String timeStamp = AppController.getInstance()
					.getCurrentDateTime();
			Log.i("TIME STAMP", "<><>" + timeStamp);
			// Always 320x240 without filtering, whatever the source ratio: a 4:3 capture such as
			// 3264x2448 scales evenly, while other ratios stretch.
			bitmap = Bitmap.createScaledBitmap(bitmap, 320, 240, false);
			Log.e("IMAGE WIDTH " + bitmap.getWidth(),
					"IMAGE HEIGHT " + bitmap.getHeight());
			int rotation = getRotation();
			Matrix matrix = new Matrix();

			// Only the literal types 1 to 9 are rotated and saved. Any other value skips both and
			// still returns true.
			if (imageType == 1 || imageType == 2 || imageType == 3
					|| imageType == 4 || imageType == 9 || imageType == 5
					|| imageType == 6 || imageType == 7 || imageType == 8) {
				// Rotates about the centre, (160,120) for a 320x240 bitmap. With 90 degrees,
				// createBitmap sizes the result to the rotated bounds, which is 240x320.
				matrix.setTranslate(bitmap.getWidth() / 2,
						bitmap.getHeight() / 2);
				matrix.preRotate(rotation, bitmap.getWidth() / 2,
						bitmap.getHeight() / 2);
				bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
						bitmap.getHeight(), matrix, true);
				ByteArrayOutputStream outStream = new ByteArrayOutputStream();
				// PNG is lossless, so the quality value 100 has no effect.
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
				Image image = new Image();
				image.setTime(timeStamp);
				// The name is "1_<shopId>_<teamId>", so shop 12 and team 3 give "1_12_3". The
				// image URL is whatever saveToInternalStorage returns.
				if (imageType == AppController.IST_PICTURE) {

					image.setUrl(AppController.getInstance()
							.saveToInternalStorage(
									bitmap,
									"1_"
											+ DataHolder.getDataHolder()
													.getShopScore().getShop()
													.getId()
											+ "_"
											+ DataHolder
													.getDataHolder()
													.getOrderBookerScoreSummary()
													.getTeam().getId()));
					DataHolder.getDataHolder().setIstPicture(image);
				} else if (imageType == AppController.SECOND_PICTURE) {
					image.setUrl(AppController.getInstance()
							.saveToInternalStorage(
									bitmap,
									"2_"
											+ DataHolder.getDataHolder()
													.getShopScore().getShop()
													.getId()
											+ "_"
											+ DataHolder
													.getDataHolder()
													.getOrderBookerScoreSummary()
													.getTeam().getId()));
					DataHolder.getDataHolder().setSecondPicture(image);
				}

				else if (imageType == 5 || imageType == 6 || imageType == 7
						|| imageType == 8) {
					image.setUrl(AppController.getInstance()
							.saveToInternalStorage(
									bitmap,
									imageType
											+ "_"
											+ DataHolder.getDataHolder()
													.getShopScore().getShop()
													.getId()
											+ "_"
											+ DataHolder
													.getDataHolder()
													.getNonCompetencyAreaShops()
													.getArea().getId()));
					DataHolder.getDataHolder().setSecondPicture(image);
				} else if (imageType == AppController.THIRD_PICTURE) {

					image.setUrl(AppController.getInstance()
							.saveToInternalStorage(
									bitmap,
									"3_"
											+ DataHolder.getDataHolder()
													.getShopScore().getShop()
													.getId()
											+ "_"
											+ DataHolder
													.getDataHolder()
													.getOrderBookerScoreSummary()
													.getTeam().getId()));
					DataHolder.getDataHolder().setThirdPicture(image);
				} else if (imageType == AppController.POS_PICTURE) {
					image.setUrl(AppController
							.getInstance()
							.saveToInternalStorage(
									bitmap,
									"4_"
											+ posCategoryId
											+ "_"
											+ DataHolder.getDataHolder()
													.getShopScore().getShop()
													.getId()
											+ "_"
											+ DataHolder
													.getDataHolder()
													.getOrderBookerScoreSummary()
													.getTeam().getId()));
				} else if (imageType == AppController.PROFILE_PICTURE_CAMERA) {

					image.setUrl(AppController.getInstance()
							.saveToInternalStorage(bitmap, AppController.PROFILE_IMAGE_NAME_PREFIX
									+ AppController.PROFILE_PICTURE_CAMERA));

				}
				// Once recycled, the bitmap can't be drawn again until the next capture replaces
				// it.
				bitmap.recycle();
			}
			success = true;
		} catch (Exception e) {
			success = false;
		}
		return success;
	}

}
