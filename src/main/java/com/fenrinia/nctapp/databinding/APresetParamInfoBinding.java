/*
 * Holds typed references to the views of the a_preset_param_info layout: a save button, a
 * ConstraintLayout group, editable fields, read-only text fields, their labels, the included title
 * header and a LinearLayout. Either inflate overload builds the layout and passes its root to
 * bind. bind looks up 24 children by id in a fixed order and either returns a binding with every
 * reference set or throws an exception naming the first missing view. After construction, the
 * binding only hands out these references; reading and writing the fields' text is left to the
 * caller.
 */
package com.fenrinia.nctapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrinia.lib_view.databinding.ViewHeaderTitleBinding;
import com.fenrinia.nctapp.R;

public final class APresetParamInfoBinding implements ViewBinding {
  /**
   * The view given to bind, cast to RelativeLayout, and what getRoot returns.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final ConstraintLayout clinfoArea;

  /**
   * Typed as TextView even though its id starts with edit_, so callers get only TextView methods
   * on it.
   */
  @NonNull
  public final TextView editArea;

  @NonNull
  public final EditText editGateway;

  @NonNull
  public final EditText editId;

  @NonNull
  public final EditText editIp;

  /**
   * Also typed as TextView rather than EditText, unlike most of the edit_ fields.
   */
  @NonNull
  public final TextView editMac;

  @NonNull
  public final EditText editServerNasPort;

  @NonNull
  public final EditText editServerSipPort;

  @NonNull
  public final EditText editServerip;

  @NonNull
  public final EditText editSubmask;

  @NonNull
  public final EditText editTerminalname;

  /**
   * Holds the nested binding of the included header, not the header view; its inner views are
   * reached through it.
   */
  @NonNull
  public final ViewHeaderTitleBinding includeTitle;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvGateway;

  @NonNull
  public final TextView tvIp;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvServerNasPort;

  @NonNull
  public final TextView tvServerSipPort;

  @NonNull
  public final TextView tvServerip;

  @NonNull
  public final TextView tvSubmask;

  @NonNull
  public final LinearLayout viewContentLl;

