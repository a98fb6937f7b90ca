package com.zalbetec.comics.presentation.claimfailed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.zalbetec.comics.R
import kotlinx.android.synthetic.main.dialog_claim_failed.view.*

/**
 * Tells the user that claiming free keys failed. It carries no data; both the close icon and the
 * button only dismiss it.
 */
class ClaimFailedDialog : DialogFragment() {

    companion object {
        fun newInstance(): ClaimFailedDialog {
            return ClaimFailedDialog()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.TransparentDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_claim_failed, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.imgCancel.setOnClickListener { dismiss() }
        view.btnAction.setOnClickListener { dismiss() }
    }
}
