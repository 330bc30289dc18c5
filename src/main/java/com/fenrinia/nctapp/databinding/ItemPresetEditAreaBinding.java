/*
 * Binds the item_preset_edit_area layout, whose RelativeLayout root is exposed both as the root
 * and as itemAudioFileContent, along with an image view and a text view. The inflate overloads
 * inflate the tree and pass its root to bind. bind checks both children by id and throws on the
 * first missing one, so any returned binding holds non-null views.
 */
package com.fenrinia.nctapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrinia.nctapp.R;

public final class ItemPresetEditAreaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout itemAudioFileContent;

  @NonNull
  public final ImageView itemEditAreaDelete;

  @NonNull
  public final TextView itemEditAreaName;

  private ItemPresetEditAreaBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout itemAudioFileContent, @NonNull ImageView itemEditAreaDelete,
      @NonNull TextView itemEditAreaName) {
    this.rootView = rootView;
    this.itemAudioFileContent = itemAudioFileContent;
    this.itemEditAreaDelete = itemEditAreaDelete;
    this.itemEditAreaName = itemEditAreaName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPresetEditAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPresetEditAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with false even when a parent is given, so the parent only supplies layout params.
    // addView below attaches when asked and needs a non-null parent then.
    View root = inflater.inflate(R.layout.item_preset_edit_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPresetEditAreaBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The root fills this field directly rather than by lookup, so it is the same object as
      // getRoot(). The cast runs first, so a non-RelativeLayout root throws ClassCastException
      // before any id is checked.
      RelativeLayout itemAudioFileContent = (RelativeLayout) rootView;

      id = R.id.item_edit_area_delete;
      ImageView itemEditAreaDelete = ViewBindings.findChildViewById(rootView, id);
      if (itemEditAreaDelete == null) {
        break missingId;
      }

      id = R.id.item_edit_area_name;
      TextView itemEditAreaName = ViewBindings.findChildViewById(rootView, id);
      if (itemEditAreaName == null) {
        break missingId;
      }

      return new ItemPresetEditAreaBinding((RelativeLayout) rootView, itemAudioFileContent,
          itemEditAreaDelete, itemEditAreaName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
