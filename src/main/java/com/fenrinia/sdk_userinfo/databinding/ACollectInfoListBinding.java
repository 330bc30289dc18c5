/*
 * Holds typed references to the a_collect_info_list layout, whose root is a LinearLayout: an
 * included header title wrapped in its own binding, and three text views. inflate builds the tree
 * and defers to bind. bind resolves the four ids under the root in order and either returns a
 * populated instance or throws naming the first missing id.
 */
package com.fenrinia.sdk_userinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrinia.lib_view.databinding.ViewHeaderTitleBinding;
import com.fenrinia.sdk_userinfo.R;

public final class ACollectInfoListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewHeaderTitleBinding includeTitle;

  @NonNull
  public final TextView tvPersonal;

  @NonNull
  public final TextView tvReportRepair;

  @NonNull
  public final TextView tvUserReport;

  private ACollectInfoListBinding(@NonNull LinearLayout rootView,
      @NonNull ViewHeaderTitleBinding includeTitle, @NonNull TextView tvPersonal,
      @NonNull TextView tvReportRepair, @NonNull TextView tvUserReport) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
    this.tvPersonal = tvPersonal;
    this.tvReportRepair = tvReportRepair;
    this.tvUserReport = tvUserReport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ACollectInfoListBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ACollectInfoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced false so the parent only shapes layout params; a true attachToParent
    // then adds the view itself and needs a non-null parent.
    View root = inflater.inflate(R.layout.a_collect_info_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ACollectInfoListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // The include is bound as a nested binding straight after its null check, before the text
      // views are looked up.
      ViewHeaderTitleBinding binding_includeTitle = ViewHeaderTitleBinding.bind(includeTitle);

      id = R.id.tv_personal;
      TextView tvPersonal = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonal == null) {
        break missingId;
      }

      id = R.id.tv_report_repair;
      TextView tvReportRepair = ViewBindings.findChildViewById(rootView, id);
      if (tvReportRepair == null) {
        break missingId;
      }

      id = R.id.tv_user_report;
      TextView tvUserReport = ViewBindings.findChildViewById(rootView, id);
      if (tvUserReport == null) {
        break missingId;
      }

      return new ACollectInfoListBinding((LinearLayout) rootView, binding_includeTitle, tvPersonal,
          tvReportRepair, tvUserReport);
    }
    // id still holds the lookup that failed; for example, a missing tv_report_repair after the
    // header and tv_personal resolve yields its resource name here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
