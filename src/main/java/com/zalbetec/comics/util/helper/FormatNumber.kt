package com.zalbetec.comics.util.helper

/**
 * The number with dots between thousands, as Navigator.formatNumber gives it: 1234567 gives
 * "1.234.567".
 */
val Int.formatNumber: String
    get() = Navigator.formatNumber(this)
