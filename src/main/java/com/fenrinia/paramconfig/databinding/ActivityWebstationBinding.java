/*
 * Binds the activity_webstation layout: a WebView, a custom EmptyStateView, two ImageViews, a
 * title TextView and two container layouts, all beneath a LinearLayout root. Inflation goes
 * through either inflate overload into bind, or a caller passes an existing tree straight to bind.
 * bind checks the seven ids in turn and builds the holder only if all are found. Otherwise it
 * throws a NullPointerException naming the first absent id.
 */
package com.fenrinia.paramconfig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrinia.lib_view.view.EmptyStateView;
import com.fenrinia.paramconfig.R;

public final class ActivityWebstationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The WebView itself, separate from webstationWebview, which is the RelativeLayout found under
   * its own id.
   */
  @NonNull
  public final WebView webView;

  @NonNull
  public final ImageView webstationClose;

  /**
   * Typed as the library's EmptyStateView, so the view found under webstation_empty must be that
   * class.
   */
  @NonNull
  public final EmptyStateView webstationEmpty;

  @NonNull
  public final ImageView webstationReload;

  @NonNull
  public final TextView webstationTitle;

  @NonNull
  public final LinearLayout webstationTitleLl;

  @NonNull
  public final RelativeLayout webstationWebview;

  private ActivityWebstationBinding(@NonNull LinearLayout rootView, @NonNull WebView webView,
      @NonNull ImageView webstationClose, @NonNull EmptyStateView webstationEmpty,
      @NonNull ImageView webstationReload, @NonNull TextView webstationTitle,
      @NonNull LinearLayout webstationTitleLl, @NonNull RelativeLayout webstationWebview) {
    this.rootView = rootView;
    this.webView = webView;
    this.webstationClose = webstationClose;
    this.webstationEmpty = webstationEmpty;
    this.webstationReload = webstationReload;
    this.webstationTitle = webstationTitle;
    this.webstationTitleLl = webstationTitleLl;
    this.webstationWebview = webstationWebview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebstationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; layout params on the root are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebstationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_webstation, parent, false);
    // Adds the root by hand because inflation above never attaches; a null parent here throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebstationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step records its id first, so breaking out at any point reports exactly the id that was
    // not found.
    missingId: {
      id = R.id.webView;
      // findChildViewById is generic, so a view of another class under this id would fail with
      // ClassCastException at this assignment rather than returning null.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.webstation_close;
      ImageView webstationClose = ViewBindings.findChildViewById(rootView, id);
      if (webstationClose == null) {
        break missingId;
      }

      id = R.id.webstation_empty;
      EmptyStateView webstationEmpty = ViewBindings.findChildViewById(rootView, id);
      if (webstationEmpty == null) {
        break missingId;
      }

      id = R.id.webstation_reload;
      ImageView webstationReload = ViewBindings.findChildViewById(rootView, id);
      if (webstationReload == null) {
        break missingId;
      }

      id = R.id.webstation_title;
      TextView webstationTitle = ViewBindings.findChildViewById(rootView, id);
      if (webstationTitle == null) {
        break missingId;
      }

      id = R.id.webstation_title_ll;
      LinearLayout webstationTitleLl = ViewBindings.findChildViewById(rootView, id);
      if (webstationTitleLl == null) {
        break missingId;
      }

      id = R.id.webstation_webview;
      RelativeLayout webstationWebview = ViewBindings.findChildViewById(rootView, id);
      if (webstationWebview == null) {
        break missingId;
      }

      // Every local is non-null by this point; the root cast requires the tree's top view to be a
      // LinearLayout.
      return new ActivityWebstationBinding((LinearLayout) rootView, webView, webstationClose,
          webstationEmpty, webstationReload, webstationTitle, webstationTitleLl,
          webstationWebview);
    }
    // Turns the stored numeric id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
