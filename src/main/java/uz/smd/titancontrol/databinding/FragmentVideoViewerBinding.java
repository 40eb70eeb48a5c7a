/*
 * Holds typed references to the video viewer fragment layout: its root frame, the video view and
 * the tips text. Both inflate methods build the view tree and pass it to bind, and bind can also
 * take a root inflated elsewhere. bind builds the instance only when every required child is
 * found; otherwise it throws, naming the first missing ID.
 */
package uz.smd.titancontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.smd.titancontrol.R;

public final class FragmentVideoViewerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final VideoView videoViewer;

  @NonNull
  public final TextView videoViewerTips;

  @NonNull
  public final FrameLayout viewViewerContainer;

  private FragmentVideoViewerBinding(@NonNull FrameLayout rootView,
      @NonNull VideoView videoViewer, @NonNull TextView videoViewerTips,
      @NonNull FrameLayout viewViewerContainer) {
    this.rootView = rootView;
    this.videoViewer = videoViewer;
    this.videoViewerTips = videoViewerTips;
    this.viewViewerContainer = viewViewerContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false and added afterwards, so the returned root
    // is the layout's own root and not the parent. If attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_video_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoViewerBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when the block is left early it still holds the ID that was
    // not found.
    missingId: {
      id = R.id.video_viewer;
      VideoView videoViewer = ViewBindings.findChildViewById(rootView, id);
      if (videoViewer == null) {
        break missingId;
      }

      id = R.id.video_viewer_tips;
      TextView videoViewerTips = ViewBindings.findChildViewById(rootView, id);
      if (videoViewerTips == null) {
        break missingId;
      }

      // The container field is the root itself, so it and getRoot return the same FrameLayout. A
      // root of any other type fails here with ClassCastException instead of the missing-view
      // error.
      FrameLayout viewViewerContainer = (FrameLayout) rootView;

      return new FragmentVideoViewerBinding((FrameLayout) rootView, videoViewer, videoViewerTips,
          viewViewerContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
