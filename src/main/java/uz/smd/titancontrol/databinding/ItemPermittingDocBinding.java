/*
 * Binds the item_permitting_doc layout to its two children, Switch swtchPermitDocs and TextView
 * tvPermDocs, under a ConstraintLayout root. Both inflate overloads end in bind, which requires
 * both ids and throws an exception naming the first absent one.
 */
package uz.smd.titancontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.smd.titancontrol.R;

public final class ItemPermittingDocBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Switch swtchPermitDocs;

  @NonNull
  public final TextView tvPermDocs;

  private ItemPermittingDocBinding(@NonNull ConstraintLayout rootView,
      @NonNull Switch swtchPermitDocs, @NonNull TextView tvPermDocs) {
    this.rootView = rootView;
    this.swtchPermitDocs = swtchPermitDocs;
    this.tvPermDocs = tvPermDocs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPermittingDocBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPermittingDocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the root is attached by the addView below when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_permitting_doc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPermittingDocBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.swtch_permit_docs;
      // The Switch is looked up first, so if both views are missing only swtch_permit_docs is
      // reported.
      Switch swtchPermitDocs = ViewBindings.findChildViewById(rootView, id);
      if (swtchPermitDocs == null) {
        break missingId;
      }

      id = R.id.tv_perm_docs;
      TextView tvPermDocs = ViewBindings.findChildViewById(rootView, id);
      if (tvPermDocs == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after both lookups succeed, so a root of another
      // type fails with ClassCastException instead of a missing-id message.
      return new ItemPermittingDocBinding((ConstraintLayout) rootView, swtchPermitDocs,
          tvPermDocs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
