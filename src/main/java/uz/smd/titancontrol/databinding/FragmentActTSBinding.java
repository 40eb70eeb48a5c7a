/*
 * Wraps the fragment_act_t_s layout so callers get typed references to its views instead of
 * looking them up by id. A caller either calls inflate, which builds the view tree and passes it
 * to bind, or calls bind on a tree that already exists. bind looks up every required child in a
 * fixed order and wraps each of the six included sections in its own nested binding. Only then
 * does it run the private constructor, so a returned instance has every field set. If any required
 * view is absent, no instance is made and bind throws instead.
 */
package uz.smd.titancontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

/**
 * Every reference field is final and is filled once by the private constructor, which only bind
 * calls, so the references cannot be swapped after construction.
 */
public final class FragmentActTSBinding implements ViewBinding {
  /**
   * The layout's top view is kept private and exposed only through getRoot, which the ViewBinding
   * interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnCountGuardedObj;

  @NonNull
  public final TextView btnCountGuardedObjFact;

  @NonNull
  public final TextView btnSelectObject;

  @NonNull
  public final TextView btnSend;

  @NonNull
  public final TextInputEditText etCheckingResults;

  @NonNull
  public final TextInputEditText etEmployeePosition;

  @NonNull
  public final TextInputEditText etFio;

  @NonNull
  public final TextInputEditText etListOfAttestatedEmployees;

  @NonNull
  public final TextInputEditText etMarshrutPaperNumber;

  @NonNull
  public final ImageView imageView;

  /**
   * Five fields share the ItemDocParametersBinding type, but each is a separate instance bound to
   * its own included sub-tree, found under its own id, so changing one does not touch the others.
   */
  @NonNull
  public final ItemDocParametersBinding lConnectionMeans;

  /**
   * lDocumentations and lEmployeeKnowledge use different nested binding types from the other five
   * included sections, so their child views are reached through those types' own fields.
   */
  @NonNull
  public final ItemDocumentationsBinding lDocumentations;

  @NonNull
  public final ItemDocParametersBinding lEmployeeCopy;

  @NonNull
  public final ItemTitleRadiogroupBinding lEmployeeKnowledge;

  @NonNull
  public final ItemDocParametersBinding lOfficialDocuments;

  @NonNull
  public final ItemDocParametersBinding lSpecialMeans;

  @NonNull
  public final ItemDocParametersBinding lTechMeans;

  @NonNull
  public final ItemDocParametersBinding lUniform;

  /**
   * The scroll container is looked up like any other child, and the views inside it are found by
   * searching from the root rather than through this container.
   */
  @NonNull
  public final NestedScrollView listAktParams;

  @NonNull
  public final TextInputLayout tilCheckingResults;

  @NonNull
  public final TextInputLayout tilEmployeePosition;

  @NonNull
  public final TextInputLayout tilFio;

  @NonNull
  public final TextInputLayout tilListOfAttestatedEmployees;

