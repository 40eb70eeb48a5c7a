/*
 * Binds the item_pistol layout: a Switch swtchPistol, a TextView btnCountOfPistols, a
 * ConstraintLayout radioGroupsCounter, a RadioGroup rgPistolType and three RadioButtons. bind
 * looks up the seven children by id in a fixed order and builds the binding only if all of them
 * exist. Otherwise the first absent id is named in the thrown exception. ItemObjectBinding builds
 * one of these from the root found under its item_pistol include.
 */
package uz.smd.titancontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.smd.titancontrol.R;

public final class ItemPistolBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCountOfPistols;

  /**
   * Held as a ConstraintLayout, so the layout must declare that type or a subclass under
   * radio_groups_counter, or the typed lookup throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout radioGroupsCounter;

  /**
   * The three RadioButtons are separate fields; the binding does not record which one is checked,
   * so callers read that from the buttons or from rgPistolType.
   */
  @NonNull
  public final RadioButton rbAirGun;

  @NonNull
  public final RadioButton rbCombat;

  @NonNull
  public final RadioButton rbTraumatic;

  @NonNull
  public final RadioGroup rgPistolType;

  @NonNull
  public final Switch swtchPistol;

  private ItemPistolBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCountOfPistols, @NonNull ConstraintLayout radioGroupsCounter,
      @NonNull RadioButton rbAirGun, @NonNull RadioButton rbCombat,
      @NonNull RadioButton rbTraumatic, @NonNull RadioGroup rgPistolType,
      @NonNull Switch swtchPistol) {
    this.rootView = rootView;
    this.btnCountOfPistols = btnCountOfPistols;
    this.radioGroupsCounter = radioGroupsCounter;
    this.rbAirGun = rbAirGun;
    this.rbCombat = rbCombat;
    this.rbTraumatic = rbTraumatic;
    this.rgPistolType = rgPistolType;
    this.swtchPistol = swtchPistol;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPistolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPistolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only borrows the parent's layout params here; the root is attached by the
    // addView below, and only when attachToParent is true with a non-null parent.
    View root = inflater.inflate(R.layout.item_pistol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPistolBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_count_of_pistols;
      TextView btnCountOfPistols = ViewBindings.findChildViewById(rootView, id);
      if (btnCountOfPistols == null) {
        break missingId;
      }

      id = R.id.radio_groups_counter;
      ConstraintLayout radioGroupsCounter = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupsCounter == null) {
        break missingId;
      }

      id = R.id.rb_air_gun;
      RadioButton rbAirGun = ViewBindings.findChildViewById(rootView, id);
      if (rbAirGun == null) {
        break missingId;
      }

      id = R.id.rb_combat;
      RadioButton rbCombat = ViewBindings.findChildViewById(rootView, id);
      if (rbCombat == null) {
        break missingId;
      }

      id = R.id.rb_traumatic;
      RadioButton rbTraumatic = ViewBindings.findChildViewById(rootView, id);
      if (rbTraumatic == null) {
        break missingId;
      }

      // The group is resolved after the buttons, so when several ids are missing, the one reported
      // is the earliest in this order, starting at btn_count_of_pistols.
      id = R.id.rg_pistol_type;
      RadioGroup rgPistolType = ViewBindings.findChildViewById(rootView, id);
      if (rgPistolType == null) {
        break missingId;
      }

      id = R.id.swtch_pistol;
      Switch swtchPistol = ViewBindings.findChildViewById(rootView, id);
      if (swtchPistol == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all seven lookups succeed, so a wrong root
      // type throws ClassCastException rather than a missing-id message.
      return new ItemPistolBinding((ConstraintLayout) rootView, btnCountOfPistols,
          radioGroupsCounter, rbAirGun, rbCombat, rbTraumatic, rgPistolType, swtchPistol);
    }
    // Example: a layout without swtch_pistol passes the first six lookups and leaves id at
    // R.id.swtch_pistol, so the exception message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
