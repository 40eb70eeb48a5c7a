/*
 * Binds the view tree of the screen_akt layout to typed, final references, so callers reach each
 * widget through a field instead of repeated id lookups. Construction runs one way: inflate turns
 * the layout resource into a view tree, optionally adds it to a parent, and hands the root to
 * bind. bind resolves every required id below that root and passes the results to the private
 * constructor. Code that already holds an inflated tree can call bind directly and skip inflation.
 * A missing id makes bind throw rather than return a partial object, and instances never change
 * their references after construction.
 */
package uz.smd.titancontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import uz.smd.titancontrol.R;

public final class ScreenAktBinding implements ViewBinding {
  /**
   * The inflated root itself. bind casts the view it receives to ConstraintLayout, so this is that
   * same object, and getRoot returns it unchanged. It is private, unlike the widget fields, so
   * callers reach it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  /**
   * These are typed TextView rather than a button class. Changing the widget class in the layout
   * means changing this type, the constructor parameter and the local in bind together. Otherwise
   * the typed assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final TextView btnCountBodyArmor;

  @NonNull
  public final TextView btnCountCertificateBad;

  @NonNull
  public final TextView btnCountCertificateGood;

  @NonNull
  public final TextView btnCountEmployeesEvidence;

  @NonNull
  public final TextView btnCountEmployeesProtocol;

  @NonNull
  public final TextView btnCountEmployeesUCHO;

  @NonNull
  public final TextView btnCountGuardedObj;

  @NonNull
  public final TextView btnCountGuardedObjFact;

  @NonNull
  public final TextView btnCountHandMetalDetector;

  @NonNull
  public final TextView btnCountHandcuffs;

  @NonNull
  public final TextView btnCountMobilePhone;

  @NonNull
  public final TextView btnCountProtectedHelmet;

  @NonNull
  public final TextView btnCountRadio;

  @NonNull
  public final TextView btnCountRuberStick;

  @NonNull
  public final TextView btnCountUniformBad;

  @NonNull
  public final TextView btnCountUniformGood;

  @NonNull
  public final TextView btnCountVideoRecorder;

  @NonNull
  public final TextView btnCountWeaponPermit;

  /**
   * Like the btnCount group, these are TextViews. Nothing here attaches a listener or state to
   * them, so any behavior comes from code that holds this binding.
   */
  @NonNull
  public final TextView btnIntraObjectCompliance;

  @NonNull
  public final TextView btnIsCopyContractDeleted;

  @NonNull
  public final TextView btnIsInObjectSatisfy;

  @NonNull
  public final TextView btnIsJobInstructionSatisfy;

  @NonNull
  public final TextView btnIsPtbPhoneNumberSatisfy;

  /**
   * The btnItem containers are LinearLayouts. Their suffixes cover 2 through 12 and 101 through
   * 104, a wider set than the holderItem and switchItem groups, which lack 9, 11 and 12. Nothing
   * here links a btnItem to the holder or switch with the same suffix.
   */
  @NonNull
  public final LinearLayout btnItem10;

  @NonNull
  public final LinearLayout btnItem101;

  @NonNull
  public final LinearLayout btnItem102;

  @NonNull
  public final LinearLayout btnItem103;

  @NonNull
  public final LinearLayout btnItem104;

  @NonNull
  public final LinearLayout btnItem11;

  @NonNull
  public final LinearLayout btnItem12;

  @NonNull
  public final LinearLayout btnItem2;

  @NonNull
  public final LinearLayout btnItem3;

  @NonNull
  public final LinearLayout btnItem4;

  @NonNull
  public final LinearLayout btnItem5;

  @NonNull
  public final LinearLayout btnItem6;

  @NonNull
  public final LinearLayout btnItem7;

  @NonNull
  public final LinearLayout btnItem8;

  @NonNull
  public final LinearLayout btnItem9;

  /**
   * Fields are declared in name order compared as strings, and bind checks them in that same
   * order. That order decides which view an error reports when several are missing.
   */
  @NonNull
  public final TextView btnKnowledgeCHS;

  @NonNull
  public final TextView btnKnowledgeRules;

