/*
 * Binds the screen_settings layout in the same way as the report screen. inflate builds the view
 * tree, and bind resolves eight required views under its root in a fixed order. It throws, naming
 * the first absent id, or passes the views to the private constructor. The fields are final and
 * non-null once construction succeeds.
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

import com.google.android.material.button.MaterialButton;

import uz.smd.titancontrol.R;

/**
 * Instances come only from bind, after each lookup has been checked for null.
 */
public final class ScreenSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnDelete;

  /**
   * Assigned from a MaterialButton local in bind, so the view under btn_history_events must be a
   * MaterialButton or a subclass of it, or ClassCastException is thrown there.
   */
  @NonNull
  public final MaterialButton btnHistoryEvents;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivBackgroundBottom;

  @NonNull
  public final RecyclerView rvEvents;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnsentEvents;

  /**
   * The parameter order must match the argument list at the end of bind. The three ImageViews and
   * three TextViews could be swapped without a compile error.
   */
  private ScreenSettingsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull TextView btnDelete, @NonNull MaterialButton btnHistoryEvents,
      @NonNull ImageView imageView, @NonNull ImageView ivBackgroundBottom,
      @NonNull RecyclerView rvEvents, @NonNull TextView tvTitle, @NonNull TextView tvUnsentEvents) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnDelete = btnDelete;
    this.btnHistoryEvents = btnHistoryEvents;
    this.imageView = imageView;
    this.ivBackgroundBottom = ivBackgroundBottom;
    this.rvEvents = rvEvents;
    this.tvTitle = tvTitle;
    this.tvUnsentEvents = tvUnsentEvents;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached but with parent, for layout params, then attaches by hand. With
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.screen_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenSettingsBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // The label lets any failed lookup jump past the return with id set to the view that was not
    // found.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      TextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      // Snake_case ids such as btn_history_events become camelCase fields.
      id = R.id.btn_history_events;
      MaterialButton btnHistoryEvents = ViewBindings.findChildViewById(rootView, id);
      if (btnHistoryEvents == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.iv_background_bottom;
      ImageView ivBackgroundBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivBackgroundBottom == null) {
        break missingId;
      }

      id = R.id.rv_events;
      RecyclerView rvEvents = ViewBindings.findChildViewById(rootView, id);
      if (rvEvents == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_unsent_events;
      TextView tvUnsentEvents = ViewBindings.findChildViewById(rootView, id);
      if (tvUnsentEvents == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ScreenSettingsBinding((ConstraintLayout) rootView, btnBack, btnDelete,
          btnHistoryEvents, imageView, ivBackgroundBottom, rvEvents, tvTitle, tvUnsentEvents);
    }
    // Only the first missing view is reported. If both btnDelete and rv_events are absent, the
    // message names btnDelete, the one checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
