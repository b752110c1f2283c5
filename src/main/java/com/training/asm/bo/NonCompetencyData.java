/*
 * A serializable record of one visit: the user id, user type and ASM id, the shop, a free-text POS
 * assessment, one Remark for each of juices, powder, uht and others, and start and end times.
 * Fields are filled one at a time through setters with no checks, so any field may be null or zero
 * until set. Serializing it needs Shop, Remark and each Remark's Image to be serializable as well.
 */
package com.training.asm.bo;

import java.io.Serializable;

public class NonCompetencyData implements Serializable{
	
	private String posAssessment;
	private int userId;
	private int userType;
	private int asmId;
	private Shop shop;
	private Remark  juices;
	private Remark  powder;
	private Remark  uht;
	private Remark  others;

	/**
	 * Start and end times are plain strings. No format is enforced here, and nothing compares the
	 * two.
	 */
	private String visitDatetime;
	private String endDateTime;

	public String getPosAssessment() {
		return posAssessment;
	}
	public void setPosAssessment(String posAssessment) {
		this.posAssessment = posAssessment;
	}
	public int getUserId() {
		return userId;
	}
	public void setUserId(int userId) {
		this.userId = userId;
	}
	public int getUserType() {
		return userType;
	}
	public void setUserType(int userType) {
		this.userType = userType;
	}
	public int getAsmId() {
		return asmId;
	}
	public void setAsmId(int asmId) {
		this.asmId = asmId;
	}
	public Shop getShop() {
		return shop;
	}
	public void setShop(Shop shop) {
		this.shop = shop;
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

	public Remark getJuices() {
		return juices;
	}

	public void setJuices(Remark juices) {
		this.juices = juices;
	}

	public Remark getPowder() {
		return powder;
	}

	public void setPowder(Remark powder) {
		this.powder = powder;
	}

	public Remark getUht() {
		return uht;
	}

	public void setUht(Remark uht) {
		this.uht = uht;
	}

	public Remark getOthers() {
		return others;
	}

	public void setOthers(Remark others) {
		this.others = others;
	}

	@Override
	public String toString() {
		// The three String fields are wrapped in single quotes, so a null one prints as 'null'.
		return "NonCompetencyData{" +
				"userId=" + userId +
				", userType=" + userType +
				", asmId=" + asmId +
				", shop=" + shop +
				", juices=" + juices +
				", powder=" + powder +
				", uht=" + uht +
				", others=" + others +
				", posAssessment='" + posAssessment + '\'' +
				", visitDatetime='" + visitDatetime + '\'' +
				", endDateTime='" + endDateTime + '\'' +
				'}';
	}
}
