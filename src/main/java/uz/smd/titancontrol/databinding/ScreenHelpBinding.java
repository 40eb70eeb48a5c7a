/*
 * Binds the help screen: back and image views, a ProgressBar used as the web view's loader, and
 * the WebView itself. inflate creates the layout's root and forwards it to bind, which resolves
 * the four children in order. The binding is built only when every child is present; otherwise
 * bind throws naming the first missing id. getRoot exposes the ConstraintLayout root for use as a
 * screen's view.
 */
package uz.smd.titancontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.smd.titancontrol.R;

/**
 * View binding for R.layout.screen_help. Help page shown in a WebView.
 */
public final class ScreenHelpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ProgressBar loaderWebView;

  @NonNull
  public final WebView webView;

  private ScreenHelpBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull ImageView imageView, @NonNull ProgressBar loaderWebView, @NonNull WebView webView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.imageView = imageView;
    this.loaderWebView = loaderWebView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the addView below is the only attach path; parent may be null
    // only when attachToParent is false.
    View root = inflater.inflate(R.layout.screen_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenHelpBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported.
    int id;
    // Each missing child breaks out with id pointing at it. A missing web_view, checked last, is
    // reported only after the other three were found.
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

      id = R.id.loader_web_view;
      ProgressBar loaderWebView = ViewBindings.findChildViewById(rootView, id);
      if (loaderWebView == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ScreenHelpBinding((ConstraintLayout) rootView, btnBack, imageView, loaderWebView,
          webView);
    }
    // The numeric id is turned into its resource name so the exception message shows which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
