/*
 * Binds the item_productshow layout, a FrameLayout root holding an image view, a LinearLayout and
 * two text views, to typed final fields. The inflate overloads create the tree and pass it to
 * bind, which looks up the four children in field order. It builds the instance through the
 * private constructor only if every child is found. Otherwise bind throws and names the first
 * absent view, so no binding is ever returned with a null field.
 */
package com.fenrinia.nctapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrinia.nctapp.R;

public final class ItemProductshowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivProduct;

  @NonNull
  public final LinearLayout llHotMark;

  @NonNull
  public final TextView tvModel;

  @NonNull
  public final TextView tvName;

  private ItemProductshowBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivProduct,
      @NonNull LinearLayout llHotMark, @NonNull TextView tvModel, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivProduct = ivProduct;
    this.llHotMark = llHotMark;
    this.tvModel = tvModel;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductshowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductshowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true assumes a non-null parent, because addView is then called on it; false
    // just returns the detached root.
    View root = inflater.inflate(R.layout.item_productshow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductshowBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_product;
      ImageView ivProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivProduct == null) {
        break missingId;
      }

      id = R.id.ll_hot_mark;
      LinearLayout llHotMark = ViewBindings.findChildViewById(rootView, id);
      if (llHotMark == null) {
        break missingId;
      }

      id = R.id.tv_model;
      TextView tvModel = ViewBindings.findChildViewById(rootView, id);
      if (tvModel == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemProductshowBinding((FrameLayout) rootView, ivProduct, llHotMark, tvModel,
          tvName);
    }
    // With ll_hot_mark missing, the message ends in com.fenrinia.nctapp:id/ll_hot_mark, following
    // package:type/entry naming.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
