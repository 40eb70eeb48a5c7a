/*
 * Binds the incident form layout: its root, buttons, eight included cards, text inputs with their
 * TextInputLayouts, and text views, all required. inflate inflates the layout unattached and
 * passes its root to bind. bind walks the IDs in a fixed order, binds each included card through
 * its own binding class once its view is found, and either builds the instance or throws naming
 * the first ID it could not find. The constructor is private and only bind calls it, so every view
 * field and card binding of an instance was resolved from the inflated tree.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import uz.smd.titancontrol.R;

/**
 * View binding for R.layout.fragment_incident_detail. The incident report form. The include fields
 * bind their own layouts as soon as they are found.
 */
public final class FragmentIncidentDetailBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, which narrows ViewBinding's View result to
   * ConstraintLayout so callers can use it without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * btnBack is an ImageView, and its ID is camel case, unlike the snake_case IDs of the two
   * MaterialButtons.
   */
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final MaterialButton btnIncidentAttachFiles;

  /**
   * Typed MaterialButton like btnIncidentAttachFiles, so Material attributes such as icon and
   * stroke can be set through it without a cast.
   */
  @NonNull
  public final MaterialButton btnSendOperativeReport;

  /**
   * Each card field holds the binding of an included layout rather than a View: bind found the
   * included view by ID and passed it to that binding's own bind, so the card's children are
   * reached through this object.
   */
  @NonNull
  public final ItemKuspBinding cardKUSP;

  /**
   * Every card is found by its ID in the outer layout, so each include needs its own ID; the card
   * IDs mix cardKUSP's camel case with snake case.
   */
  @NonNull
  public final ItemAdministrativeArticlesBinding cardAdministrativeArticles;

  @NonNull
  public final ItemDetectedVvVuBinding cardDetectedVvVu;

  @NonNull
  public final ItemEvacuationBinding cardEvacuation;

  @NonNull
  public final ItemObjectBinding cardObject;

  @NonNull
  public final ItemPermitsBinding cardPermits;

  @NonNull
  public final ItemViolationBinding cardViolation;

  @NonNull
  public final ItemWithUseRbBinding cardWithUseRb;

  /**
   * The et fields are the TextInputEditText inputs of the form; each is a separate required ID, so
   * removing one from the layout makes bind fail for the whole screen. Many have a tv field with a
   * matching name, such as etSeat and tvSeat, but nothing here links the two.
   */
  @NonNull
  public final TextInputEditText etComment;

  @NonNull
  public final TextInputEditText etDetentionPlace;

  @NonNull
  public final TextInputEditText etIncidentDescription;

  @NonNull
  public final TextInputEditText etIncidentPlace;

  @NonNull
  public final TextInputEditText etInfoComesBy;

  @NonNull
  public final TextInputEditText etInformationSentTo;

  @NonNull
  public final TextInputEditText etInspectorNameViewed;

  @NonNull
  public final TextInputEditText etNameOfCitizen;

  @NonNull
  public final TextInputEditText etNameOfInspectorGbr;

  @NonNull
  public final TextInputEditText etNameOfInspectorPtb;

  @NonNull
  public final TextInputEditText etNameOfInspectorTso;

  @NonNull
  public final TextInputEditText etNameOfPassenger;

  @NonNull
  public final TextInputEditText etNamesOfInvitedPersons;

  @NonNull
  public final TextInputEditText etPassengerKickedOnStation;

  @NonNull
  public final TextInputEditText etRailwayCarriage;

  @NonNull
  public final TextInputEditText etReasonOfDetention;

  @NonNull
  public final TextInputEditText etSeat;

  @NonNull
  public final TextInputEditText etSubstance;

  @NonNull
  public final TextInputEditText etTimeOfEvent;

  @NonNull
  public final TextInputEditText etTrainMessage;

  @NonNull
  public final TextInputEditText etTrainNumber;

  @NonNull
  public final TextInputEditText etViewedPerson;

  /**
   * A required LinearLayout; only its ID has to be present for bind to succeed, whether or not it
   * has children.
   */
  @NonNull
  public final LinearLayout incidentHolderAttachedFiles;

  /**
   * The til fields are TextInputLayouts whose names carry a number; they are ordered as text, not
   * as numbers, so tilPos10 to tilPos19 sit before tilPos2, and tilPos90 comes last.
   */
  @NonNull
  public final TextInputLayout tilPos10;

  @NonNull
  public final TextInputLayout tilPos11;

  @NonNull
  public final TextInputLayout tilPos12;

  @NonNull
  public final TextInputLayout tilPos13;

  @NonNull
  public final TextInputLayout tilPos14;

  @NonNull
  public final TextInputLayout tilPos15;

  @NonNull
  public final TextInputLayout tilPos16;

  @NonNull
  public final TextInputLayout tilPos17;

  @NonNull
  public final TextInputLayout tilPos18;

  @NonNull
  public final TextInputLayout tilPos19;

  @NonNull
  public final TextInputLayout tilPos2;

  @NonNull
  public final TextInputLayout tilPos20;

  @NonNull
  public final TextInputLayout tilPos21;

  @NonNull
  public final TextInputLayout tilPos3;

  @NonNull
  public final TextInputLayout tilPos4;

  @NonNull
  public final TextInputLayout tilPos5;

  @NonNull
  public final TextInputLayout tilPos6;

  @NonNull
  public final TextInputLayout tilPos7;

  @NonNull
  public final TextInputLayout tilPos8;

  @NonNull
  public final TextInputLayout tilPos9;

  /**
   * tilPos90 is last among the til fields because its name sorts after tilPos9.
   */
  @NonNull
  public final TextInputLayout tilPos90;

  /**
   * The tv fields are plain TextViews; in the lookup order tvTitle comes before tv_comment,
   * because 'T' sorts before '_'.
   */
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvDetentionPlace;

  @NonNull
  public final TextView tvIncidentDescription;

  @NonNull
  public final TextView tvIncidentPlace;

  @NonNull
  public final TextView tvInfoComesBy;

  @NonNull
  public final TextView tvInformationSentTo;

  @NonNull
  public final TextView tvNameInspectorGbr;

  @NonNull
  public final TextView tvNameInspectorPtb;

  @NonNull
  public final TextView tvNameInspectorTso;

  @NonNull
  public final TextView tvNameInspectorViewed;

  @NonNull
  public final TextView tvNameOfCitizen;

  @NonNull
  public final TextView tvNameOfPassenger;

  @NonNull
  public final TextView tvNamesOfInvitedPersons;

  @NonNull
  public final TextView tvPassengerKickedOnStation;

  @NonNull
  public final TextView tvRailwayCarriage;

  @NonNull
  public final TextView tvReasonOfDetention;

  @NonNull
  public final TextView tvSeat;

  @NonNull
  public final TextView tvSubstance;

  @NonNull
  public final TextView tvTimeOfIncident;

  @NonNull
  public final TextView tvTrainMessage;

  @NonNull
  public final TextView tvTrainNumber;

  @NonNull
  public final TextView tvViewedPerson;

  /**
   * Private, so bind is the only way to get an instance. Parameters come in the same order as the
   * lookups in bind. Many share a type: twenty-one TextInputLayouts and twenty-two
   * TextInputEditTexts. Two swapped arguments would therefore still compile and silently tie a
   * field to the wrong view.
   */
  private FragmentIncidentDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull MaterialButton btnIncidentAttachFiles,
      @NonNull MaterialButton btnSendOperativeReport, @NonNull ItemKuspBinding cardKUSP,
      @NonNull ItemAdministrativeArticlesBinding cardAdministrativeArticles,
      @NonNull ItemDetectedVvVuBinding cardDetectedVvVu,
      @NonNull ItemEvacuationBinding cardEvacuation, @NonNull ItemObjectBinding cardObject,
      @NonNull ItemPermitsBinding cardPermits, @NonNull ItemViolationBinding cardViolation,
      @NonNull ItemWithUseRbBinding cardWithUseRb, @NonNull TextInputEditText etComment,
      @NonNull TextInputEditText etDetentionPlace, @NonNull TextInputEditText etIncidentDescription,
      @NonNull TextInputEditText etIncidentPlace, @NonNull TextInputEditText etInfoComesBy,
      @NonNull TextInputEditText etInformationSentTo,
      @NonNull TextInputEditText etInspectorNameViewed, @NonNull TextInputEditText etNameOfCitizen,
      @NonNull TextInputEditText etNameOfInspectorGbr,
      @NonNull TextInputEditText etNameOfInspectorPtb,
      @NonNull TextInputEditText etNameOfInspectorTso, @NonNull TextInputEditText etNameOfPassenger,
      @NonNull TextInputEditText etNamesOfInvitedPersons,
      @NonNull TextInputEditText etPassengerKickedOnStation,
      @NonNull TextInputEditText etRailwayCarriage, @NonNull TextInputEditText etReasonOfDetention,
      @NonNull TextInputEditText etSeat, @NonNull TextInputEditText etSubstance,
      @NonNull TextInputEditText etTimeOfEvent, @NonNull TextInputEditText etTrainMessage,
      @NonNull TextInputEditText etTrainNumber, @NonNull TextInputEditText etViewedPerson,
      @NonNull LinearLayout incidentHolderAttachedFiles, @NonNull TextInputLayout tilPos10,
      @NonNull TextInputLayout tilPos11, @NonNull TextInputLayout tilPos12,
      @NonNull TextInputLayout tilPos13, @NonNull TextInputLayout tilPos14,
      @NonNull TextInputLayout tilPos15, @NonNull TextInputLayout tilPos16,
      @NonNull TextInputLayout tilPos17, @NonNull TextInputLayout tilPos18,
      @NonNull TextInputLayout tilPos19, @NonNull TextInputLayout tilPos2,
      @NonNull TextInputLayout tilPos20, @NonNull TextInputLayout tilPos21,
      @NonNull TextInputLayout tilPos3, @NonNull TextInputLayout tilPos4,
      @NonNull TextInputLayout tilPos5, @NonNull TextInputLayout tilPos6,
      @NonNull TextInputLayout tilPos7, @NonNull TextInputLayout tilPos8,
      @NonNull TextInputLayout tilPos9, @NonNull TextInputLayout tilPos90,
      @NonNull TextView tvTitle, @NonNull TextView tvComment, @NonNull TextView tvDetentionPlace,
      @NonNull TextView tvIncidentDescription, @NonNull TextView tvIncidentPlace,
      @NonNull TextView tvInfoComesBy, @NonNull TextView tvInformationSentTo,
      @NonNull TextView tvNameInspectorGbr, @NonNull TextView tvNameInspectorPtb,
      @NonNull TextView tvNameInspectorTso, @NonNull TextView tvNameInspectorViewed,
      @NonNull TextView tvNameOfCitizen, @NonNull TextView tvNameOfPassenger,
      @NonNull TextView tvNamesOfInvitedPersons, @NonNull TextView tvPassengerKickedOnStation,
      @NonNull TextView tvRailwayCarriage, @NonNull TextView tvReasonOfDetention,
      @NonNull TextView tvSeat, @NonNull TextView tvSubstance, @NonNull TextView tvTimeOfIncident,
      @NonNull TextView tvTrainMessage, @NonNull TextView tvTrainNumber,
      @NonNull TextView tvViewedPerson) {
    // Plain field copies; every view argument got here only after bind's null check, which is what
    // backs the @NonNull annotations on the fields.
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnIncidentAttachFiles = btnIncidentAttachFiles;
    this.btnSendOperativeReport = btnSendOperativeReport;
    // Card bindings are stored as their own bind calls built them; this class adds no checks on
    // them.
    this.cardKUSP = cardKUSP;
    this.cardAdministrativeArticles = cardAdministrativeArticles;
    this.cardDetectedVvVu = cardDetectedVvVu;
    this.cardEvacuation = cardEvacuation;
    this.cardObject = cardObject;
    this.cardPermits = cardPermits;
    this.cardViolation = cardViolation;
    this.cardWithUseRb = cardWithUseRb;
    this.etComment = etComment;
    this.etDetentionPlace = etDetentionPlace;
    this.etIncidentDescription = etIncidentDescription;
    this.etIncidentPlace = etIncidentPlace;
    this.etInfoComesBy = etInfoComesBy;
    this.etInformationSentTo = etInformationSentTo;
    this.etInspectorNameViewed = etInspectorNameViewed;
    this.etNameOfCitizen = etNameOfCitizen;
    this.etNameOfInspectorGbr = etNameOfInspectorGbr;
    this.etNameOfInspectorPtb = etNameOfInspectorPtb;
    this.etNameOfInspectorTso = etNameOfInspectorTso;
    this.etNameOfPassenger = etNameOfPassenger;
    this.etNamesOfInvitedPersons = etNamesOfInvitedPersons;
    this.etPassengerKickedOnStation = etPassengerKickedOnStation;
    this.etRailwayCarriage = etRailwayCarriage;
    this.etReasonOfDetention = etReasonOfDetention;
    this.etSeat = etSeat;
    this.etSubstance = etSubstance;
    this.etTimeOfEvent = etTimeOfEvent;
    this.etTrainMessage = etTrainMessage;
    this.etTrainNumber = etTrainNumber;
    this.etViewedPerson = etViewedPerson;
    this.incidentHolderAttachedFiles = incidentHolderAttachedFiles;
    // Assigned in the same text order as the parameters, so tilPos2 is set between tilPos19 and
    // tilPos20.
    this.tilPos10 = tilPos10;
    this.tilPos11 = tilPos11;
    this.tilPos12 = tilPos12;
    this.tilPos13 = tilPos13;
    this.tilPos14 = tilPos14;
    this.tilPos15 = tilPos15;
    this.tilPos16 = tilPos16;
    this.tilPos17 = tilPos17;
    this.tilPos18 = tilPos18;
    this.tilPos19 = tilPos19;
    this.tilPos2 = tilPos2;
    this.tilPos20 = tilPos20;
    this.tilPos21 = tilPos21;
    this.tilPos3 = tilPos3;
    this.tilPos4 = tilPos4;
    this.tilPos5 = tilPos5;
    this.tilPos6 = tilPos6;
    this.tilPos7 = tilPos7;
    this.tilPos8 = tilPos8;
    this.tilPos9 = tilPos9;
    this.tilPos90 = tilPos90;
    this.tvTitle = tvTitle;
    this.tvComment = tvComment;
    this.tvDetentionPlace = tvDetentionPlace;
    this.tvIncidentDescription = tvIncidentDescription;
    this.tvIncidentPlace = tvIncidentPlace;
    this.tvInfoComesBy = tvInfoComesBy;
    this.tvInformationSentTo = tvInformationSentTo;
    this.tvNameInspectorGbr = tvNameInspectorGbr;
    this.tvNameInspectorPtb = tvNameInspectorPtb;
    this.tvNameInspectorTso = tvNameInspectorTso;
    this.tvNameInspectorViewed = tvNameInspectorViewed;
    this.tvNameOfCitizen = tvNameOfCitizen;
    this.tvNameOfPassenger = tvNameOfPassenger;
    this.tvNamesOfInvitedPersons = tvNamesOfInvitedPersons;
    this.tvPassengerKickedOnStation = tvPassengerKickedOnStation;
    this.tvRailwayCarriage = tvRailwayCarriage;
    this.tvReasonOfDetention = tvReasonOfDetention;
    this.tvSeat = tvSeat;
    this.tvSubstance = tvSubstance;
    this.tvTimeOfIncident = tvTimeOfIncident;
    this.tvTrainMessage = tvTrainMessage;
    this.tvTrainNumber = tvTrainNumber;
    this.tvViewedPerson = tvViewedPerson;
  }

  /**
   * Narrows ViewBinding's View result to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root gets no LayoutParams from a container at inflate time.
   * BaseFragment's reflective lookup asks for the three-argument overload, not this one.
   */
  @NonNull
  public static FragmentIncidentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * This is the signature BaseFragment fetches with getMethod when a screen passes no inflate
   * function. BaseFragment calls it with the fragment container and false, and its onCreateView
   * returns binding.root for the fragment framework to add. Method.invoke wraps a
   * NullPointerException from bind in an InvocationTargetException.
   */
  @NonNull
  public static FragmentIncidentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root, which bind needs; with a non-null
    // parent the root still gets LayoutParams from it.
    View root = inflater.inflate(R.layout.fragment_incident_detail, parent, false);
    // parent must be non-null when attachToParent is true, or this call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds all these IDs; ViewBindings.findChildViewById searches
   * below rootView and never matches rootView itself.
   */
  @NonNull
  public static FragmentIncidentDetailBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported.
    int id;
    // The label shares the name missingId with the String after the block; Java keeps labels and
    // variables in separate namespaces. A break skips the return and lands on the error lines.
    missingId: {
      // id is set before each lookup, so after a break it still names the ID that failed.
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // The two MaterialButton lookups follow btnBack because 'B' sorts before '_'.
      id = R.id.btn_incident_attach_files;
      MaterialButton btnIncidentAttachFiles = ViewBindings.findChildViewById(rootView, id);
      if (btnIncidentAttachFiles == null) {
        break missingId;
      }

      id = R.id.btn_send_operative_report;
      MaterialButton btnSendOperativeReport = ViewBindings.findChildViewById(rootView, id);
      if (btnSendOperativeReport == null) {
        break missingId;
      }

      // An included card is first found as a plain View, with the generic type inferred as View,
      // so any root type the included layout declares is accepted; its concrete views are left to
      // the card's own binding.
      id = R.id.cardKUSP;
      View cardKUSP = ViewBindings.findChildViewById(rootView, id);
      if (cardKUSP == null) {
        break missingId;
      }
      // Bound right after its null check; an exception from this call leaves bind at once, so a
      // fault inside this card is reported before any later ID is checked.
      ItemKuspBinding binding_cardKUSP = ItemKuspBinding.bind(cardKUSP);

      id = R.id.card_administrative_articles;
      View cardAdministrativeArticles = ViewBindings.findChildViewById(rootView, id);
      if (cardAdministrativeArticles == null) {
        break missingId;
      }
      // Cards follow the same character order: card_administrative_articles comes after cardKUSP
      // because 'K' sorts before '_'.
      ItemAdministrativeArticlesBinding binding_cardAdministrativeArticles = ItemAdministrativeArticlesBinding.bind(cardAdministrativeArticles);

      id = R.id.card_detected_vv_vu;
      View cardDetectedVvVu = ViewBindings.findChildViewById(rootView, id);
      if (cardDetectedVvVu == null) {
        break missingId;
      }
      ItemDetectedVvVuBinding binding_cardDetectedVvVu = ItemDetectedVvVuBinding.bind(cardDetectedVvVu);

      id = R.id.card_evacuation;
      View cardEvacuation = ViewBindings.findChildViewById(rootView, id);
      if (cardEvacuation == null) {
        break missingId;
      }
      ItemEvacuationBinding binding_cardEvacuation = ItemEvacuationBinding.bind(cardEvacuation);

      id = R.id.card_object;
      View cardObject = ViewBindings.findChildViewById(rootView, id);
      if (cardObject == null) {
        break missingId;
      }
      ItemObjectBinding binding_cardObject = ItemObjectBinding.bind(cardObject);

      id = R.id.card_permits;
      View cardPermits = ViewBindings.findChildViewById(rootView, id);
      if (cardPermits == null) {
        break missingId;
      }
      ItemPermitsBinding binding_cardPermits = ItemPermitsBinding.bind(cardPermits);

      id = R.id.card_violation;
      View cardViolation = ViewBindings.findChildViewById(rootView, id);
      if (cardViolation == null) {
        break missingId;
      }
      ItemViolationBinding binding_cardViolation = ItemViolationBinding.bind(cardViolation);

      id = R.id.card_with_use_rb;
      // card_with_use_rb sorts last among the cards, after card_violation, as 'w' follows 'v'.
      View cardWithUseRb = ViewBindings.findChildViewById(rootView, id);
      if (cardWithUseRb == null) {
        break missingId;
      }
      // Last of the eight cards; every lookup after this is a leaf view with no nested bind.
      ItemWithUseRbBinding binding_cardWithUseRb = ItemWithUseRbBinding.bind(cardWithUseRb);

      // The et lookups follow character order too: et_info_comes_by precedes
      // et_information_sent_to because '_' sorts before 'r'.
      id = R.id.et_comment;
      TextInputEditText etComment = ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.et_detention_place;
      TextInputEditText etDetentionPlace = ViewBindings.findChildViewById(rootView, id);
      if (etDetentionPlace == null) {
        break missingId;
      }

      // et_incident_description precedes et_incident_place because 'd' sorts before 'p'.
      id = R.id.et_incident_description;
      TextInputEditText etIncidentDescription = ViewBindings.findChildViewById(rootView, id);
      if (etIncidentDescription == null) {
        break missingId;
      }

      id = R.id.et_incident_place;
      TextInputEditText etIncidentPlace = ViewBindings.findChildViewById(rootView, id);
      if (etIncidentPlace == null) {
        break missingId;
      }

      id = R.id.et_info_comes_by;
      TextInputEditText etInfoComesBy = ViewBindings.findChildViewById(rootView, id);
      if (etInfoComesBy == null) {
        break missingId;
      }

      id = R.id.et_information_sent_to;
      TextInputEditText etInformationSentTo = ViewBindings.findChildViewById(rootView, id);
      if (etInformationSentTo == null) {
        break missingId;
      }

      // et_inspector_name_viewed comes before the et_name_ group since 'i' sorts before 'n'.
      id = R.id.et_inspector_name_viewed;
      TextInputEditText etInspectorNameViewed = ViewBindings.findChildViewById(rootView, id);
      if (etInspectorNameViewed == null) {
        break missingId;
      }

      id = R.id.et_name_of_citizen;
      TextInputEditText etNameOfCitizen = ViewBindings.findChildViewById(rootView, id);
      if (etNameOfCitizen == null) {
        break missingId;
      }

      // The three inspector inputs run gbr, ptb, tso in plain letter order.
      id = R.id.et_name_of_inspector_gbr;
      TextInputEditText etNameOfInspectorGbr = ViewBindings.findChildViewById(rootView, id);
      if (etNameOfInspectorGbr == null) {
        break missingId;
      }

      id = R.id.et_name_of_inspector_ptb;
      TextInputEditText etNameOfInspectorPtb = ViewBindings.findChildViewById(rootView, id);
      if (etNameOfInspectorPtb == null) {
        break missingId;
      }

      id = R.id.et_name_of_inspector_tso;
      TextInputEditText etNameOfInspectorTso = ViewBindings.findChildViewById(rootView, id);
      if (etNameOfInspectorTso == null) {
        break missingId;
      }

      // et_name_of_passenger precedes et_names_of_invited_persons: the IDs first differ where '_'
      // meets 's'.
      id = R.id.et_name_of_passenger;
      TextInputEditText etNameOfPassenger = ViewBindings.findChildViewById(rootView, id);
      if (etNameOfPassenger == null) {
        break missingId;
      }

      id = R.id.et_names_of_invited_persons;
      TextInputEditText etNamesOfInvitedPersons = ViewBindings.findChildViewById(rootView, id);
      if (etNamesOfInvitedPersons == null) {
        break missingId;
      }

      id = R.id.et_passenger_kicked_on_station;
      TextInputEditText etPassengerKickedOnStation = ViewBindings.findChildViewById(rootView, id);
      if (etPassengerKickedOnStation == null) {
        break missingId;
      }

      id = R.id.et_railway_carriage;
      TextInputEditText etRailwayCarriage = ViewBindings.findChildViewById(rootView, id);
      if (etRailwayCarriage == null) {
        break missingId;
      }

      id = R.id.et_reason_of_detention;
      TextInputEditText etReasonOfDetention = ViewBindings.findChildViewById(rootView, id);
      if (etReasonOfDetention == null) {
        break missingId;
      }

      id = R.id.et_seat;
      TextInputEditText etSeat = ViewBindings.findChildViewById(rootView, id);
      if (etSeat == null) {
        break missingId;
      }

      id = R.id.et_substance;
      TextInputEditText etSubstance = ViewBindings.findChildViewById(rootView, id);
      if (etSubstance == null) {
        break missingId;
      }

      // et_time_of_event sorts before et_train_message because 'i' is lower than 'r'.
      id = R.id.et_time_of_event;
      TextInputEditText etTimeOfEvent = ViewBindings.findChildViewById(rootView, id);
      if (etTimeOfEvent == null) {
        break missingId;
      }

      id = R.id.et_train_message;
      TextInputEditText etTrainMessage = ViewBindings.findChildViewById(rootView, id);
      if (etTrainMessage == null) {
        break missingId;
      }

      id = R.id.et_train_number;
      TextInputEditText etTrainNumber = ViewBindings.findChildViewById(rootView, id);
      if (etTrainNumber == null) {
        break missingId;
      }

      // et_viewed_person ends the et group; the next lookup is the attached files holder.
      id = R.id.et_viewed_person;
      TextInputEditText etViewedPerson = ViewBindings.findChildViewById(rootView, id);
      if (etViewedPerson == null) {
        break missingId;
      }

      // incident_holder_attached_files falls between the et and til IDs, as 'i' sorts between 'e'
      // and 't'.
      id = R.id.incident_holder_attached_files;
      LinearLayout incidentHolderAttachedFiles = ViewBindings.findChildViewById(rootView, id);
      if (incidentHolderAttachedFiles == null) {
        break missingId;
      }

      // Worked order: if both til_pos_2 and til_pos_10 were missing, the message would name
      // til_pos_10, since its lookup runs first.
      id = R.id.til_pos_10;
      TextInputLayout tilPos10 = ViewBindings.findChildViewById(rootView, id);
      if (tilPos10 == null) {
        break missingId;
      }

      id = R.id.til_pos_11;
      TextInputLayout tilPos11 = ViewBindings.findChildViewById(rootView, id);
      if (tilPos11 == null) {
        break missingId;
      }

      id = R.id.til_pos_12;
      TextInputLayout tilPos12 = ViewBindings.findChildViewById(rootView, id);
      if (tilPos12 == null) {
        break missingId;
      }

      id = R.id.til_pos_13;
      TextInputLayout tilPos13 = ViewBindings.findChildViewById(rootView, id);
      if (tilPos13 == null) {
        break missingId;
      }

      id = R.id.til_pos_14;
      TextInputLayout tilPos14 = ViewBindings.findChildViewById(rootView, id);
      if (tilPos14 == null) {
        break missingId;
      }

      id = R.id.til_pos_15;
      TextInputLayout tilPos15 = ViewBindings.findChildViewById(rootView, id);
      if (tilPos15 == null) {
        break missingId;
      }

      id = R.id.til_pos_16;
      TextInputLayout tilPos16 = ViewBindings.findChildViewById(rootView, id);
      if (tilPos16 == null) {
        break missingId;
      }

      id = R.id.til_pos_17;
      TextInputLayout tilPos17 = ViewBindings.findChildViewById(rootView, id);
      if (tilPos17 == null) {
        break missingId;
      }

      id = R.id.til_pos_18;
      TextInputLayout tilPos18 = ViewBindings.findChildViewById(rootView, id);
      if (tilPos18 == null) {
        break missingId;
      }

      id = R.id.til_pos_19;
      TextInputLayout tilPos19 = ViewBindings.findChildViewById(rootView, id);
      if (tilPos19 == null) {
        break missingId;
      }

      // til_pos_2 comes after til_pos_19 since '1' sorts before '2', and before til_pos_20 because
      // it is a prefix of that name.
      id = R.id.til_pos_2;
      TextInputLayout tilPos2 = ViewBindings.findChildViewById(rootView, id);
      if (tilPos2 == null) {
        break missingId;
      }

      id = R.id.til_pos_20;
      TextInputLayout tilPos20 = ViewBindings.findChildViewById(rootView, id);
      if (tilPos20 == null) {
        break missingId;
      }

      id = R.id.til_pos_21;
      TextInputLayout tilPos21 = ViewBindings.findChildViewById(rootView, id);
      if (tilPos21 == null) {
        break missingId;
      }

      id = R.id.til_pos_3;
      TextInputLayout tilPos3 = ViewBindings.findChildViewById(rootView, id);
      if (tilPos3 == null) {
        break missingId;
      }

      id = R.id.til_pos_4;
      TextInputLayout tilPos4 = ViewBindings.findChildViewById(rootView, id);
      if (tilPos4 == null) {
        break missingId;
      }

      id = R.id.til_pos_5;
      TextInputLayout tilPos5 = ViewBindings.findChildViewById(rootView, id);
      if (tilPos5 == null) {
        break missingId;
      }

      id = R.id.til_pos_6;
      TextInputLayout tilPos6 = ViewBindings.findChildViewById(rootView, id);
      if (tilPos6 == null) {
        break missingId;
      }

      id = R.id.til_pos_7;
      TextInputLayout tilPos7 = ViewBindings.findChildViewById(rootView, id);
      if (tilPos7 == null) {
        break missingId;
      }

      id = R.id.til_pos_8;
      TextInputLayout tilPos8 = ViewBindings.findChildViewById(rootView, id);
      if (tilPos8 == null) {
        break missingId;
      }

      id = R.id.til_pos_9;
      TextInputLayout tilPos9 = ViewBindings.findChildViewById(rootView, id);
      if (tilPos9 == null) {
        break missingId;
      }

      // til_pos_90 is the last til lookup, after til_pos_9, which is a prefix of it.
      id = R.id.til_pos_90;
      TextInputLayout tilPos90 = ViewBindings.findChildViewById(rootView, id);
      if (tilPos90 == null) {
        break missingId;
      }

      // tvTitle is checked before tv_comment because 'T' sorts before '_'; the other text view IDs
      // here are all snake case.
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_detention_place;
      TextView tvDetentionPlace = ViewBindings.findChildViewById(rootView, id);
      if (tvDetentionPlace == null) {
        break missingId;
      }

      id = R.id.tv_incident_description;
      TextView tvIncidentDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvIncidentDescription == null) {
        break missingId;
      }

      id = R.id.tv_incident_place;
      TextView tvIncidentPlace = ViewBindings.findChildViewById(rootView, id);
      if (tvIncidentPlace == null) {
        break missingId;
      }

      id = R.id.tv_info_comes_by;
      TextView tvInfoComesBy = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoComesBy == null) {
        break missingId;
      }

      id = R.id.tv_information_sent_to;
      TextView tvInformationSentTo = ViewBindings.findChildViewById(rootView, id);
      if (tvInformationSentTo == null) {
        break missingId;
      }

      id = R.id.tv_name_inspector_gbr;
      TextView tvNameInspectorGbr = ViewBindings.findChildViewById(rootView, id);
      if (tvNameInspectorGbr == null) {
        break missingId;
      }

      id = R.id.tv_name_inspector_ptb;
      TextView tvNameInspectorPtb = ViewBindings.findChildViewById(rootView, id);
      if (tvNameInspectorPtb == null) {
        break missingId;
      }

      id = R.id.tv_name_inspector_tso;
      TextView tvNameInspectorTso = ViewBindings.findChildViewById(rootView, id);
      if (tvNameInspectorTso == null) {
        break missingId;
      }

      // tv_name_inspector_viewed is the last of the inspector names, and tv_name_of_citizen
      // follows it since 'i' sorts before 'o'.
      id = R.id.tv_name_inspector_viewed;
      TextView tvNameInspectorViewed = ViewBindings.findChildViewById(rootView, id);
      if (tvNameInspectorViewed == null) {
        break missingId;
      }

      id = R.id.tv_name_of_citizen;
      TextView tvNameOfCitizen = ViewBindings.findChildViewById(rootView, id);
      if (tvNameOfCitizen == null) {
        break missingId;
      }

      id = R.id.tv_name_of_passenger;
      TextView tvNameOfPassenger = ViewBindings.findChildViewById(rootView, id);
      if (tvNameOfPassenger == null) {
        break missingId;
      }

      id = R.id.tv_names_of_invited_persons;
      TextView tvNamesOfInvitedPersons = ViewBindings.findChildViewById(rootView, id);
      if (tvNamesOfInvitedPersons == null) {
        break missingId;
      }

      id = R.id.tv_passenger_kicked_on_station;
      TextView tvPassengerKickedOnStation = ViewBindings.findChildViewById(rootView, id);
      if (tvPassengerKickedOnStation == null) {
        break missingId;
      }

      id = R.id.tv_railway_carriage;
      TextView tvRailwayCarriage = ViewBindings.findChildViewById(rootView, id);
      if (tvRailwayCarriage == null) {
        break missingId;
      }

      id = R.id.tv_reason_of_detention;
      TextView tvReasonOfDetention = ViewBindings.findChildViewById(rootView, id);
      if (tvReasonOfDetention == null) {
        break missingId;
      }

      id = R.id.tv_seat;
      TextView tvSeat = ViewBindings.findChildViewById(rootView, id);
      if (tvSeat == null) {
        break missingId;
      }

      id = R.id.tv_substance;
      TextView tvSubstance = ViewBindings.findChildViewById(rootView, id);
      if (tvSubstance == null) {
        break missingId;
      }

      // tv_time_of_incident and tv_train_message sort like their et counterparts, 'i' before 'r'.
      id = R.id.tv_time_of_incident;
      TextView tvTimeOfIncident = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeOfIncident == null) {
        break missingId;
      }

      id = R.id.tv_train_message;
      TextView tvTrainMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainMessage == null) {
        break missingId;
      }

      id = R.id.tv_train_number;
      TextView tvTrainNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainNumber == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means every required view and card was found.
      id = R.id.tv_viewed_person;
      TextView tvViewedPerson = ViewBindings.findChildViewById(rootView, id);
      if (tvViewedPerson == null) {
        break missingId;
      }

      // Arguments go in the constructor's parameter order, with the binding_ variables rather than
      // the raw card views filling the card parameters. The cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new FragmentIncidentDetailBinding((ConstraintLayout) rootView, btnBack,
          btnIncidentAttachFiles, btnSendOperativeReport, binding_cardKUSP,
          binding_cardAdministrativeArticles, binding_cardDetectedVvVu, binding_cardEvacuation,
          binding_cardObject, binding_cardPermits, binding_cardViolation, binding_cardWithUseRb,
          etComment, etDetentionPlace, etIncidentDescription, etIncidentPlace, etInfoComesBy,
          etInformationSentTo, etInspectorNameViewed, etNameOfCitizen, etNameOfInspectorGbr,
          etNameOfInspectorPtb, etNameOfInspectorTso, etNameOfPassenger, etNamesOfInvitedPersons,
          etPassengerKickedOnStation, etRailwayCarriage, etReasonOfDetention, etSeat, etSubstance,
          etTimeOfEvent, etTrainMessage, etTrainNumber, etViewedPerson, incidentHolderAttachedFiles,
          tilPos10, tilPos11, tilPos12, tilPos13, tilPos14, tilPos15, tilPos16, tilPos17, tilPos18,
          tilPos19, tilPos2, tilPos20, tilPos21, tilPos3, tilPos4, tilPos5, tilPos6, tilPos7,
          tilPos8, tilPos9, tilPos90, tvTitle, tvComment, tvDetentionPlace, tvIncidentDescription,
          tvIncidentPlace, tvInfoComesBy, tvInformationSentTo, tvNameInspectorGbr,
          tvNameInspectorPtb, tvNameInspectorTso, tvNameInspectorViewed, tvNameOfCitizen,
          tvNameOfPassenger, tvNamesOfInvitedPersons, tvPassengerKickedOnStation, tvRailwayCarriage,
          tvReasonOfDetention, tvSeat, tvSubstance, tvTimeOfIncident, tvTrainMessage, tvTrainNumber,
          tvViewedPerson);
    }
    // id names the failed lookup; getResourceName returns its package:id/entry form, so a missing
    // seat input gives a message ending in :id/et_seat.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null; none of the views found so far, nor any card binding
    // already built, is kept.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
