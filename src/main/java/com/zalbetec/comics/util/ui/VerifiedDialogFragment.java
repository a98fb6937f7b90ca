/*
 * Dialog fragment that shows the dialog_verified layout and, on dismissal, passes the dismiss
 * event to its host activity when that activity implements DialogInterface.OnDismissListener.
 */
package com.zalbetec.comics.util.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.zalbetec.comics.R;

public class VerifiedDialogFragment extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        /* Inflate the layout for this fragment */
        return inflater.inflate(R.layout.dialog_verified, container, false);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // getActivity may return null once the fragment is detached; instanceof is then false, so
        // no callback is made.
        final Object activity = getActivity();
        if(activity instanceof DialogInterface.OnDismissListener)
            ((DialogInterface.OnDismissListener) activity).onDismiss(dialog);
    }
}
