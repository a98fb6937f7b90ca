/*
 * Asks whether the user enjoys a given comic and then routes on: yes replaces this popup with
 * RatingDialog, no replaces it with FeedbackDialog, and the cancel icon just closes it. The comic
 * alias travels through the fragment arguments, is read in onCreate and is put into the subtitle
 * in onCreateView.
 */
package com.zalbetec.comics.presentation.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.zalbetec.comics.R
import com.zalbetec.comics.ViewIds

class GooglePlayRatingDialog : DialogFragment() {

    private var comicAlias: String? = null

    companion object {
        /**
         * The fragment manager keeps the arguments when it recreates the fragment, so the alias
         * survives where a constructor parameter would be lost.
         */
        fun newInstance(comic: String): GooglePlayRatingDialog {
            val dialog = GooglePlayRatingDialog()
            val bundle = Bundle()
            bundle.putString("extra_comic", comic)
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.TransparentDialog)
        // Gives an empty string when the key is missing, but null when no arguments were set at
        // all.
        comicAlias = arguments?.getString("extra_comic", "")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.dialog_rating_googleplay, container, false)
        val txvSubtitle = rootView.findViewById<TextView>(ViewIds.txvSubtitle)
        txvSubtitle.text = getString(R.string.label_popup_ratinggoogle_description, comicAlias)

        rootView.findViewById<LinearLayout>(ViewIds.btnYes).setOnClickListener {
            // The next dialog is shown on the activity's fragment manager before this one
            // dismisses. activity!! throws if the fragment is no longer attached.
            RatingDialog().show(activity!!.supportFragmentManager, "rating_dialog")
            dismiss()
        }

        rootView.findViewById<LinearLayout>(ViewIds.btnNo).setOnClickListener {
            FeedbackDialog().show(activity!!.supportFragmentManager, "feedback_dialog")
            dismiss()
        }

        rootView.findViewById<ImageView>(ViewIds.imgCancel).setOnClickListener {
            dismiss()
        }

        return rootView
    }
}
