/*
 * Logging hook whose log method has an empty body, so calls such as the one in
 * DisplayUtils.getDensity produce no output.
 */
package com.beldalia.dzp.dzpin.utils;

public class Logger {

    public static void log(String tag, String msg) {
    }

}
