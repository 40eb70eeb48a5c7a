/*
 * Holds typed references to the knowledge base list screen's root, its RecyclerView and its
 * empty-state text, so callers avoid repeated id lookups. Either inflate overload ends in bind,
 * which resolves every required child once and builds the instance. A missing view fails there
 * rather than later.
 */
package uz.smd.titancontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.smd.titancontrol.R;

/**
 * View binding for R.layout.screen_base_knowledge. List of the knowledge base screens (indications
 * and NPA).
 */
public final class ScreenBaseKnowledgeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvBaseKnowledge;

  @NonNull
  public final TextView tvEmpty;

  private ScreenBaseKnowledgeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvBaseKnowledge, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.rvBaseKnowledge = rvBaseKnowledge;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenBaseKnowledgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenBaseKnowledgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false here, so parent only supplies layout params.
    // Attaching is done by hand below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.screen_base_knowledge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenBaseKnowledgeBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.rv_base_knowledge;
      RecyclerView rvBaseKnowledge = ViewBindings.findChildViewById(rootView, id);
      if (rvBaseKnowledge == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root throws
      // ClassCastException.
      return new ScreenBaseKnowledgeBinding((ConstraintLayout) rootView, rvBaseKnowledge, tvEmpty);
    }
    // id still holds the lookup that broke out, so the message carries its full resource name. For
    // example, a missing tv_empty yields a name ending in id/tv_empty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
