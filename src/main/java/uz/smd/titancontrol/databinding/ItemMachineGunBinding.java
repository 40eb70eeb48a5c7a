/*
 * Inflates or wraps the item_machine_gun layout and exposes its count text, a nested constraint
 * container, two radio buttons with a radio group, and a switch as fields. Both inflate overloads
 * end in bind, which resolves the six views in a fixed order and either builds the holder through
 * the private constructor or throws naming the first view it could not find. No state is kept
 * apart from these references.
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

public final class ItemMachineGunBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCountOfGuns;

  /**
   * A ConstraintLayout nested inside the root and found by its own id; it is a different view from
   * rootView.
   */
  @NonNull
  public final ConstraintLayout radioGroupsCounter;

  @NonNull
  public final RadioButton rbChilled;

  @NonNull
  public final RadioButton rbCombat;

  /**
   * Bound next to rbChilled and rbCombat but not wired to them by this class; callers handle the
   * selection.
   */
  @NonNull
  public final RadioGroup rgMachineGunType;

  @NonNull
  public final Switch swtchMachineGun;

  private ItemMachineGunBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCountOfGuns, @NonNull ConstraintLayout radioGroupsCounter,
      @NonNull RadioButton rbChilled, @NonNull RadioButton rbCombat,
      @NonNull RadioGroup rgMachineGunType, @NonNull Switch swtchMachineGun) {
    this.rootView = rootView;
    this.btnCountOfGuns = btnCountOfGuns;
    this.radioGroupsCounter = radioGroupsCounter;
    this.rbChilled = rbChilled;
    this.rbCombat = rbCombat;
    this.rgMachineGunType = rgMachineGunType;
    this.swtchMachineGun = swtchMachineGun;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMachineGunBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, giving a detached root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMachineGunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the item root; the parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.item_machine_gun, parent, false);
    if (attachToParent) {
      // Manual attach; a null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMachineGunBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Before each lookup id is set to that view's id, so a break leaves id naming the missing one;
    // for example, if rb_combat is absent, the first three lookups succeed, the fourth breaks,
    // rg_machine_gun_type and swtch_machine_gun are never searched, and the message names
    // id/rb_combat.
    missingId: {
      id = R.id.btn_count_of_guns;
      TextView btnCountOfGuns = ViewBindings.findChildViewById(rootView, id);
      if (btnCountOfGuns == null) {
        break missingId;
      }

      id = R.id.radio_groups_counter;
      ConstraintLayout radioGroupsCounter = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupsCounter == null) {
        break missingId;
      }

      id = R.id.rb_chilled;
      RadioButton rbChilled = ViewBindings.findChildViewById(rootView, id);
      if (rbChilled == null) {
        break missingId;
      }

      id = R.id.rb_combat;
      RadioButton rbCombat = ViewBindings.findChildViewById(rootView, id);
      if (rbCombat == null) {
        break missingId;
      }

      id = R.id.rg_machine_gun_type;
      RadioGroup rgMachineGunType = ViewBindings.findChildViewById(rootView, id);
      if (rgMachineGunType == null) {
        break missingId;
      }

      id = R.id.swtch_machine_gun;
      Switch swtchMachineGun = ViewBindings.findChildViewById(rootView, id);
      if (swtchMachineGun == null) {
        break missingId;
      }

      // Runs only when all six views were found; the cast fails with ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new ItemMachineGunBinding((ConstraintLayout) rootView, btnCountOfGuns,
          radioGroupsCounter, rbChilled, rbCombat, rgMachineGunType, swtchMachineGun);
    }
    // Turns the remaining int id into its package:id/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
