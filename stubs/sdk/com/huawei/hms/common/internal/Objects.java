/*
 * Stand-in for the HMS base library's object helpers (com.huawei.hms.common.internal.Objects, not
 * served): hands on to java.util.Objects.
 */
package com.huawei.hms.common.internal;

public final class Objects {

    private Objects() {
    }

    public static boolean equal(Object a, Object b) {
        return java.util.Objects.equals(a, b);
    }

    public static int hashCode(Object... objects) {
        return java.util.Arrays.hashCode(objects);
    }
}
