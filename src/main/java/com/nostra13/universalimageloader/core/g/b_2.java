package com.nostra13.universalimageloader.core.g;

/**
 * Declares no members and only implements a_2. The class is final.
 */
public final class b_2 implements a_2 {
}