  @NonNull
  public final TextInputLayout tilMarshrutPaperNumber;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so the only way to obtain an instance is through bind or an inflate method that calls
   * it; several arguments share a type, so the argument order must match the order bind passes
   * them in.
   */
  private FragmentActTSBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull TextView btnCountGuardedObj, @NonNull TextView btnCountGuardedObjFact,
      @NonNull TextView btnSelectObject, @NonNull TextView btnSend,
      @NonNull TextInputEditText etCheckingResults, @NonNull TextInputEditText etEmployeePosition,
      @NonNull TextInputEditText etFio, @NonNull TextInputEditText etListOfAttestatedEmployees,
      @NonNull TextInputEditText etMarshrutPaperNumber, @NonNull ImageView imageView,
      @NonNull ItemDocParametersBinding lConnectionMeans,
      @NonNull ItemDocumentationsBinding lDocumentations,
      @NonNull ItemDocParametersBinding lEmployeeCopy,
      @NonNull ItemTitleRadiogroupBinding lEmployeeKnowledge,
      @NonNull ItemDocParametersBinding lOfficialDocuments,
      @NonNull ItemDocParametersBinding lSpecialMeans,
      @NonNull ItemDocParametersBinding lTechMeans, @NonNull ItemDocParametersBinding lUniform,
      @NonNull NestedScrollView listAktParams, @NonNull TextInputLayout tilCheckingResults,
      @NonNull TextInputLayout tilEmployeePosition, @NonNull TextInputLayout tilFio,
      @NonNull TextInputLayout tilListOfAttestatedEmployees,
      @NonNull TextInputLayout tilMarshrutPaperNumber, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCountGuardedObj = btnCountGuardedObj;
    this.btnCountGuardedObjFact = btnCountGuardedObjFact;
    this.btnSelectObject = btnSelectObject;
    this.btnSend = btnSend;
    this.etCheckingResults = etCheckingResults;
    this.etEmployeePosition = etEmployeePosition;
    this.etFio = etFio;
    this.etListOfAttestatedEmployees = etListOfAttestatedEmployees;
    this.etMarshrutPaperNumber = etMarshrutPaperNumber;
    this.imageView = imageView;
    this.lConnectionMeans = lConnectionMeans;
    this.lDocumentations = lDocumentations;
    this.lEmployeeCopy = lEmployeeCopy;
    this.lEmployeeKnowledge = lEmployeeKnowledge;
    this.lOfficialDocuments = lOfficialDocuments;
    this.lSpecialMeans = lSpecialMeans;
    this.lTechMeans = lTechMeans;
    this.lUniform = lUniform;
    this.listAktParams = listAktParams;
    this.tilCheckingResults = tilCheckingResults;
    this.tilEmployeePosition = tilEmployeePosition;
    this.tilFio = tilFio;
    this.tilListOfAttestatedEmployees = tilListOfAttestatedEmployees;
    this.tilMarshrutPaperNumber = tilMarshrutPaperNumber;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the view that was passed to bind, which bind has already cast to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params derived from
   * a parent and the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static FragmentActTSBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActTSBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the parent, when given, only supplies layout
    // params for the root. Attaching is done separately below so that bind receives the layout's
    // own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_act_t_s, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child in a fixed order and stops at the first one that is missing. The
   * order decides which id is reported: if both btnBack and tvTitle are absent, the exception
   * names btnBack because it is checked first.
   */
  @NonNull
  public static FragmentActTSBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any break out of this labeled block skips the constructor call and falls through to the
    // exception below; reaching the return means all lookups succeeded.
    missingId: {
      // id is assigned before each lookup so that, after a break, it still holds the id that
      // failed; for example, a missing btn_send leaves id equal to R.id.btn_send.
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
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

      id = R.id.btnSelectObject;
      TextView btnSelectObject = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectObject == null) {
        break missingId;
      }

      id = R.id.btn_send;
      TextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.et_checking_results;
      TextInputEditText etCheckingResults = ViewBindings.findChildViewById(rootView, id);
      if (etCheckingResults == null) {
        break missingId;
      }

      id = R.id.et_employee_position;
      TextInputEditText etEmployeePosition = ViewBindings.findChildViewById(rootView, id);
      if (etEmployeePosition == null) {
        break missingId;
      }

      id = R.id.et_fio;
      TextInputEditText etFio = ViewBindings.findChildViewById(rootView, id);
      if (etFio == null) {
        break missingId;
      }

      id = R.id.et_list_of_attestated_employees;
      TextInputEditText etListOfAttestatedEmployees = ViewBindings.findChildViewById(rootView, id);
      if (etListOfAttestatedEmployees == null) {
        break missingId;
      }

