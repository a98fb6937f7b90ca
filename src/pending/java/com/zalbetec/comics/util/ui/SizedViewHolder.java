package com.zalbetec.comics.util.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SizedViewHolder extends RecyclerView.x {

    public SizedViewHolder(View view) {
        super(view);
    }

    /**
     * Width and height apply only when the item view already has layout params. The background
     * color is applied either way.
     */
    public void setSizeAndColor(int width, int height, int color) {
        RecyclerView.j params = (RecyclerView.j) a.getLayoutParams();

        if(params != null) {
            params.width = width;
            params.height = height;
            a.setLayoutParams(params);
        }

        a.setBackgroundColor(androidx.core.content.a_2.c(a.getContext(), color));
    }

}
