/*
 * Read-only record that names a DSF, a shop and a category by their text titles. It holds no score
 * value.
 */
package com.training.asm.bo;

public class DsfShopScore {

    private String dsfName;
    private String shopTitle;
    private String categoryTitle;

    public String getDsfName() {
        return dsfName;
    }

    public String getShopTitle() {
        return shopTitle;
    }

    public String getCategoryTitle() {
        return categoryTitle;
    }
}
