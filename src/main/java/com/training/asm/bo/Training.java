/*
 * Holds one training visit as a plain bean: numeric ids for category, ASM and DSF, the DSF's name
 * and status, the visited shop with its fascia image, rating and coaching picture, a free-text
 * remark, and start and end times kept as strings. Each field is set and read only through its own
 * accessor, with no validation or derived values, so callers supply whatever formats and values
 * they need.
 */
package com.training.asm.bo;

import java.io.Serializable;

public class Training implements Serializable {

	private int categoryId;
	private int asmId;

	private int dsfId;
	private String dsfName;
	/**
	 * dsfStatus is a raw int; no allowed values are defined or checked here.
	 */
	private int dsfStatus;

	private Shop shop;
	private Image shopFasciaPicture;
	private Rating rating;
	private FieldSaleCoachingPicture fieldSaleCoachingPicture;
	private String remark;

	/**
	 * Both timestamps are plain strings, so nothing here parses them or checks that the end comes
	 * after the visit.
	 */
	private String visitDatetime;
	private String endDateTime;

	public String getDsfName() {
		return dsfName;
	}

	public void setDsfName(String dsfName) {
		this.dsfName = dsfName;
	}

	public int getDsfStatus() {
		return dsfStatus;
	}

	public void setDsfStatus(int dsfStatus) {
		this.dsfStatus = dsfStatus;
	}

	public int getAsmId() {
		return asmId;
	}

	public void setAsmId(int asmId) {
		this.asmId = asmId;
	}

	public int getDsfId() {
		return dsfId;
	}

	public void setDsfId(int dsfId) {
		this.dsfId = dsfId;
	}

	public int getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	public Shop getShop() {
		return shop;
	}

	public void setShop(Shop shop) {
		this.shop = shop;
	}

	public Image getShopFasciaPicture() {
		return shopFasciaPicture;
	}

	public void setShopFasciaPicture(Image shopFasciaPicture) {
		this.shopFasciaPicture = shopFasciaPicture;
	}

	public Rating getRating() {
		return rating;
	}

	public void setRating(Rating rating) {
		this.rating = rating;
	}

	public FieldSaleCoachingPicture getFieldSaleCoachingPicture() {
		return fieldSaleCoachingPicture;
	}

	public void setFieldSaleCoachingPicture(FieldSaleCoachingPicture fieldSaleCoachingPicture) {
		this.fieldSaleCoachingPicture = fieldSaleCoachingPicture;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getVisitDatetime() {
		return visitDatetime;
	}

	public void setVisitDatetime(String visitDatetime) {
		this.visitDatetime = visitDatetime;
	}

	public String getEndDateTime() {
		return endDateTime;
	}

	public void setEndDateTime(String endDateTime) {
		this.endDateTime = endDateTime;
	}

	/**
	 * Builds a debug string that leaves out dsfName; string fields are quoted, and object fields
	 * use their own toString, which string concatenation prints as "null" when unset.
	 */
	@Override
	public String toString() {
		return "Training{" +
				"categoryId=" + categoryId +
				", asmId=" + asmId +
				", dsfId=" + dsfId +
				", dsfStatus=" + dsfStatus +
				", shop=" + shop +
				", shopFasciaPicture=" + shopFasciaPicture +
				", rating=" + rating +
				", fieldSaleCoachingPicture=" + fieldSaleCoachingPicture +
				", remark='" + remark + '\'' +
				", visitDatetime='" + visitDatetime + '\'' +
				", endDateTime='" + endDateTime + '\'' +
				'}';
	}
}
