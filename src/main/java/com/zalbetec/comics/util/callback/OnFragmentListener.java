/*
 * Callback that lets a host react when a Fragment attaches.
 */
package com.zalbetec.comics.util.callback;

import androidx.fragment.app.Fragment;

public interface OnFragmentListener {

    void onAttachFragment(Fragment fragment);
}
