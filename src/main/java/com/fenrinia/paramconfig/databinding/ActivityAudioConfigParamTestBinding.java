/*
 * Binds the activity_audio_config_param_test layout. It has a LinearLayout root, a reboot text,
 * fourteen EditTexts in pairs (one with Bt in its name, one without) for each of seven numbered
 * bands, a content text, a send row, a spinner and an included title bar with its own nested
 * binding. Both inflate overloads end in bind. bind finds each child in a fixed order and throws
 * naming the first missing id; otherwise it calls the private constructor, so every field of a
 * returned binding is non-null. The included title is found as a plain View and handed to
 * ContentBaseTitleCenterBarBinding.bind, which builds that layout's binding from it.
 */
package com.fenrinia.paramconfig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrinia.lib_view.databinding.ContentBaseTitleCenterBarBinding;
import com.fenrinia.paramconfig.R;

public final class ActivityAudioConfigParamTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView configReboot;

  /**
   * Fields and constructor parameters follow alphabetical name order, not the numeric order of the
   * band numbers, so the 1k pair sits between 125 and 250 and the 500 pair comes after 4k.
   */
  @NonNull
  public final EditText eq125TypeBtEt;

  @NonNull
  public final EditText eq125TypeEt;

  @NonNull
  public final EditText eq1kTypeBtEt;

  @NonNull
  public final EditText eq1kTypeEt;

  @NonNull
  public final EditText eq250TypeBtEt;

  @NonNull
  public final EditText eq250TypeEt;

  @NonNull
  public final EditText eq2kTypeBtEt;

  @NonNull
  public final EditText eq2kTypeEt;

  @NonNull
  public final EditText eq4kTypeBtEt;

  @NonNull
  public final EditText eq4kTypeEt;

  @NonNull
  public final EditText eq500TypeBtEt;

  @NonNull
  public final EditText eq500TypeEt;

  @NonNull
  public final EditText eq8kTypeBtEt;

  @NonNull
  public final EditText eq8kTypeEt;

  @NonNull
  public final TextView eqContent;

  @NonNull
  public final RelativeLayout eqSendRl;

  @NonNull
  public final Spinner eqStateSpinner;

  /**
   * Top Bar
   */
  @NonNull
  public final ContentBaseTitleCenterBarBinding title;

  /**
   * Private, and its argument order must match the call in bind exactly; with fourteen EditText
   * parameters of the same type, swapping two of them still compiles and silently binds the wrong
   * field.
   */
  private ActivityAudioConfigParamTestBinding(@NonNull LinearLayout rootView,
      @NonNull TextView configReboot, @NonNull EditText eq125TypeBtEt,
      @NonNull EditText eq125TypeEt, @NonNull EditText eq1kTypeBtEt, @NonNull EditText eq1kTypeEt,
      @NonNull EditText eq250TypeBtEt, @NonNull EditText eq250TypeEt,
      @NonNull EditText eq2kTypeBtEt, @NonNull EditText eq2kTypeEt, @NonNull EditText eq4kTypeBtEt,
      @NonNull EditText eq4kTypeEt, @NonNull EditText eq500TypeBtEt, @NonNull EditText eq500TypeEt,
      @NonNull EditText eq8kTypeBtEt, @NonNull EditText eq8kTypeEt, @NonNull TextView eqContent,
      @NonNull RelativeLayout eqSendRl, @NonNull Spinner eqStateSpinner,
      @NonNull ContentBaseTitleCenterBarBinding title) {
    this.rootView = rootView;
    this.configReboot = configReboot;
    this.eq125TypeBtEt = eq125TypeBtEt;
    this.eq125TypeEt = eq125TypeEt;
    this.eq1kTypeBtEt = eq1kTypeBtEt;
    this.eq1kTypeEt = eq1kTypeEt;
    this.eq250TypeBtEt = eq250TypeBtEt;
    this.eq250TypeEt = eq250TypeEt;
    this.eq2kTypeBtEt = eq2kTypeBtEt;
    this.eq2kTypeEt = eq2kTypeEt;
    this.eq4kTypeBtEt = eq4kTypeBtEt;
    this.eq4kTypeEt = eq4kTypeEt;
    this.eq500TypeBtEt = eq500TypeBtEt;
    this.eq500TypeEt = eq500TypeEt;
    this.eq8kTypeBtEt = eq8kTypeBtEt;
    this.eq8kTypeEt = eq8kTypeEt;
    this.eqContent = eqContent;
    this.eqSendRl = eqSendRl;
    this.eqStateSpinner = eqStateSpinner;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAudioConfigParamTestBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent is only sound because attachToParent is false, so the parent is never touched.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudioConfigParamTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and attaches below, so bind receives the layout's own root and
    // not the parent.
    View root = inflater.inflate(R.layout.activity_audio_config_param_test, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAudioConfigParamTestBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.config_reboot;
      TextView configReboot = ViewBindings.findChildViewById(rootView, id);
      if (configReboot == null) {
        break missingId;
      }

      id = R.id.eq_125_type_bt_et;
      // Assigning to the typed local casts the result, so an id bound to another view type fails
      // with ClassCastException rather than the missing-view message.
      EditText eq125TypeBtEt = ViewBindings.findChildViewById(rootView, id);
      if (eq125TypeBtEt == null) {
        break missingId;
      }

      id = R.id.eq_125_type_et;
      EditText eq125TypeEt = ViewBindings.findChildViewById(rootView, id);
      if (eq125TypeEt == null) {
        break missingId;
      }

      id = R.id.eq_1k_type_bt_et;
      EditText eq1kTypeBtEt = ViewBindings.findChildViewById(rootView, id);
      if (eq1kTypeBtEt == null) {
        break missingId;
      }

      id = R.id.eq_1k_type_et;
      EditText eq1kTypeEt = ViewBindings.findChildViewById(rootView, id);
      if (eq1kTypeEt == null) {
        break missingId;
      }

      id = R.id.eq_250_type_bt_et;
      EditText eq250TypeBtEt = ViewBindings.findChildViewById(rootView, id);
      if (eq250TypeBtEt == null) {
        break missingId;
      }

      id = R.id.eq_250_type_et;
      EditText eq250TypeEt = ViewBindings.findChildViewById(rootView, id);
      if (eq250TypeEt == null) {
        break missingId;
      }

      id = R.id.eq_2k_type_bt_et;
      EditText eq2kTypeBtEt = ViewBindings.findChildViewById(rootView, id);
      if (eq2kTypeBtEt == null) {
        break missingId;
      }

      id = R.id.eq_2k_type_et;
      EditText eq2kTypeEt = ViewBindings.findChildViewById(rootView, id);
      if (eq2kTypeEt == null) {
        break missingId;
      }

      id = R.id.eq_4k_type_bt_et;
      EditText eq4kTypeBtEt = ViewBindings.findChildViewById(rootView, id);
      if (eq4kTypeBtEt == null) {
        break missingId;
      }

      id = R.id.eq_4k_type_et;
      EditText eq4kTypeEt = ViewBindings.findChildViewById(rootView, id);
      if (eq4kTypeEt == null) {
        break missingId;
      }

      id = R.id.eq_500_type_bt_et;
      EditText eq500TypeBtEt = ViewBindings.findChildViewById(rootView, id);
      if (eq500TypeBtEt == null) {
        break missingId;
      }

      id = R.id.eq_500_type_et;
      EditText eq500TypeEt = ViewBindings.findChildViewById(rootView, id);
      if (eq500TypeEt == null) {
        break missingId;
      }

      id = R.id.eq_8k_type_bt_et;
      EditText eq8kTypeBtEt = ViewBindings.findChildViewById(rootView, id);
      if (eq8kTypeBtEt == null) {
        break missingId;
      }

      id = R.id.eq_8k_type_et;
      EditText eq8kTypeEt = ViewBindings.findChildViewById(rootView, id);
      if (eq8kTypeEt == null) {
        break missingId;
      }

      id = R.id.eq_content;
      TextView eqContent = ViewBindings.findChildViewById(rootView, id);
      if (eqContent == null) {
        break missingId;
      }

      id = R.id.eq_send_rl;
      RelativeLayout eqSendRl = ViewBindings.findChildViewById(rootView, id);
      if (eqSendRl == null) {
        break missingId;
      }

      id = R.id.eq_state_spinner;
      Spinner eqStateSpinner = ViewBindings.findChildViewById(rootView, id);
      if (eqStateSpinner == null) {
        break missingId;
      }

      id = R.id.title;
      // Looked up as a plain View because it is the root of an included layout; the nested binding
      // decides its type.
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // Runs only once the title id has resolved, and any exception the nested bind throws passes
      // straight out of this method, skipping the missing-id message below.
      ContentBaseTitleCenterBarBinding binding_title = ContentBaseTitleCenterBarBinding.bind(title);

      // The cast requires the layout's root to be a LinearLayout.
      return new ActivityAudioConfigParamTestBinding((LinearLayout) rootView, configReboot,
          eq125TypeBtEt, eq125TypeEt, eq1kTypeBtEt, eq1kTypeEt, eq250TypeBtEt, eq250TypeEt,
          eq2kTypeBtEt, eq2kTypeEt, eq4kTypeBtEt, eq4kTypeEt, eq500TypeBtEt, eq500TypeEt,
          eq8kTypeBtEt, eq8kTypeEt, eqContent, eqSendRl, eqStateSpinner, binding_title);
    }
    // Only the first missing view in lookup order is reported; e.g. if both eq_content and title
    // are absent, the message names eq_content.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps bind's @NonNull promise: a caller gets either a complete binding or this
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
