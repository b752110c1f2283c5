/*
 * Rates four activities, each set to NEED_IMPROVEMENT, STANDARD or DEVELOPED, with weights 6, 6,
 * 40 and 48 that total 100. getCategoryScore adds up the weights of the activities that hold a
 * given rating. getOverallRating picks the rating with the largest sum. That getter recomputes
 * from the four activity fields on each call, so setOverallRating does not change what it returns.
 */
package com.training.asm.bo;

import java.io.Serializable;

public class Rating  implements Serializable{

	public static final int NEED_IMPROVEMENT = 1;
	public static final int STANDARD =2;
	public static final int DEVELOPED = 3;

	public static final int SCORE_ROUTE_MANAGMENT = 6;
	public static final int SCORE_PLAN_THE_DAY = 6;
	public static final int SCORE_STOCK_CHECK = 40;
	public static final int SCORE_MERCHANDISING = 48;

	private int routeManagement;
	private int planTheDay;
	private int outletStockCheck;
	private int merchandising;
	private int overallRating;

	public int getOverallRating() {
		// Picks the rating with the highest weighted score;
		// on a tie the higher rating wins
		int maxScoreValue = Math.max(this.getCategoryScore(Rating.DEVELOPED),
				Math.max(this.getCategoryScore(Rating.STANDARD),
						this.getCategoryScore(Rating.NEED_IMPROVEMENT)));

		// For example, merchandising DEVELOPED (48), stock check STANDARD (40) and the other two
		// NEED_IMPROVEMENT (12) give DEVELOPED. If all four fields are still 0, every category
		// scores 0, and the tie yields DEVELOPED.
		if (maxScoreValue == this.getCategoryScore(Rating.DEVELOPED))
			return Rating.DEVELOPED;
		else if (maxScoreValue == this.getCategoryScore(Rating.STANDARD))
			return Rating.STANDARD;
		else
			return Rating.NEED_IMPROVEMENT;
	}

	public void setOverallRating(int overallRating) {
		this.overallRating = overallRating;
	}

	/**
	 * A field whose value is outside 1 to 3 matches no category and adds nothing. The three
	 * category sums therefore total 100 only when every field holds a valid rating.
	 */
	public int getCategoryScore(int categoryRating) {

		int totalScore = 0;
		if (this.merchandising == categoryRating)
			totalScore += SCORE_MERCHANDISING;

		if (this.planTheDay == categoryRating)
			totalScore += SCORE_PLAN_THE_DAY;

		if (this.outletStockCheck == categoryRating)
			totalScore += SCORE_STOCK_CHECK;

		if (this.routeManagement == categoryRating)
			totalScore += SCORE_ROUTE_MANAGMENT;

		return totalScore;
	}

	public int getRouteManagement() {
		return routeManagement;
	}

	public void setRouteManagement(int routeManagement) {
		this.routeManagement = routeManagement;
	}

	public int getOutletStockCheck() {
		return outletStockCheck;
	}

	public void setOutletStockCheck(int outletStockCheck) {
		this.outletStockCheck = outletStockCheck;
	}

	public int getPlanTheDay() {
		return planTheDay;
	}

	public void setPlanTheDay(int planTheDay) {
		this.planTheDay = planTheDay;
	}

	public int getMerchandising() {
		return merchandising;
	}

	public void setMerchandising(int merchandising) {
		this.merchandising = merchandising;
	}

	@Override
	public String toString() {
		return "Rating{" +
				"routeManagement=" + routeManagement +
				", planTheDay=" + planTheDay +
				", outletStockCheck=" + outletStockCheck +
				", merchandising=" + merchandising +
				'}';
	}
}
