/*
 * Binds the item_other layout: a ConstraintLayout root holding TextView btnCountOfOthers, edit
 * field etOther, text input layout tilPos1, Switch swtchOther, nested ConstraintLayout
 * holderRemarkParameters and label tvOther. bind resolves all six children by id in a fixed order
 * and builds the binding only when every one is found; otherwise the first missing id is named in
 * the thrown exception. ItemObjectBinding calls this bind on the view under its item_other
 * include.
 */
package uz.smd.titancontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import uz.smd.titancontrol.R;

public final class ItemOtherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a TextView even though its name begins with btn; the typed lookup in bind casts to
   * TextView, so the layout must use a TextView or subclass under that id.
   */
  @NonNull
  public final TextView btnCountOfOthers;

  @NonNull
  public final TextInputEditText etOther;

  /**
   * Holds a container view, so changing its visibility affects every view inside it at once.
   */
  @NonNull
  public final ConstraintLayout holderRemarkParameters;

  @NonNull
  public final Switch swtchOther;

  @NonNull
  public final TextInputLayout tilPos1;

  @NonNull
  public final TextView tvOther;

  private ItemOtherBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCountOfOthers, @NonNull TextInputEditText etOther,
      @NonNull ConstraintLayout holderRemarkParameters, @NonNull Switch swtchOther,
      @NonNull TextInputLayout tilPos1, @NonNull TextView tvOther) {
    this.rootView = rootView;
    this.btnCountOfOthers = btnCountOfOthers;
    this.etOther = etOther;
    this.holderRemarkParameters = holderRemarkParameters;
    this.swtchOther = swtchOther;
    this.tilPos1 = tilPos1;
    this.tvOther = tvOther;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens in the addView below, and
    // only when attachToParent is true and parent is non-null.
    View root = inflater.inflate(R.layout.item_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOtherBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_count_of_others;
      TextView btnCountOfOthers = ViewBindings.findChildViewById(rootView, id);
      if (btnCountOfOthers == null) {
        break missingId;
      }

      id = R.id.et_other;
      TextInputEditText etOther = ViewBindings.findChildViewById(rootView, id);
      if (etOther == null) {
        break missingId;
      }

      id = R.id.holder_remark_parameters;
      // Found by id like the other children, so this inner ConstraintLayout must sit below
      // rootView and cannot be the root itself.
      ConstraintLayout holderRemarkParameters = ViewBindings.findChildViewById(rootView, id);
      if (holderRemarkParameters == null) {
        break missingId;
      }

      id = R.id.swtch_other;
      Switch swtchOther = ViewBindings.findChildViewById(rootView, id);
      if (swtchOther == null) {
        break missingId;
      }

      id = R.id.til_pos_1;
      TextInputLayout tilPos1 = ViewBindings.findChildViewById(rootView, id);
      if (tilPos1 == null) {
        break missingId;
      }

      id = R.id.tv_other;
      TextView tvOther = ViewBindings.findChildViewById(rootView, id);
      if (tvOther == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all six lookups succeed, so a wrong root
      // type throws ClassCastException rather than a missing-id message.
      return new ItemOtherBinding((ConstraintLayout) rootView, btnCountOfOthers, etOther,
          holderRemarkParameters, swtchOther, tilPos1, tvOther);
    }
    // Example: a layout with everything but tv_other passes five lookups and leaves id at
    // R.id.tv_other, so the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
