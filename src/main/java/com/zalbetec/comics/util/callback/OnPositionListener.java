/*
 * Callback that reports a new integer position to its listener.
 */
package com.zalbetec.comics.util.callback;

public interface OnPositionListener {

    void onPositionChanged(int position);
}
