/*
 * Groups a Tse with its ShopScore list and an overall ScoreSummary. Every field carries Gson's
 * @Expose, so a Gson built with excludeFieldsWithoutExposeAnnotation still reads and writes all
 * three.
 */
package com.training.asm.bo;

import com.google.gson.annotations.Expose;
import com.training.asm.bo.score.ScoreSummary;

import java.util.ArrayList;

public class NonCompetencyTseShops {

	@Expose
	private Tse tse;

	@Expose
	private ArrayList<ShopScore> shopScoreList;

	@Expose
	private ScoreSummary scoreSummary;

	public Tse getTse() {
		return tse;
	}

	public void setTse(Tse tse) {
		this.tse = tse;
	}

	public ArrayList<ShopScore> getShopScoreList() {
		return shopScoreList;
	}

	public void setShopScoreList(ArrayList<ShopScore> shopScoreList) {
		this.shopScoreList = shopScoreList;
	}

	public ScoreSummary getScoreSummary() {
		return scoreSummary;
	}

	public void setScoreSummary(ScoreSummary scoreSummary) {
		this.scoreSummary = scoreSummary;
	}
	
}
