/*
 * Minimal read-only contract for anything that exposes a numeric id and a title.
 */
package com.training.asm.bo.location;

public interface Location {

    int getId();
    String getTitle();
}
