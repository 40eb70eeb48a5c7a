/*
 * Pairs one events history row's root with its four required children, an icon and three text
 * views. inflate creates the row unattached and hands it to bind; bind looks up the icon,
 * category, time and attachments views by ID, returning a full instance or throwing with the first
 * missing ID's name, so no field is ever null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.smd.titancontrol.R;

/**
 * View binding for R.layout.events_history_item. One row of the events history. The background of
 * ivIcon is tinted per category.
 */
public final class EventsHistoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvViewAttachments;

  /**
   * Private; three of its parameters are TextViews, so the argument order in bind decides which
   * view each field gets.
   */
  private EventsHistoryItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon,
      @NonNull TextView tvCategory, @NonNull TextView tvTime, @NonNull TextView tvViewAttachments) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvCategory = tvCategory;
    this.tvTime = tvTime;
    this.tvViewAttachments = tvViewAttachments;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the row's root gets no LayoutParams at inflate time.
   */
  @NonNull
  public static EventsHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing the containing list as parent with attachToParent false gives the root LayoutParams
   * from that list while leaving it detached.
   */
  @NonNull
  public static EventsHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.events_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventsHistoryItemBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported.
    int id;
    // If both tv_time and tv_category were missing, the message would name tv_category, since its
    // lookup comes first.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_category;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_view_attachments;
      TextView tvViewAttachments = ViewBindings.findChildViewById(rootView, id);
      if (tvViewAttachments == null) {
        break missingId;
      }

      return new EventsHistoryItemBinding((ConstraintLayout) rootView, ivIcon, tvCategory, tvTime,
          tvViewAttachments);
    }
    // getResourceName turns id into its package:id/entry name, e.g. one ending in :id/tv_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
