/*
 * Border line kinds; ordinals run from 0 for SOLID to 3.
 */
package com.beldalia.htmlspanner.style;

public enum Style$BorderStyle {
    SOLID, DASHED, DOTTED, DOUBLE
}
