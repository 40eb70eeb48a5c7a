/*
 * Wraps the view tree of the wb_pdf_view layout, whose root is a FrameLayout. It exposes nine
 * children as final fields, among them a WebView, a PDFViewPager from the pdfviewpager library and
 * a LottieAnimationView. inflate builds the tree, and bind resolves each child by ID in
 * declaration order, throwing a NullPointerException that names the first one missing. Only bind
 * calls the private constructor, so every instance has all nine references set. The binding only
 * holds references; loading content into webView or pdfViewPager is left to callers.
 */
package uz.smd.titancontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import es.voghdev.pdfviewpager.library.PDFViewPager;

import uz.smd.titancontrol.R;

public final class WbPdfViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * btnRetry and btnRetry1 are separate views of different types, a TextView and a Button, each
   * with its own ID, and bind requires both.
   */
  @NonNull
  public final TextView btnRetry;

  @NonNull
  public final Button btnRetry1;

  @NonNull
  public final FrameLayout customView;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPrevious;

  /**
   * PDFViewPager is found by the same lookup as the platform views, so the layout must declare it
   * under R.id.pdfViewPager. It is not constructed here.
   */
  @NonNull
  public final PDFViewPager pdfViewPager;

  /**
   * The field is typed as LottieAnimationView, so only that class's API is available on it through
   * this binding.
   */
  @NonNull
  public final LottieAnimationView progressBar;

  @NonNull
  public final LinearLayout remotePdfRoot;

  @NonNull
  public final WebView webView;

  private WbPdfViewBinding(@NonNull FrameLayout rootView, @NonNull TextView btnRetry,
      @NonNull Button btnRetry1, @NonNull FrameLayout customView, @NonNull ImageView ivNext,
      @NonNull ImageView ivPrevious, @NonNull PDFViewPager pdfViewPager,
      @NonNull LottieAnimationView progressBar, @NonNull LinearLayout remotePdfRoot,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.btnRetry1 = btnRetry1;
    this.customView = customView;
    this.ivNext = ivNext;
    this.ivPrevious = ivPrevious;
    this.pdfViewPager = pdfViewPager;
    this.progressBar = progressBar;
    this.remotePdfRoot = remotePdfRoot;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WbPdfViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WbPdfViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. A parent passed here only provides layout parameters
    // until the addView below, which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.wb_pdf_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WbPdfViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btnRetry;
      TextView btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.btnRetry1;
      Button btnRetry1 = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry1 == null) {
        break missingId;
      }

      id = R.id.customView;
      FrameLayout customView = ViewBindings.findChildViewById(rootView, id);
      if (customView == null) {
        break missingId;
      }

      // The layout IDs iv_next, iv_previous and remote_pdf_root are looked up here but stored in
      // camel-case fields. A search by field name won't find the matching layout entries.
      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.iv_previous;
      ImageView ivPrevious = ViewBindings.findChildViewById(rootView, id);
      if (ivPrevious == null) {
        break missingId;
      }

      id = R.id.pdfViewPager;
      PDFViewPager pdfViewPager = ViewBindings.findChildViewById(rootView, id);
      if (pdfViewPager == null) {
        break missingId;
      }

      id = R.id.progressBar;
      LottieAnimationView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.remote_pdf_root;
      LinearLayout remotePdfRoot = ViewBindings.findChildViewById(rootView, id);
      if (remotePdfRoot == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. A root that is not a FrameLayout throws
      // ClassCastException at this cast.
      return new WbPdfViewBinding((FrameLayout) rootView, btnRetry, btnRetry1, customView, ivNext,
          ivPrevious, pdfViewPager, progressBar, remotePdfRoot, webView);
    }
    // The message carries the full resource name; for example, a missing webView yields a name
    // ending in id/webView, which points straight at the layout entry to restore.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
