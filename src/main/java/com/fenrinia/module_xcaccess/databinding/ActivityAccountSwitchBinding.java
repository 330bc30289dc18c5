/*
 * Wraps the account-switch screen layout. inflate builds the view tree and passes its root to
 * bind. bind resolves the add row, the list and the included header by id and returns a binding,
 * or throws naming the first id not found.
 */
package com.fenrinia.module_xcaccess.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrinia.lib_view.databinding.ViewHeaderTitleBinding;
import com.fenrinia.module_xcaccess.R;

public final class ActivityAccountSwitchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout accountSwitchAddLl;

  @NonNull
  public final RecyclerView accountSwitchRecycleview;

  @NonNull
  public final ViewHeaderTitleBinding includeUserTitle;

  /**
   * Private so that instances come only from bind, after every view has been checked non-null.
   */
  private ActivityAccountSwitchBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout accountSwitchAddLl,
      @NonNull RecyclerView accountSwitchRecycleview,
      @NonNull ViewHeaderTitleBinding includeUserTitle) {
    this.rootView = rootView;
    this.accountSwitchAddLl = accountSwitchAddLl;
    this.accountSwitchRecycleview = accountSwitchRecycleview;
    this.includeUserTitle = includeUserTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the layout root, not the parent, reaches bind; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_account_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountSwitchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in the order listed, so when several views are missing only the first is
    // reported, here account_switch_add_ll before the others.
    missingId: {
      id = R.id.account_switch_add_ll;
      LinearLayout accountSwitchAddLl = ViewBindings.findChildViewById(rootView, id);
      if (accountSwitchAddLl == null) {
        break missingId;
      }

      id = R.id.account_switch_recycleview;
      // A view under this id that is not a RecyclerView fails the assignment with
      // ClassCastException rather than breaking out.
      RecyclerView accountSwitchRecycleview = ViewBindings.findChildViewById(rootView, id);
      if (accountSwitchRecycleview == null) {
        break missingId;
      }

      id = R.id.include_user_title;
      View includeUserTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeUserTitle == null) {
        break missingId;
      }
      // The header view is wrapped in its own binding, which checks the header's children
      // separately.
      ViewHeaderTitleBinding binding_includeUserTitle = ViewHeaderTitleBinding.bind(includeUserTitle);

      return new ActivityAccountSwitchBinding((ConstraintLayout) rootView, accountSwitchAddLl,
          accountSwitchRecycleview, binding_includeUserTitle);
    }
    // Converts the id left by the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
