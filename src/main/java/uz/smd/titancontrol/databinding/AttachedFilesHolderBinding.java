/*
 * Wraps one attached-file page's FrameLayout root with its three required children. inflate builds
 * the root unattached and passes it to bind, which looks up the play button, the photo and the
 * video by ID and returns an instance only when all three exist, throwing with the missing ID's
 * name otherwise.
 */
package uz.smd.titancontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.smd.titancontrol.R;

/**
 * View binding for R.layout.attached_files_holder. One ViewPager2 page of an event's attached
 * files: a photo, or a video with its play button.
 */
public final class AttachedFilesHolderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton ibPlay;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final VideoView vvVideo;

  private AttachedFilesHolderBinding(@NonNull FrameLayout rootView, @NonNull ImageButton ibPlay,
      @NonNull ImageView ivPhoto, @NonNull VideoView vvVideo) {
    this.rootView = rootView;
    this.ibPlay = ibPlay;
    this.ivPhoto = ivPhoto;
    this.vvVideo = vvVideo;
  }

  /**
   * Narrows ViewBinding's View result to FrameLayout.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttachedFilesHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a non-null parent and attachToParent false, the root gets LayoutParams from the parent
   * yet stays detached, leaving the adding to the caller.
   */
  @NonNull
  public static AttachedFilesHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.attached_files_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttachedFilesHolderBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported.
    int id;
    // The labeled block lets each failed check jump past the return straight to the error lines,
    // with id still naming the failed lookup.
    missingId: {
      id = R.id.ib_play;
      ImageButton ibPlay = ViewBindings.findChildViewById(rootView, id);
      if (ibPlay == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.vv_video;
      VideoView vvVideo = ViewBindings.findChildViewById(rootView, id);
      if (vvVideo == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a FrameLayout.
      return new AttachedFilesHolderBinding((FrameLayout) rootView, ibPlay, ivPhoto, vvVideo);
    }
    // getResourceName gives the full package:id/entry form, so a missing video view reports a name
    // ending in :id/vv_video.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
