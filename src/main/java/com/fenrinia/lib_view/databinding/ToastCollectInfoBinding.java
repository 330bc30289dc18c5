/*
 * Wraps the toast_collect_info layout, whose RelativeLayout root holds a message text and an
 * image. inflate loads it detached and optionally attaches it, and bind checks both views before
 * building the object. bind throws if either is missing, so both public fields are non-null on any
 * instance.
 */
package com.fenrinia.lib_view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenrinia.lib_view.R;

public final class ToastCollectInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView message;

  @NonNull
  public final ImageView toastImg;

  private ToastCollectInfoBinding(@NonNull RelativeLayout rootView, @NonNull TextView message,
      @NonNull ImageView toastImg) {
    this.rootView = rootView;
    this.message = message;
    this.toastImg = toastImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastCollectInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastCollectInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; parent only shapes layout params, and the attach,
    // when asked for, is the explicit addView.
    View root = inflater.inflate(R.layout.toast_collect_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastCollectInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // The text uses the platform's android.R.id.message, not an id from this library's R, so a
      // failure here is reported under a name like android:id/message.
      id = android.R.id.message;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.toast_img;
      ImageView toastImg = rootView.findViewById(id);
      if (toastImg == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ToastCollectInfoBinding((RelativeLayout) rootView, message, toastImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
