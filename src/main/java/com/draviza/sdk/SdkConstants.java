/*
 * Global SDK settings; ApiRequest builds every URL from BASE_URL, which tests reassign.
 */
package com.draviza.sdk;

public class SdkConstants {
    public static final String SDK_VERSION = "1.0";
    public static String APP_KEY;
    public static String BASE_URL = "http://localhost:8080/";
}
