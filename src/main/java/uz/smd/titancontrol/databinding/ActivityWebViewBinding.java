/*
 * Connects the web view activity's layout root to five required children: the informed button and
 * its holder, two progress bars and the WebView. inflate creates the root unattached and passes it
 * to bind, which resolves each ID below the root and builds the instance only when all five exist;
 * otherwise it throws with the first missing ID's resource name.
 */
package uz.smd.titancontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.smd.titancontrol.R;

/**
 * View binding for R.layout.activity_web_view. The header views imageView and btnBack are looked up
 * by WBViewActivity with findViewById and are not fields here.
 */
public final class ActivityWebViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnInformed;

  @NonNull
  public final LinearLayout holderInformed;

  /**
   * loaderWebView and progressBar are both ProgressBars told apart only by ID; their order here
   * and in the constructor follows the IDs loader_web_view and progress_bar.
   */
  @NonNull
  public final ProgressBar loaderWebView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView webView;

  /**
   * Private; bind calls it only after every argument has passed its null check.
   */
  private ActivityWebViewBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnInformed,
      @NonNull LinearLayout holderInformed, @NonNull ProgressBar loaderWebView,
      @NonNull ProgressBar progressBar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.btnInformed = btnInformed;
    this.holderInformed = holderInformed;
    this.loaderWebView = loaderWebView;
    this.progressBar = progressBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes inflate return the layout root, which bind requires; if
    // attachToParent is true, the parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported.
    int id;
    // id is declared outside the labeled block, so it still holds the last ID tried when a break
    // leaves the block.
    missingId: {
      id = R.id.btn_informed;
      Button btnInformed = ViewBindings.findChildViewById(rootView, id);
      if (btnInformed == null) {
        break missingId;
      }

      id = R.id.holder_informed;
      LinearLayout holderInformed = ViewBindings.findChildViewById(rootView, id);
      if (holderInformed == null) {
        break missingId;
      }

      id = R.id.loader_web_view;
      ProgressBar loaderWebView = ViewBindings.findChildViewById(rootView, id);
      if (loaderWebView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new ActivityWebViewBinding((ConstraintLayout) rootView, btnInformed, holderInformed,
          loaderWebView, progressBar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
