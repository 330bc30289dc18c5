/*
 * Wraps a dialog layout made of a LinearLayout root holding one RecyclerView. inflate builds the
 * tree, and bind looks up the list by id and returns a binding, or throws a NullPointerException
 * naming the id if the list is absent.
 */
package com.fenrinia.module_xcaccess.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrinia.module_xcaccess.R;

public final class DialogGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView dialogGroupRecycleview;

  /**
   * Only bind creates instances, after the list has been found.
   */
  private DialogGroupBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView dialogGroupRecycleview) {
    this.rootView = rootView;
    this.dialogGroupRecycleview = dialogGroupRecycleview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached during inflation, so bind receives the layout root; attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGroupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // With a single lookup, any break means dialog_group_recycleview was not found.
    missingId: {
      id = R.id.dialog_group_recycleview;
      RecyclerView dialogGroupRecycleview = ViewBindings.findChildViewById(rootView, id);
      if (dialogGroupRecycleview == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new DialogGroupBinding((LinearLayout) rootView, dialogGroupRecycleview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
