/*
 * Builds a one-shot instruction dialog for the reader. The constructor picks the title, subtitle
 * and Lottie animation asset from the reading mode and direction, and the dialog dismisses itself
 * when the animation finishes.
 */
package com.zalbetec.comics.presentation.readpage

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.airbnb.lottie.LottieAnimationView
import com.zalbetec.comics.R

class ReadInstructionDialog(context: Context,
                            private val mode: Int,
                            private val direction: Int) : AlertDialog(context) {

    /**
     * Inflated without a parent because AlertDialog.setView hosts it, so layout params from the
     * layout's root are not applied.
     */
    private val contentView = LayoutInflater.from(context).inflate(R.layout.dialog_read_instruction, null)

    init {
        setView(contentView)
        contentView.apply {
            // mode 1 scrolls, 2 slides; direction 1 is left to right, 2 right to left
            when {
                mode == 1 && direction == 1 -> {
                    findViewById<TextView>(R.id.tvTitle).setText(R.string.scroll)
                    findViewById<TextView>(R.id.tvSubTitle).setText(R.string.scroll_ltr)
                    // Animation names are asset paths, loaded from the app's assets folder.
                    findViewById<LottieAnimationView>(R.id.instructionView).setAnimation("lottie/lr_scroll.json")
                }
                mode == 2 && direction == 1 -> {
                    findViewById<TextView>(R.id.tvTitle).setText(R.string.slide)
                    findViewById<TextView>(R.id.tvSubTitle).setText(R.string.slide_ltr)
                    findViewById<LottieAnimationView>(R.id.instructionView).setAnimation("lottie/lr_swipe.json")
                }
                mode == 1 && direction == 2 -> {
                    findViewById<TextView>(R.id.tvTitle).setText(R.string.scroll)
                    findViewById<TextView>(R.id.tvSubTitle).setText(R.string.scroll_rtl)
                    findViewById<LottieAnimationView>(R.id.instructionView).setAnimation("lottie/rl_scroll.json")
                }
                else -> {
                    findViewById<TextView>(R.id.tvTitle).setText(R.string.slide)
                    findViewById<TextView>(R.id.tvSubTitle).setText(R.string.slide_rtl)
                    findViewById<LottieAnimationView>(R.id.instructionView).setAnimation("lottie/rl_swipe.json")
                }
            }

            // Ending the animation closes the dialog, so the user does not have to tap to dismiss
            // it.
            findViewById<LottieAnimationView>(R.id.instructionView).addAnimatorListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    dismiss()
                }
            })

        }
    }
}
