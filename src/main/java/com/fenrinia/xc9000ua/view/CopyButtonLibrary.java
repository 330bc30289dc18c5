/*
 * Holds a context and a text view. init copies the view's current text to the system clipboard as
 * plain text labelled "text", then shows the copied text in a toast.
 */
package com.fenrinia.xc9000ua.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Copies a text view's text to the clipboard.
 */
public class CopyButtonLibrary {
    private final Context context;
    private final TextView textView;

    public CopyButtonLibrary(Context context, TextView textView) {
        this.context = context;
        this.textView = textView;
    }

    public void init() {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The text is read at call time, so edits made to the view later are picked up by the next
        // init.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", textView.getText()));
        Toast.makeText(context, textView.getText(), Toast.LENGTH_SHORT).show();
    }
}
