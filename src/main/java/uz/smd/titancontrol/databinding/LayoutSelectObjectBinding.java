/*
 * Gives typed access to the object picker layout: a cancel text, a close icon, a filter field and
 * a list. Both inflate variants create the view tree and hand it to bind. bind checks the four
 * children in the fixed order btnCancel, btnX, etObjectFilter, listObjects, and either returns a
 * binding holding all of them or throws. Once built, the binding's fields never change, so a
 * different tree needs a new inflate or bind call.
 */
package uz.smd.titancontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.smd.titancontrol.R;

/**
 * View binding for R.layout.layout_select_object. Content of the object picker dialog with its
 * filter field and paged list.
 */
public final class LayoutSelectObjectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final ImageView btnX;

  @NonNull
  public final EditText etObjectFilter;

  @NonNull
  public final RecyclerView listObjects;

  private LayoutSelectObjectBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull ImageView btnX, @NonNull EditText etObjectFilter,
      @NonNull RecyclerView listObjects) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnX = btnX;
    this.etObjectFilter = etObjectFilter;
    this.listObjects = listObjects;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectObjectBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the result is detached and has no layout
    // parameters taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectObjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_select_object, parent, false);
    if (attachToParent) {
      // Inflation above never attaches, so this is the only place the root joins parent; a null
      // parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectObjectBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnX;
      ImageView btnX = ViewBindings.findChildViewById(rootView, id);
      if (btnX == null) {
        break missingId;
      }

      id = R.id.etObjectFilter;
      EditText etObjectFilter = ViewBindings.findChildViewById(rootView, id);
      if (etObjectFilter == null) {
        break missingId;
      }

      id = R.id.listObjects;
      RecyclerView listObjects = ViewBindings.findChildViewById(rootView, id);
      if (listObjects == null) {
        break missingId;
      }

      return new LayoutSelectObjectBinding((LinearLayout) rootView, btnCancel, btnX, etObjectFilter,
          listObjects);
    }
    // id still holds the ID of the view that was not found; for example, if etObjectFilter is
    // absent, the message names that ID and listObjects is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
