/*
 * Read-only profile record. Every field has a getter and none has a setter, so it cannot be
 * changed through its public methods.
 */
package com.training.asm.bo;

/**
 * The signed-in user's profile from the login reply.
 */
public class Profile {

    private int id;
    /**
     * The user type is a bare int with no check on its value here.
     */
    private int userType;
    private String name;
    /**
     * The image URL is text and may be empty or null; nothing here checks it.
     */
    private String imageUrl;
    private String contact;
    private String email;

    public int getId() {
        return id;
    }

    public int getUserType() {
        return userType;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getContact() {
        return contact;
    }

    public String getEmail() {
        return email;
    }
}
