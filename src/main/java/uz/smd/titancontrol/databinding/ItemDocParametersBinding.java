/*
 * Wraps an inflated item_doc_parameters layout, holding typed references to its title TextView,
 * its Switch, a LinearLayout of counters and five nested counter bindings. Callers get an instance
 * only through inflate or bind. inflate creates the view tree and hands it to bind, which looks up
 * every required child and fails fast with the name of the first id it cannot find. Every field is
 * final, so a binding stays tied to the one view tree it was made from.
 */
package uz.smd.titancontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.smd.titancontrol.R;

public final class ItemDocParametersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * holder1 to holder5 are bindings rather than raw views. Each comes from calling
   * ItemTitleCounterBinding.bind on the view with id holder_1 to holder_5, so the views inside
   * each holder are reached through these objects.
   */
  @NonNull
  public final ItemTitleCounterBinding holder1;

  @NonNull
  public final ItemTitleCounterBinding holder2;

  @NonNull
  public final ItemTitleCounterBinding holder3;

  @NonNull
  public final ItemTitleCounterBinding holder4;

  @NonNull
  public final ItemTitleCounterBinding holder5;

  @NonNull
  public final LinearLayout layCounters;

  @NonNull
  public final Switch laySwtch;

  @NonNull
  public final TextView layTitle;

  /**
   * The constructor is private, so bind is the only path that creates an instance, and it does so
   * only after all its null checks have passed.
   */
  private ItemDocParametersBinding(@NonNull LinearLayout rootView,
      @NonNull ItemTitleCounterBinding holder1, @NonNull ItemTitleCounterBinding holder2,
      @NonNull ItemTitleCounterBinding holder3, @NonNull ItemTitleCounterBinding holder4,
      @NonNull ItemTitleCounterBinding holder5, @NonNull LinearLayout layCounters,
      @NonNull Switch laySwtch, @NonNull TextView layTitle) {
    this.rootView = rootView;
    this.holder1 = holder1;
    this.holder2 = holder2;
    this.holder3 = holder3;
    this.holder4 = holder4;
    this.holder5 = holder5;
    this.layCounters = layCounters;
    this.laySwtch = laySwtch;
    this.layTitle = layTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDocParametersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with parent so its layout params are resolved against it, but the
   * inflater never attaches it. Attaching happens afterwards through addView, and only when
   * attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static ItemDocParametersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_doc_parameters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDocParametersBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the first missing view can be named in the exception.
    int id;
    // A null lookup breaks out of this labelled block, skipping the return and reaching the
    // exception with id still holding the failed id. For example, if holder_3 is absent, holder_1
    // and holder_2 are bound first, then id is R.id.holder_3 and that name is reported.
    missingId: {
      View holder1;
      id = R.id.holder_1;
      holder1 = ViewBindings.findChildViewById(rootView, id);
      if (holder1 == null) {
        break missingId;
      }
      ItemTitleCounterBinding binding_holder1 = ItemTitleCounterBinding.bind(holder1);

      View holder2;
      id = R.id.holder_2;
      holder2 = ViewBindings.findChildViewById(rootView, id);
      if (holder2 == null) {
        break missingId;
      }
      ItemTitleCounterBinding binding_holder2 = ItemTitleCounterBinding.bind(holder2);

      View holder3;
      id = R.id.holder_3;
      holder3 = ViewBindings.findChildViewById(rootView, id);
      if (holder3 == null) {
        break missingId;
      }
      ItemTitleCounterBinding binding_holder3 = ItemTitleCounterBinding.bind(holder3);

      View holder4;
      id = R.id.holder_4;
      holder4 = ViewBindings.findChildViewById(rootView, id);
      if (holder4 == null) {
        break missingId;
      }
      ItemTitleCounterBinding binding_holder4 = ItemTitleCounterBinding.bind(holder4);

      View holder5;
      id = R.id.holder_5;
      holder5 = ViewBindings.findChildViewById(rootView, id);
      if (holder5 == null) {
        break missingId;
      }
      ItemTitleCounterBinding binding_holder5 = ItemTitleCounterBinding.bind(holder5);

      LinearLayout layCounters;
      id = R.id.lay_counters;
      layCounters = ViewBindings.findChildViewById(rootView, id);
      if (layCounters == null) {
        break missingId;
      }

      Switch laySwtch;
      id = R.id.lay_swtch;
      laySwtch = ViewBindings.findChildViewById(rootView, id);
      if (laySwtch == null) {
        break missingId;
      }

      TextView layTitle;
      id = R.id.lay_title;
      layTitle = ViewBindings.findChildViewById(rootView, id);
      if (layTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view of another type throws
      // ClassCastException even when every child was found.
      return new ItemDocParametersBinding((LinearLayout) rootView, binding_holder1, binding_holder2,
          binding_holder3, binding_holder4, binding_holder5, layCounters, laySwtch, layTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
