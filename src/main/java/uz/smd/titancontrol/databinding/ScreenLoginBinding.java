package uz.smd.titancontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import uz.smd.titancontrol.R;

/**
 * A ViewBinding implementation for the {@code screen_login.xml} layout file.
 * <p>
 * This class provides a convenient way to access and interact with the views
 * defined in the {@code screen_login.xml} layout.
 * <p>
 * This implementation helps to avoid the need for {@code findViewById} calls by providing
 * type-safe references to all views with assigned IDs in the layout file.
 *
 * <p>To use this class, instantiate it by calling {@link #inflate(LayoutInflater)} or
 * {@link #inflate(LayoutInflater, ViewGroup, boolean)}, and then access the views using the
 * public fields of this class.
 */
public final class ScreenLoginBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;

  @NonNull public final TextView btnLogin;

  @NonNull public final TextInputEditText etLogin;

  @NonNull public final TextInputEditText etPassword;

  @NonNull public final ImageView imgBg;

  @NonNull public final ImageView imgLogo;

  private ScreenLoginBinding(@NonNull FrameLayout rootView, @NonNull TextView btnLogin,
      @NonNull TextInputEditText etLogin, @NonNull TextInputEditText etPassword,
      @NonNull ImageView imgBg, @NonNull ImageView imgLogo) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.etLogin = etLogin;
    this.etPassword = etPassword;
    this.imgBg = imgBg;
    this.imgLogo = imgLogo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false here so the parent only supplies layout parameters for the root;
    // attaching happens separately in the next step.
    View root = inflater.inflate(R.layout.screen_login, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenLoginBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it holds the ID of the view that was
    // not found. Lookups stop at the first missing view, and only that one is reported.
    missingId: {
      id = R.id.btnLogin;
      TextView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.etLogin;
      TextInputEditText etLogin = ViewBindings.findChildViewById(rootView, id);
      if (etLogin == null) {
        break missingId;
      }

      id = R.id.etPassword;
      TextInputEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.imgBg;
      ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.imgLogo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      // The root view must be a FrameLayout, or this cast throws ClassCastException.
      return new ScreenLoginBinding((FrameLayout) rootView, btnLogin, etLogin, etPassword, imgBg,
          imgLogo);
    }
    // The resource name makes the error show which required view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
