/*
 * Wraps the fragment_checking layout in an object whose final fields point at its views, so
 * callers reach them without their own id lookups. Either inflate overload loads the layout and
 * ends in bind, which can also be given a root inflated elsewhere. bind resolves ten ids under the
 * root. It turns the three card views and the checkbox area into nested bindings and keeps the six
 * switch and title views as they are. Only then does it call the private constructor, and the
 * first id it cannot find ends the call with an exception naming that id.
 */
package uz.smd.titancontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.smd.titancontrol.R;

public final class FragmentCheckingBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind casts the view it is given to ConstraintLayout,
   * so a root of another type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bindings for included layouts: each wraps the view found under its id, so views inside a card
   * or the checkbox area are reached through that nested binding's fields, not through this class.
   */
  @NonNull
  public final ItemCheckingParametersBinding cardContractualObligations;

  @NonNull
  public final ItemCheckingParametersBinding cardEducationTrainingActivities;

  @NonNull
  public final ItemCheckingParametersBinding cardOther;

  @NonNull
  public final ItemInspectionBodyBinding checkboxArea;

  @NonNull
  public final Switch swtchContractualObligations;

  @NonNull
  public final Switch swtchEducationTrainingActivities;

  @NonNull
  public final Switch swtchOther;

  @NonNull
  public final LinearLayout titleContractualObligations;

  @NonNull
  public final LinearLayout titleEducationTrainingActivities;

  @NonNull
  public final LinearLayout titleOther;

  /**
   * Private, so bind is the only way to build an instance, and by then each view argument has
   * passed its null check.
   */
  private FragmentCheckingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemCheckingParametersBinding cardContractualObligations,
      @NonNull ItemCheckingParametersBinding cardEducationTrainingActivities,
      @NonNull ItemCheckingParametersBinding cardOther,
      @NonNull ItemInspectionBodyBinding checkboxArea,
      @NonNull Switch swtchContractualObligations,
      @NonNull Switch swtchEducationTrainingActivities, @NonNull Switch swtchOther,
      @NonNull LinearLayout titleContractualObligations,
      @NonNull LinearLayout titleEducationTrainingActivities,
      @NonNull LinearLayout titleOther) {
    this.rootView = rootView;
    this.cardContractualObligations = cardContractualObligations;
    this.cardEducationTrainingActivities = cardEducationTrainingActivities;
    this.cardOther = cardOther;
    this.checkboxArea = checkboxArea;
    this.swtchContractualObligations = swtchContractualObligations;
    this.swtchEducationTrainingActivities = swtchEducationTrainingActivities;
    this.swtchOther = swtchOther;
    this.titleContractualObligations = titleContractualObligations;
    this.titleEducationTrainingActivities = titleEducationTrainingActivities;
    this.titleOther = titleOther;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the result is detached and the caller must place getRoot() into a
   * hierarchy itself.
   */
  @NonNull
  public static FragmentCheckingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and then adds the root by hand; handing parent to the
   * inflater still lets it build layout params that suit that parent. With attachToParent true,
   * parent must be non-null because addView is called on it.
   */
  @NonNull
  public static FragmentCheckingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_checking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckingBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported.
    int id;
    // The id about to be looked up is stored first, so when a lookup fails the shared id variable
    // holds exactly that id; each break skips the return and falls to the error path after the
    // block.
    missingId: {
      id = R.id.card_contractual_obligations;
      View cardContractualObligations = ViewBindings.findChildViewById(rootView, id);
      if (cardContractualObligations == null) {
        break missingId;
      }
      // The nested binding is made at once, before later ids are checked; if a later lookup fails,
      // bindings made here are dropped and the exception still propagates.
      ItemCheckingParametersBinding binding_cardContractualObligations = ItemCheckingParametersBinding.bind(cardContractualObligations);

      id = R.id.card_education_training_activities;
      View cardEducationTrainingActivities = ViewBindings.findChildViewById(rootView, id);
      if (cardEducationTrainingActivities == null) {
        break missingId;
      }
      ItemCheckingParametersBinding binding_cardEducationTrainingActivities = ItemCheckingParametersBinding.bind(cardEducationTrainingActivities);

      id = R.id.card_other;
      View cardOther = ViewBindings.findChildViewById(rootView, id);
      if (cardOther == null) {
        break missingId;
      }
      ItemCheckingParametersBinding binding_cardOther = ItemCheckingParametersBinding.bind(cardOther);

      id = R.id.checkbox_area;
      View checkboxArea = ViewBindings.findChildViewById(rootView, id);
      if (checkboxArea == null) {
        break missingId;
      }
      ItemInspectionBodyBinding binding_checkboxArea = ItemInspectionBodyBinding.bind(checkboxArea);

      id = R.id.swtch_contractual_obligations;
      Switch swtchContractualObligations = ViewBindings.findChildViewById(rootView, id);
      if (swtchContractualObligations == null) {
        break missingId;
      }

      id = R.id.swtch_education_training_activities;
      Switch swtchEducationTrainingActivities = ViewBindings.findChildViewById(rootView, id);
      if (swtchEducationTrainingActivities == null) {
        break missingId;
      }

      id = R.id.swtch_other;
      Switch swtchOther = ViewBindings.findChildViewById(rootView, id);
      if (swtchOther == null) {
        break missingId;
      }

      id = R.id.title_contractual_obligations;
      LinearLayout titleContractualObligations = ViewBindings.findChildViewById(rootView, id);
      if (titleContractualObligations == null) {
        break missingId;
      }

      id = R.id.title_education_training_activities;
      LinearLayout titleEducationTrainingActivities = ViewBindings.findChildViewById(rootView, id);
      if (titleEducationTrainingActivities == null) {
        break missingId;
      }

      id = R.id.title_other;
      LinearLayout titleOther = ViewBindings.findChildViewById(rootView, id);
      if (titleOther == null) {
        break missingId;
      }

      return new FragmentCheckingBinding((ConstraintLayout) rootView, binding_cardContractualObligations,
          binding_cardEducationTrainingActivities, binding_cardOther, binding_checkboxArea,
          swtchContractualObligations, swtchEducationTrainingActivities, swtchOther,
          titleContractualObligations, titleEducationTrainingActivities, titleOther);
    }
    // Turns the recorded id into its full resource name in package:type/entry form; if card_other
    // were missing, the message would be Missing required view with ID: followed by a name ending
    // in id/card_other.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
