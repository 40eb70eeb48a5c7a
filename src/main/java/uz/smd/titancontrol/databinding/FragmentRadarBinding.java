/*
 * Gives typed access to the twenty-seven views of the fragment_radar layout, whose root is a
 * FrameLayout. Among them are a CameraX PreviewView, Material text input widgets, a
 * MaterialButton, nested ConstraintLayout, RelativeLayout and LinearLayout containers, and many
 * ImageView and TextView elements. The inflate overloads load the layout and hand its root to
 * bind, which can also be called on a root inflated elsewhere. bind resolves every id in a fixed
 * order and calls the private constructor only after all are found. The first absent id ends it
 * with a NullPointerException naming that id.
 */
package uz.smd.titancontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import uz.smd.titancontrol.R;

public final class FragmentRadarBinding implements ViewBinding {
  /**
   * The root is a FrameLayout here, unlike the ConstraintLayout roots of the other fragment
   * bindings; bind casts to FrameLayout, so changing the layout's root type means changing this
   * field, getRoot and that cast together.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btFix;

  @NonNull
  public final TextView btRadarAttach;

  @NonNull
  public final TextView btRadarCancel;

  /**
   * Typed only as View, so bind accepts any view under bt_radar_capture, and callers get just the
   * View API unless they cast.
   */
  @NonNull
  public final View btRadarCapture;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final MaterialButton btnRadarDelete;

  /**
   * CameraX preview surface; this class only holds it and binds no camera or use case to it.
   */
  @NonNull
  public final PreviewView cameraPreview;

  /**
   * Container views are found by id like any leaf view; each of these three must be a
   * ConstraintLayout or subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final ConstraintLayout clRadarFlow;

  @NonNull
  public final RelativeLayout contentContainer;

  /**
   * The text field and tilComment are looked up separately by their own ids, and both must be
   * present for bind to succeed.
   */
  @NonNull
  public final TextInputEditText etComment;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ImageView ivCompassBackground;

  @NonNull
  public final ImageView ivCompassDynamic;

  @NonNull
  public final LinearLayout llRadarBottomHolder;

  @NonNull
  public final LinearLayout pictureBackground;

  @NonNull
  public final ImageView pictureBpla;

  @NonNull
  public final ConstraintLayout radarCamera;

  @NonNull
  public final ConstraintLayout rlCompass;

  @NonNull
  public final TextInputLayout tilComment;

  @NonNull
  public final TextView tvDegree;

  @NonNull
  public final TextView tvDirection;

  @NonNull
  public final TextView tvMessageTitle;

  @NonNull
  public final TextView tvPictureReminder;

  @NonNull
  public final TextView tvRadarComment;

  @NonNull
  public final TextView tvReminder;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only caller, and by then each of the view arguments has passed its
   * null check.
   */
  private FragmentRadarBinding(@NonNull FrameLayout rootView, @NonNull TextView btFix,
      @NonNull TextView btRadarAttach, @NonNull TextView btRadarCancel, @NonNull View btRadarCapture,
      @NonNull ImageView btnBack, @NonNull MaterialButton btnRadarDelete,
      @NonNull PreviewView cameraPreview, @NonNull ConstraintLayout clRadarFlow,
      @NonNull RelativeLayout contentContainer, @NonNull TextInputEditText etComment,
      @NonNull ImageView imageView, @NonNull ImageView ivCamera,
      @NonNull ImageView ivCompassBackground, @NonNull ImageView ivCompassDynamic,
      @NonNull LinearLayout llRadarBottomHolder, @NonNull LinearLayout pictureBackground,
      @NonNull ImageView pictureBpla, @NonNull ConstraintLayout radarCamera,
      @NonNull ConstraintLayout rlCompass, @NonNull TextInputLayout tilComment,
      @NonNull TextView tvDegree, @NonNull TextView tvDirection, @NonNull TextView tvMessageTitle,
      @NonNull TextView tvPictureReminder, @NonNull TextView tvRadarComment,
      @NonNull TextView tvReminder, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btFix = btFix;
    this.btRadarAttach = btRadarAttach;
    this.btRadarCancel = btRadarCancel;
    this.btRadarCapture = btRadarCapture;
    this.btnBack = btnBack;
    this.btnRadarDelete = btnRadarDelete;
    this.cameraPreview = cameraPreview;
    this.clRadarFlow = clRadarFlow;
    this.contentContainer = contentContainer;
    this.etComment = etComment;
    this.imageView = imageView;
    this.ivCamera = ivCamera;
    this.ivCompassBackground = ivCompassBackground;
    this.ivCompassDynamic = ivCompassDynamic;
    this.llRadarBottomHolder = llRadarBottomHolder;
    this.pictureBackground = pictureBackground;
    this.pictureBpla = pictureBpla;
    this.radarCamera = radarCamera;
    this.rlCompass = rlCompass;
    this.tilComment = tilComment;
    this.tvDegree = tvDegree;
    this.tvDirection = tvDirection;
    this.tvMessageTitle = tvMessageTitle;
    this.tvPictureReminder = tvPictureReminder;
    this.tvRadarComment = tvRadarComment;
    this.tvReminder = tvReminder;
    this.tvTitle = tvTitle;
  }

