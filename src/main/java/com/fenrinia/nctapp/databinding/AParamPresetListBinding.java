/*
 * Binds the a_param_preset_list layout, whose RelativeLayout root holds two LinearLayouts, an
 * image button, two image views, a RecyclerView, a text view, an EmptyStateView and an included
 * header. inflate creates the layout and passes it to bind; bind checks the nine children one by
 * one, converting the header into its own binding along the way, then calls the private
 * constructor. If any child is absent, bind throws naming the first one missing, so a built
 * instance has no null fields.
 */
package com.fenrinia.nctapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrinia.lib_view.databinding.ViewHeaderTitleBinding;
import com.fenrinia.lib_view.view.EmptyStateView;
import com.fenrinia.nctapp.R;

public final class AParamPresetListBinding implements ViewBinding {
  /**
   * Typed RelativeLayout because bind casts the view it receives to that class; it is exposed only
   * through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout head;

  @NonNull
  public final ImageButton ibAdd;

  /**
   * Holds the header's own binding, built in bind from the view with id include_title, rather than
   * the view itself.
   */
  @NonNull
  public final ViewHeaderTitleBinding includeTitle;

  @NonNull
  public final ImageView ivExport;

  @NonNull
  public final ImageView ivFolder;

  @NonNull
  public final LinearLayout llList;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvCollectName;

  @NonNull
  public final EmptyStateView viewEmpty;

  /**
   * Private, so the only way to obtain an instance is bind, which has already confirmed all nine
   * child references are non-null.
   */
  private AParamPresetListBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout head,
      @NonNull ImageButton ibAdd, @NonNull ViewHeaderTitleBinding includeTitle,
      @NonNull ImageView ivExport, @NonNull ImageView ivFolder, @NonNull LinearLayout llList,
      @NonNull RecyclerView rvList, @NonNull TextView tvCollectName,
      @NonNull EmptyStateView viewEmpty) {
    this.rootView = rootView;
    this.head = head;
    this.ibAdd = ibAdd;
    this.includeTitle = includeTitle;
    this.ivExport = ivExport;
    this.ivFolder = ivFolder;
    this.llList = llList;
    this.rvList = rvList;
    this.tvCollectName = tvCollectName;
    this.viewEmpty = viewEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AParamPresetListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the inflated root receives no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AParamPresetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout root rather than the parent; a true
    // attachToParent then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.a_param_preset_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AParamPresetListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is then reported.
    int id;
    // Ids are checked in this order: head, ib_add, include_title, iv_export, iv_folder, ll_list,
    // rv_list, tv_collect_name, view_empty; when several are absent, the earliest in that list is
    // the one reported.
    missingId: {
      id = R.id.head;
      LinearLayout head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.ib_add;
      // The lookup's generic type comes from the assignment, so a view with this id but not an
      // ImageButton throws ClassCastException instead of breaking out.
      ImageButton ibAdd = ViewBindings.findChildViewById(rootView, id);
      if (ibAdd == null) {
        break missingId;
      }

      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // Runs only after include_title was found, so the header binding is never built from null.
      ViewHeaderTitleBinding binding_includeTitle = ViewHeaderTitleBinding.bind(includeTitle);

      id = R.id.iv_export;
      ImageView ivExport = ViewBindings.findChildViewById(rootView, id);
      if (ivExport == null) {
        break missingId;
      }

      id = R.id.iv_folder;
      ImageView ivFolder = ViewBindings.findChildViewById(rootView, id);
      if (ivFolder == null) {
        break missingId;
      }

      id = R.id.ll_list;
      LinearLayout llList = ViewBindings.findChildViewById(rootView, id);
      if (llList == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_collect_name;
      TextView tvCollectName = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectName == null) {
        break missingId;
      }

      id = R.id.view_empty;
      EmptyStateView viewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; otherwise this cast throws ClassCastException after all
      // nine lookups have succeeded.
      return new AParamPresetListBinding((RelativeLayout) rootView, head, ibAdd,
          binding_includeTitle, ivExport, ivFolder, llList, rvList, tvCollectName, viewEmpty);
    }
    // Reached only through a break; for example, if iv_folder is missing, the checks stop there
    // and the message ends with id/iv_folder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
