/* Stand-in for com.hjq.toast's IToastStyle, which no registry serves: makes the toast's view. */
package com.hjq.toast;

import android.content.Context;
import android.view.View;

public interface IToastStyle {
    View createView(Context context);
}
