/*
 * Holds one DSF's id, name and shop count with its previous and current ratings, so a caller can
 * read both side by side. No setter validates its input. toString prints every field.
 */
package com.training.asm.bo;

public class DsfRating {

	private int dsfId;
	private String dsfName;
	private int noOfShops;
	/**
	 * Ratings here are strings, not the int constants that Rating uses, so they can't be passed to
	 * Rating's methods as they are.
	 */
	private String previousRating;
	private String currentRating;
	public int getDsfId() {
		return dsfId;
	}
	public String getDsfName() {
		return dsfName;
	}
	public int getNoOfShops() {
		return noOfShops;
	}
	public String getPreviousRating() {
		return previousRating;
	}
	public String getCurrentRating() {
		return currentRating;
	}
	public void setDsfId(int dsfId) {
		this.dsfId = dsfId;
	}
	public void setDsfName(String dsfName) {
		this.dsfName = dsfName;
	}
	public void setNoOfShops(int noOfShops) {
		this.noOfShops = noOfShops;
	}
	public void setPreviousRating(String previousRating) {
		this.previousRating = previousRating;
	}
	public void setCurrentRating(String currentRating) {
		this.currentRating = currentRating;
	}
	@Override
	public String toString() {
		return "DsfRating [dsfId=" + dsfId + ", dsfName=" + dsfName + ", noOfShops=" + noOfShops + ", previousRating="
				+ previousRating + ", currentRating=" + currentRating + "]";
	}
	
	

}
