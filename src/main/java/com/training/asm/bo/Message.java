package com.training.asm.bo;

/**
 * A server reply or error message; ids as in MessageFactory.
 */
public class Message {

    private int id;
    /**
     * Title has a getter but no setter, unlike id and description.
     */
    private String title;
    private String description;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
