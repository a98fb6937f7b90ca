/*
 * Wraps a Kotlin callback as a Runnable that invokes it.
 */
package com.zalbetec.comics.presentation.chapterlist

internal class InvokeRunnable(private val callback: () -> Unit) : Runnable {
    override fun run() {
        callback.invoke()
    }
}
