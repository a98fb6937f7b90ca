package com.zalbetec.commons.attributes

import android.text.format.DateUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Date texts for the screens. Times are epoch milliseconds unless a name says otherwise; the
 * numbered styles are:
 * - 5: the date, "05 Mar 2020";
 * - 7: the time since then, "5 minutes ago", "2 days ago".
 */
object DateFormatter {

    const val STYLE_DATE = 5
    const val STYLE_RELATIVE = 7

    @JvmStatic
    fun format(millis: Long, style: Int): String = when (style) {
        STYLE_RELATIVE -> DateUtils.getRelativeTimeSpanString(
            millis, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS
        ).toString()
        else -> SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(Date(millis))
    }

    /** The date in a fixed pattern with Latin digits, e.g. "dd-MM-yyyy" gives "05-03-2020". */
    @JvmStatic
    fun format(millis: Long, pattern: String): String =
        SimpleDateFormat(pattern, Locale.US).format(Date(millis))

    @JvmStatic
    fun formatDate(millis: Long, formatStyle: Int): String = format(millis, formatStyle)

    /** Milliseconds from now (epoch seconds) to the reset time (epoch seconds), never below 0. */
    @JvmStatic
    fun getRemainingMillis(now: Long, resetTime: Long): Long =
        maxOf(0L, resetTime - now) * 1000L

    /** The time from now to the reset time (both epoch seconds) as "HH:mm:ss", e.g. "05:07:09". */
    @JvmStatic
    fun formatRemainingTime(now: Long, resetTime: Long): String {
        val seconds = getRemainingMillis(now, resetTime) / 1000L
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
    }
}
