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

import com.google.android.material.textfield.TextInputEditText;

import uz.smd.titancontrol.R;

/**
 * A ViewBinding implementation for the {@code screen_messages.xml} layout file.
 * <p>
 * This class provides a convenient way to access and interact with the views
 * defined in the {@code screen_messages.xml} layout.
 * <p>
 * This implementation helps to avoid the need for {@code findViewById} calls by providing
 * type-safe references to all views with assigned IDs in the layout file.
 *
 * <p>To use this class, instantiate it by calling {@link #inflate(LayoutInflater)} or
 * {@link #inflate(LayoutInflater, ViewGroup, boolean)}, and then access the views using the
 * public fields of this class.
 */
public final class ScreenMessagesBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final ImageView btnBack;

  @NonNull public final TextView btnSend;

  @NonNull public final TextInputEditText etMsg;

  /**
   * This lookup searches only under this screen's root, so it is independent of the view with the
   * same ID in the main screen.
   */
  @NonNull public final ImageView imageView;

  @NonNull public final RecyclerView listDoc;

  @NonNull public final LinearLayout messagesContentContainer;

  @NonNull public final TextView tvTitle;

  private ScreenMessagesBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull TextView btnSend, @NonNull TextInputEditText etMsg, @NonNull ImageView imageView,
      @NonNull RecyclerView listDoc, @NonNull LinearLayout messagesContentContainer,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSend = btnSend;
    this.etMsg = etMsg;
    this.imageView = imageView;
    this.listDoc = listDoc;
    this.messagesContentContainer = messagesContentContainer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false here so the parent only supplies layout parameters; attaching is
    // done separately by addView.
    View root = inflater.inflate(R.layout.screen_messages, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenMessagesBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the view that was not found. Lookups
    // stop at the first missing view, and every listed view must exist.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnSend;
      TextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.etMsg;
      TextInputEditText etMsg = ViewBindings.findChildViewById(rootView, id);
      if (etMsg == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.listDoc;
      RecyclerView listDoc = ViewBindings.findChildViewById(rootView, id);
      if (listDoc == null) {
        break missingId;
      }

      id = R.id.messagesContentContainer;
      LinearLayout messagesContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (messagesContentContainer == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root view must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ScreenMessagesBinding((ConstraintLayout) rootView, btnBack, btnSend, etMsg,
          imageView, listDoc, messagesContentContainer, tvTitle);
    }
    // The resource name makes the error show which required view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
