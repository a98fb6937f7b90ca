/*
 * Drives the comment compose bar of an activity. bindViews looks up its views and clears the
 * input, and it must run before any other call because every view field is lateinit. After that,
 * each edit goes through a TextWatcher into updateCount, which refreshes the remaining-characters
 * label and enables send only for non-blank text. Tapping send passes the trimmed text to the
 * activity if it implements CommentSubmitListener. setSending locks the input and swaps the write
 * icon for a loading animation while a submit is in progress, and setVisible shows or hides the
 * whole bar without unlocking input during a send.
 */
package com.zalbetec.comics.presentation.comments

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.zalbetec.comics.R
import com.zalbetec.commons.ImeRelativeLayout

class CommentInputView {
    private lateinit var writeLayout: ImeRelativeLayout
    private lateinit var constWriteComment: ConstraintLayout
    private lateinit var sendView: TextView
    private lateinit var countView: TextView
    lateinit var editText: EditText
    private lateinit var loadingView: LottieAnimationView
    private lateinit var writeIcon: ImageView

    /**
     * These flags mirror the last setVisible and setSending calls, and they interact:
     * setVisible(true) re-enables and focuses the input only when sending is false.
     */
    private var visible: Boolean = false
    private var listener: CommentSubmitListener? = null
    private var sending: Boolean = false
    private var countFormat: String = ""

    interface CommentSubmitListener {
        fun onCommentSubmitted(comment: String)
    }

    fun isVisible(): Boolean {
        return visible
    }

    fun isSending(): Boolean {
        return sending
    }

    /**
     * Besides disabling input, this turns off focusability while sending so the field cannot take
     * focus, and restores it afterwards. The animation restarts from frame 2 each time.
     */
    fun setSending(sending: Boolean) {
        this.sending = sending
        setInputEnabled(!sending)
        if (sending) {
            writeIcon.visibility = View.GONE
            loadingView.visibility = View.VISIBLE
            loadingView.setMinFrame(2)
            loadingView.playAnimation()
            editText.isFocusable = false
            editText.isFocusableInTouchMode = false
        } else {
            writeIcon.visibility = View.VISIBLE
            loadingView.cancelAnimation()
            loadingView.visibility = View.GONE
            editText.isFocusable = true
            editText.isFocusableInTouchMode = true
        }
    }

    fun bindViews(activity: Activity) {
        writeLayout = activity.findViewById(R.id.relWriteComment)
        constWriteComment = activity.findViewById(R.id.constWriteComment)
        sendView = activity.findViewById(R.id.txvSend)
        countView = activity.findViewById(R.id.txvCountLeft)
        editText = activity.findViewById(R.id.edtWriteComment)
        loadingView = activity.findViewById(R.id.loadingView)
        writeIcon = activity.findViewById(R.id.imgWrite)
        // Format string applied to the remaining-character count in updateCount.
        countFormat = activity.resources.getString(R.string.label_char)
        writeLayout.setImeInputActivity(activity)
        // If the activity does not implement the interface, listener stays null and send taps are
        // ignored by notifySend.
        if (activity is CommentSubmitListener) {
            listener = activity
        }
        // This runs before the watcher is attached, so reset's own updateCount call is what sets
        // the initial count and disables send.
        reset()

        sendView.setOnClickListener { v: View? -> notifySend() }
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
                // Not needed
            }

            override fun onTextChanged(
                charSequence: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Not needed
            }

            override fun afterTextChanged(editable: Editable) {
                updateCount(editable.toString())
            }
        })
    }

    fun setVisible(set: Boolean) {
        visible = set
        if (visible) {
            writeLayout.visibility = View.VISIBLE
            // While sending, the field is locked and non-focusable, so it stays that way until
            // setSending(false).
            if (!sending) {
                setInputEnabled(true)
                editText.requestFocus()
            }
        } else {
            writeLayout.visibility = View.GONE
        }
    }

    fun getWriteLayout(): View {
        return writeLayout
    }

    private fun setInputEnabled(enabled: Boolean) {
        constWriteComment.isEnabled = enabled
        editText.isEnabled = enabled
        // Re-enabling recomputes the counter and the send button's state from the current text.
        if (enabled) {
            updateCount(editText.text.toString())
        } else {
            editText.isEnabled = false
        }
    }

    fun updateCount(comment: String) {
        // Remaining characters out of 300
        countView.text = String.format(countFormat, 300 - comment.length)
        // The count uses the raw length, but emptiness is judged after trimming characters up to
        // the space code. Example: "  hi " shows 295 and enables send, while "   " shows 297 and
        // keeps send disabled.
        val commentSet: Boolean = comment.trim { it <= ' ' }.isNotEmpty()
        sendView.isEnabled = commentSet
    }

    private fun notifySend() {
        if (listener != null) {
            listener?.onCommentSubmitted(getTrimmedText())
        }
    }

    fun getTrimmedText(): String {
        // Uses the same trim rule as updateCount, so the submitted text is non-blank whenever send
        // was enabled.
        return editText.text.toString().trim { it <= ' ' }
    }

    fun reset() {
        // Once the watcher is attached, setText also fires it. The explicit updateCount covers the
        // call from bindViews, which happens before the watcher exists.
        editText.setText("")
        updateCount("")
    }
}
