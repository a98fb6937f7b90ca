/*
 * Dialog button listener that only dismisses its dialog; the companion holds one shared instance,
 * used as MyAccountActivity's cancel handler.
 */
package com.zalbetec.comics.presentation.myaccount

import android.content.DialogInterface

// Closes the dialog without any further action.
internal class DismissListener : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        dialogInterface.dismiss()
    }

    companion object {

        val instance = DismissListener()
    }
}
