/*
 * Wraps an inflated item_documentations layout: a title TextView, a Switch, a LinearLayout of
 * counters and twelve nested bindings. Eleven of these are of one radio-group item type and
 * holder12 is of a two-group type. inflate builds the view tree and passes it to bind, which
 * resolves each required child in a fixed order and throws naming the first missing id. The
 * private constructor only stores what bind resolved, so every public field of an instance is set
 * once and kept.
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

public final class ItemDocumentationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields are declared in lexical name order, with holder10 to holder12 placed between holder1
   * and holder2. The constructor parameters and the lookups in bind follow that same order.
   */
  @NonNull
  public final ItemTitleRadiogroupBinding holder1;

  @NonNull
  public final ItemTitleRadiogroupBinding holder10;

  @NonNull
  public final ItemTitleRadiogroupBinding holder11;

  /**
   * holder12 alone has the ItemTitleTwiceRadiogroupBinding type, so code that treats the holders
   * as a uniform set of ItemTitleRadiogroupBinding must handle it separately.
   */
  @NonNull
  public final ItemTitleTwiceRadiogroupBinding holder12;

  @NonNull
  public final ItemTitleRadiogroupBinding holder2;

  @NonNull
  public final ItemTitleRadiogroupBinding holder3;

  @NonNull
  public final ItemTitleRadiogroupBinding holder4;

  @NonNull
  public final ItemTitleRadiogroupBinding holder5;

  @NonNull
  public final ItemTitleRadiogroupBinding holder6;

  @NonNull
  public final ItemTitleRadiogroupBinding holder7;

  @NonNull
  public final ItemTitleRadiogroupBinding holder8;

  @NonNull
  public final ItemTitleRadiogroupBinding holder9;

  @NonNull
  public final LinearLayout layCounters;

  @NonNull
  public final Switch laySwtch;

  @NonNull
  public final TextView layTitle;

  /**
   * Parameter order mirrors the field order and must match the argument order in bind. Eleven
   * holders share one type, so a misaligned argument would compile and silently swap two holders.
   */
  private ItemDocumentationsBinding(@NonNull LinearLayout rootView,
      @NonNull ItemTitleRadiogroupBinding holder1, @NonNull ItemTitleRadiogroupBinding holder10,
      @NonNull ItemTitleRadiogroupBinding holder11,
      @NonNull ItemTitleTwiceRadiogroupBinding holder12, @NonNull ItemTitleRadiogroupBinding holder2,
      @NonNull ItemTitleRadiogroupBinding holder3, @NonNull ItemTitleRadiogroupBinding holder4,
      @NonNull ItemTitleRadiogroupBinding holder5, @NonNull ItemTitleRadiogroupBinding holder6,
      @NonNull ItemTitleRadiogroupBinding holder7, @NonNull ItemTitleRadiogroupBinding holder8,
      @NonNull ItemTitleRadiogroupBinding holder9, @NonNull LinearLayout layCounters,
      @NonNull Switch laySwtch, @NonNull TextView layTitle) {
    this.rootView = rootView;
    this.holder1 = holder1;
    this.holder10 = holder10;
    this.holder11 = holder11;
    this.holder12 = holder12;
    this.holder2 = holder2;
    this.holder3 = holder3;
    this.holder4 = holder4;
    this.holder5 = holder5;
    this.holder6 = holder6;
    this.holder7 = holder7;
    this.holder8 = holder8;
    this.holder9 = holder9;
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
  public static ItemDocumentationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without letting the inflater attach, then adds the root to parent itself only when
   * attachToParent is true. A true flag with a null parent fails at addView. In either case bind
   * runs on the new root before it is returned.
   */
  @NonNull
  public static ItemDocumentationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_documentations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDocumentationsBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the first missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this block to the exception below, so the return is reached
    // only when all fifteen lookups succeed.
    missingId: {
      View holder1;
      id = R.id.holder_1;
      holder1 = ViewBindings.findChildViewById(rootView, id);
      if (holder1 == null) {
        break missingId;
      }
      ItemTitleRadiogroupBinding binding_holder1 = ItemTitleRadiogroupBinding.bind(holder1);

      // Lookups run in the lexical order 1, 10, 11, 12, then 2 to 9, so when several holders are
      // missing, the first one in this order is reported. For example, with holder_2 and holder_10
      // both absent, the break happens here and id ends as R.id.holder_10.
      View holder10;
      id = R.id.holder_10;
      holder10 = ViewBindings.findChildViewById(rootView, id);
      if (holder10 == null) {
        break missingId;
      }
      ItemTitleRadiogroupBinding binding_holder10 = ItemTitleRadiogroupBinding.bind(holder10);

      View holder11;
      id = R.id.holder_11;
      holder11 = ViewBindings.findChildViewById(rootView, id);
      if (holder11 == null) {
        break missingId;
      }
      ItemTitleRadiogroupBinding binding_holder11 = ItemTitleRadiogroupBinding.bind(holder11);

      View holder12;
      id = R.id.holder_12;
      holder12 = ViewBindings.findChildViewById(rootView, id);
      if (holder12 == null) {
        break missingId;
      }
      ItemTitleTwiceRadiogroupBinding binding_holder12 = ItemTitleTwiceRadiogroupBinding.bind(holder12);

      View holder2;
      id = R.id.holder_2;
      holder2 = ViewBindings.findChildViewById(rootView, id);
      if (holder2 == null) {
        break missingId;
      }
      ItemTitleRadiogroupBinding binding_holder2 = ItemTitleRadiogroupBinding.bind(holder2);

      View holder3;
      id = R.id.holder_3;
      holder3 = ViewBindings.findChildViewById(rootView, id);
      if (holder3 == null) {
        break missingId;
      }
      ItemTitleRadiogroupBinding binding_holder3 = ItemTitleRadiogroupBinding.bind(holder3);

      View holder4;
      id = R.id.holder_4;
      holder4 = ViewBindings.findChildViewById(rootView, id);
      if (holder4 == null) {
        break missingId;
      }
      ItemTitleRadiogroupBinding binding_holder4 = ItemTitleRadiogroupBinding.bind(holder4);

      View holder5;
      id = R.id.holder_5;
      holder5 = ViewBindings.findChildViewById(rootView, id);
      if (holder5 == null) {
        break missingId;
      }
      ItemTitleRadiogroupBinding binding_holder5 = ItemTitleRadiogroupBinding.bind(holder5);

      View holder6;
      id = R.id.holder_6;
      holder6 = ViewBindings.findChildViewById(rootView, id);
      if (holder6 == null) {
        break missingId;
      }
      ItemTitleRadiogroupBinding binding_holder6 = ItemTitleRadiogroupBinding.bind(holder6);

      View holder7;
      id = R.id.holder_7;
      holder7 = ViewBindings.findChildViewById(rootView, id);
      if (holder7 == null) {
        break missingId;
      }
      ItemTitleRadiogroupBinding binding_holder7 = ItemTitleRadiogroupBinding.bind(holder7);

      View holder8;
      id = R.id.holder_8;
      holder8 = ViewBindings.findChildViewById(rootView, id);
      if (holder8 == null) {
        break missingId;
      }
      ItemTitleRadiogroupBinding binding_holder8 = ItemTitleRadiogroupBinding.bind(holder8);

      View holder9;
      id = R.id.holder_9;
      holder9 = ViewBindings.findChildViewById(rootView, id);
      if (holder9 == null) {
        break missingId;
      }
      ItemTitleRadiogroupBinding binding_holder9 = ItemTitleRadiogroupBinding.bind(holder9);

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

      // Casting the root to LinearLayout throws ClassCastException if bind was given a view of
      // another type, even after all lookups have passed.
      return new ItemDocumentationsBinding((LinearLayout) rootView, binding_holder1, binding_holder10,
          binding_holder11, binding_holder12, binding_holder2, binding_holder3, binding_holder4,
          binding_holder5, binding_holder6, binding_holder7, binding_holder8, binding_holder9,
          layCounters, laySwtch, layTitle);
    }
    // This point is reached only through a break. At that moment id holds the id of the lookup
    // that returned null, because each id is assigned just before its lookup and nothing changes
    // it after the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
