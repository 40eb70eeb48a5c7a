/*
 * Holds typed references to the administrative article item layout: a protocol number input with
 * its holder and text input layout, a guideline, a heading text, seven radio buttons and a radio
 * group. The two inflate methods create the view tree and end in bind, which also accepts a root
 * inflated elsewhere. bind looks up thirteen child IDs in a fixed order and calls the private
 * constructor only after all of them are found. Every public field is therefore non-null once an
 * instance exists, and a layout missing any ID fails with an exception instead of returning a
 * partial binding.
 */
package uz.smd.titancontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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

public final class ItemAdministrativeArticlesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText etProtocolNumber;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ConstraintLayout holderProtocolNumber;

  @NonNull
  public final RadioButton rbDrinkingAlcohol;

  @NonNull
  public final RadioButton rbHooking;

  @NonNull
  public final RadioButton rbHooliganism;

  @NonNull
  public final RadioButton rbOther;

  @NonNull
  public final RadioButton rbStateOfIntoxication;

  @NonNull
  public final RadioButton rbViolationTb;

  @NonNull
  public final RadioButton rbWalkingOnRailways;

  @NonNull
  public final RadioGroup rgAdministrativeArticle;

  @NonNull
  public final TextInputLayout tilPos1;

  @NonNull
  public final TextView tvAdministrativeArticle;

  /**
   * The constructor is private, so bind is the only way to get an instance, and only bind checks
   * that each argument was actually found.
   */
  private ItemAdministrativeArticlesBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText etProtocolNumber, @NonNull Guideline guideline,
      @NonNull ConstraintLayout holderProtocolNumber, @NonNull RadioButton rbDrinkingAlcohol,
      @NonNull RadioButton rbHooking, @NonNull RadioButton rbHooliganism,
      @NonNull RadioButton rbOther, @NonNull RadioButton rbStateOfIntoxication,
      @NonNull RadioButton rbViolationTb, @NonNull RadioButton rbWalkingOnRailways,
      @NonNull RadioGroup rgAdministrativeArticle, @NonNull TextInputLayout tilPos1,
      @NonNull TextView tvAdministrativeArticle) {
    this.rootView = rootView;
    this.etProtocolNumber = etProtocolNumber;
    this.guideline = guideline;
    this.holderProtocolNumber = holderProtocolNumber;
    this.rbDrinkingAlcohol = rbDrinkingAlcohol;
    this.rbHooking = rbHooking;
    this.rbHooliganism = rbHooliganism;
    this.rbOther = rbOther;
    this.rbStateOfIntoxication = rbStateOfIntoxication;
    this.rbViolationTb = rbViolationTb;
    this.rbWalkingOnRailways = rbWalkingOnRailways;
    this.rgAdministrativeArticle = rgAdministrativeArticle;
    this.tilPos1 = tilPos1;
    this.tvAdministrativeArticle = tvAdministrativeArticle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdministrativeArticlesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdministrativeArticlesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while forcing attach to false lets the inflater build the root's layout
    // params from the parent without adding it. Adding the root by hand below keeps the returned
    // root the item's own ConstraintLayout and not the parent.
    View root = inflater.inflate(R.layout.item_administrative_articles, parent, false);
    if (attachToParent) {
      // This line is reached only when attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdministrativeArticlesBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, and any miss breaks out of this labelled
    // block. The code after the block therefore knows which lookup failed.
    missingId: {
      id = R.id.et_protocol_number;
      TextInputEditText etProtocolNumber = ViewBindings.findChildViewById(rootView, id);
      if (etProtocolNumber == null) {
        break missingId;
      }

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

      // Example: if the layout lacks rb_drinking_alcohol, the first three lookups succeed and id
      // is left at R.id.rb_drinking_alcohol. Control then skips every remaining lookup and reaches
      // the error path.
      id = R.id.rb_drinking_alcohol;
      RadioButton rbDrinkingAlcohol = ViewBindings.findChildViewById(rootView, id);
      if (rbDrinkingAlcohol == null) {
        break missingId;
      }

      id = R.id.rb_hooking;
      RadioButton rbHooking = ViewBindings.findChildViewById(rootView, id);
      if (rbHooking == null) {
        break missingId;
      }

      id = R.id.rb_hooliganism;
      RadioButton rbHooliganism = ViewBindings.findChildViewById(rootView, id);
      if (rbHooliganism == null) {
        break missingId;
      }

      id = R.id.rb_other;
      RadioButton rbOther = ViewBindings.findChildViewById(rootView, id);
      if (rbOther == null) {
        break missingId;
      }

      id = R.id.rb_state_of_intoxication;
      RadioButton rbStateOfIntoxication = ViewBindings.findChildViewById(rootView, id);
      if (rbStateOfIntoxication == null) {
        break missingId;
      }

      id = R.id.rb_violation_tb;
      RadioButton rbViolationTb = ViewBindings.findChildViewById(rootView, id);
      if (rbViolationTb == null) {
        break missingId;
      }

      id = R.id.rb_walking_on_railways;
      RadioButton rbWalkingOnRailways = ViewBindings.findChildViewById(rootView, id);
      if (rbWalkingOnRailways == null) {
        break missingId;
      }

      id = R.id.rg_administrative_article;
      RadioGroup rgAdministrativeArticle = ViewBindings.findChildViewById(rootView, id);
      if (rgAdministrativeArticle == null) {
        break missingId;
      }

      id = R.id.til_pos_1;
      TextInputLayout tilPos1 = ViewBindings.findChildViewById(rootView, id);
      if (tilPos1 == null) {
        break missingId;
      }

      id = R.id.tv_administrative_article;
      TextView tvAdministrativeArticle = ViewBindings.findChildViewById(rootView, id);
      if (tvAdministrativeArticle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout. A root of another type throws ClassCastException
      // here, after all thirteen lookups have succeeded.
      return new ItemAdministrativeArticlesBinding((ConstraintLayout) rootView, etProtocolNumber,
          guideline, holderProtocolNumber, rbDrinkingAlcohol, rbHooking, rbHooliganism, rbOther,
          rbStateOfIntoxication, rbViolationTb, rbWalkingOnRailways, rgAdministrativeArticle,
          tilPos1, tvAdministrativeArticle);
    }
    // getResourceName turns the int ID back into its full name, in the form package:type/entry.
    // The message then shows the layout ID rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // An absent view is reported as a NullPointerException that carries that name, so callers that
    // catch failures by type must catch this class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
