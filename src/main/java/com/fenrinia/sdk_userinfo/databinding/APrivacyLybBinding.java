/*
 * Gives typed access to the a_privacy_lyb layout: a header include and a WebView under a
 * LinearLayout root. Both inflate paths end in bind, which checks the two required ids in order
 * and then builds the holder. A missing id is reported as a NullPointerException that gives its
 * resource name.
 */
package com.fenrinia.sdk_userinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrinia.lib_view.databinding.ViewHeaderTitleBinding;
import com.fenrinia.sdk_userinfo.R;

public final class APrivacyLybBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewHeaderTitleBinding includeTitle;

  @NonNull
  public final WebView webView;

  @NonNull
  public final LinearLayout welcomeLaunch;

  private APrivacyLybBinding(@NonNull LinearLayout rootView,
      @NonNull ViewHeaderTitleBinding includeTitle, @NonNull WebView webView,
      @NonNull LinearLayout welcomeLaunch) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
    this.webView = webView;
    this.welcomeLaunch = welcomeLaunch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static APrivacyLybBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static APrivacyLybBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.a_privacy_lyb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static APrivacyLybBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // The header gets its own binding, whose bind may throw independently for views missing
      // inside the include.
      ViewHeaderTitleBinding binding_includeTitle = ViewHeaderTitleBinding.bind(includeTitle);

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // welcomeLaunch is the root view itself, not a child, so it is the same object that getRoot
      // returns.
      LinearLayout welcomeLaunch = (LinearLayout) rootView;

      return new APrivacyLybBinding((LinearLayout) rootView, binding_includeTitle, webView,
          welcomeLaunch);
    }
    // This point is reached only through a break, so id is always the id whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
