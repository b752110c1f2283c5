package com.training.asm.bo;

/**
 * A program from /projectsList; the title comes from the parent Item class.
 */
public class Project extends Item {

    /**
     * This id is separate from Item, which holds only the title.
     */
    private int id;

    public int getId() {
        return id;
    }
}
