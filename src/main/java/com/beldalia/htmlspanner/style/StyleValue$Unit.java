package com.beldalia.htmlspanner.style;

/**
 * Units a style value may carry. Reordering changes their ordinal values.
 */
public enum StyleValue$Unit {

    /**
     * Pixel unit.
     */
    PX,
    /**
     * Relative font size.
     */
    EM,
    /**
     * Percentage value.
     */
    PERCENTAGE

}
