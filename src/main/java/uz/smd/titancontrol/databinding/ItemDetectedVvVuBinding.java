/*
 * Binds the item_detected_vv_vu layout, made of a guideline, two radio buttons and a radio group
 * under a ConstraintLayout root. inflate creates the layout and hands its root to bind. bind
 * searches for guideline, rb_no, rb_yes and rg_detected_vv_vu in that order. If all four are
 * found, bind stores them through the private constructor; otherwise it throws a
 * NullPointerException naming the first id it could not find.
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

public final class ItemDetectedVvVuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Required like the other fields even though it carries no content, so removing it from the
   * layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline;

  /**
   * rbNo and rbYes are bound as separate fields from rgDetectedVvVu, so checked state can be read
   * from either the buttons or the group.
   */
  @NonNull
  public final RadioButton rbNo;

  @NonNull
  public final RadioButton rbYes;

  @NonNull
  public final RadioGroup rgDetectedVvVu;

  private ItemDetectedVvVuBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull RadioButton rbNo, @NonNull RadioButton rbYes, @NonNull RadioGroup rgDetectedVvVu) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.rbNo = rbNo;
    this.rbYes = rbYes;
    this.rgDetectedVvVu = rgDetectedVvVu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetectedVvVuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetectedVvVuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for layout params but not attached, then added only when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_detected_vv_vu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetectedVvVuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order, so if both guideline and rg_detected_vv_vu are absent, the
      // exception names guideline.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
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

      id = R.id.rg_detected_vv_vu;
      RadioGroup rgDetectedVvVu = ViewBindings.findChildViewById(rootView, id);
      if (rgDetectedVvVu == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemDetectedVvVuBinding((ConstraintLayout) rootView, guideline, rbNo, rbYes,
          rgDetectedVvVu);
    }
    // id holds the value set just before the lookup that failed, which is turned into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
