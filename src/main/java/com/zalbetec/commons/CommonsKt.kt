/*
 * Small extension helpers for number and boolean conversion, Rupiah currency formatting, URL query
 * encoding and URI parsing, with null-tolerant receivers.
 */
package com.zalbetec.commons

import java.io.UnsupportedEncodingException
import java.net.URI
import java.net.URISyntaxException
import java.net.URLEncoder
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

/**
 * Only a value equal to 1 is true; 0, 2 or -1 give false.
 */
fun Number.toBoolean(): Boolean = this == 1
fun Boolean.toInt(): Int = if (this) 1 else 0

fun Number.toRupiahFormat(maxFractionDigits: Int = 0): String {
    val fmt = DecimalFormat.getCurrencyInstance() as DecimalFormat

    val symbols = DecimalFormatSymbols()
    symbols.currencySymbol = "Rp "
    symbols.monetaryDecimalSeparator = ','
    symbols.groupingSeparator = '.'
    symbols.patternSeparator = '.'

    fmt.decimalFormatSymbols = symbols
    fmt.minimumFractionDigits = 0
    fmt.maximumFractionDigits = maxFractionDigits
    // The ',' set as decimal separator is turned into '.', so grouping and fraction both show as
    // dots.
    return fmt.format(this).replace(",", ".")
}

fun String?.urlEncode(): String = try {
    if (this == null) "" else URLEncoder.encode(this, "UTF-8")
} catch (e: UnsupportedEncodingException) {
    throw UnsupportedOperationException(e)
}

fun Map<String, String>.urlEncodeUTF8(): String = StringBuilder().apply {
    for ((k, v) in this@urlEncodeUTF8) {
        // isNotEmpty checks the builder, so '&' precedes every pair but the first; an empty map
        // gives "".
        if (isNotEmpty())
            append("&")
        append(String.format("%s=%s", k.urlEncode(), v.urlEncode()))
    }
}.toString()

fun String?.toUri() : URI? = try {
    if (this == null) null else URI(this)
} catch (e: URISyntaxException) {
    e.printStackTrace()
    null
}

fun URI?.lastPathSegment(): String? {
    if (this == null) return null
    // Trailing empty segments are dropped, so "/a/b/" yields "b" and "/" yields null.
    return path.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray().let { if (it.isEmpty()) null else it[it.size - 1] }
}
