/*
 * Mirrors the notes field into the fragment's reportReason after each edit and decides again which
 * send button is visible.
 */
package com.zalbetec.comics.presentation.report

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import kotlinx.android.synthetic.main.dialog_report.view.*

class ReportTextWatcher(private val view: View, private val fragment: ReportDialogFragment):TextWatcher{
    override fun afterTextChanged(editable: Editable) {
        fragment.reportReason  = editable.toString()

        // Only the fourth option with empty notes disables sending. In every other state,
        // including no option checked (checkedId 0) or notes cleared under options one to three,
        // the real send button shows.
        if(fragment.checkedId == view.rb4.id && fragment.reportReason == ""){
            view.btnSend.visibility =  View.INVISIBLE
            view.btnSendDisable.visibility = View.VISIBLE
        }
        else
        {
            view.btnSend.visibility = View.VISIBLE
            view.btnSendDisable.visibility = View.INVISIBLE
        }
    }

    // TextWatcher requires this callback and onTextChanged, and both are left empty.
    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

    }
}
