package com.beldalia.htmlspanner.style;

/**
 * Three alignments; LEFT has ordinal 0, CENTER 1 and RIGHT 2.
 */
public enum Style$TextAlignment {

	LEFT, CENTER, RIGHT

}
