/*
 * Shows an untitled popup asking whether the user wants to give feedback and reports the answer to
 * the host. The host is captured as a Listener in onAttach. Both yes and no call
 * onFeedbackConfirmed before dismissing, and only yes also opens FeedbackActivity. The cancel icon
 * closes the popup without a callback.
 */
package com.zalbetec.comics.presentation.dialog

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import com.zalbetec.comics.R
import com.zalbetec.comics.ViewIds
import com.zalbetec.comics.presentation.feedback.FeedbackActivity

class FeedbackDialog : DialogFragment() {

    /**
     * Stays null when the host context does not implement Listener, and every callback is then
     * skipped.
     */
    private var listener: Listener? = null

    interface Listener {
        fun onFeedbackConfirmed()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Listener) {
            listener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is built, so it belongs in onCreate rather than
        // onCreateView.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.TransparentDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.dialog_popup_feedback, container, false)
        rootView.findViewById<LinearLayout>(ViewIds.btnYes).setOnClickListener {
            startActivity(Intent(context, FeedbackActivity::class.java))
            listener?.onFeedbackConfirmed()
            dismiss()
        }

        rootView.findViewById<LinearLayout>(ViewIds.btnNo).setOnClickListener {
            listener?.onFeedbackConfirmed()
            dismiss()
        }

        rootView.findViewById<ImageView>(ViewIds.imgCancel).setOnClickListener {
            dismiss()
        }
        return rootView
    }
}