  @NonNull
  public final TextView btnPay;

  @NonNull
  public final TextView btnSelectObject;

  /**
   * The et fields are TextInputEditText, an EditText subclass. bind resolves them below the root
   * like any other view, so reaching them does not require going through an enclosing input
   * layout.
   */
  @NonNull
  public final TextInputEditText etComments;

  @NonNull
  public final TextInputEditText etListEmployee;

  @NonNull
  public final TextInputEditText etObjectLeadership;

  @NonNull
  public final TextInputEditText etTransportLeadership;

  /**
   * The holderItem suffixes match the switchItem group one to one: 2 to 8, 10, and 101 to 104.
   * Nothing here pairs a holder with its switch, so adding one without the other compiles, and
   * only a lookup in bind can fail.
   */
  @NonNull
  public final LinearLayout holderItem10;

  @NonNull
  public final LinearLayout holderItem101;

  @NonNull
  public final LinearLayout holderItem102;

  @NonNull
  public final LinearLayout holderItem103;

  @NonNull
  public final LinearLayout holderItem104;

  @NonNull
  public final LinearLayout holderItem2;

  @NonNull
  public final LinearLayout holderItem3;

  @NonNull
  public final LinearLayout holderItem4;

  @NonNull
  public final LinearLayout holderItem5;

  @NonNull
  public final LinearLayout holderItem6;

  @NonNull
  public final LinearLayout holderItem7;

  @NonNull
  public final LinearLayout holderItem8;

  /**
   * imageView and listAktParams are required like the rest. listAktParams is typed
   * NestedScrollView, so replacing it in the layout with another scroll container breaks the typed
   * lookup in bind.
   */
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final NestedScrollView listAktParams;

  /**
   * The switchItem fields use the platform android.widget.Switch, not a compat or Material switch.
   * bind's typed assignment checks that exact class hierarchy at runtime.
   */
  @NonNull
  public final Switch switchItem10;

  @NonNull
  public final Switch switchItem101;

  @NonNull
  public final Switch switchItem102;

  @NonNull
  public final Switch switchItem103;

  @NonNull
  public final Switch switchItem104;

  @NonNull
  public final Switch switchItem2;

  @NonNull
  public final Switch switchItem3;

  @NonNull
  public final Switch switchItem4;

  @NonNull
  public final Switch switchItem5;

  @NonNull
  public final Switch switchItem6;

  @NonNull
  public final Switch switchItem7;

  @NonNull
  public final Switch switchItem8;

