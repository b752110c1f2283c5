/*
 * Pairs a title string with an Image. Both fields are package-private, so classes in this package
 * can read them without going through the accessors.
 */
package com.training.asm.bo;

import java.io.Serializable;

public class Remark implements Serializable{

    String remarkTitle;
    Image remarkImage;

    public String getRemarkTitle() {
        return remarkTitle;
    }

    public void setRemarkTitle(String remarkTitle) {
        this.remarkTitle = remarkTitle;
    }

    public Image getRemarkImage() {
        return remarkImage;
    }

    public void setRemarkImage(Image remarkImage) {
        this.remarkImage = remarkImage;
    }

    @Override
    public String toString() {
        return "Remark{" +
                "remarkTitle=" + remarkTitle +
                ", remarkImage=" + remarkImage +
                '}';
    }
}
