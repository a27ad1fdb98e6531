package com.ralvevia.dmngapp.utils;

import android.util.Log;

/**
 * Log wrapper over android.util.Log, one method per level under the names the code calls.
 */
public class Logger {
    public static void debug(String tag, String msg) { Log.d(tag, msg); }
    public static void log(String tag, String msg) { Log.d(tag, msg); }
    public static void a(String tag, String msg) { Log.d(tag, msg); }
    public static void d(String tag, String msg) { Log.d(tag, msg); }
    public static void info(String tag, String msg) { Log.i(tag, msg); }
    public static void b(String tag, String msg) { Log.i(tag, msg); }
    public static void i(String tag, String msg) { Log.i(tag, msg); }
    public static void warning(String tag, String msg) { Log.w(tag, msg); }
    public static void warn(String tag, String msg) { Log.w(tag, msg); }
    public static void error(String tag, String msg) { Log.e(tag, msg); }
    public static void c(String tag, String msg) { Log.e(tag, msg); }
    public static void e(String tag, String msg) { Log.e(tag, msg); }
}
