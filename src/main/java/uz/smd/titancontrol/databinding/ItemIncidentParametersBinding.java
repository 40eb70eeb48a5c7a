/*
 * Gives typed access to the views of the item_incident_parameters layout: buttons, text inputs,
 * their wrapping layouts, switches, a radio group, guidelines and containers. Inflation goes
 * through the inflate overloads into bind. bind looks up 34 child views by ID in a fixed order,
 * hands them to the private constructor, and throws on the first one it cannot find. Each instance
 * therefore holds non-null references into one inflated tree, with the root exposed through
 * getRoot. Adding a view means adding a field, a constructor parameter and assignment, and a
 * lookup step, with the constructor call's argument order matched to the parameter order.
 */
package uz.smd.titancontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import uz.smd.titancontrol.R;

public final class ItemIncidentParametersBinding implements ViewBinding {
  /**
   * Root of the bound tree, cast from the View passed to bind, so the layout's root must be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is final and non-null once constructed, because bind throws before calling
   * the constructor if any lookup returns null.
   */
  @NonNull
  public final TextView btnCountOfIdentified;

  @NonNull
  public final TextView btnCountOfNotIdentified;

  @NonNull
  public final TextView btnCountOfRemark;

  @NonNull
  public final TextView btnSendOperativeReport;

  @NonNull
  public final ConstraintLayout cardRemark;

  /**
   * The seven input fields are the live views of the inflated tree, so reading their text gives
   * whatever the user has currently typed, not a snapshot taken at bind time.
   */
  @NonNull
  public final TextInputEditText etComment;

  @NonNull
  public final TextInputEditText etInspectorName;

  @NonNull
  public final TextInputEditText etInspectorPosition;

  @NonNull
  public final TextInputEditText etRemark;

  @NonNull
  public final TextInputEditText etTestSubject;

  @NonNull
  public final TextInputEditText etTimeOfEvent;

  @NonNull
  public final TextInputEditText etTypeActivity;

  /**
   * Guidelines draw nothing but are still required: a layout without guideline3, guideline4 or
   * guideline5 fails in bind just like one missing a visible view.
   */
  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final LinearLayout holderBtnCountOfIdentified;

  @NonNull
  public final LinearLayout holderBtnCountOfNotIdentified;

  @NonNull
  public final ConstraintLayout holderRemarkParameters;

  @NonNull
  public final RadioButton rbRemarkNo;

  @NonNull
  public final RadioButton rbRemarkYes;

  @NonNull
  public final RadioGroup rgRemark;

  @NonNull
  public final Switch swtchIdentifier;

  @NonNull
  public final Switch swtchNotIdentifier;

  /**
   * The seven input layouts are found by their own IDs. bind records no pairing between them and
   * the input fields, so any such link comes from the view hierarchy alone.
   */
  @NonNull
  public final TextInputLayout tilPos1;

  @NonNull
  public final TextInputLayout tilPos2;

  @NonNull
  public final TextInputLayout tilPos3;

  @NonNull
  public final TextInputLayout tilPos4;

  @NonNull
  public final TextInputLayout tilPos5;

  @NonNull
  public final TextInputLayout tilPos6;

  @NonNull
  public final TextInputLayout tilPos7;

  @NonNull
  public final LinearLayout titleIdentified;

  @NonNull
  public final LinearLayout titleNotIdentified;

  @NonNull
  public final TextView tvTestSubject;

  @NonNull
  public final TextView tvTypeActivity;

