/*
 * Turns text with <b> or <orange> tags into a Spannable, with the tags removed and the enclosed
 * text styled: bold for <b>, orange and bold for <orange>. Both methods copy the plain text
 * between matches and track where each match lands in the output. Text without tags, or empty
 * text, comes back unchanged.
 */
package com.zalbetec.commons.attributes;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import timber.log.Timber;

public class HighlightRenderer {

    /**
     * [^<]* means a tag pair cannot contain another tag; such markup does not match and stays in
     * the output as literal text.
     */
    private static final Pattern BOLD_PATTERN = Pattern.compile("<b>([^<]*)</b>");
    private static final Pattern ORANGE_PATTERN = Pattern.compile("<orange>([^<]*)</orange>");

    public static Spannable renderBold(String markupString) {
        Timber.d("renderHighlights() called with: markupString = [%s]", markupString);

        int prevEndIndex = 0;
        int spannedIndex = 0;
        SpannableStringBuilder builder = new SpannableStringBuilder();
        Matcher matcher = BOLD_PATTERN.matcher(markupString);

        while (matcher.find()) {
            builder.append(markupString.substring(prevEndIndex, matcher.start()));
            // spannedIndex is the position in the output, which differs from the input because the
            // tags are dropped. For example, "a<b>bc</b>d" bolds output positions 1 to 3 and gives
            // "abcd".
            spannedIndex += matcher.start() - prevEndIndex;
            int matchedStart = matcher.start();
            String group = matcher.group(1);
            builder.append(group);
            builder.setSpan(new StyleSpan(Typeface.BOLD), spannedIndex, spannedIndex + group.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannedIndex += group.length();
            prevEndIndex = matcher.end();
        }
        // Appends the text after the last match, or the whole string if there was no match.
        builder.append(markupString.substring(prevEndIndex));

        return builder;
    }

    public static Spannable renderOrange(String markupString) {
        Timber.d("renderHighlights() called with: markupString = [%s]", markupString);

        int prevEndIndex = 0;
        int spannedIndex = 0;
        SpannableStringBuilder builder = new SpannableStringBuilder();
        Matcher matcher = ORANGE_PATTERN.matcher(markupString);

        while (matcher.find()) {
            builder.append(markupString.substring(prevEndIndex, matcher.start()));
            spannedIndex += matcher.start() - prevEndIndex;
            int matchedStart = matcher.start();
            String group = matcher.group(1);
            builder.append(group);

            // Colour and bold are two separate spans over the same output range.
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#df6e22")), spannedIndex, spannedIndex + group.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new StyleSpan(Typeface.BOLD), spannedIndex, spannedIndex + group.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannedIndex += group.length();
            prevEndIndex = matcher.end();
        }
        builder.append(markupString.substring(prevEndIndex));

        return builder;
    }
}
