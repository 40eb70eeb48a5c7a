/*
 * Binds the item_permits layout, giving typed access to a RadioGroup rgPermits, two RadioButtons
 * rbHave and rbNo, and a Guideline, all under a ConstraintLayout root. bind looks them up by id
 * and throws an exception naming the first one missing. inflate inflates item_permits and hands
 * its root to bind.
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

import uz.smd.titancontrol.R;

public final class ItemPermitsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Guideline is still a required view: bind fails if the layout drops the guideline id.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final RadioButton rbHave;

  @NonNull
  public final RadioButton rbNo;

  @NonNull
  public final RadioGroup rgPermits;

  private ItemPermitsBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull RadioButton rbHave, @NonNull RadioButton rbNo, @NonNull RadioGroup rgPermits) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.rbHave = rbHave;
    this.rbNo = rbNo;
    this.rgPermits = rgPermits;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPermitsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPermitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root, so the addView below is the only attach
    // step; a true flag with a null parent fails there.
    View root = inflater.inflate(R.layout.item_permits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPermitsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.rb_have;
      RadioButton rbHave = ViewBindings.findChildViewById(rootView, id);
      if (rbHave == null) {
        break missingId;
      }

      id = R.id.rb_no;
      RadioButton rbNo = ViewBindings.findChildViewById(rootView, id);
      if (rbNo == null) {
        break missingId;
      }

      id = R.id.rg_permits;
      // rgPermits is looked up last, so a layout lacking both a button and the group reports the
      // button's id.
      RadioGroup rgPermits = ViewBindings.findChildViewById(rootView, id);
      if (rgPermits == null) {
        break missingId;
      }

      // The cast to ConstraintLayout is reached only after all four children are found; a
      // different root type throws ClassCastException here.
      return new ItemPermitsBinding((ConstraintLayout) rootView, guideline, rbHave, rbNo,
          rgPermits);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
