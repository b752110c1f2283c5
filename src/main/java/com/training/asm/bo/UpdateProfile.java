/*
 * Body for a profile update. Only contact and email have setters; imageUrl can only be read.
 */
package com.training.asm.bo;

public class UpdateProfile {

    /**
     * ProfileUpdateScreen sets only contact and email, so on that path this field stays null.
     */
    private String imageUrl;
    private String contact;
    private String email;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
