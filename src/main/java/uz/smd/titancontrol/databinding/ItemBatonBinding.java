/*
 * Holds typed references to the baton item layout: a count text and an on/off switch under a
 * ConstraintLayout root. Both inflate methods build the view and end in bind. bind returns a
 * binding only when both children are present and otherwise throws, naming the missing ID.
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

import uz.smd.titancontrol.R;

public final class ItemBatonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCountOfBatons;

  @NonNull
  public final Switch swtchBaton;

  private ItemBatonBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCountOfBatons, @NonNull Switch swtchBaton) {
    this.rootView = rootView;
    this.btnCountOfBatons = btnCountOfBatons;
    this.swtchBaton = swtchBaton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBatonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBatonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added afterwards, so it stays the returned root. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_baton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBatonBinding bind(@NonNull View rootView) {
    int id;
    // The count text is checked before the switch. If both are absent, only btn_count_of_batons is
    // named in the error.
    missingId: {
      id = R.id.btn_count_of_batons;
      TextView btnCountOfBatons = ViewBindings.findChildViewById(rootView, id);
      if (btnCountOfBatons == null) {
        break missingId;
      }

      id = R.id.swtch_baton;
      Switch swtchBaton = ViewBindings.findChildViewById(rootView, id);
      if (swtchBaton == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ItemBatonBinding((ConstraintLayout) rootView, btnCountOfBatons, swtchBaton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
