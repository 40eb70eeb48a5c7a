/*
 * Binds the item_smoke_grenade layout, keeping its root ConstraintLayout plus one text view and
 * one Switch. The inflate overloads build the view tree and pass it to bind. bind constructs the
 * binding only when both children are found; otherwise it throws a NullPointerException with the
 * missing id's resource name.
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

public final class ItemSmokeGrenadeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCountOfSmokes;

  @NonNull
  public final Switch swtchSmokeGrenade;

  private ItemSmokeGrenadeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCountOfSmokes, @NonNull Switch swtchSmokeGrenade) {
    this.rootView = rootView;
    this.btnCountOfSmokes = btnCountOfSmokes;
    this.swtchSmokeGrenade = swtchSmokeGrenade;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSmokeGrenadeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSmokeGrenadeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so attachment happens once, through addView, and only on
    // request. parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.item_smoke_grenade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSmokeGrenadeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_count_of_smokes;
      TextView btnCountOfSmokes = ViewBindings.findChildViewById(rootView, id);
      if (btnCountOfSmokes == null) {
        break missingId;
      }

      id = R.id.swtch_smoke_grenade;
      Switch swtchSmokeGrenade = ViewBindings.findChildViewById(rootView, id);
      if (swtchSmokeGrenade == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; a root that is not a ConstraintLayout fails the
      // cast here.
      return new ItemSmokeGrenadeBinding((ConstraintLayout) rootView, btnCountOfSmokes,
          swtchSmokeGrenade);
    }
    // id holds whichever lookup failed: btn_count_of_smokes if the first view is absent, otherwise
    // swtch_smoke_grenade.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