  /**
   * The 35 parameters are positional and several share a type, such as the seven TextInputEditText
   * and seven TextInputLayout. Swapping two of the same type in the call from bind still compiles
   * but wires fields to the wrong views.
   */
  private ItemIncidentParametersBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCountOfIdentified, @NonNull TextView btnCountOfNotIdentified,
      @NonNull TextView btnCountOfRemark, @NonNull TextView btnSendOperativeReport,
      @NonNull ConstraintLayout cardRemark, @NonNull TextInputEditText etComment,
      @NonNull TextInputEditText etInspectorName, @NonNull TextInputEditText etInspectorPosition,
      @NonNull TextInputEditText etRemark, @NonNull TextInputEditText etTestSubject,
      @NonNull TextInputEditText etTimeOfEvent, @NonNull TextInputEditText etTypeActivity,
      @NonNull Guideline guideline3, @NonNull Guideline guideline4, @NonNull Guideline guideline5,
      @NonNull LinearLayout holderBtnCountOfIdentified,
      @NonNull LinearLayout holderBtnCountOfNotIdentified,
      @NonNull ConstraintLayout holderRemarkParameters, @NonNull RadioButton rbRemarkNo,
      @NonNull RadioButton rbRemarkYes, @NonNull RadioGroup rgRemark,
      @NonNull Switch swtchIdentifier, @NonNull Switch swtchNotIdentifier,
      @NonNull TextInputLayout tilPos1, @NonNull TextInputLayout tilPos2,
      @NonNull TextInputLayout tilPos3, @NonNull TextInputLayout tilPos4,
      @NonNull TextInputLayout tilPos5, @NonNull TextInputLayout tilPos6,
      @NonNull TextInputLayout tilPos7, @NonNull LinearLayout titleIdentified,
      @NonNull LinearLayout titleNotIdentified, @NonNull TextView tvTestSubject,
      @NonNull TextView tvTypeActivity) {
    this.rootView = rootView;
    this.btnCountOfIdentified = btnCountOfIdentified;
    this.btnCountOfNotIdentified = btnCountOfNotIdentified;
    this.btnCountOfRemark = btnCountOfRemark;
    this.btnSendOperativeReport = btnSendOperativeReport;
    this.cardRemark = cardRemark;
    this.etComment = etComment;
    this.etInspectorName = etInspectorName;
    this.etInspectorPosition = etInspectorPosition;
    this.etRemark = etRemark;
    this.etTestSubject = etTestSubject;
    this.etTimeOfEvent = etTimeOfEvent;
    this.etTypeActivity = etTypeActivity;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.guideline5 = guideline5;
    this.holderBtnCountOfIdentified = holderBtnCountOfIdentified;
    this.holderBtnCountOfNotIdentified = holderBtnCountOfNotIdentified;
    this.holderRemarkParameters = holderRemarkParameters;
    this.rbRemarkNo = rbRemarkNo;
    this.rbRemarkYes = rbRemarkYes;
    this.rgRemark = rgRemark;
    this.swtchIdentifier = swtchIdentifier;
    this.swtchNotIdentifier = swtchNotIdentifier;
    this.tilPos1 = tilPos1;
    this.tilPos2 = tilPos2;
    this.tilPos3 = tilPos3;
    this.tilPos4 = tilPos4;
    this.tilPos5 = tilPos5;
    this.tilPos6 = tilPos6;
    this.tilPos7 = tilPos7;
    this.titleIdentified = titleIdentified;
    this.titleNotIdentified = titleNotIdentified;
    this.tvTestSubject = tvTestSubject;
    this.tvTypeActivity = tvTypeActivity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIncidentParametersBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root gets no layout params from a
    // parent and is left for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIncidentParametersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to inflate only so the inflater can generate layout params for the
    // root. Attaching is done separately through addView, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_incident_parameters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIncidentParametersBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the return and falling
    // through to the throw. id is updated before every lookup, so it always names the view that
    // was just searched for.
    missingId: {
      // Lookups run in this fixed order. If et_remark and til_pos_3 are both missing, the break at
      // et_remark leaves id set to it, and til_pos_3 is never searched for.
      id = R.id.btn_count_of_identified;
      TextView btnCountOfIdentified = ViewBindings.findChildViewById(rootView, id);
      if (btnCountOfIdentified == null) {
        break missingId;
      }

      id = R.id.btn_count_of_not_identified;
      TextView btnCountOfNotIdentified = ViewBindings.findChildViewById(rootView, id);
      if (btnCountOfNotIdentified == null) {
        break missingId;
      }

      id = R.id.btn_count_of_remark;
      TextView btnCountOfRemark = ViewBindings.findChildViewById(rootView, id);
      if (btnCountOfRemark == null) {
        break missingId;
      }

      id = R.id.btn_send_operative_report;
      TextView btnSendOperativeReport = ViewBindings.findChildViewById(rootView, id);
      if (btnSendOperativeReport == null) {
        break missingId;
      }

      id = R.id.card_remark;
      ConstraintLayout cardRemark = ViewBindings.findChildViewById(rootView, id);
      if (cardRemark == null) {
        break missingId;
      }

      id = R.id.et_comment;
      TextInputEditText etComment = ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.et_inspector_name;
      TextInputEditText etInspectorName = ViewBindings.findChildViewById(rootView, id);
      if (etInspectorName == null) {
        break missingId;
      }

      id = R.id.et_inspector_position;
      TextInputEditText etInspectorPosition = ViewBindings.findChildViewById(rootView, id);
      if (etInspectorPosition == null) {
        break missingId;
      }

      id = R.id.et_remark;
      TextInputEditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.et_test_subject;
      TextInputEditText etTestSubject = ViewBindings.findChildViewById(rootView, id);
      if (etTestSubject == null) {
        break missingId;
      }

      id = R.id.et_time_of_event;
      TextInputEditText etTimeOfEvent = ViewBindings.findChildViewById(rootView, id);
      if (etTimeOfEvent == null) {
        break missingId;
      }

      id = R.id.et_type_activity;
      TextInputEditText etTypeActivity = ViewBindings.findChildViewById(rootView, id);
      if (etTypeActivity == null) {
        break missingId;
      }

      // The three guideline lookups follow the same rule as the visible views: a null result
      // aborts the bind.
      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.guideline5;
      Guideline guideline5 = ViewBindings.findChildViewById(rootView, id);
      if (guideline5 == null) {
        break missingId;
      }

      id = R.id.holder_btn_count_of_identified;
      LinearLayout holderBtnCountOfIdentified = ViewBindings.findChildViewById(rootView, id);
      if (holderBtnCountOfIdentified == null) {
        break missingId;
      }

      id = R.id.holder_btn_count_of_not_identified;
      LinearLayout holderBtnCountOfNotIdentified = ViewBindings.findChildViewById(rootView, id);
      if (holderBtnCountOfNotIdentified == null) {
        break missingId;
      }

      id = R.id.holder_remark_parameters;
      ConstraintLayout holderRemarkParameters = ViewBindings.findChildViewById(rootView, id);
      if (holderRemarkParameters == null) {
        break missingId;
      }

      id = R.id.rb_remark_no;
      RadioButton rbRemarkNo = ViewBindings.findChildViewById(rootView, id);
      if (rbRemarkNo == null) {
        break missingId;
      }

      id = R.id.rb_remark_yes;
      RadioButton rbRemarkYes = ViewBindings.findChildViewById(rootView, id);
      if (rbRemarkYes == null) {
        break missingId;
      }

      id = R.id.rg_remark;
      RadioGroup rgRemark = ViewBindings.findChildViewById(rootView, id);
      if (rgRemark == null) {
        break missingId;
      }

      id = R.id.swtch_identifier;
      Switch swtchIdentifier = ViewBindings.findChildViewById(rootView, id);
      if (swtchIdentifier == null) {
        break missingId;
      }

      id = R.id.swtch_not_identifier;
      Switch swtchNotIdentifier = ViewBindings.findChildViewById(rootView, id);
      if (swtchNotIdentifier == null) {
        break missingId;
      }

      // The seven input-layout lookups differ only in the ID numbers 1 to 7. A gap at any number,
      // such as til_pos_4, fails the whole bind.
      id = R.id.til_pos_1;
      TextInputLayout tilPos1 = ViewBindings.findChildViewById(rootView, id);
      if (tilPos1 == null) {
        break missingId;
      }

      id = R.id.til_pos_2;
      TextInputLayout tilPos2 = ViewBindings.findChildViewById(rootView, id);
      if (tilPos2 == null) {
        break missingId;
      }

      id = R.id.til_pos_3;
      TextInputLayout tilPos3 = ViewBindings.findChildViewById(rootView, id);
      if (tilPos3 == null) {
        break missingId;
      }

      id = R.id.til_pos_4;
      TextInputLayout tilPos4 = ViewBindings.findChildViewById(rootView, id);
      if (tilPos4 == null) {
        break missingId;
      }

      id = R.id.til_pos_5;
      TextInputLayout tilPos5 = ViewBindings.findChildViewById(rootView, id);
      if (tilPos5 == null) {
        break missingId;
      }

      id = R.id.til_pos_6;
      TextInputLayout tilPos6 = ViewBindings.findChildViewById(rootView, id);
      if (tilPos6 == null) {
        break missingId;
      }

      id = R.id.til_pos_7;
      TextInputLayout tilPos7 = ViewBindings.findChildViewById(rootView, id);
      if (tilPos7 == null) {
        break missingId;
      }

      id = R.id.title_identified;
      LinearLayout titleIdentified = ViewBindings.findChildViewById(rootView, id);
      if (titleIdentified == null) {
        break missingId;
      }

      id = R.id.title_not_identified;
      LinearLayout titleNotIdentified = ViewBindings.findChildViewById(rootView, id);
      if (titleNotIdentified == null) {
        break missingId;
      }

      id = R.id.tv_test_subject;
      TextView tvTestSubject = ViewBindings.findChildViewById(rootView, id);
      if (tvTestSubject == null) {
        break missingId;
      }

      id = R.id.tv_type_activity;
      TextView tvTypeActivity = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeActivity == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even after all
      // 34 children were found. The argument order here must match the constructor's parameter
      // list.
      return new ItemIncidentParametersBinding((ConstraintLayout) rootView, btnCountOfIdentified,
          btnCountOfNotIdentified, btnCountOfRemark, btnSendOperativeReport, cardRemark, etComment,
          etInspectorName, etInspectorPosition, etRemark, etTestSubject, etTimeOfEvent,
          etTypeActivity, guideline3, guideline4, guideline5, holderBtnCountOfIdentified,
          holderBtnCountOfNotIdentified, holderRemarkParameters, rbRemarkNo, rbRemarkYes, rgRemark,
          swtchIdentifier, swtchNotIdentifier, tilPos1, tilPos2, tilPos3, tilPos4, tilPos5, tilPos6,
          tilPos7, titleIdentified, titleNotIdentified, tvTestSubject, tvTypeActivity);
    }
    // getResourceName turns the ID into the package:id/name form. A missing et_remark gives a
    // message ending in ":id/et_remark", which names the layout entry to check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