  /**
   * tvTitle is both the last field and the last lookup in bind. A binding returned by bind has
   * therefore already passed every earlier check.
   */
  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way an instance is made, and bind calls it only after every
   * lookup has succeeded. Parameter order must match the argument order in bind exactly. Many
   * parameters share a type, so a swap would still compile but wire the wrong view to a field.
   */
  private ScreenAktBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull TextView btnCountBodyArmor, @NonNull TextView btnCountCertificateBad,
      @NonNull TextView btnCountCertificateGood, @NonNull TextView btnCountEmployeesEvidence,
      @NonNull TextView btnCountEmployeesProtocol, @NonNull TextView btnCountEmployeesUCHO,
      @NonNull TextView btnCountGuardedObj, @NonNull TextView btnCountGuardedObjFact,
      @NonNull TextView btnCountHandMetalDetector, @NonNull TextView btnCountHandcuffs,
      @NonNull TextView btnCountMobilePhone, @NonNull TextView btnCountProtectedHelmet,
      @NonNull TextView btnCountRadio, @NonNull TextView btnCountRuberStick,
      @NonNull TextView btnCountUniformBad, @NonNull TextView btnCountUniformGood,
      @NonNull TextView btnCountVideoRecorder, @NonNull TextView btnCountWeaponPermit,
      @NonNull TextView btnIntraObjectCompliance, @NonNull TextView btnIsCopyContractDeleted,
      @NonNull TextView btnIsInObjectSatisfy, @NonNull TextView btnIsJobInstructionSatisfy,
      @NonNull TextView btnIsPtbPhoneNumberSatisfy, @NonNull LinearLayout btnItem10,
      @NonNull LinearLayout btnItem101, @NonNull LinearLayout btnItem102,
      @NonNull LinearLayout btnItem103, @NonNull LinearLayout btnItem104,
      @NonNull LinearLayout btnItem11, @NonNull LinearLayout btnItem12,
      @NonNull LinearLayout btnItem2, @NonNull LinearLayout btnItem3,
      @NonNull LinearLayout btnItem4, @NonNull LinearLayout btnItem5,
      @NonNull LinearLayout btnItem6, @NonNull LinearLayout btnItem7,
      @NonNull LinearLayout btnItem8, @NonNull LinearLayout btnItem9,
      @NonNull TextView btnKnowledgeCHS, @NonNull TextView btnKnowledgeRules,
      @NonNull TextView btnPay, @NonNull TextView btnSelectObject,
      @NonNull TextInputEditText etComments, @NonNull TextInputEditText etListEmployee,
      @NonNull TextInputEditText etObjectLeadership, @NonNull TextInputEditText etTransportLeadership,
      @NonNull LinearLayout holderItem10, @NonNull LinearLayout holderItem101,
      @NonNull LinearLayout holderItem102, @NonNull LinearLayout holderItem103,
      @NonNull LinearLayout holderItem104, @NonNull LinearLayout holderItem2,
      @NonNull LinearLayout holderItem3, @NonNull LinearLayout holderItem4,
      @NonNull LinearLayout holderItem5, @NonNull LinearLayout holderItem6,
      @NonNull LinearLayout holderItem7, @NonNull LinearLayout holderItem8,
      @NonNull ImageView imageView, @NonNull NestedScrollView listAktParams,
      @NonNull Switch switchItem10, @NonNull Switch switchItem101, @NonNull Switch switchItem102,
      @NonNull Switch switchItem103, @NonNull Switch switchItem104, @NonNull Switch switchItem2,
      @NonNull Switch switchItem3, @NonNull Switch switchItem4, @NonNull Switch switchItem5,
      @NonNull Switch switchItem6, @NonNull Switch switchItem7, @NonNull Switch switchItem8,
      @NonNull TextView tvTitle) {
    // Plain field stores with no checks. The @NonNull guarantee on every field rests entirely on
    // the null checks bind performs before calling here.
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCountBodyArmor = btnCountBodyArmor;
    this.btnCountCertificateBad = btnCountCertificateBad;
    this.btnCountCertificateGood = btnCountCertificateGood;
    this.btnCountEmployeesEvidence = btnCountEmployeesEvidence;
    this.btnCountEmployeesProtocol = btnCountEmployeesProtocol;
    this.btnCountEmployeesUCHO = btnCountEmployeesUCHO;
    this.btnCountGuardedObj = btnCountGuardedObj;
    this.btnCountGuardedObjFact = btnCountGuardedObjFact;
    this.btnCountHandMetalDetector = btnCountHandMetalDetector;
    this.btnCountHandcuffs = btnCountHandcuffs;
    this.btnCountMobilePhone = btnCountMobilePhone;
    this.btnCountProtectedHelmet = btnCountProtectedHelmet;
    this.btnCountRadio = btnCountRadio;
    this.btnCountRuberStick = btnCountRuberStick;
    this.btnCountUniformBad = btnCountUniformBad;
    this.btnCountUniformGood = btnCountUniformGood;
    this.btnCountVideoRecorder = btnCountVideoRecorder;
    this.btnCountWeaponPermit = btnCountWeaponPermit;
    this.btnIntraObjectCompliance = btnIntraObjectCompliance;
    this.btnIsCopyContractDeleted = btnIsCopyContractDeleted;
    this.btnIsInObjectSatisfy = btnIsInObjectSatisfy;
    this.btnIsJobInstructionSatisfy = btnIsJobInstructionSatisfy;
    this.btnIsPtbPhoneNumberSatisfy = btnIsPtbPhoneNumberSatisfy;
    this.btnItem10 = btnItem10;
    this.btnItem101 = btnItem101;
    this.btnItem102 = btnItem102;
    this.btnItem103 = btnItem103;
    this.btnItem104 = btnItem104;
    this.btnItem11 = btnItem11;
    this.btnItem12 = btnItem12;
    this.btnItem2 = btnItem2;
    this.btnItem3 = btnItem3;
    this.btnItem4 = btnItem4;
    this.btnItem5 = btnItem5;
    this.btnItem6 = btnItem6;
    this.btnItem7 = btnItem7;
    this.btnItem8 = btnItem8;
    this.btnItem9 = btnItem9;
    this.btnKnowledgeCHS = btnKnowledgeCHS;
    this.btnKnowledgeRules = btnKnowledgeRules;
    this.btnPay = btnPay;
    this.btnSelectObject = btnSelectObject;
    this.etComments = etComments;
    this.etListEmployee = etListEmployee;
    this.etObjectLeadership = etObjectLeadership;
    this.etTransportLeadership = etTransportLeadership;
    this.holderItem10 = holderItem10;
    this.holderItem101 = holderItem101;
    this.holderItem102 = holderItem102;
    this.holderItem103 = holderItem103;
    this.holderItem104 = holderItem104;
    this.holderItem2 = holderItem2;
    this.holderItem3 = holderItem3;
    this.holderItem4 = holderItem4;
    this.holderItem5 = holderItem5;
    this.holderItem6 = holderItem6;
    this.holderItem7 = holderItem7;
    this.holderItem8 = holderItem8;
    this.imageView = imageView;
    this.listAktParams = listAktParams;
    this.switchItem10 = switchItem10;
    this.switchItem101 = switchItem101;
    this.switchItem102 = switchItem102;
    this.switchItem103 = switchItem103;
    this.switchItem104 = switchItem104;
    this.switchItem2 = switchItem2;
    this.switchItem3 = switchItem3;
    this.switchItem4 = switchItem4;
    this.switchItem5 = switchItem5;
    this.switchItem6 = switchItem6;
    this.switchItem7 = switchItem7;
    this.switchItem8 = switchItem8;
    this.tvTitle = tvTitle;
  }

  /**
   * Satisfies ViewBinding with a covariant ConstraintLayout return type, so callers need no cast.
   * It returns the same object on every call.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload that inflates with no parent and no attaching. The root is left
   * unparented, so the caller decides where it goes, for example with setContentView.
   */
  @NonNull
  public static ScreenAktBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no ViewGroup to derive layout params from. The root's
    // own layout_ attributes are therefore not turned into LayoutParams at inflation time; the
    // container the view is later added to supplies them.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout against parent and then optionally attaches it. When attachToParent is
   * true, parent must be non-null, or the addView call throws NullPointerException. Passing false
   * with a non-null parent gives the root LayoutParams suited to that parent without adding it.
   */
  @NonNull
  public static ScreenAktBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when the caller asked to attach. That guarantees the
    // inflater returns the layout root itself. With true it would return the parent instead, and
    // bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.screen_akt, parent, false);
    if (attachToParent) {
      // Attaching after inflating gives the same placement as letting the inflater attach, but
      // keeps root pointing at the layout's own top view.
      parent.addView(root);
    }
    // Lookups run after attaching. A missing id therefore throws while root is already inside
    // parent, leaving the caller with an attached view but no binding.
    return bind(root);
  }

  /**
   * Resolves each required id below rootView in a fixed order and builds the binding only if all
   * are found. rootView must be a ConstraintLayout. Any other class fails the cast near the end
   * with ClassCastException, and only after all lookups have run.
   */
  @NonNull
  public static ScreenAktBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup. It is declared outside the labeled block so that,
    // after a break, it still names the view that was not found, which the error message needs.
    int id;
    // The labeled block gives every failed lookup a single exit. Each break jumps past the return
    // to the error code below, and the return is the only other way out of the block. Reaching the
    // lines after the block therefore always means a view was missing.
    missingId: {
      // Each step sets id before searching, so id is already correct if this search fails. Doing
      // it in the other order would report the previous view's name.
      id = R.id.btnBack;
      // findChildViewById returns null when no view with this id exists under rootView. Its return
      // type is inferred from the local's declared type. A view found with the right id but a
      // different class therefore fails here with ClassCastException, not at the null check.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      // Stops at the first missing view, and later ids are not looked up. If btnBack and tvTitle
      // are both absent, only btnBack is reported; after fixing it, the next run reports tvTitle.
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnCountBodyArmor;
      TextView btnCountBodyArmor = ViewBindings.findChildViewById(rootView, id);
      if (btnCountBodyArmor == null) {
        break missingId;
      }

      id = R.id.btnCountCertificateBad;
      TextView btnCountCertificateBad = ViewBindings.findChildViewById(rootView, id);
      if (btnCountCertificateBad == null) {
        break missingId;
      }

      id = R.id.btnCountCertificateGood;
      TextView btnCountCertificateGood = ViewBindings.findChildViewById(rootView, id);
      if (btnCountCertificateGood == null) {
        break missingId;
      }

      id = R.id.btnCountEmployeesEvidence;
      TextView btnCountEmployeesEvidence = ViewBindings.findChildViewById(rootView, id);
      if (btnCountEmployeesEvidence == null) {
        break missingId;
      }

      id = R.id.btnCountEmployeesProtocol;
      TextView btnCountEmployeesProtocol = ViewBindings.findChildViewById(rootView, id);
      if (btnCountEmployeesProtocol == null) {
        break missingId;
      }

      id = R.id.btnCountEmployeesUCHO;
      TextView btnCountEmployeesUCHO = ViewBindings.findChildViewById(rootView, id);
      if (btnCountEmployeesUCHO == null) {
        break missingId;
      }

      id = R.id.btnCountGuardedObj;
      TextView btnCountGuardedObj = ViewBindings.findChildViewById(rootView, id);
      if (btnCountGuardedObj == null) {
        break missingId;
      }

      id = R.id.btnCountGuardedObjFact;
      TextView btnCountGuardedObjFact = ViewBindings.findChildViewById(rootView, id);
      if (btnCountGuardedObjFact == null) {
        break missingId;
      }

      id = R.id.btnCountHandMetalDetector;
      TextView btnCountHandMetalDetector = ViewBindings.findChildViewById(rootView, id);
      if (btnCountHandMetalDetector == null) {
        break missingId;
      }

      id = R.id.btnCountHandcuffs;
      TextView btnCountHandcuffs = ViewBindings.findChildViewById(rootView, id);
      if (btnCountHandcuffs == null) {
        break missingId;
      }

      id = R.id.btnCountMobilePhone;
      TextView btnCountMobilePhone = ViewBindings.findChildViewById(rootView, id);
      if (btnCountMobilePhone == null) {
        break missingId;
      }

      id = R.id.btnCountProtectedHelmet;
      TextView btnCountProtectedHelmet = ViewBindings.findChildViewById(rootView, id);
      if (btnCountProtectedHelmet == null) {
        break missingId;
      }

      id = R.id.btnCountRadio;
      TextView btnCountRadio = ViewBindings.findChildViewById(rootView, id);
      if (btnCountRadio == null) {
        break missingId;
      }

      id = R.id.btnCountRuberStick;
      TextView btnCountRuberStick = ViewBindings.findChildViewById(rootView, id);
      if (btnCountRuberStick == null) {
        break missingId;
      }

      id = R.id.btnCountUniformBad;
      TextView btnCountUniformBad = ViewBindings.findChildViewById(rootView, id);
      if (btnCountUniformBad == null) {
        break missingId;
      }

      id = R.id.btnCountUniformGood;
      TextView btnCountUniformGood = ViewBindings.findChildViewById(rootView, id);
      if (btnCountUniformGood == null) {
        break missingId;
      }

      id = R.id.btnCountVideoRecorder;
      TextView btnCountVideoRecorder = ViewBindings.findChildViewById(rootView, id);
      if (btnCountVideoRecorder == null) {
        break missingId;
      }

      id = R.id.btnCountWeaponPermit;
      TextView btnCountWeaponPermit = ViewBindings.findChildViewById(rootView, id);
      if (btnCountWeaponPermit == null) {
        break missingId;
      }

      id = R.id.btnIntraObjectCompliance;
      TextView btnIntraObjectCompliance = ViewBindings.findChildViewById(rootView, id);
      if (btnIntraObjectCompliance == null) {
        break missingId;
      }

      id = R.id.btnIsCopyContractDeleted;
      TextView btnIsCopyContractDeleted = ViewBindings.findChildViewById(rootView, id);
      if (btnIsCopyContractDeleted == null) {
        break missingId;
      }

      id = R.id.btnIsInObjectSatisfy;
      TextView btnIsInObjectSatisfy = ViewBindings.findChildViewById(rootView, id);
      if (btnIsInObjectSatisfy == null) {
        break missingId;
      }

      id = R.id.btnIsJobInstructionSatisfy;
      TextView btnIsJobInstructionSatisfy = ViewBindings.findChildViewById(rootView, id);
      if (btnIsJobInstructionSatisfy == null) {
        break missingId;
      }

      id = R.id.btnIsPtbPhoneNumberSatisfy;
      TextView btnIsPtbPhoneNumberSatisfy = ViewBindings.findChildViewById(rootView, id);
      if (btnIsPtbPhoneNumberSatisfy == null) {
        break missingId;
      }

      // String order puts btnItem10 before btnItem2 and btnItem101 before btnItem11. With
      // btnItem10 and btnItem2 both missing, the error names btnItem10 because it is searched
      // first.
      id = R.id.btnItem10;
      LinearLayout btnItem10 = ViewBindings.findChildViewById(rootView, id);
      if (btnItem10 == null) {
        break missingId;
      }

      id = R.id.btnItem101;
      LinearLayout btnItem101 = ViewBindings.findChildViewById(rootView, id);
      if (btnItem101 == null) {
        break missingId;
      }

      id = R.id.btnItem102;
      LinearLayout btnItem102 = ViewBindings.findChildViewById(rootView, id);
      if (btnItem102 == null) {
        break missingId;
      }

      id = R.id.btnItem103;
      LinearLayout btnItem103 = ViewBindings.findChildViewById(rootView, id);
      if (btnItem103 == null) {
        break missingId;
      }

      id = R.id.btnItem104;
      LinearLayout btnItem104 = ViewBindings.findChildViewById(rootView, id);
      if (btnItem104 == null) {
        break missingId;
      }

      id = R.id.btnItem11;
      LinearLayout btnItem11 = ViewBindings.findChildViewById(rootView, id);
      if (btnItem11 == null) {
        break missingId;
      }

      id = R.id.btnItem12;
      LinearLayout btnItem12 = ViewBindings.findChildViewById(rootView, id);
      if (btnItem12 == null) {
        break missingId;
      }

      id = R.id.btnItem2;
      LinearLayout btnItem2 = ViewBindings.findChildViewById(rootView, id);
      if (btnItem2 == null) {
        break missingId;
      }

      id = R.id.btnItem3;
      LinearLayout btnItem3 = ViewBindings.findChildViewById(rootView, id);
      if (btnItem3 == null) {
        break missingId;
      }

      id = R.id.btnItem4;
      LinearLayout btnItem4 = ViewBindings.findChildViewById(rootView, id);
      if (btnItem4 == null) {
        break missingId;
      }

      id = R.id.btnItem5;
      LinearLayout btnItem5 = ViewBindings.findChildViewById(rootView, id);
      if (btnItem5 == null) {
        break missingId;
      }

      id = R.id.btnItem6;
      LinearLayout btnItem6 = ViewBindings.findChildViewById(rootView, id);
      if (btnItem6 == null) {
        break missingId;
      }

      id = R.id.btnItem7;
      LinearLayout btnItem7 = ViewBindings.findChildViewById(rootView, id);
      if (btnItem7 == null) {
        break missingId;
      }

      id = R.id.btnItem8;
      LinearLayout btnItem8 = ViewBindings.findChildViewById(rootView, id);
      if (btnItem8 == null) {
        break missingId;
      }

      id = R.id.btnItem9;
      LinearLayout btnItem9 = ViewBindings.findChildViewById(rootView, id);
      if (btnItem9 == null) {
        break missingId;
      }

      id = R.id.btnKnowledgeCHS;
      TextView btnKnowledgeCHS = ViewBindings.findChildViewById(rootView, id);
      if (btnKnowledgeCHS == null) {
        break missingId;
      }

      id = R.id.btnKnowledgeRules;
      TextView btnKnowledgeRules = ViewBindings.findChildViewById(rootView, id);
      if (btnKnowledgeRules == null) {
        break missingId;
      }

      id = R.id.btnPay;
      TextView btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.btnSelectObject;
      TextView btnSelectObject = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectObject == null) {
        break missingId;
      }

      id = R.id.etComments;
      TextInputEditText etComments = ViewBindings.findChildViewById(rootView, id);
      if (etComments == null) {
        break missingId;
      }

      id = R.id.etListEmployee;
      TextInputEditText etListEmployee = ViewBindings.findChildViewById(rootView, id);
      if (etListEmployee == null) {
        break missingId;
      }

      id = R.id.etObjectLeadership;
      TextInputEditText etObjectLeadership = ViewBindings.findChildViewById(rootView, id);
      if (etObjectLeadership == null) {
        break missingId;
      }

      id = R.id.etTransportLeadership;
      TextInputEditText etTransportLeadership = ViewBindings.findChildViewById(rootView, id);
      if (etTransportLeadership == null) {
        break missingId;
      }

      id = R.id.holderItem10;
      LinearLayout holderItem10 = ViewBindings.findChildViewById(rootView, id);
      if (holderItem10 == null) {
        break missingId;
      }

      id = R.id.holderItem101;
      LinearLayout holderItem101 = ViewBindings.findChildViewById(rootView, id);
      if (holderItem101 == null) {
        break missingId;
      }

      id = R.id.holderItem102;
      LinearLayout holderItem102 = ViewBindings.findChildViewById(rootView, id);
      if (holderItem102 == null) {
        break missingId;
      }

      id = R.id.holderItem103;
      LinearLayout holderItem103 = ViewBindings.findChildViewById(rootView, id);
      if (holderItem103 == null) {
        break missingId;
      }

      id = R.id.holderItem104;
      LinearLayout holderItem104 = ViewBindings.findChildViewById(rootView, id);
      if (holderItem104 == null) {
        break missingId;
      }

      id = R.id.holderItem2;
      LinearLayout holderItem2 = ViewBindings.findChildViewById(rootView, id);
      if (holderItem2 == null) {
        break missingId;
      }

      id = R.id.holderItem3;
      LinearLayout holderItem3 = ViewBindings.findChildViewById(rootView, id);
      if (holderItem3 == null) {
        break missingId;
      }

      id = R.id.holderItem4;
      LinearLayout holderItem4 = ViewBindings.findChildViewById(rootView, id);
      if (holderItem4 == null) {
        break missingId;
      }

      id = R.id.holderItem5;
      LinearLayout holderItem5 = ViewBindings.findChildViewById(rootView, id);
      if (holderItem5 == null) {
        break missingId;
      }

      id = R.id.holderItem6;
      LinearLayout holderItem6 = ViewBindings.findChildViewById(rootView, id);
      if (holderItem6 == null) {
        break missingId;
      }

      id = R.id.holderItem7;
      LinearLayout holderItem7 = ViewBindings.findChildViewById(rootView, id);
      if (holderItem7 == null) {
        break missingId;
      }

      id = R.id.holderItem8;
      LinearLayout holderItem8 = ViewBindings.findChildViewById(rootView, id);
      if (holderItem8 == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Views nested inside this scroll view, if any, are still found through rootView, because
      // the search covers the whole subtree below the root. This lookup only confirms the scroll
      // view exists and has the right type.
      id = R.id.listAktParams;
      NestedScrollView listAktParams = ViewBindings.findChildViewById(rootView, id);
      if (listAktParams == null) {
        break missingId;
      }

      id = R.id.switchItem10;
      Switch switchItem10 = ViewBindings.findChildViewById(rootView, id);
      if (switchItem10 == null) {
        break missingId;
      }

      id = R.id.switchItem101;
      Switch switchItem101 = ViewBindings.findChildViewById(rootView, id);
      if (switchItem101 == null) {
        break missingId;
      }

      id = R.id.switchItem102;
      Switch switchItem102 = ViewBindings.findChildViewById(rootView, id);
      if (switchItem102 == null) {
        break missingId;
      }

      id = R.id.switchItem103;
      Switch switchItem103 = ViewBindings.findChildViewById(rootView, id);
      if (switchItem103 == null) {
        break missingId;
      }

      id = R.id.switchItem104;
      Switch switchItem104 = ViewBindings.findChildViewById(rootView, id);
      if (switchItem104 == null) {
        break missingId;
      }

      id = R.id.switchItem2;
      Switch switchItem2 = ViewBindings.findChildViewById(rootView, id);
      if (switchItem2 == null) {
        break missingId;
      }

      id = R.id.switchItem3;
      Switch switchItem3 = ViewBindings.findChildViewById(rootView, id);
      if (switchItem3 == null) {
        break missingId;
      }

      id = R.id.switchItem4;
      Switch switchItem4 = ViewBindings.findChildViewById(rootView, id);
      if (switchItem4 == null) {
        break missingId;
      }

      id = R.id.switchItem5;
      Switch switchItem5 = ViewBindings.findChildViewById(rootView, id);
      if (switchItem5 == null) {
        break missingId;
      }

      id = R.id.switchItem6;
      Switch switchItem6 = ViewBindings.findChildViewById(rootView, id);
      if (switchItem6 == null) {
        break missingId;
      }

      id = R.id.switchItem7;
      Switch switchItem7 = ViewBindings.findChildViewById(rootView, id);
      if (switchItem7 == null) {
        break missingId;
      }

      id = R.id.switchItem8;
      Switch switchItem8 = ViewBindings.findChildViewById(rootView, id);
      if (switchItem8 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Every lookup succeeded when execution reaches this line. The cast of rootView happens only
      // now, so a root of the wrong class still pays for every search before failing. Arguments
      // follow the constructor's parameter order, which keeps each field bound to its own view.
      return new ScreenAktBinding((ConstraintLayout) rootView, btnBack, btnCountBodyArmor,
          btnCountCertificateBad, btnCountCertificateGood, btnCountEmployeesEvidence,
          btnCountEmployeesProtocol, btnCountEmployeesUCHO, btnCountGuardedObj,
          btnCountGuardedObjFact, btnCountHandMetalDetector, btnCountHandcuffs,
          btnCountMobilePhone, btnCountProtectedHelmet, btnCountRadio, btnCountRuberStick,
          btnCountUniformBad, btnCountUniformGood, btnCountVideoRecorder, btnCountWeaponPermit,
          btnIntraObjectCompliance, btnIsCopyContractDeleted, btnIsInObjectSatisfy,
          btnIsJobInstructionSatisfy, btnIsPtbPhoneNumberSatisfy, btnItem10, btnItem101, btnItem102,
          btnItem103, btnItem104, btnItem11, btnItem12, btnItem2, btnItem3, btnItem4, btnItem5,
          btnItem6, btnItem7, btnItem8, btnItem9, btnKnowledgeCHS, btnKnowledgeRules, btnPay,
          btnSelectObject, etComments, etListEmployee, etObjectLeadership, etTransportLeadership,
          holderItem10, holderItem101, holderItem102, holderItem103, holderItem104, holderItem2,
          holderItem3, holderItem4, holderItem5, holderItem6, holderItem7, holderItem8, imageView,
          listAktParams, switchItem10, switchItem101, switchItem102, switchItem103, switchItem104,
          switchItem2, switchItem3, switchItem4, switchItem5, switchItem6, switchItem7, switchItem8,
          tvTitle);
    }
    // Converts the numeric id left by the failed lookup into its resource name.
    // Resources.getResourceName gives it in package:type/entry form, so the message names the view
    // rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views surface as NullPointerException, so callers catching a narrower type such as
    // IllegalStateException will not intercept it. Example: if etComments is absent, id holds
    // R.id.etComments at the break. The message is then "Missing required view with ID: " followed
    // by that resource's full name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
