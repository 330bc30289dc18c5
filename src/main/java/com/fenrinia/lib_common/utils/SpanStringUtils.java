/*
 * Collects text pieces in append order and joins them into one SpannableStringBuilder, laying a
 * StyleSpan over each piece whose style isn't NORMAL. create() rebuilds from the list on every
 * call.
 */
package com.fenrinia.lib_common.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds styled text from pieces: append Spans (text plus a Typeface style), then create().
 */
public class SpanStringUtils {

    private final Context context;
    private final List<Span> spans = new ArrayList<>();

    public SpanStringUtils(Context context) {
        this.context = context;
    }

    public SpanStringUtils append(Span span) {
        // The Span itself is stored, so setters called on it after append still show up in
        // create().
        spans.add(span);
        return this;
    }

    /**
     * The appended pieces in order, each with its style.
     */
    public CharSequence create() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (Span span : spans) {
            // A piece without text adds nothing and gets no span.
            if (span.text == null) {
                continue;
            }
            // With "ab" already built, appending "cd" styles the range 2 to 4.
            int start = builder.length();
            builder.append(span.text);
            if (span.style != Typeface.NORMAL) {
                // Exclusive on both ends keeps the style from spreading to text added later at
                // either edge.
                builder.setSpan(new StyleSpan(span.style), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }

    public static class Span {
        private CharSequence text;
        private int style = Typeface.NORMAL;

        public Span setText(CharSequence text) {
            this.text = text;
            return this;
        }

        /**
         * Typeface.BOLD, ITALIC, BOLD_ITALIC or NORMAL.
         */
        public Span setStyle(int style) {
            this.style = style;
            return this;
        }
    }
}
