// Stand-in for br.com.simplepass.loading_button_lib.interfaces.OnAnimationEndListener
// (loading-button-android 1.x, not served here), for tests and local runs.
package br.com.simplepass.loading_button_lib.interfaces;

public interface OnAnimationEndListener {
    void onAnimationEnd();
}
