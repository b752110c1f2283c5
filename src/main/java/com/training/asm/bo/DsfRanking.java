/*
 * Pairs a last-trained date with a ranking, both kept as unparsed strings with no checks.
 */
package com.training.asm.bo;

public class DsfRanking {

	private String lastTrainedDate;
	private String ranking;
	public String getLastTrainedDate() {
		return lastTrainedDate;
	}
	public void setLastTrainedDate(String lastTrainedDate) {
		this.lastTrainedDate = lastTrainedDate;
	}
	public String getRanking() {
		return ranking;
	}
	public void setRanking(String ranking) {
		this.ranking = ranking;
	}
}
