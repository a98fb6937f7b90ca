/*
 * Stateless singleton listener that dismisses its dialog whichever button was clicked.
 */
package com.zalbetec.comics.presentation.readpage

import android.content.DialogInterface

internal object ConfirmDismissListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
