package com.nostra13.universalimageloader.core.h;

/**
 * Declares no members of its own and only implements a_2.
 */
public class b_2 implements a_2 {
}
