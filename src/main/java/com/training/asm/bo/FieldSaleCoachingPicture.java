/*
 * A serializable pair of Image references. Serializing it requires Image to be serializable too,
 * or writeObject throws NotSerializableException for a non-null image.
 */
package com.training.asm.bo;

import java.io.Serializable;

public class FieldSaleCoachingPicture implements Serializable{

	private Image firstImage;
	private Image secondImage;
	public Image getFirstImage() {
		return firstImage;
	}
	public void setFirstImage(Image firstImage) {
		this.firstImage = firstImage;
	}
	public Image getSecondImage() {
		return secondImage;
	}
	public void setSecondImage(Image secondImage) {
		this.secondImage = secondImage;
	}
	@Override
	public String toString() {
		return "FieldSaleCoachingPicture{" +
				"firstImage=" + firstImage +
				", secondImage=" + secondImage +
				'}';
	}
}
