/*
 * Timestamps use the device's default time zone, and Locale.US keeps the digits ASCII whatever the
 * device language.
 */
package com.dratavo.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AppUtil {

    /** Now as sortable text, e.g. 2026-12-16T04:23:11. */
    public static String SortableDateTimeNow() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(new Date());
    }
}
