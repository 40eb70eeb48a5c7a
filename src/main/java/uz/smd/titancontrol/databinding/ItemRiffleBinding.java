/*
 * Wraps the inflated item_riffle layout and keeps direct references to six child views: a text
 * view, an inner ConstraintLayout, two radio buttons, their RadioGroup and a Switch. Both inflate
 * overloads end in bind, and bind is the only place an instance is built, so every field of a live
 * binding is non-null. bind checks the views in a fixed order and stops at the first absent one
 * with a NullPointerException naming its resource id.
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

public final class ItemRiffleBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; it is the view handed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCountOfRiffles;

  @NonNull
  public final ConstraintLayout radioGroupsCounter;

  @NonNull
  public final RadioButton rbRifled;

  @NonNull
  public final RadioButton rbSmoothbore;

  @NonNull
  public final RadioGroup rgRiffleType;

  @NonNull
  public final Switch swtchRiffle;

  private ItemRiffleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCountOfRiffles, @NonNull ConstraintLayout radioGroupsCounter,
      @NonNull RadioButton rbRifled, @NonNull RadioButton rbSmoothbore,
      @NonNull RadioGroup rgRiffleType, @NonNull Switch swtchRiffle) {
    this.rootView = rootView;
    this.btnCountOfRiffles = btnCountOfRiffles;
    this.radioGroupsCounter = radioGroupsCounter;
    this.rbRifled = rbRifled;
    this.rbSmoothbore = rbSmoothbore;
    this.rgRiffleType = rgRiffleType;
    this.swtchRiffle = swtchRiffle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRiffleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRiffleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so its layout params apply to the root, but attaching is always done by
    // hand below. When attachToParent is true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.item_riffle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRiffleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_count_of_riffles;
      TextView btnCountOfRiffles = ViewBindings.findChildViewById(rootView, id);
      if (btnCountOfRiffles == null) {
        break missingId;
      }

      id = R.id.radio_groups_counter;
      ConstraintLayout radioGroupsCounter = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupsCounter == null) {
        break missingId;
      }

      id = R.id.rb_rifled;
      RadioButton rbRifled = ViewBindings.findChildViewById(rootView, id);
      if (rbRifled == null) {
        break missingId;
      }

      id = R.id.rb_smoothbore;
      RadioButton rbSmoothbore = ViewBindings.findChildViewById(rootView, id);
      if (rbSmoothbore == null) {
        break missingId;
      }

      id = R.id.rg_riffle_type;
      RadioGroup rgRiffleType = ViewBindings.findChildViewById(rootView, id);
      if (rgRiffleType == null) {
        break missingId;
      }

      id = R.id.swtch_riffle;
      Switch swtchRiffle = ViewBindings.findChildViewById(rootView, id);
      if (swtchRiffle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ItemRiffleBinding((ConstraintLayout) rootView, btnCountOfRiffles,
          radioGroupsCounter, rbRifled, rbSmoothbore, rgRiffleType, swtchRiffle);
    }
    // Reached only by a break, so id still holds the failed lookup. For example, if rb_rifled is
    // absent, the message names rb_rifled, and rb_smoothbore, rg_riffle_type and swtch_riffle are
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
