package com.zalbetec.commons.slideshow

/**
 * An item a SlideShowView can show: its image address, or null for none.
 */
interface SlideShowItem {
    fun imageUrl(): String?
}
