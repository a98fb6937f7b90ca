/*
 * Shows a transparent, untitled prompt to sign in: its login button opens LoginActivity and
 * dismisses itself, and the cancel image only dismisses.
 */
package com.zalbetec.comics.presentation.login

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import com.zalbetec.comics.R

class LoginDialogFragment : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, before the dialog and its view are created, so the style takes effect.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.TransparentDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_login, container, false)
        view.findViewById<LinearLayout>(R.id.btnLogin).setOnClickListener{
            startActivity(Intent(requireContext(), LoginActivity::class.java))
            dismiss()
        }
        view.findViewById<ImageView>(R.id.imgCancel).setOnClickListener {
            dismiss()
        }

        return view
    }
}
