/*
 * Holds typed references to the views of the item_grenade layout, so callers can use them without
 * looking each one up by ID. The inflate overloads build the view tree and pass its root to bind.
 * bind finds the twelve required child views, builds the binding through the private constructor,
 * or throws if a view is absent. Every instance therefore holds non-null references into one
 * inflated tree, with the root reachable through getRoot.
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

import com.google.android.material.checkbox.MaterialCheckBox;

import uz.smd.titancontrol.R;

public final class ItemGrenadeBinding implements ViewBinding {
  /**
   * Root of the bound tree, typed as ConstraintLayout because bind casts the view it is given to
   * that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The public view fields are set once by the constructor and are never null, since bind throws
   * before constructing if any lookup fails.
   */
  @NonNull
  public final TextView btnCountOfGrenadesF1;

  @NonNull
  public final TextView btnCountOfGrenadesOthers;

  @NonNull
  public final TextView btnCountOfGrenadesRgd5;

  @NonNull
  public final MaterialCheckBox cbF1;

  @NonNull
  public final MaterialCheckBox cbOther;

  @NonNull
  public final MaterialCheckBox cbRgd5;

  @NonNull
  public final ConstraintLayout radioGroupsCounter;

  @NonNull
  public final RadioButton rbCombat;

  @NonNull
  public final RadioButton rbDummy;

  @NonNull
  public final RadioButton rbTraining;

  @NonNull
  public final RadioGroup rgGrenadeType;

  @NonNull
  public final Switch swtchGrenade;

  /**
   * Private, so instances only come from bind, either directly or through inflate, after every
   * argument has been found.
   */
  private ItemGrenadeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCountOfGrenadesF1, @NonNull TextView btnCountOfGrenadesOthers,
      @NonNull TextView btnCountOfGrenadesRgd5, @NonNull MaterialCheckBox cbF1,
      @NonNull MaterialCheckBox cbOther, @NonNull MaterialCheckBox cbRgd5,
      @NonNull ConstraintLayout radioGroupsCounter, @NonNull RadioButton rbCombat,
      @NonNull RadioButton rbDummy, @NonNull RadioButton rbTraining,
      @NonNull RadioGroup rgGrenadeType, @NonNull Switch swtchGrenade) {
    this.rootView = rootView;
    this.btnCountOfGrenadesF1 = btnCountOfGrenadesF1;
    this.btnCountOfGrenadesOthers = btnCountOfGrenadesOthers;
    this.btnCountOfGrenadesRgd5 = btnCountOfGrenadesRgd5;
    this.cbF1 = cbF1;
    this.cbOther = cbOther;
    this.cbRgd5 = cbRgd5;
    this.radioGroupsCounter = radioGroupsCounter;
    this.rbCombat = rbCombat;
    this.rbDummy = rbDummy;
    this.rbTraining = rbTraining;
    this.rgGrenadeType = rgGrenadeType;
    this.swtchGrenade = swtchGrenade;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGrenadeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to derive the root's layout params from, and the
    // root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGrenadeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the root afterwards, so the tree is attached
    // before bind runs. attachToParent true needs a non-null parent, because addView is called on
    // it.
    View root = inflater.inflate(R.layout.item_grenade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGrenadeBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The lookup order decides which ID is reported. If both cb_f_1 and rb_dummy are absent, the
      // break at cb_f_1 leaves id set to it.
      id = R.id.btn_count_of_grenades_f1;
      TextView btnCountOfGrenadesF1 = ViewBindings.findChildViewById(rootView, id);
      if (btnCountOfGrenadesF1 == null) {
        break missingId;
      }

      id = R.id.btn_count_of_grenades_others;
      TextView btnCountOfGrenadesOthers = ViewBindings.findChildViewById(rootView, id);
      if (btnCountOfGrenadesOthers == null) {
        break missingId;
      }

      id = R.id.btn_count_of_grenades_rgd_5;
      TextView btnCountOfGrenadesRgd5 = ViewBindings.findChildViewById(rootView, id);
      if (btnCountOfGrenadesRgd5 == null) {
        break missingId;
      }

      id = R.id.cb_f_1;
      MaterialCheckBox cbF1 = ViewBindings.findChildViewById(rootView, id);
      if (cbF1 == null) {
        break missingId;
      }

      id = R.id.cb_other;
      MaterialCheckBox cbOther = ViewBindings.findChildViewById(rootView, id);
      if (cbOther == null) {
        break missingId;
      }

      id = R.id.cb_rgd_5;
      MaterialCheckBox cbRgd5 = ViewBindings.findChildViewById(rootView, id);
      if (cbRgd5 == null) {
        break missingId;
      }

      id = R.id.radio_groups_counter;
      ConstraintLayout radioGroupsCounter = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupsCounter == null) {
        break missingId;
      }

      id = R.id.rb_combat;
      RadioButton rbCombat = ViewBindings.findChildViewById(rootView, id);
      if (rbCombat == null) {
        break missingId;
      }

      id = R.id.rb_dummy;
      RadioButton rbDummy = ViewBindings.findChildViewById(rootView, id);
      if (rbDummy == null) {
        break missingId;
      }

      id = R.id.rb_training;
      RadioButton rbTraining = ViewBindings.findChildViewById(rootView, id);
      if (rbTraining == null) {
        break missingId;
      }

      id = R.id.rg_grenade_type;
      RadioGroup rgGrenadeType = ViewBindings.findChildViewById(rootView, id);
      if (rgGrenadeType == null) {
        break missingId;
      }

      id = R.id.swtch_grenade;
      Switch swtchGrenade = ViewBindings.findChildViewById(rootView, id);
      if (swtchGrenade == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even when all
      // twelve children were found.
      return new ItemGrenadeBinding((ConstraintLayout) rootView, btnCountOfGrenadesF1,
          btnCountOfGrenadesOthers, btnCountOfGrenadesRgd5, cbF1, cbOther, cbRgd5,
          radioGroupsCounter, rbCombat, rbDummy, rbTraining, rgGrenadeType, swtchGrenade);
    }
    // Reached only through a break, with id still holding the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