      id = R.id.et_marshrut_paper_number;
      TextInputEditText etMarshrutPaperNumber = ViewBindings.findChildViewById(rootView, id);
      if (etMarshrutPaperNumber == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.l_connection_means;
      // Included sections are looked up as a plain View because only their nested binding knows
      // their inner structure; the null check runs before that view is handed to the nested bind.
      View lConnectionMeans = ViewBindings.findChildViewById(rootView, id);
      if (lConnectionMeans == null) {
        break missingId;
      }
      // The nested binding is created right after its root is found, so it is ready before the
      // outer constructor runs.
      ItemDocParametersBinding binding_lConnectionMeans = ItemDocParametersBinding.bind(lConnectionMeans);

      id = R.id.l_documentations;
      View lDocumentations = ViewBindings.findChildViewById(rootView, id);
      if (lDocumentations == null) {
        break missingId;
      }
      ItemDocumentationsBinding binding_lDocumentations = ItemDocumentationsBinding.bind(lDocumentations);

      id = R.id.l_employee_copy;
      View lEmployeeCopy = ViewBindings.findChildViewById(rootView, id);
      if (lEmployeeCopy == null) {
        break missingId;
      }
      ItemDocParametersBinding binding_lEmployeeCopy = ItemDocParametersBinding.bind(lEmployeeCopy);

      id = R.id.l_employee_knowledge;
      View lEmployeeKnowledge = ViewBindings.findChildViewById(rootView, id);
      if (lEmployeeKnowledge == null) {
        break missingId;
      }
      ItemTitleRadiogroupBinding binding_lEmployeeKnowledge = ItemTitleRadiogroupBinding.bind(lEmployeeKnowledge);

      id = R.id.l_official_documents;
      View lOfficialDocuments = ViewBindings.findChildViewById(rootView, id);
      if (lOfficialDocuments == null) {
        break missingId;
      }
      ItemDocParametersBinding binding_lOfficialDocuments = ItemDocParametersBinding.bind(lOfficialDocuments);

      id = R.id.l_special_means;
      View lSpecialMeans = ViewBindings.findChildViewById(rootView, id);
      if (lSpecialMeans == null) {
        break missingId;
      }
      ItemDocParametersBinding binding_lSpecialMeans = ItemDocParametersBinding.bind(lSpecialMeans);

      id = R.id.l_tech_means;
      View lTechMeans = ViewBindings.findChildViewById(rootView, id);
      if (lTechMeans == null) {
        break missingId;
      }
      ItemDocParametersBinding binding_lTechMeans = ItemDocParametersBinding.bind(lTechMeans);

      id = R.id.l_uniform;
      View lUniform = ViewBindings.findChildViewById(rootView, id);
      if (lUniform == null) {
        break missingId;
      }
      ItemDocParametersBinding binding_lUniform = ItemDocParametersBinding.bind(lUniform);

      id = R.id.listAktParams;
      NestedScrollView listAktParams = ViewBindings.findChildViewById(rootView, id);
      if (listAktParams == null) {
        break missingId;
      }

      id = R.id.til_checking_results;
      TextInputLayout tilCheckingResults = ViewBindings.findChildViewById(rootView, id);
      if (tilCheckingResults == null) {
        break missingId;
      }

      id = R.id.til_employee_position;
      TextInputLayout tilEmployeePosition = ViewBindings.findChildViewById(rootView, id);
      if (tilEmployeePosition == null) {
        break missingId;
      }

      id = R.id.til_fio;
      TextInputLayout tilFio = ViewBindings.findChildViewById(rootView, id);
      if (tilFio == null) {
        break missingId;
      }

      id = R.id.til_list_of_attestated_employees;
      TextInputLayout tilListOfAttestatedEmployees = ViewBindings.findChildViewById(rootView, id);
      if (tilListOfAttestatedEmployees == null) {
        break missingId;
      }

      id = R.id.til_marshrut_paper_number;
      TextInputLayout tilMarshrutPaperNumber = ViewBindings.findChildViewById(rootView, id);
      if (tilMarshrutPaperNumber == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the root of the bound tree to be a ConstraintLayout; any other root type
      // makes this line throw ClassCastException instead of the missing-view exception.
      return new FragmentActTSBinding((ConstraintLayout) rootView, btnBack, btnCountGuardedObj,
          btnCountGuardedObjFact, btnSelectObject, btnSend, etCheckingResults, etEmployeePosition,
          etFio, etListOfAttestatedEmployees, etMarshrutPaperNumber, imageView,
          binding_lConnectionMeans, binding_lDocumentations, binding_lEmployeeCopy,
          binding_lEmployeeKnowledge, binding_lOfficialDocuments, binding_lSpecialMeans,
          binding_lTechMeans, binding_lUniform, listAktParams, tilCheckingResults,
          tilEmployeePosition, tilFio, tilListOfAttestatedEmployees, tilMarshrutPaperNumber,
          tvTitle);
    }
    // Turns the numeric id left by the failed lookup into its resource name, in the
    // package:type/entry form, so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view is reported as a NullPointerException rather than by returning null,
    // so callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
