/*
 * Binds the dialog_preset_bottom_area layout: add and edit images, a RecyclerView, a
 * RelativeLayout title bar, and an included title bar. The included bar is exposed as its own
 * PresetParamBaseTitleCenterBarBinding rather than as a view. inflate builds the layout and calls
 * bind, which checks the plain views by id and then binds the included view through the nested
 * binding's bind. Each field of a returned binding is non-null, and callers reach the included
 * layout's views through presetAddTaskTitle.
 */
package com.fenrinia.nctapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrinia.nctapp.R;

public final class DialogPresetBottomAreaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView dialogAreaAddImg;

  @NonNull
  public final ImageView dialogAreaEditImg;

  @NonNull
  public final RecyclerView dialogAreaRecyclerview;

  @NonNull
  public final RelativeLayout dialogBottomAreaTitle;

  @NonNull
  public final PresetParamBaseTitleCenterBarBinding presetAddTaskTitle;

  private DialogPresetBottomAreaBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView dialogAreaAddImg, @NonNull ImageView dialogAreaEditImg,
      @NonNull RecyclerView dialogAreaRecyclerview, @NonNull RelativeLayout dialogBottomAreaTitle,
      @NonNull PresetParamBaseTitleCenterBarBinding presetAddTaskTitle) {
    this.rootView = rootView;
    this.dialogAreaAddImg = dialogAreaAddImg;
    this.dialogAreaEditImg = dialogAreaEditImg;
    this.dialogAreaRecyclerview = dialogAreaRecyclerview;
    this.dialogBottomAreaTitle = dialogBottomAreaTitle;
    this.presetAddTaskTitle = presetAddTaskTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPresetBottomAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPresetBottomAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_preset_bottom_area, parent, false);
    // Attaching happens only when asked; with attachToParent true and a null parent, addView
    // throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPresetBottomAreaBinding bind(@NonNull View rootView) {
    int id;
    // Five ids are checked in order, with the include last. If preset_add_task_title is absent
    // while the rest exist, the error names it and the nested bind is never called.
    missingId: {
      id = R.id.dialog_area_add_img;
      ImageView dialogAreaAddImg = ViewBindings.findChildViewById(rootView, id);
      if (dialogAreaAddImg == null) {
        break missingId;
      }

      id = R.id.dialog_area_edit_img;
      ImageView dialogAreaEditImg = ViewBindings.findChildViewById(rootView, id);
      if (dialogAreaEditImg == null) {
        break missingId;
      }

      id = R.id.dialog_area_recyclerview;
      RecyclerView dialogAreaRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (dialogAreaRecyclerview == null) {
        break missingId;
      }

      id = R.id.dialog_bottom_area_title;
      RelativeLayout dialogBottomAreaTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogBottomAreaTitle == null) {
        break missingId;
      }

      id = R.id.preset_add_task_title;
      // The include root is fetched as a plain View, because its concrete type is handled by the
      // nested binding.
      View presetAddTaskTitle = ViewBindings.findChildViewById(rootView, id);
      if (presetAddTaskTitle == null) {
        break missingId;
      }
      // This method only verifies that the include root exists; checking the views inside the
      // include is left to the nested bind.
      PresetParamBaseTitleCenterBarBinding binding_presetAddTaskTitle = PresetParamBaseTitleCenterBarBinding.bind(presetAddTaskTitle);

      // The root must be a RelativeLayout for this cast, and the nested binding is stored instead
      // of the raw include view.
      return new DialogPresetBottomAreaBinding((RelativeLayout) rootView, dialogAreaAddImg,
          dialogAreaEditImg, dialogAreaRecyclerview, dialogBottomAreaTitle, binding_presetAddTaskTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
