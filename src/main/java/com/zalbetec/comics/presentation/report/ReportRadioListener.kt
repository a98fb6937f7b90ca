/*
 * Reacts to the reason radio group by recording the checked choice in the fragment and showing the
 * real send button only when that choice can be sent. The first three options are always sendable.
 * The fourth needs non-empty notes, and ReportTextWatcher keeps that in step as the user types.
 */
package com.zalbetec.comics.presentation.report

import android.view.View
import android.widget.RadioGroup
import kotlinx.android.synthetic.main.dialog_report.view.*

class ReportRadioListener(private val view: View, private val fragment: ReportDialogFragment): RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkerId: Int) {

        view.inputReportInfo.clearFocus()
        fragment.checkedId = checkerId

        // Resolves the id to the RadioButton whose label is later sent; after clearCheck the id is
        // -1 and findViewById returns null.
        fragment.selectedButton = view.findViewById(checkerId)
        when(checkerId)
        {
            view.rb1.id,view.rb2.id,view.rb3.id -> {
                    view.btnSend.visibility = View.VISIBLE
                    view.btnSendDisable.visibility = View.INVISIBLE

            }

            // The last option needs a written reason before it can be sent
            view.rb4.id -> {
                // Notes typed before this option was picked still count, because the watcher
                // stores reportReason whatever the selection.
                if (fragment.reportReason != "") {
                    view.btnSend.visibility = View.VISIBLE
                    view.btnSendDisable.visibility = View.INVISIBLE

                }
                else
                {
                    view.btnSend.visibility =  View.INVISIBLE
                    view.btnSendDisable.visibility = View.VISIBLE
                }
            }
            else -> {
                // Any other id, such as -1 after clearCheck, disables sending.
                view.btnSend.visibility =  View.INVISIBLE
                view.btnSendDisable.visibility = View.VISIBLE
            }
        }
    }
}
