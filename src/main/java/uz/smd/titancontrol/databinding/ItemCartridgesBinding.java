/*
 * Holds typed references to the cartridges item layout: a count text, a counter container, three
 * radio buttons, a radio group and a switch. Callers inflate through either inflate method, which
 * ends in bind, or call bind directly on a root they already have. bind checks the seven child IDs
 * in order and creates the binding only when all are found, so no public field is ever null. The
 * first missing ID stops the lookups and is reported by name in a NullPointerException.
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

public final class ItemCartridgesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCountOfCartriges;

  @NonNull
  public final ConstraintLayout radioGroupsCounter;

  @NonNull
  public final RadioButton rbChills;

  @NonNull
  public final RadioButton rbCombats;

  @NonNull
  public final RadioButton rbHunting;

  @NonNull
  public final RadioGroup rgCartrigesType;

  @NonNull
  public final Switch swtchCartridges;

  private ItemCartridgesBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCountOfCartriges, @NonNull ConstraintLayout radioGroupsCounter,
      @NonNull RadioButton rbChills, @NonNull RadioButton rbCombats, @NonNull RadioButton rbHunting,
      @NonNull RadioGroup rgCartrigesType, @NonNull Switch swtchCartridges) {
    this.rootView = rootView;
    this.btnCountOfCartriges = btnCountOfCartriges;
    this.radioGroupsCounter = radioGroupsCounter;
    this.rbChills = rbChills;
    this.rbCombats = rbCombats;
    this.rbHunting = rbHunting;
    this.rgCartrigesType = rgCartrigesType;
    this.swtchCartridges = swtchCartridges;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCartridgesBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes a null parent with attach off, so the root is never added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCartridgesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the inflater returns this item's root instead of the parent.
    // The root is then added by hand only when asked, and a null parent with attachToParent true
    // fails in addView.
    View root = inflater.inflate(R.layout.item_cartridges, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCartridgesBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error code below while id
    // keeps the ID that failed.
    missingId: {
      id = R.id.btn_count_of_cartriges;
      TextView btnCountOfCartriges = ViewBindings.findChildViewById(rootView, id);
      if (btnCountOfCartriges == null) {
        break missingId;
      }

      id = R.id.radio_groups_counter;
      ConstraintLayout radioGroupsCounter = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupsCounter == null) {
        break missingId;
      }

      // Example: if rb_chills is absent, the first two lookups have passed and id is
      // R.id.rb_chills when the block exits. The error then names rb_chills, and the remaining
      // four lookups never run.
      id = R.id.rb_chills;
      RadioButton rbChills = ViewBindings.findChildViewById(rootView, id);
      if (rbChills == null) {
        break missingId;
      }

      id = R.id.rb_combats;
      RadioButton rbCombats = ViewBindings.findChildViewById(rootView, id);
      if (rbCombats == null) {
        break missingId;
      }

      id = R.id.rb_hunting;
      RadioButton rbHunting = ViewBindings.findChildViewById(rootView, id);
      if (rbHunting == null) {
        break missingId;
      }

      id = R.id.rg_cartriges_type;
      RadioGroup rgCartrigesType = ViewBindings.findChildViewById(rootView, id);
      if (rgCartrigesType == null) {
        break missingId;
      }

      id = R.id.swtch_cartridges;
      Switch swtchCartridges = ViewBindings.findChildViewById(rootView, id);
      if (swtchCartridges == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout makes a root of another type fail with
      // ClassCastException, not the missing-view error.
      return new ItemCartridgesBinding((ConstraintLayout) rootView, btnCountOfCartriges,
          radioGroupsCounter, rbChills, rbCombats, rbHunting, rgCartrigesType, swtchCartridges);
    }
    // getResourceName turns the stored int into a readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
