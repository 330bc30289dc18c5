/*
 * Binds the favorites detail form's layout to typed fields: a delete button, an area container,
 * input fields, labels and the shared header binding. The inflate overloads create the tree and
 * forward it to bind, while callers with an existing tree call bind directly. bind checks
 * seventeen views in declaration order and throws with the resource name of the first absent one.
 * When none is absent, it wraps the root and every found view in one instance whose final fields
 * never change.
 */
package com.fenrinia.nctapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrinia.lib_view.databinding.ViewHeaderTitleBinding;
import com.fenrinia.nctapp.R;

public final class AFavoritesInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDel;

  @NonNull
  public final ConstraintLayout clArea;

  /**
   * Typed as TextView, not EditText, so callers get only TextView methods on it; bind looks it up
   * with the same type.
   */
  @NonNull
  public final TextView editArea;

  @NonNull
  public final EditText editIntroduction;

  @NonNull
  public final EditText editIp;

  @NonNull
  public final EditText editName;

  @NonNull
  public final EditText editPassword;

  @NonNull
  public final EditText editPort;

  @NonNull
  public final EditText editUser;

  @NonNull
  public final ViewHeaderTitleBinding includeTitle;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvPassword;

  @NonNull
  public final TextView tvServerIp;

  @NonNull
  public final TextView tvUser;

  @NonNull
  public final TextView tvWebPort;

  /**
   * Private so only bind can construct an instance, and only after all required views were found;
   * no null checks are repeated here.
   */
  private AFavoritesInfoBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnDel,
      @NonNull ConstraintLayout clArea, @NonNull TextView editArea,
      @NonNull EditText editIntroduction, @NonNull EditText editIp, @NonNull EditText editName,
      @NonNull EditText editPassword, @NonNull EditText editPort, @NonNull EditText editUser,
      @NonNull ViewHeaderTitleBinding includeTitle, @NonNull TextView textView,
      @NonNull TextView textView2, @NonNull TextView tvArea, @NonNull TextView tvPassword,
      @NonNull TextView tvServerIp, @NonNull TextView tvUser, @NonNull TextView tvWebPort) {
    this.rootView = rootView;
    this.btnDel = btnDel;
    this.clArea = clArea;
    this.editArea = editArea;
    this.editIntroduction = editIntroduction;
    this.editIp = editIp;
    this.editName = editName;
    this.editPassword = editPassword;
    this.editPort = editPort;
    this.editUser = editUser;
    this.includeTitle = includeTitle;
    this.textView = textView;
    this.textView2 = textView2;
    this.tvArea = tvArea;
    this.tvPassword = tvPassword;
    this.tvServerIp = tvServerIp;
    this.tvUser = tvUser;
    this.tvWebPort = tvWebPort;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AFavoritesInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root receives no parent-generated
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AFavoritesInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflater returns the layout root itself. The parent
    // still supplies layout params, and attaching, when requested, is done by addView below.
    View root = inflater.inflate(R.layout.a_favorites_info, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AFavoritesInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that could not be found.
    int id;
    // Lookup order decides which id is reported when several views are missing. For example, if
    // edit_user and tv_user are both absent, the eight views before edit_user are found, id is
    // left at R.id.edit_user and tv_user is never checked.
    missingId: {
      id = R.id.btn_del;
      Button btnDel = ViewBindings.findChildViewById(rootView, id);
      if (btnDel == null) {
        break missingId;
      }

      id = R.id.clArea;
      ConstraintLayout clArea = ViewBindings.findChildViewById(rootView, id);
      if (clArea == null) {
        break missingId;
      }

      id = R.id.edit_area;
      TextView editArea = ViewBindings.findChildViewById(rootView, id);
      if (editArea == null) {
        break missingId;
      }

      id = R.id.edit_introduction;
      EditText editIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (editIntroduction == null) {
        break missingId;
      }

      id = R.id.edit_ip;
      EditText editIp = ViewBindings.findChildViewById(rootView, id);
      if (editIp == null) {
        break missingId;
      }

      id = R.id.edit_name;
      EditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.edit_password;
      EditText editPassword = ViewBindings.findChildViewById(rootView, id);
      if (editPassword == null) {
        break missingId;
      }

      id = R.id.edit_port;
      EditText editPort = ViewBindings.findChildViewById(rootView, id);
      if (editPort == null) {
        break missingId;
      }

      id = R.id.edit_user;
      EditText editUser = ViewBindings.findChildViewById(rootView, id);
      if (editUser == null) {
        break missingId;
      }

      id = R.id.include_title;
      // The header is located as a plain View by its include id and then bound by the header
      // library on the next line.
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      ViewHeaderTitleBinding binding_includeTitle = ViewHeaderTitleBinding.bind(includeTitle);

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.tvArea;
      TextView tvArea = ViewBindings.findChildViewById(rootView, id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tv_password;
      TextView tvPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvPassword == null) {
        break missingId;
      }

      id = R.id.tv_server_ip;
      TextView tvServerIp = ViewBindings.findChildViewById(rootView, id);
      if (tvServerIp == null) {
        break missingId;
      }

      id = R.id.tv_user;
      TextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      id = R.id.tv_web_port;
      TextView tvWebPort = ViewBindings.findChildViewById(rootView, id);
      if (tvWebPort == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups returned non-null; the cast throws
      // ClassCastException if rootView is not a ConstraintLayout.
      return new AFavoritesInfoBinding((ConstraintLayout) rootView, btnDel, clArea, editArea,
          editIntroduction, editIp, editName, editPassword, editPort, editUser, binding_includeTitle,
          textView, textView2, tvArea, tvPassword, tvServerIp, tvUser, tvWebPort);
    }
    // Resolves the id held when the block was left into its full resource name, so the exception
    // message names the missing entry instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
