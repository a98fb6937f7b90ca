/*
 * Popup asking the user to rate the app, with the same callback shape as FeedbackDialog. Yes calls
 * Navigator.openPlayStore and then onRatingConfirmed, and no only calls onRatingConfirmed. The
 * host receives these callbacks only if the context given to onAttach implements Listener.
 */
package com.zalbetec.comics.presentation.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import com.zalbetec.comics.R
import com.zalbetec.comics.ViewIds
import com.zalbetec.comics.util.helper.Navigator

class RatingDialog : DialogFragment() {

    /**
     * Stays null when the host does not implement Listener, and answers then go unreported.
     */
    private var listener: Listener? = null

    interface Listener {
        fun onRatingConfirmed()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Listener) {
            listener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.TransparentDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.dialog_popup_rating, container, false)
        rootView.findViewById<LinearLayout>(ViewIds.btnYes).setOnClickListener {
            Navigator.openPlayStore(context)
            listener?.onRatingConfirmed()
            dismiss()
        }

        rootView.findViewById<LinearLayout>(ViewIds.btnNo).setOnClickListener {
            listener?.onRatingConfirmed()
            dismiss()
        }

        // Unlike both buttons, closing through the icon never calls onRatingConfirmed.
        rootView.findViewById<ImageView>(ViewIds.imgCancel).setOnClickListener {
            dismiss()
        }

        return rootView
    }
}
