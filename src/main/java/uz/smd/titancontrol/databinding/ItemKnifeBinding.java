/*
 * Inflates or wraps the item_knife layout and exposes its count text, switch and label as fields.
 * Both inflate overloads feed into bind, which looks the three views up in order and either builds
 * the holder or throws naming the first id it could not find.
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

public final class ItemKnifeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCountOfKnifes;

  @NonNull
  public final Switch swtchKnife;

  @NonNull
  public final TextView tvKnife;

  private ItemKnifeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCountOfKnifes, @NonNull Switch swtchKnife, @NonNull TextView tvKnife) {
    this.rootView = rootView;
    this.btnCountOfKnifes = btnCountOfKnifes;
    this.swtchKnife = swtchKnife;
    this.tvKnife = tvKnife;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKnifeBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root whose layout params are not tied to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKnifeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; attaching happens below so the returned
    // view is the item root that bind expects.
    View root = inflater.inflate(R.layout.item_knife, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKnifeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every lookup, so after a break it names the missing view; with
    // swtch_knife absent, btn_count_of_knifes is found, the second lookup breaks, and the message
    // ends in id/swtch_knife.
    missingId: {
      id = R.id.btn_count_of_knifes;
      TextView btnCountOfKnifes = ViewBindings.findChildViewById(rootView, id);
      if (btnCountOfKnifes == null) {
        break missingId;
      }

      id = R.id.swtch_knife;
      Switch swtchKnife = ViewBindings.findChildViewById(rootView, id);
      if (swtchKnife == null) {
        break missingId;
      }

      id = R.id.tv_knife;
      TextView tvKnife = ViewBindings.findChildViewById(rootView, id);
      if (tvKnife == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ItemKnifeBinding((ConstraintLayout) rootView, btnCountOfKnifes, swtchKnife,
          tvKnife);
    }
    // Reached only through a break; getResourceName turns the int id into its package:id/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
