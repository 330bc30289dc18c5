package com.fenrinia.sdk_userinfo.utils;

import android.graphics.Color;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

/**
 * Helpers shared by the login screens' text views.
 */
public class LoginViewUtils {

    /**
     * Lets the ClickableSpans of the text react to touches, without the default highlight behind
     * the touched span.
     */
    public static void setTextHighlightFoOnTouch(TextView textView) {
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(Color.TRANSPARENT);
    }
}
