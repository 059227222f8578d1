package com.beldalia.htmlspanner.style;

/**
 * Two display kinds; BLOCK has ordinal 0 and INLINE 1.
 */
public enum Style$DisplayStyle {

	BLOCK, INLINE

}