  /**
   * Narrows the return type to FrameLayout, matching the cast bind applies to the root.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FragmentRadarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so parent only shapes the root's layout params, then adds the
   * root with parent.addView when attachToParent is true. That path needs a non-null parent. The
   * lookups in bind then run on the same root either way.
   */
  @NonNull
  public static FragmentRadarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_radar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stores each id before its lookup, so when one fails the shared id variable still holds the one
   * that was missing, for the message built after the block.
   */
  @NonNull
  public static FragmentRadarBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported.
    int id;
    // Any break jumps past the return to the error path; the return is reached only when every
    // lookup found a view.
    missingId: {
      id = R.id.bt_fix;
      TextView btFix = ViewBindings.findChildViewById(rootView, id);
      if (btFix == null) {
        break missingId;
      }

      id = R.id.bt_radar_attach;
      TextView btRadarAttach = ViewBindings.findChildViewById(rootView, id);
      if (btRadarAttach == null) {
        break missingId;
      }

      id = R.id.bt_radar_cancel;
      TextView btRadarCancel = ViewBindings.findChildViewById(rootView, id);
      if (btRadarCancel == null) {
        break missingId;
      }

      id = R.id.bt_radar_capture;
      // Each assignment is an unchecked cast: a view of the wrong type under an id throws
      // ClassCastException at that line rather than being reported as missing.
      View btRadarCapture = ViewBindings.findChildViewById(rootView, id);
      if (btRadarCapture == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_radar_delete;
      // Requires a MaterialButton or subclass under btn_radar_delete; any other view type fails at
      // this assignment.
      MaterialButton btnRadarDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnRadarDelete == null) {
        break missingId;
      }

      id = R.id.camera_preview;
      PreviewView cameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }

      id = R.id.cl_radar_flow;
      ConstraintLayout clRadarFlow = ViewBindings.findChildViewById(rootView, id);
      if (clRadarFlow == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      RelativeLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.et_comment;
      TextInputEditText etComment = ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.iv_camera;
      ImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.iv_compass_background;
      ImageView ivCompassBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivCompassBackground == null) {
        break missingId;
      }

      id = R.id.iv_compass_dynamic;
      ImageView ivCompassDynamic = ViewBindings.findChildViewById(rootView, id);
      if (ivCompassDynamic == null) {
        break missingId;
      }

      id = R.id.ll_radar_bottom_holder;
      LinearLayout llRadarBottomHolder = ViewBindings.findChildViewById(rootView, id);
      if (llRadarBottomHolder == null) {
        break missingId;
      }

      id = R.id.picture_background;
      LinearLayout pictureBackground = ViewBindings.findChildViewById(rootView, id);
      if (pictureBackground == null) {
        break missingId;
      }

      id = R.id.picture_bpla;
      ImageView pictureBpla = ViewBindings.findChildViewById(rootView, id);
      if (pictureBpla == null) {
        break missingId;
      }

      id = R.id.radar_camera;
      ConstraintLayout radarCamera = ViewBindings.findChildViewById(rootView, id);
      if (radarCamera == null) {
        break missingId;
      }

      id = R.id.rl_compass;
      ConstraintLayout rlCompass = ViewBindings.findChildViewById(rootView, id);
      if (rlCompass == null) {
        break missingId;
      }

      id = R.id.til_comment;
      TextInputLayout tilComment = ViewBindings.findChildViewById(rootView, id);
      if (tilComment == null) {
        break missingId;
      }

      id = R.id.tv_degree;
      TextView tvDegree = ViewBindings.findChildViewById(rootView, id);
      if (tvDegree == null) {
        break missingId;
      }

      id = R.id.tv_direction;
      TextView tvDirection = ViewBindings.findChildViewById(rootView, id);
      if (tvDirection == null) {
        break missingId;
      }

      id = R.id.tv_message_title;
      TextView tvMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageTitle == null) {
        break missingId;
      }

      id = R.id.tv_picture_reminder;
      TextView tvPictureReminder = ViewBindings.findChildViewById(rootView, id);
      if (tvPictureReminder == null) {
        break missingId;
      }

      id = R.id.tv_radar_comment;
      TextView tvRadarComment = ViewBindings.findChildViewById(rootView, id);
      if (tvRadarComment == null) {
        break missingId;
      }

      id = R.id.tv_reminder;
      TextView tvReminder = ViewBindings.findChildViewById(rootView, id);
      if (tvReminder == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All lookups succeeded; the root cast to FrameLayout fails with ClassCastException if the
      // layout's root is another type.
      return new FragmentRadarBinding((FrameLayout) rootView, btFix, btRadarAttach, btRadarCancel,
          btRadarCapture, btnBack, btnRadarDelete, cameraPreview, clRadarFlow, contentContainer,
          etComment, imageView, ivCamera, ivCompassBackground, ivCompassDynamic, llRadarBottomHolder,
          pictureBackground, pictureBpla, radarCamera, rlCompass, tilComment, tvDegree, tvDirection,
          tvMessageTitle, tvPictureReminder, tvRadarComment, tvReminder, tvTitle);
    }
    // Resolves the recorded id to its full resource name; if til_comment were missing, the message
    // would end with a name like package:id/til_comment, and the ids after it would not have been
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
