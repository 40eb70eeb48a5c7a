/*
 * Wraps the number picker layout so callers reach its close icon and number list through typed
 * fields instead of repeated lookups. Both inflate variants build the view tree and hand its root
 * to bind, which can also be called alone on a tree inflated elsewhere. bind resolves each
 * required child and creates an instance only when every lookup succeeds, and the fields never
 * change after that.
 */
package uz.smd.titancontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.smd.titancontrol.R;

/**
 * View binding for R.layout.layout_select_number. Content of the number picker dialog.
 */
public final class LayoutSelectNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnX;

  @NonNull
  public final RecyclerView listNumbers;

  private LayoutSelectNumberBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnX,
      @NonNull RecyclerView listNumbers) {
    this.rootView = rootView;
    this.btnX = btnX;
    this.listNumbers = listNumbers;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters from the layout file are not resolved against
    // any container, and the result stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only to build layout parameters; attaching is done below as a
    // separate step, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_select_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectNumberBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.btnX;
      ImageView btnX = ViewBindings.findChildViewById(rootView, id);
      if (btnX == null) {
        break missingId;
      }

      id = R.id.listNumbers;
      RecyclerView listNumbers = ViewBindings.findChildViewById(rootView, id);
      if (listNumbers == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new LayoutSelectNumberBinding((LinearLayout) rootView, btnX, listNumbers);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