  /**
   * Arguments are matched by position, and many neighbours share a type (EditText or TextView).
   * Swapping two of them in the call from bind would still compile but would bind the wrong views,
   * so the order here and in that call must stay aligned.
   */
  private APresetParamInfoBinding(@NonNull RelativeLayout rootView, @NonNull Button btnSave,
      @NonNull ConstraintLayout clinfoArea, @NonNull TextView editArea,
      @NonNull EditText editGateway, @NonNull EditText editId, @NonNull EditText editIp,
      @NonNull TextView editMac, @NonNull EditText editServerNasPort,
      @NonNull EditText editServerSipPort, @NonNull EditText editServerip,
      @NonNull EditText editSubmask, @NonNull EditText editTerminalname,
      @NonNull ViewHeaderTitleBinding includeTitle, @NonNull TextView textView,
      @NonNull TextView textView2, @NonNull TextView tvArea, @NonNull TextView tvGateway,
      @NonNull TextView tvIp, @NonNull TextView tvName, @NonNull TextView tvServerNasPort,
      @NonNull TextView tvServerSipPort, @NonNull TextView tvServerip, @NonNull TextView tvSubmask,
      @NonNull LinearLayout viewContentLl) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.clinfoArea = clinfoArea;
    this.editArea = editArea;
    this.editGateway = editGateway;
    this.editId = editId;
    this.editIp = editIp;
    this.editMac = editMac;
    this.editServerNasPort = editServerNasPort;
    this.editServerSipPort = editServerSipPort;
    this.editServerip = editServerip;
    this.editSubmask = editSubmask;
    this.editTerminalname = editTerminalname;
    this.includeTitle = includeTitle;
    this.textView = textView;
    this.textView2 = textView2;
    this.tvArea = tvArea;
    this.tvGateway = tvGateway;
    this.tvIp = tvIp;
    this.tvName = tvName;
    this.tvServerNasPort = tvServerNasPort;
    this.tvServerSipPort = tvServerSipPort;
    this.tvServerip = tvServerip;
    this.tvSubmask = tvSubmask;
    this.viewContentLl = viewContentLl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static APresetParamInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is returned unattached and its parent-dependent layout
    // attributes go unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static APresetParamInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the inflater build layout params for that
    // parent. When attachToParent is true, the root is added next, so parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.a_preset_param_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static APresetParamInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    // Lookups run in the order written. For example, if only tv_submask is absent, 22 lookups
    // succeed, the 23rd fails, and id is left at R.id.tv_submask for the message below.
    missingId: {
      id = R.id.btn_save;
      // findChildViewById searches below rootView, not rootView itself, and returns null when no
      // view has this id.
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.clinfoArea;
      ConstraintLayout clinfoArea = ViewBindings.findChildViewById(rootView, id);
      if (clinfoArea == null) {
        break missingId;
      }

      id = R.id.edit_area;
      // The found view is cast to the declared type on assignment. An EditText in the layout still
      // fits TextView, while an unrelated type throws ClassCastException.
      TextView editArea = ViewBindings.findChildViewById(rootView, id);
      if (editArea == null) {
        break missingId;
      }

      id = R.id.edit_gateway;
      EditText editGateway = ViewBindings.findChildViewById(rootView, id);
      if (editGateway == null) {
        break missingId;
      }

      id = R.id.edit_id;
      EditText editId = ViewBindings.findChildViewById(rootView, id);
      if (editId == null) {
        break missingId;
      }

      id = R.id.edit_ip;
      EditText editIp = ViewBindings.findChildViewById(rootView, id);
      if (editIp == null) {
        break missingId;
      }

      id = R.id.edit_mac;
      TextView editMac = ViewBindings.findChildViewById(rootView, id);
      if (editMac == null) {
        break missingId;
      }

      id = R.id.edit_server_nas_port;
      EditText editServerNasPort = ViewBindings.findChildViewById(rootView, id);
      if (editServerNasPort == null) {
        break missingId;
      }

      id = R.id.edit_server_sip_port;
      EditText editServerSipPort = ViewBindings.findChildViewById(rootView, id);
      if (editServerSipPort == null) {
        break missingId;
      }

      id = R.id.edit_serverip;
      EditText editServerip = ViewBindings.findChildViewById(rootView, id);
      if (editServerip == null) {
        break missingId;
      }

      id = R.id.edit_submask;
      EditText editSubmask = ViewBindings.findChildViewById(rootView, id);
      if (editSubmask == null) {
        break missingId;
      }

      id = R.id.edit_terminalname;
      EditText editTerminalname = ViewBindings.findChildViewById(rootView, id);
      if (editTerminalname == null) {
        break missingId;
      }

      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // Binding the header also checks the header's own children, so this call can throw as well.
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

      id = R.id.tv_gateway;
      TextView tvGateway = ViewBindings.findChildViewById(rootView, id);
      if (tvGateway == null) {
        break missingId;
      }

      id = R.id.tv_ip;
      TextView tvIp = ViewBindings.findChildViewById(rootView, id);
      if (tvIp == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_server_nas_port;
      TextView tvServerNasPort = ViewBindings.findChildViewById(rootView, id);
      if (tvServerNasPort == null) {
        break missingId;
      }

      id = R.id.tv_server_sip_port;
      TextView tvServerSipPort = ViewBindings.findChildViewById(rootView, id);
      if (tvServerSipPort == null) {
        break missingId;
      }

      id = R.id.tv_serverip;
      TextView tvServerip = ViewBindings.findChildViewById(rootView, id);
      if (tvServerip == null) {
        break missingId;
      }

      id = R.id.tv_submask;
      TextView tvSubmask = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmask == null) {
        break missingId;
      }

      id = R.id.view_content_ll;
      LinearLayout viewContentLl = ViewBindings.findChildViewById(rootView, id);
      if (viewContentLl == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type makes this cast throw.
      return new APresetParamInfoBinding((RelativeLayout) rootView, btnSave, clinfoArea, editArea,
          editGateway, editId, editIp, editMac, editServerNasPort, editServerSipPort, editServerip,
          editSubmask, editTerminalname, binding_includeTitle, textView, textView2, tvArea,
          tvGateway, tvIp, tvName, tvServerNasPort, tvServerSipPort, tvServerip, tvSubmask,
          viewContentLl);
    }
    // The message carries the full resource name of the missing id, of the form
    // package:id/tv_submask, instead of the bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
