/*
 * Wraps an inflated item_event layout rooted in a ConstraintLayout. It gives typed access to two
 * ImageButtons, an icon ImageView, a Material LinearProgressIndicator and TextViews for category,
 * state and time. inflate creates the view tree and forwards it to bind, which resolves the seven
 * children in order and throws naming the first missing id. The instance holds only final
 * references, so a binding keeps pointing at the view tree it was bound to.
 */
package uz.smd.titancontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import uz.smd.titancontrol.R;

public final class ItemEventBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnDelete;

  @NonNull
  public final ImageButton btnRestart;

  @NonNull
  public final ImageView ivIcon;

  /**
   * The generic result of findChildViewById is checked against each declared type when it is
   * assigned. So the view with id progress_indicator must be a LinearProgressIndicator or a
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final LinearProgressIndicator progressIndicator;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvTime;

  /**
   * The constructor is private, so instances exist only through bind, after all seven lookups have
   * returned views.
   */
  private ItemEventBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnDelete,
      @NonNull ImageButton btnRestart, @NonNull ImageView ivIcon,
      @NonNull LinearProgressIndicator progressIndicator, @NonNull TextView tvCategory,
      @NonNull TextView tvState, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnRestart = btnRestart;
    this.ivIcon = ivIcon;
    this.progressIndicator = progressIndicator;
    this.tvCategory = tvCategory;
    this.tvState = tvState;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build layout params for the root while still leaving it
   * detached. attachToParent then decides whether parent.addView runs, and it must not be true
   * with a null parent.
   */
  @NonNull
  public static ItemEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEventBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the first missing view can be named in the exception.
    int id;
    // The labelled block is left early on the first null lookup. For example, with tv_state
    // missing, the five earlier views are found, id is R.id.tv_state at the break, and tv_time is
    // never looked up.
    missingId: {
      ImageButton btnDelete;
      id = R.id.btn_delete;
      btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      ImageButton btnRestart;
      id = R.id.btn_restart;
      btnRestart = ViewBindings.findChildViewById(rootView, id);
      if (btnRestart == null) {
        break missingId;
      }

      ImageView ivIcon;
      id = R.id.iv_icon;
      ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      LinearProgressIndicator progressIndicator;
      id = R.id.progress_indicator;
      progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      TextView tvCategory;
      id = R.id.tv_category;
      tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      TextView tvState;
      id = R.id.tv_state;
      tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      TextView tvTime;
      id = R.id.tv_time;
      tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new ItemEventBinding((ConstraintLayout) rootView, btnDelete, btnRestart, ivIcon,
          progressIndicator, tvCategory, tvState, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
