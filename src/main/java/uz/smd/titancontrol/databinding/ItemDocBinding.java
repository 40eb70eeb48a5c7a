/*
 * Binds the item_doc layout, whose root is a CardView holding one text view. inflate creates the
 * layout and passes its root to bind. bind reuses the root itself as docHolder and searches only
 * for tvDoc, throwing a NullPointerException with that id's resource name if tvDoc is absent.
 */
package uz.smd.titancontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.smd.titancontrol.R;

public final class ItemDocBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The same object as rootView, exposed publicly under a second name.
   */
  @NonNull
  public final CardView docHolder;

  @NonNull
  public final TextView tvDoc;

  private ItemDocBinding(@NonNull CardView rootView, @NonNull CardView docHolder,
      @NonNull TextView tvDoc) {
    this.rootView = rootView;
    this.docHolder = docHolder;
    this.tvDoc = tvDoc;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDocBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDocBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_doc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDocBinding bind(@NonNull View rootView) {
    // docHolder needs no lookup, so it can never be reported as missing; a root that is not a
    // CardView throws ClassCastException here, before tvDoc is searched.
    CardView docHolder = (CardView) rootView;

    int id;
    missingId: {
      id = R.id.tvDoc;
      TextView tvDoc = ViewBindings.findChildViewById(rootView, id);
      if (tvDoc == null) {
        break missingId;
      }

      // rootView and docHolder are passed as the same view.
      return new ItemDocBinding((CardView) rootView, docHolder, tvDoc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
