/*
 * Wraps the fragment_attached_files_screen layout, exposing its twelve child views as typed
 * fields, among them a ViewPager2, a TabLayout and two image buttons. Callers either inflate the
 * layout, which then calls bind, or bind a tree that already exists. bind checks each child id in
 * declaration order and constructs the holder only when all twelve are present. Otherwise it
 * throws, naming the first id it could not find.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import uz.smd.titancontrol.R;

public final class FragmentAttachedFilesScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageButton ibNext;

  @NonNull
  public final ImageButton ibPrevious;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivBackgroundBottom;

  /**
   * The TabLayout and the ViewPager2 are found independently and nothing here links them, so they
   * stay unconnected unless the caller connects them.
   */
  @NonNull
  public final TabLayout tlDots;

  @NonNull
  public final TextView tvCountItems;

  @NonNull
  public final TextView tvCurrentItem;

  @NonNull
  public final TextView tvEventSendTime;

  @NonNull
  public final TextView tvEventType;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 vpContent;

  /**
   * Private; bind is the only caller, and it passes the views in the same order the fields are
   * declared.
   */
  private FragmentAttachedFilesScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull ImageButton ibNext, @NonNull ImageButton ibPrevious,
      @NonNull ImageView imageView, @NonNull ImageView ivBackgroundBottom,
      @NonNull TabLayout tlDots, @NonNull TextView tvCountItems, @NonNull TextView tvCurrentItem,
      @NonNull TextView tvEventSendTime, @NonNull TextView tvEventType, @NonNull TextView tvTitle,
      @NonNull ViewPager2 vpContent) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.ibNext = ibNext;
    this.ibPrevious = ibPrevious;
    this.imageView = imageView;
    this.ivBackgroundBottom = ivBackgroundBottom;
    this.tlDots = tlDots;
    this.tvCountItems = tvCountItems;
    this.tvCurrentItem = tvCurrentItem;
    this.tvEventSendTime = tvEventSendTime;
    this.tvEventType = tvEventType;
    this.tvTitle = tvTitle;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root carries no parent-derived layout params and is not
   * attached.
   */
  @NonNull
  public static FragmentAttachedFilesScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAttachedFilesScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the returned view is the layout's root, which bind needs.
    // Attaching, if asked for, is done by addView on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_attached_files_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAttachedFilesScreenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this block with id still holding the missing id, skipping
    // construction. For example, if ib_previous is absent, ib_next has already been found and the
    // message names ib_previous.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.ib_next;
      ImageButton ibNext = ViewBindings.findChildViewById(rootView, id);
      if (ibNext == null) {
        break missingId;
      }

      id = R.id.ib_previous;
      ImageButton ibPrevious = ViewBindings.findChildViewById(rootView, id);
      if (ibPrevious == null) {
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

      id = R.id.tl_dots;
      TabLayout tlDots = ViewBindings.findChildViewById(rootView, id);
      if (tlDots == null) {
        break missingId;
      }

      id = R.id.tv_count_items;
      TextView tvCountItems = ViewBindings.findChildViewById(rootView, id);
      if (tvCountItems == null) {
        break missingId;
      }

      id = R.id.tv_current_item;
      TextView tvCurrentItem = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentItem == null) {
        break missingId;
      }

      id = R.id.tv_event_send_time;
      TextView tvEventSendTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEventSendTime == null) {
        break missingId;
      }

      id = R.id.tv_event_type;
      TextView tvEventType = ViewBindings.findChildViewById(rootView, id);
      if (tvEventType == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vp_content;
      ViewPager2 vpContent = ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; the cast also requires the tree's root to
      // be a ConstraintLayout.
      return new FragmentAttachedFilesScreenBinding((ConstraintLayout) rootView, btnBack, ibNext,
          ibPrevious, imageView, ivBackgroundBottom, tlDots, tvCountItems, tvCurrentItem,
          tvEventSendTime, tvEventType, tvTitle, vpContent);
    }
    // The failed id is turned into its resource name so the exception message identifies the view,
    // not just a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
