/*
 * Holds app-wide constants: the package name and a debug flag.
 */
package com.beldalia.dzp.dzpin;

public class Contants {
    public  static  final String PACKAGE_NAME="com.beldalia.dzp.dzpin";
    public static final boolean DEBUG = true;
}
