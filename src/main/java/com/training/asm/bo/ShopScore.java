/*
 * Ties a Shop to its ScoreSummary and an audited-shop count, and orders instances by total score,
 * highest first.
 */
package com.training.asm.bo;

import com.training.asm.bo.score.ScoreSummary;

import java.io.Serializable;

public class ShopScore implements Serializable,Comparable<ShopScore>{

	private Shop shop;
	private ScoreSummary score;
	private int shopsAudited;
	
	
	public int getShopsAudited() {
		return shopsAudited;
	}

	public void setShopsAudited(int shopsAudited) {
		this.shopsAudited = shopsAudited;
	}

	public Shop getShop() {
		return shop;
	}

	public void setShop(Shop shop) {
		this.shop = shop;
	}

	public ScoreSummary getScore() {
		return score;
	}

	public void setScore(ScoreSummary score) {
		this.score = score;
	}

	@Override
	public String toString() {
		return "ShopScore{" +
				"shop=" + shop +
				", score=" + score +
				", shopsAudited=" + shopsAudited +
				'}';
	}

	@Override
	public int compareTo(ShopScore other) {
		int otherTotal = other.getScore().totalScore();
		int ownTotal = this.score.totalScore();
		// Subtracting this total from the other's sorts in descending order: comparing 70 with 90
		// gives 20, so the 90 sorts first. Both scores must be set, and totals far apart with
		// opposite signs can overflow int.
		return otherTotal - ownTotal;

	}
}
