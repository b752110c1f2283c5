/*
 * Holds a channel's id and title with two lists, main asset-type categories and planogram images.
 * Neither list has an initializer, so both getters return null until a setter runs, unlike the
 * score summaries in this package that start with empty lists.
 */
package com.training.asm.bo.score;

import java.io.Serializable;
import java.util.ArrayList;

public class Channel implements Serializable {



    private int id;

    private String title;

    private ArrayList<AssetsType> mainCategoryList;

    private ArrayList<Planogram> imagesList;

    public ArrayList<AssetsType> getMainCategoryList() {
        return mainCategoryList;
    }

    public void setMainCategoryList(ArrayList<AssetsType> mainCategoryList) {
        this.mainCategoryList = mainCategoryList;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList<Planogram> getImagesList() {
        return imagesList;
    }

    public void setImagesList(ArrayList<Planogram> imagesList) {
        this.imagesList = imagesList;
    }

    /**
     * mainCategoryList is not included, so it never appears in output built from this string.
     */
    @Override
    public String toString() {
        return "Channel{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", imagesList=" + imagesList +
                '}';
    }
}
