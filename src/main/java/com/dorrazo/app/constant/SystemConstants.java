/*
 * Holds one public, mutable static string, CACHDIR, initialised to "photo".
 */
package com.dorrazo.app.constant;

public class SystemConstants {

    public static String CACHDIR = "photo";

}
