/*
 * Wraps an inflated item_evacuation layout rooted in a ConstraintLayout, exposing a Guideline, a
 * RadioGroup and two RadioButtons. inflate builds the view tree and passes it to bind. bind finds
 * the four children in turn and throws naming the first missing id; otherwise it returns a binding
 * whose final fields keep those views.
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

public final class ItemEvacuationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Guideline is required like the other children, so a layout lacking it fails in bind even
   * though a Guideline draws nothing.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final RadioButton rbNo;

  @NonNull
  public final RadioButton rbYes;

  @NonNull
  public final RadioGroup rgEvacuation;

  private ItemEvacuationBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull RadioButton rbNo, @NonNull RadioButton rbYes, @NonNull RadioGroup rgEvacuation) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.rbNo = rbNo;
    this.rbYes = rbYes;
    this.rgEvacuation = rgEvacuation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEvacuationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since the root is added with parent.addView after
   * inflation rather than by the inflater.
   */
  @NonNull
  public static ItemEvacuationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_evacuation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEvacuationBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the first missing view can be named in the exception.
    int id;
    // Lookups go guideline, rb_no, rb_yes, rg_evacuation. If rb_no and rg_evacuation are both
    // absent, the break happens at rb_no and only that id is reported.
    missingId: {
      Guideline guideline;
      id = R.id.guideline;
      guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      RadioButton rbNo;
      id = R.id.rb_no;
      rbNo = ViewBindings.findChildViewById(rootView, id);
      if (rbNo == null) {
        break missingId;
      }

      RadioButton rbYes;
      id = R.id.rb_yes;
      rbYes = ViewBindings.findChildViewById(rootView, id);
      if (rbYes == null) {
        break missingId;
      }

      RadioGroup rgEvacuation;
      id = R.id.rg_evacuation;
      rgEvacuation = ViewBindings.findChildViewById(rootView, id);
      if (rgEvacuation == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemEvacuationBinding((ConstraintLayout) rootView, guideline, rbNo, rbYes,
          rgEvacuation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
