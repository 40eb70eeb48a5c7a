/*
 * Binds the map screen: back and image views, the select-object and update MaterialButtons, and an
 * osmdroid MapView. inflate builds the tree from the layout and hands it to bind, which looks up
 * the five children in order. bind returns a binding only when all five exist; otherwise it throws
 * with the first missing id. Callers use the public final fields for as long as the root view
 * lives.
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

import org.osmdroid.views.MapView;

import uz.smd.titancontrol.R;

/**
 * View binding for R.layout.screen_geo. Map screen with the object selector.
 */
public final class ScreenGeoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final MaterialButton btnSelectObject;

  @NonNull
  public final MaterialButton btnUpdate;

  @NonNull
  public final ImageView imageView;

  /**
   * The osmdroid map widget found under map_view. A view of another type carrying that id fails
   * the assignment in bind with ClassCastException.
   */
  @NonNull
  public final MapView mapView;

  private ScreenGeoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull MaterialButton btnSelectObject, @NonNull MaterialButton btnUpdate,
      @NonNull ImageView imageView, @NonNull MapView mapView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSelectObject = btnSelectObject;
    this.btnUpdate = btnUpdate;
    this.imageView = imageView;
    this.mapView = mapView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenGeoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenGeoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.screen_geo, parent, false);
    // The layout is inflated unattached and then added by hand, so parent only lends layout
    // params. attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenGeoBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported.
    int id;
    // Five lookups run in field order. With btn_update missing, id is left at R.id.btn_update, and
    // imageView and map_view are not searched.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_select_object;
      MaterialButton btnSelectObject = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectObject == null) {
        break missingId;
      }

      id = R.id.btn_update;
      MaterialButton btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.map_view;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      // Reached only when all five views were found; the root must be a ConstraintLayout for the
      // cast.
      return new ScreenGeoBinding((ConstraintLayout) rootView, btnBack, btnSelectObject, btnUpdate,
          imageView, mapView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
