/*
 * Wraps the view tree of the screen_task layout and holds typed references to its ten required
 * children, so callers reach them as fields instead of searching by ID. Both inflate overloads
 * build the tree from R.layout.screen_task and pass it to bind. bind resolves every child and
 * either returns the wrapper or throws. The constructor is private, so bind is the only way an
 * instance is made, and every reference stays final and tied to the tree that was bound.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import uz.smd.titancontrol.R;

public final class ScreenTaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnClose;

  @NonNull
  public final TextView btnDone;

  @NonNull
  public final TextView btnResponse;

  @NonNull
  public final TextInputEditText etComment;

  @NonNull
  public final LinearLayout holderBottom;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivBackgroundBottom;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called only from bind after every lookup has succeeded, so no argument here is null.
   */
  private ScreenTaskBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull TextView btnClose, @NonNull TextView btnDone, @NonNull TextView btnResponse,
      @NonNull TextInputEditText etComment, @NonNull LinearLayout holderBottom,
      @NonNull ImageView imageView, @NonNull ImageView ivBackgroundBottom,
      @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClose = btnClose;
    this.btnDone = btnDone;
    this.btnResponse = btnResponse;
    this.etComment = etComment;
    this.holderBottom = holderBottom;
    this.imageView = imageView;
    this.ivBackgroundBottom = ivBackgroundBottom;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached tree: no parent supplies layout parameters and nothing is attached,
    // so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. The parent
    // still supplies layout parameters. Attaching happens below so that bind receives the inflated
    // root rather than the parent, which is what inflate returns when it attaches.
    View root = inflater.inflate(R.layout.screen_task, parent, false);
    if (attachToParent) {
      // parent is nullable in the signature, but passing attachToParent true with a null parent
      // throws a NullPointerException here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenTaskBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // id is overwritten before each lookup, so when a break leaves the block it still holds the
      // ID that failed. For example, if btnDone is absent, btnBack and btnClose were found and id
      // equals R.id.btnDone when the error is built.
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnClose;
      TextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnDone;
      TextView btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btnResponse;
      TextView btnResponse = ViewBindings.findChildViewById(rootView, id);
      if (btnResponse == null) {
        break missingId;
      }

      id = R.id.etComment;
      TextInputEditText etComment = ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.holderBottom;
      LinearLayout holderBottom = ViewBindings.findChildViewById(rootView, id);
      if (holderBottom == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The field ivBackgroundBottom is bound to the view whose layout ID is iv_background_bottom,
      // so a search by the field name won't find the layout entry.
      id = R.id.iv_background_bottom;
      ImageView ivBackgroundBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivBackgroundBottom == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned views. The cast throws ClassCastException if
      // the root of the bound tree is not a ConstraintLayout.
      return new ScreenTaskBinding((ConstraintLayout) rootView, btnBack, btnClose, btnDone,
          btnResponse, etComment, holderBottom, imageView, ivBackgroundBottom, tvDesc, tvTitle);
    }
    // getResourceName turns the numeric ID into its package-qualified name, so the exception
    // message names the missing layout child rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
