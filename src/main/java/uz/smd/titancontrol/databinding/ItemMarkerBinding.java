/*
 * Inflates or wraps the item_marker layout and exposes its two text buttons, an image button, and
 * two text fields as typed references. Both inflate overloads end in bind, which resolves the five
 * views in a fixed order and either builds the holder or throws naming the first view it could not
 * find. Unlike most item layouts in this package, the root here is a RelativeLayout.
 */
package uz.smd.titancontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.smd.titancontrol.R;

public final class ItemMarkerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnAskLocation;

  @NonNull
  public final TextView btnLocationAsked;

  /**
   * An ImageView rather than a TextView; it is found by id like the others.
   */
  @NonNull
  public final ImageView btnX;

  @NonNull
  public final TextView tvFIO;

  @NonNull
  public final TextView tvTime;

  private ItemMarkerBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnAskLocation, @NonNull TextView btnLocationAsked,
      @NonNull ImageView btnX, @NonNull TextView tvFIO, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.btnAskLocation = btnAskLocation;
    this.btnLocationAsked = btnLocationAsked;
    this.btnX = btnX;
    this.tvFIO = tvFIO;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is returned detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the item root, with the parent only used
    // for layout params.
    View root = inflater.inflate(R.layout.item_marker, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMarkerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup records its id first, so the first null leaves id naming that view; if btnX is
    // absent, the two earlier lookups succeed, the third breaks, tvFIO and tvTime are never
    // searched, and the message names id/btnX.
    missingId: {
      id = R.id.btnAskLocation;
      TextView btnAskLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnAskLocation == null) {
        break missingId;
      }

      id = R.id.btnLocationAsked;
      TextView btnLocationAsked = ViewBindings.findChildViewById(rootView, id);
      if (btnLocationAsked == null) {
        break missingId;
      }

      id = R.id.btnX;
      ImageView btnX = ViewBindings.findChildViewById(rootView, id);
      if (btnX == null) {
        break missingId;
      }

      id = R.id.tvFIO;
      TextView tvFIO = ViewBindings.findChildViewById(rootView, id);
      if (tvFIO == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only once all five views exist.
      return new ItemMarkerBinding((RelativeLayout) rootView, btnAskLocation, btnLocationAsked,
          btnX, tvFIO, tvTime);
    }
    // Converts the int id left by the break into a package:id/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
