/*
 * Inflates or wraps the item_inspection_body layout and holds typed references to its eight check
 * boxes, its title text and one guideline, so callers read them as fields instead of looking them
 * up by id each time. Both inflate overloads end in bind, which resolves every view once, in a
 * fixed order, and either builds the holder through the private constructor or throws naming the
 * first view it could not find. The holder keeps no other state, and its fields stay tied to the
 * one view tree it was bound to.
 */
package uz.smd.titancontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.smd.titancontrol.R;

public final class ItemInspectionBodyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbCustomer;

  @NonNull
  public final CheckBox cbMvd;

  @NonNull
  public final CheckBox cbOther;

  @NonNull
  public final CheckBox cbProsecutor;

  @NonNull
  public final CheckBox cbRcbz;

  @NonNull
  public final CheckBox cbRostransnadzor;

  @NonNull
  public final CheckBox cbSro;

  @NonNull
  public final CheckBox cbUfsb;

  @NonNull
  public final TextView checkingTitle;

  /**
   * A ConstraintLayout guideline that only serves as a positioning anchor for the other views; it
   * is bound like the rest, so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline2;

  private ItemInspectionBodyBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbCustomer, @NonNull CheckBox cbMvd, @NonNull CheckBox cbOther,
      @NonNull CheckBox cbProsecutor, @NonNull CheckBox cbRcbz, @NonNull CheckBox cbRostransnadzor,
      @NonNull CheckBox cbSro, @NonNull CheckBox cbUfsb, @NonNull TextView checkingTitle,
      @NonNull Guideline guideline2) {
    this.rootView = rootView;
    this.cbCustomer = cbCustomer;
    this.cbMvd = cbMvd;
    this.cbOther = cbOther;
    this.cbProsecutor = cbProsecutor;
    this.cbRcbz = cbRcbz;
    this.cbRostransnadzor = cbRostransnadzor;
    this.cbSro = cbSro;
    this.cbUfsb = cbUfsb;
    this.checkingTitle = checkingTitle;
    this.guideline2 = guideline2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInspectionBodyBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the inflated root gets no layout params from any container and
    // is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInspectionBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built for it; attaching is done by
    // hand below, so the inflater returns the item's own root rather than the parent, which is
    // what bind needs.
    View root = inflater.inflate(R.layout.item_inspection_body, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent this throws NullPointerException, so attaching
      // needs a real container.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInspectionBodyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id in id before searching, so when a lookup returns null the break
    // leaves id naming that view; for example if cb_rcbz is absent, the four earlier lookups
    // succeed, the fifth breaks, and the message names id/cb_rcbz. Lookups after the first miss
    // never run.
    missingId: {
      id = R.id.cb_customer;
      // findChildViewById searches the children of rootView and their subtrees, not rootView
      // itself, and returns null when nothing matches.
      CheckBox cbCustomer = ViewBindings.findChildViewById(rootView, id);
      if (cbCustomer == null) {
        break missingId;
      }

      id = R.id.cb_mvd;
      CheckBox cbMvd = ViewBindings.findChildViewById(rootView, id);
      if (cbMvd == null) {
        break missingId;
      }

      id = R.id.cb_other;
      CheckBox cbOther = ViewBindings.findChildViewById(rootView, id);
      if (cbOther == null) {
        break missingId;
      }

      id = R.id.cb_prosecutor;
      CheckBox cbProsecutor = ViewBindings.findChildViewById(rootView, id);
      if (cbProsecutor == null) {
        break missingId;
      }

      id = R.id.cb_rcbz;
      CheckBox cbRcbz = ViewBindings.findChildViewById(rootView, id);
      if (cbRcbz == null) {
        break missingId;
      }

      id = R.id.cb_rostransnadzor;
      CheckBox cbRostransnadzor = ViewBindings.findChildViewById(rootView, id);
      if (cbRostransnadzor == null) {
        break missingId;
      }

      id = R.id.cb_sro;
      CheckBox cbSro = ViewBindings.findChildViewById(rootView, id);
      if (cbSro == null) {
        break missingId;
      }

      id = R.id.cb_ufsb;
      CheckBox cbUfsb = ViewBindings.findChildViewById(rootView, id);
      if (cbUfsb == null) {
        break missingId;
      }

      id = R.id.checking_title;
      TextView checkingTitle = ViewBindings.findChildViewById(rootView, id);
      if (checkingTitle == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      // Reached only when all ten lookups found their views.
      return new ItemInspectionBodyBinding((ConstraintLayout) rootView, cbCustomer, cbMvd, cbOther,
          cbProsecutor, cbRcbz, cbRostransnadzor, cbSro, cbUfsb, checkingTitle, guideline2);
    }
    // getResourceName turns the stored int into a readable name of the form package:id/entry for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
