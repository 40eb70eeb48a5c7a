/*
 * Binds the education item screen: the back and image views and the MaterialButton for confirming
 * the user is informed. inflate creates the root from the layout and hands it to bind, which
 * checks the three children in the order btnBack, btn_informed, imageView and builds the binding
 * from them. Views are resolved once here, so callers reach them through the public final fields.
 */
package uz.smd.titancontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import uz.smd.titancontrol.R;

/**
 * View binding for R.layout.screen_education_item. The document itself is shown by the WBPDFView
 * fragment the layout declares; it is not a field here.
 */
public final class ScreenEducationItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final MaterialButton btnInformed;

  @NonNull
  public final ImageView imageView;

  private ScreenEducationItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull MaterialButton btnInformed, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnInformed = btnInformed;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenEducationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenEducationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through addView after an unattached inflate means the returned binding's root is
    // the inflated layout itself, never the parent.
    View root = inflater.inflate(R.layout.screen_education_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenEducationItemBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported.
    int id;
    // A failed check breaks to the throw below with id set to that view. For example, a missing
    // btn_informed stops before imageView is looked up.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_informed;
      MaterialButton btnInformed = ViewBindings.findChildViewById(rootView, id);
      if (btnInformed == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      return new ScreenEducationItemBinding((ConstraintLayout) rootView, btnBack, btnInformed,
          imageView);
    }
    // getResourceName turns the numeric id into a readable name for the exception, which is a
    // NullPointerException because a required view came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
