/*
 * Gives typed access to the views of the screen_main layout. A caller either calls inflate, which
 * builds the layout and hands the new root to bind, or passes an already inflated root straight to
 * bind. bind looks up each required id under that root in a fixed order and stops at the first one
 * it cannot find, throwing an exception that names it; only when every lookup succeeds does it
 * build an instance. All fields are final and set once in the private constructor, so a binding
 * never changes after creation.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.smd.titancontrol.R;

/**
 * A ViewBinding implementation for the {@code screen_main.xml} layout file.
 * <p>
 * This class provides a convenient way to access and interact with the views
 * defined in the {@code screen_main.xml} layout.
 * <p>
 * This implementation helps to avoid the need for {@code findViewById} calls by providing
 * type-safe references to all views with assigned IDs in the layout file.
 *
 * <p>To use this class, instantiate it by calling {@link #inflate(LayoutInflater)} or
 * {@link #inflate(LayoutInflater, ViewGroup, boolean)}, and then access the views using the
 * public fields of this class.
 */
public final class ScreenMainBinding implements ViewBinding {
  /**
   * Filled by casting the root handed to bind, so the layout's top-level element must be a
   * ConstraintLayout or bind fails with a ClassCastException after all lookups succeed.
   */
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final TextView btnCloseShareLocation;

  @NonNull public final ImageView btnExit;

  @NonNull public final TextView btnReShareLocation;

  @NonNull public final ImageView btnSettings;

  @NonNull public final TextView btnShareLocation;

  @NonNull public final TextView btnShowSettings;

  @NonNull public final LinearLayout holderLocationReSharing;

  @NonNull public final LinearLayout holderLocationShare;

  @NonNull public final LinearLayout holderLocationShared;

  @NonNull public final LinearLayout holderLocationSharing;

  @NonNull public final LinearLayout holderLocationSharingError;

  @NonNull public final LinearLayout holderMenu;

  @NonNull public final LinearLayout holderUploadingError;

  @NonNull public final ImageView imageView;

  @NonNull public final ImageView imgLogo;

  @NonNull public final ImageView ivBackgroundBottom;

  @NonNull public final RecyclerView listMenu;

  @NonNull public final LinearLayout topInfoLayout;

  @NonNull public final TextView tvFIO;

  @NonNull public final TextView tvRegionalRepresentativeFIO;

  @NonNull public final TextView tvTitle;

  /**
   * Typed as a plain View, so any kind of view carrying this id satisfies the lookup.
   */
  @NonNull public final View viewNoRequestShareLocation;

