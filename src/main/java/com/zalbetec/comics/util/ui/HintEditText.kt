package com.zalbetec.comics.util.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText

class HintEditText
: TextInputEditText {
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
    }

    // Reads TextView's own hint field directly instead of the hint reported by TextInputEditText.
    @Throws(NoSuchFieldException::class, IllegalAccessException::class)
    private fun readHintField(): CharSequence {
        // Uses reflection on TextView's own private field. If the field is absent, the exception
        // is caught in getHint.
        val hField = TextView::class.java.getDeclaredField("mHint")
        hField.isAccessible = true
        // A null mHint fails this non-null cast. getHint catches that and falls back to the
        // superclass hint.
        return hField.get(this) as CharSequence
    }

    override fun getHint(): CharSequence {
        try {
            return readHintField()
        } catch (e: Exception) {
            // fall back to the hint reported by the superclass
        }
        return super.getHint()?.toString() ?: ""
    }
}
