/*
 * Ties the PDF activity's layout root to its four required children. inflate produces the root
 * without attaching it and hands it to bind; bind fetches the bar, the two image views and the
 * loader by ID and either returns a complete instance or throws naming the missing ID.
 */
package uz.smd.titancontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.smd.titancontrol.R;

/**
 * View binding for R.layout.activity_pdf. PDFActivity replaces all children of the root with the
 * PDF pager once it is downloaded.
 */
public final class ActivityPdfBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bottomBar;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ProgressBar loaderPDF;

  /**
   * Private, so bind is the only way to get an instance; btnBack and imageView share a type, so
   * swapped arguments would still compile.
   */
  private ActivityPdfBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout bottomBar,
      @NonNull ImageView btnBack, @NonNull ImageView imageView, @NonNull ProgressBar loaderPDF) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.btnBack = btnBack;
    this.imageView = imageView;
    this.loaderPDF = loaderPDF;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Given a non-null parent and attachToParent false, the root still gets LayoutParams from that
   * parent but stays detached.
   */
  @NonNull
  public static ActivityPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPdfBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported.
    int id;
    // The block label and the String declared after it are both called missingId; Java keeps
    // labels and variables in separate namespaces, so they do not clash.
    missingId: {
      id = R.id.bottom_bar;
      FrameLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      // Lookups run in character order of the ID names, so the camel-case btnBack comes after
      // bottom_bar, since 'o' sorts before 't'.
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

      id = R.id.loaderPDF;
      ProgressBar loaderPDF = ViewBindings.findChildViewById(rootView, id);
      if (loaderPDF == null) {
        break missingId;
      }

      return new ActivityPdfBinding((ConstraintLayout) rootView, bottomBar, btnBack, imageView,
          loaderPDF);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
