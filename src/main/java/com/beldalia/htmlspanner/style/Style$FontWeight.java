package com.beldalia.htmlspanner.style;

/**
 * Two font weights; NORMAL has ordinal 0 and BOLD 1.
 */
public enum Style$FontWeight {

	NORMAL, BOLD

}
