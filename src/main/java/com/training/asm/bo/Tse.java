/*
 * Adds nothing to the same-package Location; it only gives TSE entries their own type.
 */
package com.training.asm.bo;

public class Tse extends Location {


}
