/*
 * Binds the children of the item_msg_school_antibully layout, one LinearLayout and four text
 * views, to typed final fields. Both inflate overloads build the tree and hand its root to bind,
 * which finds every child by id before calling the private constructor. bind can also wrap a tree
 * inflated elsewhere. A missing child makes bind throw, so every field of a built instance is
 * non-null.
 */
package com.fenrinia.nctapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrinia.nctapp.R;

public final class ItemMsgSchoolAntibullyBinding implements ViewBinding {
  /**
   * Exposed through getRoot. bind casts to LinearLayout only after all five lookups succeed, so a
   * root of another type ends in ClassCastException, not the missing-view message.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemMsgAntibullyVoiceLl;

  @NonNull
  public final TextView itemMsgAntibullyVoiceTv;

  @NonNull
  public final TextView itemMsgSystemContentTv;

  @NonNull
  public final TextView itemMsgSystemTime;

  @NonNull
  public final TextView itemMsgSystemTitleTv;

  private ItemMsgSchoolAntibullyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemMsgAntibullyVoiceLl, @NonNull TextView itemMsgAntibullyVoiceTv,
      @NonNull TextView itemMsgSystemContentTv, @NonNull TextView itemMsgSystemTime,
      @NonNull TextView itemMsgSystemTitleTv) {
    this.rootView = rootView;
    this.itemMsgAntibullyVoiceLl = itemMsgAntibullyVoiceLl;
    this.itemMsgAntibullyVoiceTv = itemMsgAntibullyVoiceTv;
    this.itemMsgSystemContentTv = itemMsgSystemContentTv;
    this.itemMsgSystemTime = itemMsgSystemTime;
    this.itemMsgSystemTitleTv = itemMsgSystemTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMsgSchoolAntibullyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMsgSchoolAntibullyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets its layout params apply while attaching is done below;
    // attachToParent true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.item_msg_school_antibully, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMsgSchoolAntibullyBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The block ends in a return, so code after it runs only after a break. Lookups follow field
    // order, so with several views missing only the first is named.
    missingId: {
      id = R.id.item_msg_antibully_voice_ll;
      LinearLayout itemMsgAntibullyVoiceLl = ViewBindings.findChildViewById(rootView, id);
      if (itemMsgAntibullyVoiceLl == null) {
        break missingId;
      }

      id = R.id.item_msg_antibully_voice_tv;
      TextView itemMsgAntibullyVoiceTv = ViewBindings.findChildViewById(rootView, id);
      if (itemMsgAntibullyVoiceTv == null) {
        break missingId;
      }

      id = R.id.item_msg_system_content_tv;
      TextView itemMsgSystemContentTv = ViewBindings.findChildViewById(rootView, id);
      if (itemMsgSystemContentTv == null) {
        break missingId;
      }

      id = R.id.item_msg_system_time;
      TextView itemMsgSystemTime = ViewBindings.findChildViewById(rootView, id);
      if (itemMsgSystemTime == null) {
        break missingId;
      }

      id = R.id.item_msg_system_title_tv;
      TextView itemMsgSystemTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (itemMsgSystemTitleTv == null) {
        break missingId;
      }

      return new ItemMsgSchoolAntibullyBinding((LinearLayout) rootView, itemMsgAntibullyVoiceLl,
          itemMsgAntibullyVoiceTv, itemMsgSystemContentTv, itemMsgSystemTime,
          itemMsgSystemTitleTv);
    }
    // The name has package:type/entry form, e.g. com.fenrinia.nctapp:id/item_msg_system_time when
    // the time view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
