/*
 * Inflates or wraps the item_magazine layout and exposes its count text and switch as fields. Both
 * inflate overloads feed into bind, which looks up the two views in order and either builds the
 * holder or throws naming the first missing id.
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

public final class ItemMagazineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCountOfMagazines;

  @NonNull
  public final Switch swtchMagazine;

  private ItemMagazineBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCountOfMagazines, @NonNull Switch swtchMagazine) {
    this.rootView = rootView;
    this.btnCountOfMagazines = btnCountOfMagazines;
    this.swtchMagazine = swtchMagazine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMagazineBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root comes back detached with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMagazineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; attachToRoot is false so the returned view is the item
    // root bind expects.
    View root = inflater.inflate(R.layout.item_magazine, parent, false);
    if (attachToParent) {
      // Attaching is manual; a null parent with attachToParent true throws NullPointerException
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMagazineBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so after a break it names the view that was missing; with only
    // swtch_magazine absent, the first lookup succeeds and the message ends in id/swtch_magazine.
    missingId: {
      id = R.id.btn_count_of_magazines;
      TextView btnCountOfMagazines = ViewBindings.findChildViewById(rootView, id);
      if (btnCountOfMagazines == null) {
        break missingId;
      }

      id = R.id.swtch_magazine;
      Switch swtchMagazine = ViewBindings.findChildViewById(rootView, id);
      if (swtchMagazine == null) {
        break missingId;
      }

      // Needs the layout root to be a ConstraintLayout, otherwise the cast throws
      // ClassCastException.
      return new ItemMagazineBinding((ConstraintLayout) rootView, btnCountOfMagazines,
          swtchMagazine);
    }
    // getResourceName gives the package:id/entry form of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
