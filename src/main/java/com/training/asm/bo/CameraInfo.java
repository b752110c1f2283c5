/*
 * Holds a camera's numeric id and a flag for whether it faces the front, through plain accessors
 * with no checks.
 */
package com.training.asm.bo;

public class CameraInfo {

	private int cameraId;
	private boolean isFrontCamera;

	public int getCameraId() {
		return cameraId;
	}

	public void setCameraId(int cameraId) {
		this.cameraId = cameraId;
	}

	public boolean isFrontCamera() {
		return isFrontCamera;
	}

	public void setFrontCamera(boolean isFrontCamera) {
		this.isFrontCamera = isFrontCamera;
	}

}
