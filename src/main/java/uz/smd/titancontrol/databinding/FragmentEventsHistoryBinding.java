/*
 * Holds typed references to the thirteen views of the fragment_events_history layout, among them a
 * RecyclerView, a MaterialButton and several ImageView and TextView elements. Both inflate
 * overloads load the layout and pass its root to bind, which can also be called on a root inflated
 * elsewhere. bind looks up each id in a fixed order and builds the binding only once every lookup
 * has succeeded. Otherwise it throws, naming the first id it could not find.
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

public final class FragmentEventsHistoryBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts the incoming view to ConstraintLayout, so the layout's
   * root must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  /**
   * Both period selectors are typed TextView, so bind accepts any TextView or subclass under their
   * ids.
   */
  @NonNull
  public final TextView btnSelectPeriodSince;

  @NonNull
  public final TextView btnSelectPeriodUntil;

  @NonNull
  public final MaterialButton btnShow;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivBackgroundBottom;

  @NonNull
  public final ImageView ivCalendarPeriod;

  @NonNull
  public final TextView periodDescriptor;

  /**
   * This class sets no adapter or layout manager on the list; it only exposes the view.
   */
  @NonNull
  public final RecyclerView rvHistoryEvents;

  @NonNull
  public final TextView tvEventsHistoryPeriod;

  @NonNull
  public final TextView tvPeriod;

  @NonNull
  public final TextView tvSendEvents;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after checking every view for null, so each field is non-null in any
   * instance.
   */
  private FragmentEventsHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull TextView btnSelectPeriodSince,
      @NonNull TextView btnSelectPeriodUntil, @NonNull MaterialButton btnShow,
      @NonNull ImageView imageView, @NonNull ImageView ivBackgroundBottom,
      @NonNull ImageView ivCalendarPeriod, @NonNull TextView periodDescriptor,
      @NonNull RecyclerView rvHistoryEvents, @NonNull TextView tvEventsHistoryPeriod,
      @NonNull TextView tvPeriod, @NonNull TextView tvSendEvents, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSelectPeriodSince = btnSelectPeriodSince;
    this.btnSelectPeriodUntil = btnSelectPeriodUntil;
    this.btnShow = btnShow;
    this.imageView = imageView;
    this.ivBackgroundBottom = ivBackgroundBottom;
    this.ivCalendarPeriod = ivCalendarPeriod;
    this.periodDescriptor = periodDescriptor;
    this.rvHistoryEvents = rvHistoryEvents;
    this.tvEventsHistoryPeriod = tvEventsHistoryPeriod;
    this.tvPeriod = tvPeriod;
    this.tvSendEvents = tvSendEvents;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached from any parent; the caller must add getRoot() to a hierarchy.
   */
  @NonNull
  public static FragmentEventsHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the inflater only uses parent for layout params, then adds
   * the root itself when asked; attachToParent true needs a non-null parent.
   */
  @NonNull
  public static FragmentEventsHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_events_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Records each id before its lookup so the error path below can name the exact view that was not
   * found.
   */
  @NonNull
  public static FragmentEventsHistoryBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.btnBack;
      // Assigning the result is an unchecked cast: a view of a different type under this id throws
      // ClassCastException here instead of being reported as missing.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_select_period_since;
      TextView btnSelectPeriodSince = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectPeriodSince == null) {
        break missingId;
      }

      id = R.id.btn_select_period_until;
      TextView btnSelectPeriodUntil = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectPeriodUntil == null) {
        break missingId;
      }

      id = R.id.btn_show;
      MaterialButton btnShow = ViewBindings.findChildViewById(rootView, id);
      if (btnShow == null) {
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

      id = R.id.iv_calendar_period;
      ImageView ivCalendarPeriod = ViewBindings.findChildViewById(rootView, id);
      if (ivCalendarPeriod == null) {
        break missingId;
      }

      id = R.id.period_descriptor;
      TextView periodDescriptor = ViewBindings.findChildViewById(rootView, id);
      if (periodDescriptor == null) {
        break missingId;
      }

      id = R.id.rv_history_events;
      RecyclerView rvHistoryEvents = ViewBindings.findChildViewById(rootView, id);
      if (rvHistoryEvents == null) {
        break missingId;
      }

      id = R.id.tv_events_history_period;
      TextView tvEventsHistoryPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvEventsHistoryPeriod == null) {
        break missingId;
      }

      id = R.id.tv_period;
      TextView tvPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriod == null) {
        break missingId;
      }

      id = R.id.tv_send_events;
      TextView tvSendEvents = ViewBindings.findChildViewById(rootView, id);
      if (tvSendEvents == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded.
      return new FragmentEventsHistoryBinding((ConstraintLayout) rootView, btnBack,
          btnSelectPeriodSince, btnSelectPeriodUntil, btnShow, imageView, ivBackgroundBottom,
          ivCalendarPeriod, periodDescriptor, rvHistoryEvents, tvEventsHistoryPeriod, tvPeriod,
          tvSendEvents, tvTitle);
    }
    // Resolves the last recorded id to its resource name; if rv_history_events were absent, the
    // message would end with a name like package:id/rv_history_events, and no later ids would have
    // been checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
