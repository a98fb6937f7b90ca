/*
 * Shared stateless click listener: any button, whatever its which value, just dismisses the
 * dialog.
 */
package com.zalbetec.comics.presentation.readpage

import android.content.DialogInterface

internal object DismissOnClickListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
