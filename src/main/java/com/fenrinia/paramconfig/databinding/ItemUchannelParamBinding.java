/*
 * Exposes the four child views of the item_uchannel_param layout, under a LinearLayout root. Two
 * are EditText fields for input and two are TextView fields for display. inflate passes the new
 * tree to bind, which looks up the four ids in order and throws on the first one missing. The
 * constructor is reached only with all four found.
 */
package com.fenrinia.paramconfig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrinia.paramconfig.R;

public final class ItemUchannelParamBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * uchannelChannel and uchannelId are EditText views; their text is whatever the user typed, and
   * nothing in this class checks or converts it.
   */
  @NonNull
  public final EditText uchannelChannel;

  @NonNull
  public final EditText uchannelId;

  @NonNull
  public final TextView uchannelNum;

  @NonNull
  public final TextView uchannelStatus;

  private ItemUchannelParamBinding(@NonNull LinearLayout rootView,
      @NonNull EditText uchannelChannel, @NonNull EditText uchannelId,
      @NonNull TextView uchannelNum, @NonNull TextView uchannelStatus) {
    this.rootView = rootView;
    this.uchannelChannel = uchannelChannel;
    this.uchannelId = uchannelId;
    this.uchannelNum = uchannelNum;
    this.uchannelStatus = uchannelStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUchannelParamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUchannelParamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only shapes the root's layout params here; the addView below does the
    // attaching, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_uchannel_param, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUchannelParamBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each id is stored before its lookup, so when uchannel_channel is found but uchannel_id is
      // not, the break leaves id equal to the uchannel_id value for the error below.
      id = R.id.uchannel_channel;
      EditText uchannelChannel = ViewBindings.findChildViewById(rootView, id);
      if (uchannelChannel == null) {
        break missingId;
      }

      id = R.id.uchannel_id;
      EditText uchannelId = ViewBindings.findChildViewById(rootView, id);
      if (uchannelId == null) {
        break missingId;
      }

      id = R.id.uchannel_num;
      TextView uchannelNum = ViewBindings.findChildViewById(rootView, id);
      if (uchannelNum == null) {
        break missingId;
      }

      id = R.id.uchannel_status;
      TextView uchannelStatus = ViewBindings.findChildViewById(rootView, id);
      if (uchannelStatus == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout whose root is another type throws
      // ClassCastException here even with every child present.
      return new ItemUchannelParamBinding((LinearLayout) rootView, uchannelChannel, uchannelId,
          uchannelNum, uchannelStatus);
    }
    // getResourceName turns the stored id into a readable resource name, so the thrown message
    // names the first view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
