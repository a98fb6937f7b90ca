package com.zalbetec.comics.util.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.c_2;

import com.airbnb.lottie.LottieAnimationView;
import com.zalbetec.comics.R;

/**
 * Indeterminate loading dialog that shows a Lottie animation.
 */
public class LoadingDialog extends c_2 {

    private LottieAnimationView loadingView;

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_indeterminate_loading, container, false);

        loadingView = view.findViewById(R.id.loadingView);
        loadingView.a();

        return view;

    }

    public void showDialog(androidx.fragment.app.i fragmentManager, String tag, boolean cancelable) {
        a(cancelable);
        this.a(fragmentManager, tag);
    }

}
