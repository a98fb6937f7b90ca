/*
 * Holds a mutable pair of minimum and maximum percentages, both defaulting to zero.
 */
package com.zalbetec.comics.data.readlog

data class ReadFillRate(
    var minPercentage: Int = 0,
    var maxPercentage: Int = 0)
