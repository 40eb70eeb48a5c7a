/*
 * Binds the fragment_incident layout, a ConstraintLayout root holding a RecyclerView and a
 * TextView. Either inflate overload loads the layout and calls bind, which looks up both ids in
 * order and constructs the binding only if both are found; otherwise it throws with the missing
 * id's resource name.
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

public final class FragmentIncidentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvIncidentTypes;

  @NonNull
  public final TextView tvEmpty;

  private FragmentIncidentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvIncidentTypes, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.rvIncidentTypes = rvIncidentTypes;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIncidentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since the root is added with parent.addView
   * after being inflated detached.
   */
  @NonNull
  public static FragmentIncidentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_incident, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIncidentBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported.
    int id;
    // If rv_incident_types is absent the block exits at once, so tv_empty is never looked up and
    // the message names rv_incident_types even when both are missing.
    missingId: {
      id = R.id.rv_incident_types;
      RecyclerView rvIncidentTypes = ViewBindings.findChildViewById(rootView, id);
      if (rvIncidentTypes == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout fails with ClassCastException if the layout's root is
      // another type.
      return new FragmentIncidentBinding((ConstraintLayout) rootView, rvIncidentTypes, tvEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
