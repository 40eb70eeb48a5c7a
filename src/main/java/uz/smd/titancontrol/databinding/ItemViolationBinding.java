/*
 * Binds the item_violation layout. Its ConstraintLayout root holds six check boxes, a
 * TextInputEditText, a TextInputLayout, a ConstraintLayout holder, a Guideline and a text view.
 * The inflate overloads create the tree and pass it to bind, which resolves all eleven children in
 * a fixed order and builds the binding only when every one is present. The constructor is private
 * and called only from bind, so each of the eleven public fields refers to a non-null view.
 */
package uz.smd.titancontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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

public final class ItemViolationBinding implements ViewBinding {
  /**
   * Private, unlike the child fields; callers reach it through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbDrinkingAlcohol;

  @NonNull
  public final CheckBox cbHooking;

  @NonNull
  public final CheckBox cbHooliganism;

  @NonNull
  public final CheckBox cbOther;

  @NonNull
  public final CheckBox cbSmoking;

  @NonNull
  public final CheckBox cbStateOfIntoxication;

  /**
   * Bound separately from tilPos1, so the edit text and its TextInputLayout can each be used
   * directly.
   */
  @NonNull
  public final TextInputEditText etProtocolNumber;

  /**
   * A Guideline only positions other views, but its id must still be in the layout, or bind throws
   * as it would for any other view.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ConstraintLayout holderProtocolNumber;

  @NonNull
  public final TextInputLayout tilPos1;

  @NonNull
  public final TextView tvViolation;

  private ItemViolationBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbDrinkingAlcohol, @NonNull CheckBox cbHooking,
      @NonNull CheckBox cbHooliganism, @NonNull CheckBox cbOther, @NonNull CheckBox cbSmoking,
      @NonNull CheckBox cbStateOfIntoxication, @NonNull TextInputEditText etProtocolNumber,
      @NonNull Guideline guideline, @NonNull ConstraintLayout holderProtocolNumber,
      @NonNull TextInputLayout tilPos1, @NonNull TextView tvViolation) {
    this.rootView = rootView;
    this.cbDrinkingAlcohol = cbDrinkingAlcohol;
    this.cbHooking = cbHooking;
    this.cbHooliganism = cbHooliganism;
    this.cbOther = cbOther;
    this.cbSmoking = cbSmoking;
    this.cbStateOfIntoxication = cbStateOfIntoxication;
    this.etProtocolNumber = etProtocolNumber;
    this.guideline = guideline;
    this.holderProtocolNumber = holderProtocolNumber;
    this.tilPos1 = tilPos1;
    this.tvViolation = tvViolation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViolationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViolationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent but never attached by the inflater. addView does that on
    // request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_violation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViolationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // The six check boxes are resolved first, in name order, so a missing check box is reported
      // before any missing field, holder or guideline.
      id = R.id.cb_drinking_alcohol;
      CheckBox cbDrinkingAlcohol = ViewBindings.findChildViewById(rootView, id);
      if (cbDrinkingAlcohol == null) {
        break missingId;
      }

      id = R.id.cb_hooking;
      CheckBox cbHooking = ViewBindings.findChildViewById(rootView, id);
      if (cbHooking == null) {
        break missingId;
      }

      id = R.id.cb_hooliganism;
      CheckBox cbHooliganism = ViewBindings.findChildViewById(rootView, id);
      if (cbHooliganism == null) {
        break missingId;
      }

      id = R.id.cb_other;
      CheckBox cbOther = ViewBindings.findChildViewById(rootView, id);
      if (cbOther == null) {
        break missingId;
      }

      id = R.id.cb_smoking;
      CheckBox cbSmoking = ViewBindings.findChildViewById(rootView, id);
      if (cbSmoking == null) {
        break missingId;
      }

      id = R.id.cb_state_of_intoxication;
      CheckBox cbStateOfIntoxication = ViewBindings.findChildViewById(rootView, id);
      if (cbStateOfIntoxication == null) {
        break missingId;
      }

      id = R.id.et_protocol_number;
      TextInputEditText etProtocolNumber = ViewBindings.findChildViewById(rootView, id);
      if (etProtocolNumber == null) {
        break missingId;
      }

      // For example, if guideline and til_pos_1 are both absent, the break happens here, the
      // message names guideline, and til_pos_1 is never looked up.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.holder_protocol_number;
      ConstraintLayout holderProtocolNumber = ViewBindings.findChildViewById(rootView, id);
      if (holderProtocolNumber == null) {
        break missingId;
      }

      id = R.id.til_pos_1;
      TextInputLayout tilPos1 = ViewBindings.findChildViewById(rootView, id);
      if (tilPos1 == null) {
        break missingId;
      }

      id = R.id.tv_violation;
      TextView tvViolation = ViewBindings.findChildViewById(rootView, id);
      if (tvViolation == null) {
        break missingId;
      }

      // Reached only after all eleven lookups pass; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new ItemViolationBinding((ConstraintLayout) rootView, cbDrinkingAlcohol, cbHooking,
          cbHooliganism, cbOther, cbSmoking, cbStateOfIntoxication, etProtocolNumber, guideline,
          holderProtocolNumber, tilPos1, tvViolation);
    }
    // A layout that lacks a view fails here at bind time, with that view's name, rather than later
    // on a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
