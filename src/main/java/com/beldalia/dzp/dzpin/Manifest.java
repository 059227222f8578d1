/*
 * Exposes three permission name strings as constants in a nested permission class; each string
 * either ends with or begins with the app's package name.
 */
package com.beldalia.dzp.dzpin;

public final class Manifest {

    public static final class permission {
        public static final String dzpin =
                "getui.permission.GetuiService.com.beldalia.dzp.dzpin";
        public static final String PROCESS_PUSH_MSG =
                "com.beldalia.dzp.dzpin.permission.PROCESS_PUSH_MSG";
        public static final String MIPUSH_RECEIVE =
                "com.beldalia.dzp.dzpin.permission.MIPUSH_RECEIVE";
    };
}
