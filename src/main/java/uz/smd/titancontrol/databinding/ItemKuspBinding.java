/*
 * Inflates or wraps the item_kusp layout and exposes its two text inputs, their two input layouts,
 * a yes/no pair of radio buttons with a radio group, a nested constraint container and two
 * guidelines as fields. The inflate overloads create the view tree and hand it to bind; bind can
 * also be used alone on a view inflated elsewhere. bind resolves all ten views in a fixed order
 * and either constructs the holder or throws an exception that names the first missing view.
 * Beyond these references the class keeps no state.
 */
package uz.smd.titancontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import uz.smd.titancontrol.R;

public final class ItemKuspBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText etDepartment;

  @NonNull
  public final TextInputEditText etNumber;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline1;

  /**
   * A ConstraintLayout nested inside the root; although it shares a type with rootView it is a
   * separate view, found by its own id.
   */
  @NonNull
  public final ConstraintLayout holderKuspParameters;

  @NonNull
  public final RadioButton rbNo;

  @NonNull
  public final RadioButton rbYes;

  /**
   * Bound alongside rbYes and rbNo; this class does not connect them, so reading or reacting to
   * the checked button is up to callers.
   */
  @NonNull
  public final RadioGroup rgKusp;

  @NonNull
  public final TextInputLayout tilPos1;

  @NonNull
  public final TextInputLayout tilPos2;

  private ItemKuspBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText etDepartment, @NonNull TextInputEditText etNumber,
      @NonNull Guideline guideline, @NonNull Guideline guideline1,
      @NonNull ConstraintLayout holderKuspParameters, @NonNull RadioButton rbNo,
      @NonNull RadioButton rbYes, @NonNull RadioGroup rgKusp, @NonNull TextInputLayout tilPos1,
      @NonNull TextInputLayout tilPos2) {
    this.rootView = rootView;
    this.etDepartment = etDepartment;
    this.etNumber = etNumber;
    this.guideline = guideline;
    this.guideline1 = guideline1;
    this.holderKuspParameters = holderKuspParameters;
    this.rbNo = rbNo;
    this.rbYes = rbYes;
    this.rgKusp = rgKusp;
    this.tilPos1 = tilPos1;
    this.tilPos2 = tilPos2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKuspBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKuspBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; attachToRoot is false so the inflater returns the item
    // root that bind needs, and attaching is done below.
    View root = inflater.inflate(R.layout.item_kusp, parent, false);
    if (attachToParent) {
      // With attachToParent true a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKuspBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in declaration order and each stores its id in id first; the first null breaks
    // out with id still naming that view. For example, if rb_yes is absent, the six earlier
    // lookups succeed, the seventh breaks, and the three after it never run, so the message names
    // id/rb_yes.
    missingId: {
      id = R.id.et_department;
      // findChildViewById searches rootView's children and their subtrees, not rootView itself,
      // and returns null on no match.
      TextInputEditText etDepartment = ViewBindings.findChildViewById(rootView, id);
      if (etDepartment == null) {
        break missingId;
      }

      id = R.id.et_number;
      TextInputEditText etNumber = ViewBindings.findChildViewById(rootView, id);
      if (etNumber == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.holder_kusp_parameters;
      ConstraintLayout holderKuspParameters = ViewBindings.findChildViewById(rootView, id);
      if (holderKuspParameters == null) {
        break missingId;
      }

      id = R.id.rb_no;
      RadioButton rbNo = ViewBindings.findChildViewById(rootView, id);
      if (rbNo == null) {
        break missingId;
      }

      id = R.id.rb_yes;
      RadioButton rbYes = ViewBindings.findChildViewById(rootView, id);
      if (rbYes == null) {
        break missingId;
      }

      id = R.id.rg_kusp;
      RadioGroup rgKusp = ViewBindings.findChildViewById(rootView, id);
      if (rgKusp == null) {
        break missingId;
      }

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

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the layout
      // root is not a ConstraintLayout.
      return new ItemKuspBinding((ConstraintLayout) rootView, etDepartment, etNumber, guideline,
          guideline1, holderKuspParameters, rbNo, rbYes, rgKusp, tilPos1, tilPos2);
    }
    // Converts the int id left by the break into a package:id/entry name so the exception text is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
