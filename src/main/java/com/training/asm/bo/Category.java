/*
 * An Item subtype that adds a numeric id and a Brands list. toString prints the id, the title
 * inherited from Item and each brand's own toString.
 */
package com.training.asm.bo;

import java.io.Serializable;
import java.util.ArrayList;

public class Category extends Item implements Serializable{

	private int id;
	private ArrayList<Brands> brandsList;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public ArrayList<Brands> getBrandsList() {
		return brandsList;
	}

	public void setBrandsList(ArrayList<Brands> brandsList) {
		this.brandsList = brandsList;
	}

	@Override
	public String toString() {
		return "Category [id=" + id + ", title=" + getTitle() + ", brandsList=" + brandsList
				+ "]";
	}

}
