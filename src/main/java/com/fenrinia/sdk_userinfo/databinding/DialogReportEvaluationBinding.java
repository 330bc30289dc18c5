/*
 * Binds the dialog_report_evaluation layout, storing its three LinearLayout children, happy, sad
 * and very happy, in final fields. inflate creates the tree and calls bind. bind either returns a
 * complete binding or throws a NullPointerException naming the first id it could not find,
 * checking happy, then sad, then very happy.
 */
package com.fenrinia.sdk_userinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrinia.sdk_userinfo.R;

public final class DialogReportEvaluationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout reportEvaluationHappyLl;

  @NonNull
  public final LinearLayout reportEvaluationSadLl;

  @NonNull
  public final LinearLayout reportEvaluationVeryHappyLl;

  private DialogReportEvaluationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout reportEvaluationHappyLl, @NonNull LinearLayout reportEvaluationSadLl,
      @NonNull LinearLayout reportEvaluationVeryHappyLl) {
    this.rootView = rootView;
    this.reportEvaluationHappyLl = reportEvaluationHappyLl;
    this.reportEvaluationSadLl = reportEvaluationSadLl;
    this.reportEvaluationVeryHappyLl = reportEvaluationVeryHappyLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReportEvaluationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is created without a container's layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReportEvaluationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is asked never to attach, so it returns the layout's own root for bind.
    // Attaching is done explicitly, which requires a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_report_evaluation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReportEvaluationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // For example, if only report_evaluation_sad_ll is missing, the happy lookup succeeds, id
    // becomes R.id.report_evaluation_sad_ll, and the break sends that id to the throw below.
    missingId: {
      id = R.id.report_evaluation_happy_ll;
      LinearLayout reportEvaluationHappyLl = ViewBindings.findChildViewById(rootView, id);
      if (reportEvaluationHappyLl == null) {
        break missingId;
      }

      id = R.id.report_evaluation_sad_ll;
      LinearLayout reportEvaluationSadLl = ViewBindings.findChildViewById(rootView, id);
      if (reportEvaluationSadLl == null) {
        break missingId;
      }

      id = R.id.report_evaluation_very_happy_ll;
      LinearLayout reportEvaluationVeryHappyLl = ViewBindings.findChildViewById(rootView, id);
      if (reportEvaluationVeryHappyLl == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException after all three
      // lookups have succeeded.
      return new DialogReportEvaluationBinding((LinearLayout) rootView, reportEvaluationHappyLl,
          reportEvaluationSadLl, reportEvaluationVeryHappyLl);
    }
    // Runs only after a break; id identifies the failed lookup and is converted to its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
