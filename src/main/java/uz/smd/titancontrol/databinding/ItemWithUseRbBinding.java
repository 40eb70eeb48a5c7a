/*
 * Binds the item_with_use_rb layout: a ConstraintLayout root with a label text view, a RadioGroup
 * and four radio buttons, each held directly. inflate builds the tree and delegates to bind. bind
 * resolves the four buttons, then the group, then the label, and constructs the binding only if
 * all six are found; otherwise it throws a NullPointerException naming the first absent id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.smd.titancontrol.R;

public final class ItemWithUseRbBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns this same instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton rbOther;

  @NonNull
  public final RadioButton rbRmd;

  @NonNull
  public final RadioButton rbRtu;

  @NonNull
  public final RadioButton rbSmd;

  @NonNull
  public final RadioGroup rgUseWith;

  @NonNull
  public final TextView tvUseWith;

  private ItemWithUseRbBinding(@NonNull ConstraintLayout rootView, @NonNull RadioButton rbOther,
      @NonNull RadioButton rbRmd, @NonNull RadioButton rbRtu, @NonNull RadioButton rbSmd,
      @NonNull RadioGroup rgUseWith, @NonNull TextView tvUseWith) {
    this.rootView = rootView;
    this.rbOther = rbOther;
    this.rbRmd = rbRmd;
    this.rbRtu = rbRtu;
    this.rbSmd = rbSmd;
    this.rgUseWith = rgUseWith;
    this.tvUseWith = tvUseWith;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWithUseRbBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWithUseRbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. When attachToParent is true, the root is added
    // below, so parent must then be non-null.
    View root = inflater.inflate(R.layout.item_with_use_rb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWithUseRbBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.rb_other;
      RadioButton rbOther = ViewBindings.findChildViewById(rootView, id);
      if (rbOther == null) {
        break missingId;
      }

      id = R.id.rb_rmd;
      RadioButton rbRmd = ViewBindings.findChildViewById(rootView, id);
      if (rbRmd == null) {
        break missingId;
      }

      id = R.id.rb_rtu;
      RadioButton rbRtu = ViewBindings.findChildViewById(rootView, id);
      if (rbRtu == null) {
        break missingId;
      }

      id = R.id.rb_smd;
      RadioButton rbSmd = ViewBindings.findChildViewById(rootView, id);
      if (rbSmd == null) {
        break missingId;
      }

      // The buttons are checked before the group and the label last, so a layout missing both
      // rb_smd and tv_use_with reports rb_smd.
      id = R.id.rg_use_with;
      RadioGroup rgUseWith = ViewBindings.findChildViewById(rootView, id);
      if (rgUseWith == null) {
        break missingId;
      }

      id = R.id.tv_use_with;
      TextView tvUseWith = ViewBindings.findChildViewById(rootView, id);
      if (tvUseWith == null) {
        break missingId;
      }

      // Fails with ClassCastException if the inflated root is not a ConstraintLayout.
      return new ItemWithUseRbBinding((ConstraintLayout) rootView, rbOther, rbRmd, rbRtu, rbSmd,
          rgUseWith, tvUseWith);
    }
    // id still holds the lookup that broke out, so the message names exactly one view even when
    // several are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
