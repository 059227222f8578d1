package com.beldalia.htmlspanner.style;

/**
 * Two font styles; NORMAL has ordinal 0 and ITALIC 1.
 */
public enum Style$FontStyle {

	NORMAL, ITALIC

}
