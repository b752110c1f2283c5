/*
 * Read-only id and order pair. Nothing in this class sorts by the order value.
 */
package com.training.asm.bo.score;

import java.io.Serializable;

public class Planogram implements Serializable {

    private int id;
    private int order;

    public int getId() {
        return id;
    }

    public int getOrder() {
        return order;
    }
}
