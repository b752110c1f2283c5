package com.training.asm.bo;

import java.io.Serializable;

/**
 * A program from /projectsList; the title comes from the parent Item class.
 */
public class Project extends Item implements Serializable {

    private int id;

    public int getId() {
        return id;
    }
}
