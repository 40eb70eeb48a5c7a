/*
 * Inflates or wraps the item_knuckle layout and holds its count text, switch and label as typed
 * fields. Callers go through one of the inflate overloads or call bind on an existing view; bind
 * resolves the three views in a fixed order and either returns a holder or throws naming the first
 * missing id.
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

public final class ItemKnuckleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCountOfKnuckles;

  @NonNull
  public final Switch swtchKnuckle;

  @NonNull
  public final TextView tvKnuckles;

  private ItemKnuckleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCountOfKnuckles, @NonNull Switch swtchKnuckle,
      @NonNull TextView tvKnuckles) {
    this.rootView = rootView;
    this.btnCountOfKnuckles = btnCountOfKnuckles;
    this.swtchKnuckle = swtchKnuckle;
    this.tvKnuckles = tvKnuckles;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKnuckleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is returned detached and without container-specific
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKnuckleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the inflater returns the item root itself; the parent only
    // informs its layout params.
    View root = inflater.inflate(R.layout.item_knuckle, parent, false);
    if (attachToParent) {
      // Attaching is manual; a null parent with attachToParent true throws NullPointerException at
      // this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKnuckleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes its id first, so whichever lookup returns null leaves its own id behind
    // for the error text; for example, a layout lacking tv_knuckles passes the first two lookups
    // and the message names id/tv_knuckles.
    missingId: {
      id = R.id.btn_count_of_knuckles;
      TextView btnCountOfKnuckles = ViewBindings.findChildViewById(rootView, id);
      if (btnCountOfKnuckles == null) {
        break missingId;
      }

      id = R.id.swtch_knuckle;
      Switch swtchKnuckle = ViewBindings.findChildViewById(rootView, id);
      if (swtchKnuckle == null) {
        break missingId;
      }

      id = R.id.tv_knuckles;
      TextView tvKnuckles = ViewBindings.findChildViewById(rootView, id);
      if (tvKnuckles == null) {
        break missingId;
      }

      // Only reached when all three views exist; the cast requires the layout root to be a
      // ConstraintLayout.
      return new ItemKnuckleBinding((ConstraintLayout) rootView, btnCountOfKnuckles, swtchKnuckle,
          tvKnuckles);
    }
    // getResourceName yields a package:id/entry name for the id held when the break fired.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