  /**
   * Private, so bind is the only way to get an instance, and it calls this only once every
   * argument has been found non-null.
   */
  private ScreenMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCloseShareLocation, @NonNull ImageView btnExit,
      @NonNull TextView btnReShareLocation, @NonNull ImageView btnSettings,
      @NonNull TextView btnShareLocation, @NonNull TextView btnShowSettings,
      @NonNull LinearLayout holderLocationReSharing, @NonNull LinearLayout holderLocationShare,
      @NonNull LinearLayout holderLocationShared, @NonNull LinearLayout holderLocationSharing,
      @NonNull LinearLayout holderLocationSharingError, @NonNull LinearLayout holderMenu,
      @NonNull LinearLayout holderUploadingError, @NonNull ImageView imageView,
      @NonNull ImageView imgLogo, @NonNull ImageView ivBackgroundBottom,
      @NonNull RecyclerView listMenu, @NonNull LinearLayout topInfoLayout, @NonNull TextView tvFIO,
      @NonNull TextView tvRegionalRepresentativeFIO, @NonNull TextView tvTitle,
      @NonNull View viewNoRequestShareLocation) {
    this.rootView = rootView;
    this.btnCloseShareLocation = btnCloseShareLocation;
    this.btnExit = btnExit;
    this.btnReShareLocation = btnReShareLocation;
    this.btnSettings = btnSettings;
    this.btnShareLocation = btnShareLocation;
    this.btnShowSettings = btnShowSettings;
    this.holderLocationReSharing = holderLocationReSharing;
    this.holderLocationShare = holderLocationShare;
    this.holderLocationShared = holderLocationShared;
    this.holderLocationSharing = holderLocationSharing;
    this.holderLocationSharingError = holderLocationSharingError;
    this.holderMenu = holderMenu;
    this.holderUploadingError = holderUploadingError;
    this.imageView = imageView;
    this.imgLogo = imgLogo;
    this.ivBackgroundBottom = ivBackgroundBottom;
    this.listMenu = listMenu;
    this.topInfoLayout = topInfoLayout;
    this.tvFIO = tvFIO;
    this.tvRegionalRepresentativeFIO = tvRegionalRepresentativeFIO;
    this.tvTitle = tvTitle;
    this.viewNoRequestShareLocation = viewNoRequestShareLocation;
  }

  /**
   * Returns the same view that was passed to bind, narrowed to ConstraintLayout so callers can use
   * it without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenMainBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout parameters from the XML are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false so the returned view is the layout root itself;
    // passing true would return the parent instead, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.screen_main, parent, false);
    // Attaching is done by hand here; with attachToParent true the parent must be non-null, or
    // addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attachment, so the lookups search the same views that are now in the parent.
    return bind(root);
  }

  @NonNull
  public static ScreenMainBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // A labelled block: each failed lookup breaks out to the error path below, and the only normal
    // exit is the return at the end.
    missingId: {
      // Lookups run in this fixed order and the first missing id wins; if both btnExit and tvTitle
      // were absent, the exception would name btnExit.
      id = R.id.btnCloseShareLocation;
      TextView btnCloseShareLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseShareLocation == null) {
        break missingId;
      }

      id = R.id.btnExit;
      ImageView btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.btnReShareLocation;
      TextView btnReShareLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnReShareLocation == null) {
        break missingId;
      }

      id = R.id.btnSettings;
      ImageView btnSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      id = R.id.btnShareLocation;
      TextView btnShareLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnShareLocation == null) {
        break missingId;
      }

      // The resource id uses underscores while the field is camelCase, so renaming this id in the
      // layout needs a matching change here.
      id = R.id.btn_show_settings;
      TextView btnShowSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnShowSettings == null) {
        break missingId;
      }

      id = R.id.holderLocationReSharing;
      LinearLayout holderLocationReSharing = ViewBindings.findChildViewById(rootView, id);
      if (holderLocationReSharing == null) {
        break missingId;
      }

      id = R.id.holderLocationShare;
      LinearLayout holderLocationShare = ViewBindings.findChildViewById(rootView, id);
      if (holderLocationShare == null) {
        break missingId;
      }

      id = R.id.holderLocationShared;
      LinearLayout holderLocationShared = ViewBindings.findChildViewById(rootView, id);
      if (holderLocationShared == null) {
        break missingId;
      }

      id = R.id.holderLocationSharing;
      LinearLayout holderLocationSharing = ViewBindings.findChildViewById(rootView, id);
      if (holderLocationSharing == null) {
        break missingId;
      }

      id = R.id.holderLocationSharingError;
      LinearLayout holderLocationSharingError = ViewBindings.findChildViewById(rootView, id);
      if (holderLocationSharingError == null) {
        break missingId;
      }

      id = R.id.holderMenu;
      LinearLayout holderMenu = ViewBindings.findChildViewById(rootView, id);
      if (holderMenu == null) {
        break missingId;
      }

      id = R.id.holderUploadingError;
      LinearLayout holderUploadingError = ViewBindings.findChildViewById(rootView, id);
      if (holderUploadingError == null) {
        break missingId;
      }

      // The id and field are both named imageView, so a rename in the layout must update this
      // lookup and the field together.
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imgLogo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      // Another id whose underscored name differs from its camelCase field.
      id = R.id.iv_background_bottom;
      ImageView ivBackgroundBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivBackgroundBottom == null) {
        break missingId;
      }

      id = R.id.listMenu;
      // Found only as a RecyclerView; no adapter or layout manager is set here, which is left to
      // whoever owns the binding.
      RecyclerView listMenu = ViewBindings.findChildViewById(rootView, id);
      if (listMenu == null) {
        break missingId;
      }

      id = R.id.topInfoLayout;
      LinearLayout topInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (topInfoLayout == null) {
        break missingId;
      }

      id = R.id.tvFIO;
      TextView tvFIO = ViewBindings.findChildViewById(rootView, id);
      if (tvFIO == null) {
        break missingId;
      }

      id = R.id.tvRegionalRepresentativeFIO;
      TextView tvRegionalRepresentativeFIO = ViewBindings.findChildViewById(rootView, id);
      if (tvRegionalRepresentativeFIO == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewNoRequestShareLocation;
      View viewNoRequestShareLocation = ViewBindings.findChildViewById(rootView, id);
      if (viewNoRequestShareLocation == null) {
        break missingId;
      }

      // The cast happens only after all lookups have succeeded, so a missing id is reported before
      // a wrong root type.
      return new ScreenMainBinding((ConstraintLayout) rootView, btnCloseShareLocation, btnExit,
          btnReShareLocation, btnSettings, btnShareLocation, btnShowSettings,
          holderLocationReSharing, holderLocationShare, holderLocationShared, holderLocationSharing,
          holderLocationSharingError, holderMenu, holderUploadingError, imageView, imgLogo,
          ivBackgroundBottom, listMenu, topInfoLayout, tvFIO, tvRegionalRepresentativeFIO, tvTitle,
          viewNoRequestShareLocation);
    }
    // getResourceName returns the full package:type/entry form, for example
    // uz.smd.titancontrol:id/tvTitle, so the message names the exact resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException carrying the resource name, so a layout that lacks any
    // required id fails here instead of leaving a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
