/*
 * Wires the education-files screen: back and image views, the RecyclerView of files, the education
 * name and the empty-state text. The static inflate methods create the view tree and delegate to
 * bind, which resolves the five children in declaration order. The binding is constructed only
 * when all five are present. getRoot returns the ConstraintLayout root to use as a screen's
 * content view.
 */
package uz.smd.titancontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.smd.titancontrol.R;

/**
 * View binding for R.layout.screen_education_files. Files of one education.
 */
public final class ScreenEducationFilesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView rvEducations;

  @NonNull
  public final TextView tvEducationName;

  @NonNull
  public final TextView tvEmpty;

  private ScreenEducationFilesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull ImageView imageView, @NonNull RecyclerView rvEducations,
      @NonNull TextView tvEducationName, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.imageView = imageView;
    this.rvEducations = rvEducations;
    this.tvEducationName = tvEducationName;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenEducationFilesBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates without a parent, so the root gets no parent-derived layout
    // params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenEducationFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater and then calling addView separately keeps one bind path for
    // both cases. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.screen_education_files, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenEducationFilesBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported.
    int id;
    // The labeled block lets each check jump straight to the error path. If rv_educations is
    // missing, tv_education_name and tv_empty are not checked and id names rv_educations.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.rv_educations;
      RecyclerView rvEducations = ViewBindings.findChildViewById(rootView, id);
      if (rvEducations == null) {
        break missingId;
      }

      id = R.id.tv_education_name;
      TextView tvEducationName = ViewBindings.findChildViewById(rootView, id);
      if (tvEducationName == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The root cast assumes the layout's top view is a ConstraintLayout.
      return new ScreenEducationFilesBinding((ConstraintLayout) rootView, btnBack, imageView,
          rvEducations, tvEducationName, tvEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
