/*
 * Lets the key store list report a tap on its ad row.
 */
package com.zalbetec.comics.presentation.keystore

interface KeyStoreListener {
    fun onWatchAdsClicked()
}
