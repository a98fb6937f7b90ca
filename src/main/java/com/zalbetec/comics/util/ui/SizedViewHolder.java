/*
 * Holds a plain item view that can be resized and filled with a color resource when it is bound.
 */
package com.zalbetec.comics.util.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SizedViewHolder extends RecyclerView.ViewHolder {

    public SizedViewHolder(View view) {
        super(view);
    }

    public void setSizeAndColor(int width, int height, int color) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();

        // When the view has no layout params, the size is skipped and only the background color is
        // applied.
        if(params != null) {
            params.width = width;
            params.height = height;
            itemView.setLayoutParams(params);
        }

        // color is a resource id resolved through ContextCompat, not an ARGB value.
        itemView.setBackgroundColor(androidx.core.content.ContextCompat.getColor(itemView.getContext(), color));
    }

}
