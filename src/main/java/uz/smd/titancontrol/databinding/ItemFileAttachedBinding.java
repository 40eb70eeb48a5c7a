/*
 * Wraps an inflated item_file_attached layout whose root LinearLayout holds an ImageView and a
 * TextView. inflate creates the view tree and forwards it to bind. bind looks up the two children,
 * throwing with the name of the first missing id, and exposes the root twice, as getRoot and as
 * holderAttached.
 */
package uz.smd.titancontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.smd.titancontrol.R;

public final class ItemFileAttachedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnXAttached;

  /**
   * holderAttached and rootView hold the same object, so changes made through one are visible
   * through the other.
   */
  @NonNull
  public final LinearLayout holderAttached;

  @NonNull
  public final TextView tvAttached;

  private ItemFileAttachedBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnXAttached,
      @NonNull LinearLayout holderAttached, @NonNull TextView tvAttached) {
    this.rootView = rootView;
    this.btnXAttached = btnXAttached;
    this.holderAttached = holderAttached;
    this.tvAttached = tvAttached;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFileAttachedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFileAttachedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_file_attached, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFileAttachedBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the first missing view can be named in the exception.
    int id;
    // Only btnXAttached and tvAttached are searched for; a missing one breaks here, and id names
    // it in the exception.
    missingId: {
      ImageView btnXAttached;
      id = R.id.btnXAttached;
      btnXAttached = ViewBindings.findChildViewById(rootView, id);
      if (btnXAttached == null) {
        break missingId;
      }

      // holderAttached is the root itself, so it needs no lookup or null check. The only failure
      // possible here is the cast to LinearLayout, which throws ClassCastException.
      LinearLayout holderAttached = (LinearLayout) rootView;

      TextView tvAttached;
      id = R.id.tvAttached;
      tvAttached = ViewBindings.findChildViewById(rootView, id);
      if (tvAttached == null) {
        break missingId;
      }

      return new ItemFileAttachedBinding((LinearLayout) rootView, btnXAttached, holderAttached,
          tvAttached);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
