/*
 * Checked exception for failed graphics item creation, with no added fields or messages.
 */
package com.ralvalix.ce.gfx;

public class CreateGfxItemException extends Exception {
}
