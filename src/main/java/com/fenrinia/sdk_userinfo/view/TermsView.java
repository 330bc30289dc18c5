/*
 * Builds its two children in code: a 24dp check image and a text made of the prefix, two bracketed
 * links and the joining word. Each link is a ClickableSpan that opens PrivacyLybActivity with its
 * class id. A tap on the image or the text toggles the image's selected state. isAgree reads that
 * state and setSelect sets it.
 */
package com.fenrinia.sdk_userinfo.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenrinia.sdk_userinfo.R;
import com.fenrinia.sdk_userinfo.ui.PrivacyLybActivity;
import com.fenrinia.sdk_userinfo.utils.LoginViewUtils;

/**
 * The "I have read and agree to the User Agreement and the Privacy Policy" line of the login and
 * register pages: a check box and a text whose two names open the documents.
 */
public class TermsView extends LinearLayout implements View.OnClickListener {

    private ImageView ivCheck;
    private TextView tvTerms;

    public TermsView(Context context) {
        this(context, null);
    }

    public TermsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Converts 24dp to pixels, e.g. 72px at density 3.0.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        ivCheck = new ImageView(context);
        // Fixed ids from R.id let other code find these views.
        ivCheck.setId(R.id.iv_terms);
        // The selector picks its image from the selected state that setSelect changes.
        ivCheck.setImageResource(R.drawable.selector_terms_check);
        ivCheck.setOnClickListener(this);
        addView(ivCheck, new LayoutParams(size, size));

        tvTerms = new TextView(context);
        tvTerms.setId(R.id.tv_terms);
        SpannableStringBuilder builder = new SpannableStringBuilder(context.getString(R.string.login_terms_agree_prefix));
        appendLink(builder, context.getString(R.string.login_terms_click2), PrivacyLybActivity.CLASS_USER);
        builder.append(context.getString(R.string.login_terms_and));
        appendLink(builder, context.getString(R.string.login_terms_click1), PrivacyLybActivity.CLASS_USERPRIVACY);
        tvTerms.setText(builder);
        tvTerms.setOnClickListener(this);
        // Without a LinkMovementMethod, the spans would not receive taps.
        LoginViewUtils.setTextHighlightFoOnTouch(tvTerms);
        addView(tvTerms, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    private void appendLink(SpannableStringBuilder builder, String name, final int classId) {
        // Start taken before appending, so the span covers the brackets and the name.
        int start = builder.length();
        builder.append("《").append(name).append("》");
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                PrivacyLybActivity.start(getContext(), classId);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Link color taken from resources; the default underline is turned off.
                ds.setColor(getResources().getColor(R.color.dialog_update_yes_btn));
                ds.setUnderlineText(false);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    @Override
    public void onClick(View v) {
        // Shared by the image and the text, so both toggle the box.
        setSelect(!isAgree());
    }

    /**
     * Whether the user ticked the box.
     */
    public boolean isAgree() {
        return ivCheck.isSelected();
    }

    public void setSelect(boolean select) {
        ivCheck.setSelected(select);
    }
}
