/*
 * Shows a full-screen content warning whose two buttons report yes or no to a host-implemented
 * Listener and then dismiss the dialog. The listener is taken from the Context in onAttach.
 */
package com.zalbetec.comics.presentation.dialog3

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.DialogFragment
import com.zalbetec.comics.R

class ContentWarningDialog : DialogFragment() {

    companion object {
        fun newInstance() = ContentWarningDialog()
    }

    /**
     * Set only when the host Context implements Listener; otherwise a button press fails with
     * UninitializedPropertyAccessException.
     */
    private lateinit var listener: Listener
    private var viewCache: HashMap<Any,Any>? = null

    interface Listener {
        fun onAnswer(answer: Boolean)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // No title bar, with a transparent window style.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.TransparentDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_content_warning, container, false).apply {
            // Each button reports its answer before dismissAllowingStateLoss() is called.
            findViewById<Button>(R.id.btnOk).setOnClickListener {
                listener.onAnswer(true)
                // Dismissal allows state loss, so a click after state is saved still closes the
                // dialog.
                dismissAllowingStateLoss()
            }
            findViewById<Button>(R.id.btnNotOk).setOnClickListener {
                listener.onAnswer(false)
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Listener)
            listener = context
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops cached view references when the view is destroyed.
        clearViewCache()
    }

    fun clearViewCache() {
        viewCache?.clear()
    }
}
