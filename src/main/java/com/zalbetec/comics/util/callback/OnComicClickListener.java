/*
 * Callback fired when a comic in a list is tapped, with its position.
 */
package com.zalbetec.comics.util.callback;

import com.zalbetec.comics.data.model.Comic;

public interface OnComicClickListener {

    void onComicClick(Comic comic, int position);
}
