package com.zalbetec.comics;

/**
 * Written in place of the class the Android Gradle plugin generates; only the field the code reads.
 * No product flavor is built, so FLAVOR is empty, as the plugin writes it then.
 */
public final class BuildConfig {
    public static final String FLAVOR = "";
}
