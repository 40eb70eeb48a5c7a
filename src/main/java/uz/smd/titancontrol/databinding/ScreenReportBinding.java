/*
 * Wraps the screen_report layout and keeps a direct, typed reference to each of its views, so
 * callers read fields instead of calling findViewById. Both inflate overloads build the view tree
 * and pass its root to bind. bind looks up every required id under that root in a fixed order and
 * stops at the first view that is absent. If all views are found, it passes them to the private
 * constructor; if one is absent, it throws with that view's resource name. No instance ever holds
 * a null view, and every field is final, so a binding keeps the same view objects for its whole
 * life.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import uz.smd.titancontrol.R;

public final class ScreenReportBinding implements ViewBinding {
  /**
   * The view given to bind, after the cast to ConstraintLayout. It is kept private and exposed
   * only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Most public fields carry the camelCase form of their layout id, and each field's type is the
   * type its lookup in bind is assigned to.
   */
  @NonNull
  public final ImageView btnBack;

  /**
   * The name is spelled as its id R.id.btnCounRtsb is spelled; bind uses that exact constant, so
   * the two spellings must stay in step.
   */
  @NonNull
  public final TextView btnCounRtsb;

  @NonNull
  public final TextView btnCountAdministrative;

  @NonNull
  public final TextView btnCountAnv;

  @NonNull
  public final TextView btnCountCMDCantFix;

  @NonNull
  public final TextView btnCountCMDTotal;

  @NonNull
  public final TextView btnCountCategory3;

  @NonNull
  public final TextView btnCountCategory4;

  @NonNull
  public final TextView btnCountCategory5;

  @NonNull
  public final TextView btnCountCategory5k;

  @NonNull
  public final TextView btnCountCategory6;

  @NonNull
  public final TextView btnCountCategory7;

  @NonNull
  public final TextView btnCountCategory8;

  @NonNull
  public final TextView btnCountCro;

  @NonNull
  public final TextView btnCountCustomer;

  @NonNull
  public final TextView btnCountFCB;

  @NonNull
  public final TextView btnCountJoint;

  @NonNull
  public final TextView btnCountMVD;

  @NonNull
  public final TextView btnCountOthers;

  @NonNull
  public final TextView btnCountProkratura;

  @NonNull
  public final TextView btnCountRMDCantFix;

  @NonNull
  public final TextView btnCountRMDTotal;

  @NonNull
  public final TextView btnCountRTUCantFix;

  @NonNull
  public final TextView btnCountRTUTotal;

  @NonNull
  public final TextView btnCountRange4;

  @NonNull
  public final TextView btnCountRange5;

  @NonNull
  public final TextView btnCountRange6;

  @NonNull
  public final TextView btnCountRostransnadzor;

  @NonNull
  public final TextView btnCountTransport;

  @NonNull
  public final TextView btnSelectDate;

  @NonNull
  public final TextView btnSelectExecutor;

  @NonNull
  public final TextView btnSelectObject;

  @NonNull
  public final TextView btnSelectSoExecutor;

  @NonNull
  public final TextView btnSend;

  /**
   * Found under the snake_case id et_camera_cant_fix. A few ids in this layout use that style, and
   * their fields are the camelCase form.
   */
  @NonNull
  public final TextInputEditText etCameraCantFix;

  @NonNull
  public final TextInputEditText etCameraTotal;

  /**
   * Typed as LinearLayout because bind assigns the lookup result to a LinearLayout local. That
   * assignment casts the generic result, so a view of another class under holderCHOP fails with
   * ClassCastException in bind.
   */
  @NonNull
  public final LinearLayout holderCHOP;

  @NonNull
  public final LinearLayout holderPTB;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout llFiveK;

  /**
   * Held as a NestedScrollView. As with every field here, a layout change to a different view
   * class breaks bind at the cast rather than here.
   */
  @NonNull
  public final NestedScrollView nestedScrollReport;

  /**
   * Looked up by til_camera_cant_fix. It is a separate lookup from etCameraCantFix, and each of
   * the two can be the one reported missing.
   */
  @NonNull
  public final TextInputLayout tilCameraCantFix;

  @NonNull
  public final TextInputLayout tilCameraTotal;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes 45 views in a fixed order, and many of them are plain TextViews. Swapping two same-typed
   * arguments, here or in bind's call, still compiles but wires each field to the wrong view.
   */
  private ScreenReportBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull TextView btnCounRtsb, @NonNull TextView btnCountAdministrative,
      @NonNull TextView btnCountAnv, @NonNull TextView btnCountCMDCantFix,
      @NonNull TextView btnCountCMDTotal, @NonNull TextView btnCountCategory3,
      @NonNull TextView btnCountCategory4, @NonNull TextView btnCountCategory5,
      @NonNull TextView btnCountCategory5k, @NonNull TextView btnCountCategory6,
      @NonNull TextView btnCountCategory7, @NonNull TextView btnCountCategory8,
      @NonNull TextView btnCountCro, @NonNull TextView btnCountCustomer,
      @NonNull TextView btnCountFCB, @NonNull TextView btnCountJoint,
      @NonNull TextView btnCountMVD, @NonNull TextView btnCountOthers,
      @NonNull TextView btnCountProkratura, @NonNull TextView btnCountRMDCantFix,
      @NonNull TextView btnCountRMDTotal, @NonNull TextView btnCountRTUCantFix,
      @NonNull TextView btnCountRTUTotal, @NonNull TextView btnCountRange4,
      @NonNull TextView btnCountRange5, @NonNull TextView btnCountRange6,
      @NonNull TextView btnCountRostransnadzor, @NonNull TextView btnCountTransport,
      @NonNull TextView btnSelectDate, @NonNull TextView btnSelectExecutor,
      @NonNull TextView btnSelectObject, @NonNull TextView btnSelectSoExecutor,
      @NonNull TextView btnSend, @NonNull TextInputEditText etCameraCantFix,
      @NonNull TextInputEditText etCameraTotal, @NonNull LinearLayout holderCHOP,
      @NonNull LinearLayout holderPTB, @NonNull ImageView imageView,
      @NonNull LinearLayout llFiveK, @NonNull NestedScrollView nestedScrollReport,
      @NonNull TextInputLayout tilCameraCantFix, @NonNull TextInputLayout tilCameraTotal,
      @NonNull TextView tvTitle) {
    // Each parameter is stored unchanged in the field of the same name. Nothing is copied or
    // checked here, because bind has already rejected null lookups.
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCounRtsb = btnCounRtsb;
    this.btnCountAdministrative = btnCountAdministrative;
    this.btnCountAnv = btnCountAnv;
    this.btnCountCMDCantFix = btnCountCMDCantFix;
    this.btnCountCMDTotal = btnCountCMDTotal;
    this.btnCountCategory3 = btnCountCategory3;
    this.btnCountCategory4 = btnCountCategory4;
    this.btnCountCategory5 = btnCountCategory5;
    this.btnCountCategory5k = btnCountCategory5k;
    this.btnCountCategory6 = btnCountCategory6;
    this.btnCountCategory7 = btnCountCategory7;
    this.btnCountCategory8 = btnCountCategory8;
    this.btnCountCro = btnCountCro;
    this.btnCountCustomer = btnCountCustomer;
    this.btnCountFCB = btnCountFCB;
    this.btnCountJoint = btnCountJoint;
    this.btnCountMVD = btnCountMVD;
    this.btnCountOthers = btnCountOthers;
    this.btnCountProkratura = btnCountProkratura;
    this.btnCountRMDCantFix = btnCountRMDCantFix;
    this.btnCountRMDTotal = btnCountRMDTotal;
    this.btnCountRTUCantFix = btnCountRTUCantFix;
    this.btnCountRTUTotal = btnCountRTUTotal;
    this.btnCountRange4 = btnCountRange4;
    this.btnCountRange5 = btnCountRange5;
    this.btnCountRange6 = btnCountRange6;
    this.btnCountRostransnadzor = btnCountRostransnadzor;
    this.btnCountTransport = btnCountTransport;
    this.btnSelectDate = btnSelectDate;
    this.btnSelectExecutor = btnSelectExecutor;
    this.btnSelectObject = btnSelectObject;
    this.btnSelectSoExecutor = btnSelectSoExecutor;
    this.btnSend = btnSend;
    this.etCameraCantFix = etCameraCantFix;
    this.etCameraTotal = etCameraTotal;
    this.holderCHOP = holderCHOP;
    this.holderPTB = holderPTB;
    this.imageView = imageView;
    this.llFiveK = llFiveK;
    this.nestedScrollReport = nestedScrollReport;
    this.tilCameraCantFix = tilCameraCantFix;
    this.tilCameraTotal = tilCameraTotal;
    this.tvTitle = tvTitle;
  }

  /**
   * Satisfies ViewBinding with the narrower ConstraintLayout return type. That type is safe to
   * promise because bind casts the root to it before construction.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object that bind received. With the inflate path, that is the root of the
    // freshly inflated layout.
    return rootView;
  }

  /**
   * Convenience form with no parent and no attaching. The root is inflated without a parent to
   * resolve its layout params against.
   */
  @NonNull
  public static ScreenReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with parent null and attachToParent false.
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true requires a non-null parent, because the parent is then used
   * directly to add the root.
   */
  @NonNull
  public static ScreenReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, even when the caller asks to attach. Passing parent still
    // lets the inflater give the root layout params suited to that parent. The attaching is then
    // done by hand on the next lines, so root is always the layout's own root and not the parent.
    View root = inflater.inflate(R.layout.screen_report, parent, false);
    if (attachToParent) {
      // Adds the root as the parent's last child.
      parent.addView(root);
    }
    // Lookups run against the inflated root, not the parent. Views elsewhere in the parent are
    // never matched, even when they share an id.
    return bind(root);
  }

  /**
   * Works on any view tree, not only a freshly inflated one. The tree must contain all 44 ids, and
   * its root must be a ConstraintLayout, or the cast at the end throws ClassCastException.
   */
  @NonNull
  public static ScreenReportBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // A labeled block, not a loop. A break skips the return and falls through to the error path
    // after the block, with id still holding the value assigned just before the failed lookup.
    missingId: {
      // The order of these checks decides which id is reported. For example, if btnBack is found
      // but btnCounRtsb is not, id equals R.id.btnCounRtsb at the break, and the message names
      // btnCounRtsb even if later views are also missing.
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnCounRtsb;
      TextView btnCounRtsb = ViewBindings.findChildViewById(rootView, id);
      if (btnCounRtsb == null) {
        break missingId;
      }

      id = R.id.btnCountAdministrative;
      TextView btnCountAdministrative = ViewBindings.findChildViewById(rootView, id);
      if (btnCountAdministrative == null) {
        break missingId;
      }

      id = R.id.btnCountAnv;
      TextView btnCountAnv = ViewBindings.findChildViewById(rootView, id);
      if (btnCountAnv == null) {
        break missingId;
      }

      id = R.id.btnCountCMDCantFix;
      TextView btnCountCMDCantFix = ViewBindings.findChildViewById(rootView, id);
      if (btnCountCMDCantFix == null) {
        break missingId;
      }

      id = R.id.btnCountCMDTotal;
      TextView btnCountCMDTotal = ViewBindings.findChildViewById(rootView, id);
      if (btnCountCMDTotal == null) {
        break missingId;
      }

      id = R.id.btnCountCategory3;
      TextView btnCountCategory3 = ViewBindings.findChildViewById(rootView, id);
      if (btnCountCategory3 == null) {
        break missingId;
      }

      id = R.id.btnCountCategory4;
      TextView btnCountCategory4 = ViewBindings.findChildViewById(rootView, id);
      if (btnCountCategory4 == null) {
        break missingId;
      }

      id = R.id.btnCountCategory5;
      TextView btnCountCategory5 = ViewBindings.findChildViewById(rootView, id);
      if (btnCountCategory5 == null) {
        break missingId;
      }

      id = R.id.btnCountCategory5k;
      TextView btnCountCategory5k = ViewBindings.findChildViewById(rootView, id);
      if (btnCountCategory5k == null) {
        break missingId;
      }

      id = R.id.btnCountCategory6;
      TextView btnCountCategory6 = ViewBindings.findChildViewById(rootView, id);
      if (btnCountCategory6 == null) {
        break missingId;
      }

      id = R.id.btnCountCategory7;
      TextView btnCountCategory7 = ViewBindings.findChildViewById(rootView, id);
      if (btnCountCategory7 == null) {
        break missingId;
      }

      id = R.id.btnCountCategory8;
      TextView btnCountCategory8 = ViewBindings.findChildViewById(rootView, id);
      if (btnCountCategory8 == null) {
        break missingId;
      }

      id = R.id.btnCountCro;
      TextView btnCountCro = ViewBindings.findChildViewById(rootView, id);
      if (btnCountCro == null) {
        break missingId;
      }

      id = R.id.btnCountCustomer;
      TextView btnCountCustomer = ViewBindings.findChildViewById(rootView, id);
      if (btnCountCustomer == null) {
        break missingId;
      }

      id = R.id.btnCountFCB;
      TextView btnCountFCB = ViewBindings.findChildViewById(rootView, id);
      if (btnCountFCB == null) {
        break missingId;
      }

      id = R.id.btnCountJoint;
      TextView btnCountJoint = ViewBindings.findChildViewById(rootView, id);
      if (btnCountJoint == null) {
        break missingId;
      }

      id = R.id.btnCountMVD;
      TextView btnCountMVD = ViewBindings.findChildViewById(rootView, id);
      if (btnCountMVD == null) {
        break missingId;
      }

      id = R.id.btnCountOthers;
      TextView btnCountOthers = ViewBindings.findChildViewById(rootView, id);
      if (btnCountOthers == null) {
        break missingId;
      }

      id = R.id.btnCountProkratura;
      TextView btnCountProkratura = ViewBindings.findChildViewById(rootView, id);
      if (btnCountProkratura == null) {
        break missingId;
      }

      id = R.id.btnCountRMDCantFix;
      TextView btnCountRMDCantFix = ViewBindings.findChildViewById(rootView, id);
      if (btnCountRMDCantFix == null) {
        break missingId;
      }

      id = R.id.btnCountRMDTotal;
      TextView btnCountRMDTotal = ViewBindings.findChildViewById(rootView, id);
      if (btnCountRMDTotal == null) {
        break missingId;
      }

      id = R.id.btnCountRTUCantFix;
      TextView btnCountRTUCantFix = ViewBindings.findChildViewById(rootView, id);
      if (btnCountRTUCantFix == null) {
        break missingId;
      }

      id = R.id.btnCountRTUTotal;
      TextView btnCountRTUTotal = ViewBindings.findChildViewById(rootView, id);
      if (btnCountRTUTotal == null) {
        break missingId;
      }

      id = R.id.btnCountRange4;
      TextView btnCountRange4 = ViewBindings.findChildViewById(rootView, id);
      if (btnCountRange4 == null) {
        break missingId;
      }

      id = R.id.btnCountRange5;
      TextView btnCountRange5 = ViewBindings.findChildViewById(rootView, id);
      if (btnCountRange5 == null) {
        break missingId;
      }

      id = R.id.btnCountRange6;
      TextView btnCountRange6 = ViewBindings.findChildViewById(rootView, id);
      if (btnCountRange6 == null) {
        break missingId;
      }

      id = R.id.btnCountRostransnadzor;
      TextView btnCountRostransnadzor = ViewBindings.findChildViewById(rootView, id);
      if (btnCountRostransnadzor == null) {
        break missingId;
      }

      id = R.id.btnCountTransport;
      TextView btnCountTransport = ViewBindings.findChildViewById(rootView, id);
      if (btnCountTransport == null) {
        break missingId;
      }

      id = R.id.btnSelectDate;
      TextView btnSelectDate = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectDate == null) {
        break missingId;
      }

      id = R.id.btnSelectExecutor;
      TextView btnSelectExecutor = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectExecutor == null) {
        break missingId;
      }

      id = R.id.btnSelectObject;
      TextView btnSelectObject = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectObject == null) {
        break missingId;
      }

      id = R.id.btnSelectSoExecutor;
      TextView btnSelectSoExecutor = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectSoExecutor == null) {
        break missingId;
      }

      id = R.id.btnSend;
      TextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      // The local's type drives the cast of the generic result, so this view must be a
      // TextInputEditText or a subclass of it.
      id = R.id.et_camera_cant_fix;
      TextInputEditText etCameraCantFix = ViewBindings.findChildViewById(rootView, id);
      if (etCameraCantFix == null) {
        break missingId;
      }

      id = R.id.et_camera_total;
      TextInputEditText etCameraTotal = ViewBindings.findChildViewById(rootView, id);
      if (etCameraTotal == null) {
        break missingId;
      }

      id = R.id.holderCHOP;
      LinearLayout holderCHOP = ViewBindings.findChildViewById(rootView, id);
      if (holderCHOP == null) {
        break missingId;
      }

      id = R.id.holderPTB;
      LinearLayout holderPTB = ViewBindings.findChildViewById(rootView, id);
      if (holderPTB == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ll_five_k;
      LinearLayout llFiveK = ViewBindings.findChildViewById(rootView, id);
      if (llFiveK == null) {
        break missingId;
      }

      id = R.id.nestedScrollReport;
      NestedScrollView nestedScrollReport = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollReport == null) {
        break missingId;
      }

      id = R.id.til_camera_cant_fix;
      TextInputLayout tilCameraCantFix = ViewBindings.findChildViewById(rootView, id);
      if (tilCameraCantFix == null) {
        break missingId;
      }

      id = R.id.til_camera_total;
      TextInputLayout tilCameraTotal = ViewBindings.findChildViewById(rootView, id);
      if (tilCameraTotal == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all 44 lookups succeeded. The argument order must mirror the
      // constructor's parameter list exactly.
      return new ScreenReportBinding((ConstraintLayout) rootView, btnBack, btnCounRtsb,
          btnCountAdministrative, btnCountAnv, btnCountCMDCantFix, btnCountCMDTotal,
          btnCountCategory3, btnCountCategory4, btnCountCategory5, btnCountCategory5k,
          btnCountCategory6, btnCountCategory7, btnCountCategory8, btnCountCro, btnCountCustomer,
          btnCountFCB, btnCountJoint, btnCountMVD, btnCountOthers, btnCountProkratura,
          btnCountRMDCantFix, btnCountRMDTotal, btnCountRTUCantFix, btnCountRTUTotal,
          btnCountRange4, btnCountRange5, btnCountRange6, btnCountRostransnadzor,
          btnCountTransport, btnSelectDate, btnSelectExecutor, btnSelectObject,
          btnSelectSoExecutor, btnSend, etCameraCantFix, etCameraTotal, holderCHOP, holderPTB,
          imageView, llFiveK, nestedScrollReport, tilCameraCantFix, tilCameraTotal, tvTitle);
    }
    // Turns the numeric id left by the break into its full resource name, in package:type/entry
    // form, so the message can be read without looking up the number.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, at bind time, means a layout that lacks a required view cannot produce a
    // binding with a null field that would fail later at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
