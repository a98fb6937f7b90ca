/*
 * Shows an indeterminate loading dialog whose Lottie animation starts playing as soon as its view
 * is created.
 */
package com.zalbetec.comics.util.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.airbnb.lottie.LottieAnimationView;
import com.zalbetec.comics.R;

public class LoadingDialog extends DialogFragment {

    private LottieAnimationView loadingView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_indeterminate_loading, container, false);

        loadingView = view.findViewById(R.id.loadingView);
        loadingView.playAnimation();

        return view;

    }

    public void showDialog(androidx.fragment.app.FragmentManager fragmentManager, String tag, boolean cancelable) {
        // Cancelability is set before show so it applies to the dialog when it is created; true
        // lets a back press close it.
        setCancelable(cancelable);
        this.show(fragmentManager, tag);
    }

}
