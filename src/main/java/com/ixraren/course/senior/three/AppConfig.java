/*
 * Compile-time debug switch for the app, currently turned off.
 */
package com.ixraren.course.senior.three;

public final class AppConfig {
    public static final boolean DEBUG = false;
}
