/*
 * An empty type, used for the fontFamily field of FontFamilySpan.
 */
package com.beldalia.htmlspanner;

public class FontFamily {

}
