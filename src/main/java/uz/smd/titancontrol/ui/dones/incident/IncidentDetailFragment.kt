/*
 * Builds, checks and sends an incident report whose visible sections depend on the incident type
 * code held in MainViewModel.selectedIncidentType. When the view is created, the title, the event
 * time and the sections for that type are set up, and then the send, back, time and attach
 * controls get their listeners. Gallery picks come back through a launcher registered when the
 * fragment is constructed, and each pick becomes a row plus a view-model snapshot. Pressing send
 * runs checkContains, disables the button, builds an OperativeIncident from the bound layout and
 * hands it to viewModel.sendIncident; the clearView flow then either leaves the screen or
 * re-enables the button. The Calendar dateTime is shared state: the pickers write into it,
 * setDateTime shows it, and prepareData reads it.
 */
package uz.smd.titancontrol.ui.dones.incident

import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Calendar
import uz.smd.titancontrol.R
import uz.smd.titancontrol.base.BaseFragment
import uz.smd.titancontrol.databinding.FragmentIncidentDetailBinding
import uz.smd.titancontrol.databinding.ItemFileAttachedBinding
import uz.smd.titancontrol.databinding.LayoutSelectNumberBinding
import uz.smd.titancontrol.ui.MainViewModel
import uz.smd.titancontrol.ui.akt.adapters.NumbersAdapter
import uz.smd.titancontrol.ui.dones.model.OperativeIncident
import uz.smd.titancontrol.ui.dones.model.fetchDataFromLayout
import uz.smd.titancontrol.utils.ToastHelper
import uz.smd.titancontrol.utils.collectFlowWhenStarted
import uz.smd.titancontrol.utils.dismissDialogVerify
import uz.smd.titancontrol.utils.debugLog
import uz.smd.titancontrol.utils.getLogTag
import uz.smd.titancontrol.utils.handleErrorStateWithText
import uz.smd.titancontrol.utils.holderVisibilityByState
import uz.smd.titancontrol.utils.isNegative
import uz.smd.titancontrol.utils.textColor
import uz.smd.titancontrol.utils.toString
import uz.smd.titancontrol.utils.components.getFileName
import uz.smd.titancontrol.utils.components.openFileByUri
import uz.smd.titancontrol.utils.components.openGallery

/**
 * Form screen for one incident. The type codes 1 to 9 each select a layout variant and a matching
 * validation branch. Any other value falls through to the smoke, flooding, injury or other variant
 * in both showByIncidentType and checkContains.
 */
class IncidentDetailFragment : BaseFragment<FragmentIncidentDetailBinding, MainViewModel>() {

    /**
     * prepareData replaces the whole object just before each send, so the default instance is only
     * what exists before the first submit.
     */
    private var model = OperativeIncident()
    /**
     * Created on first access, which is the setDateTime call in initializeView, so the form starts
     * at the current moment. The pickers then overwrite its fields in place. Its seconds and
     * milliseconds are never reset, but both formats used below drop them.
     */
    private val dateTime by lazy { Calendar.getInstance() }
    /**
     * Assigned in the init block at the bottom of the class rather than in onViewCreated, because
     * the Activity Result API requires registerForActivityResult to be called before the fragment
     * is created.
     */
    private var resultLauncherGallery: ActivityResultLauncher<Intent>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initializeView runs before handleClick, so the type-specific sections and the
        // number-picker listeners exist before the shared buttons are wired.
        initializeView()
        handleClick()
    }

    private fun initializeView() = binding.run {
        setTitle()
        // Fills the time field from dateTime so it is never empty, even if the user never opens
        // the pickers.
        setDateTime()
        showByIncidentType()
        // A clear response with a type that is not negative per isNegative counts as a finished
        // send, so the screen shows a toast and goes back. Any other response re-enables the send
        // button that handleSendButton and handleDataSending disabled, so the user can try again.
        collectFlowWhenStarted(viewModel.clearView) { response ->
            if (response.clear && !(viewModel.selectedIncidentType.value).isNegative()){
                ToastHelper.showToast(activity, "Отправлено")
                viewModel.navigateBack()
            } else {
                btnSendOperativeReport.isClickable = true
            }
        }
    }

    private fun handleClick() = binding.run {
        handleSendButton()
        btnBack.setOnClickListener {
            viewModel.navigateBack()
        }
        // The time field opens the date picker instead of taking typed text; the time picker
        // follows from the date callback.
        etTimeOfEvent.setOnClickListener {
            showDatePicker()
        }
        btnIncidentAttachFiles.setOnClickListener {
            // openGallery receives the launcher registered in init, so the picked files arrive in
            // that callback and not here.
            openGallery(this@IncidentDetailFragment, resultLauncherGallery)
        }
    }

    /**
     * Called once per picked URI. The view model stores the snapshot under the file name, and the
     * remove button later looks it up by the row's displayed text, which is that same name. The
     * label and the stored name must therefore stay equal.
     */
    private fun attachFile(uri: Uri) = binding.run {
        viewModel.addSnapshot(uri, getFileName(uri))
        val tvAttachedBinding = ItemFileAttachedBinding.inflate(layoutInflater)
        tvAttachedBinding.tvAttached.text = getFileName(uri)
        // The underline marks the name as tappable; a tap opens the file itself through
        // openFileByUri.
        tvAttachedBinding.tvAttached.paintFlags =
            tvAttachedBinding.tvAttached.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        tvAttachedBinding.tvAttached.setOnClickListener {
            openFileByUri(activity, uri)
        }
        tvAttachedBinding.btnXAttached.setOnClickListener {
            viewModel.removeSnapshot(tvAttachedBinding.tvAttached.text.toString())
            // The row is hidden with GONE rather than removed from incidentHolderAttachedFiles, so
            // it stays in the container after removal.
            tvAttachedBinding.root.visibility = View.GONE
        }
        incidentHolderAttachedFiles.addView(tvAttachedBinding.root)
    }

    /**
     * Chooses which block of fields becomes visible. Types 1 and 2 share showWeaponsAmmunition,
     * and type 1 switches it to the cold-steel items. checkContains branches on the same codes, so
     * a new type needs a case in both places.
     */
    private fun showByIncidentType() {
        when (viewModel.selectedIncidentType.value) {

            1 -> {
                showWeaponsAmmunition(true)
            }
            2 -> {
                showWeaponsAmmunition()
            }
            3 -> {
                showSubstances()
            }
            4 -> {
                showAdministrativeOffenseOtiOtb()
            }
            5 -> {
                showAdministrativeOffenseTs()
            }
            6 -> {
                showCriminalOffences()
            }
            7 -> {
                showDetentionByOrientation()
            }
            8 -> {
                showDetentionOfUnattendedItems()
            }
            9 -> {
                showMessageAboutAnv()
            }
            else -> {
                showSmokeFloodingOrInjuryOnTheRailwayOrOther()
            }
        }
    }

    /**
     * Only makes views visible and never hides any, so every field not listed keeps the visibility
     * the layout gives it. isColdSteel chooses between the knife, knuckle, baton and other items
     * and the firearm items. For each item, its switch is bound to its count control through
     * holderVisibilityByState, and the count control gets the number dialog through
     * numberSelectable. The KUSP card, the "sent to" field and the comment field appear in both
     * cases.
     */
    private fun showWeaponsAmmunition(isColdSteel: Boolean = false) = binding.run {
        tvNameInspectorViewed.visibility = View.VISIBLE
        tilPos2.visibility = View.VISIBLE
        cardWithUseRb.root.visibility = View.VISIBLE
        tvNameOfCitizen.visibility = View.VISIBLE
        tilPos10.visibility = View.VISIBLE
        cardObject.root.visibility = View.VISIBLE
        if (isColdSteel) {
            cardObject.itemKnife.root.visibility = View.VISIBLE
            cardObject.itemKnife.swtchKnife.holderVisibilityByState(
                cardObject.itemKnife.btnCountOfKnifes,
                cardObject.itemKnife.root,
                true,
                false
            )
            // Tapping the knife count opens the number dialog, and the chosen number replaces the
            // button text.
            cardObject.itemKnife.btnCountOfKnifes.numberSelectable()
            cardObject.itemKnuckle.root.visibility = View.VISIBLE
            cardObject.itemKnuckle.swtchKnuckle.holderVisibilityByState(
                cardObject.itemKnuckle.btnCountOfKnuckles,
                cardObject.itemKnuckle.root,
                true,
                false
            )
            cardObject.itemKnuckle.btnCountOfKnuckles.numberSelectable()
            cardObject.itemBaton.root.visibility = View.VISIBLE
            cardObject.itemBaton.swtchBaton.holderVisibilityByState(
                cardObject.itemBaton.btnCountOfBatons,
                cardObject.itemBaton.root,
                true,
                false
            )
            cardObject.itemBaton.btnCountOfBatons.numberSelectable()
            cardPermits.root.visibility = View.VISIBLE
            cardObject.itemOther.root.visibility = View.VISIBLE
            cardObject.itemOther.swtchOther.holderVisibilityByState(
                cardObject.itemOther.btnCountOfOthers,
                cardObject.itemOther.root,
                true,
                false
            )
            cardObject.itemOther.btnCountOfOthers.numberSelectable()
        } else {
            // Grenades, machine guns, pistols, cartridges and rifles bind their switch to
            // radioGroupsCounter rather than to a single count button. Grenades carry three count
            // buttons, one per kind. Magazines and smoke grenades bind to their single count
            // button.
            cardObject.itemGrenade.root.visibility = View.VISIBLE
            cardObject.itemGrenade.swtchGrenade.holderVisibilityByState(
                cardObject.itemGrenade.radioGroupsCounter,
                cardObject.itemGrenade.root,
                true,
                false
            )
            cardObject.itemGrenade.btnCountOfGrenadesF1.numberSelectable()
            cardObject.itemGrenade.btnCountOfGrenadesRgd5.numberSelectable()
            cardObject.itemGrenade.btnCountOfGrenadesOthers.numberSelectable()
            cardObject.itemMachineGun.root.visibility = View.VISIBLE
            cardObject.itemMachineGun.swtchMachineGun.holderVisibilityByState(
                cardObject.itemMachineGun.radioGroupsCounter,
                cardObject.itemMachineGun.root,
                true,
                false
            )
            cardObject.itemMachineGun.btnCountOfGuns.numberSelectable()
            cardObject.itemPistol.root.visibility = View.VISIBLE
            cardObject.itemPistol.swtchPistol.holderVisibilityByState(
                cardObject.itemPistol.radioGroupsCounter,
                cardObject.itemPistol.root,
                true,
                false
            )
            cardObject.itemPistol.btnCountOfPistols.numberSelectable()
            cardObject.itemCartridges.root.visibility = View.VISIBLE
            cardObject.itemCartridges.swtchCartridges.holderVisibilityByState(
                cardObject.itemCartridges.radioGroupsCounter,
                cardObject.itemCartridges.root,
                true,
                false
            ) {
                // This trailing lambda blanks the cartridge count text; holderVisibilityByState
                // decides when it runs.
                cardObject.itemCartridges.btnCountOfCartriges.text = ""
            }
            cardObject.itemCartridges.btnCountOfCartriges.numberSelectable()
            cardObject.itemRiffle.root.visibility = View.VISIBLE
            cardObject.itemRiffle.swtchRiffle.holderVisibilityByState(
                cardObject.itemRiffle.radioGroupsCounter,
                cardObject.itemRiffle.root,
                true,
                false
            )
            cardObject.itemRiffle.btnCountOfRiffles.numberSelectable()
            cardObject.itemMagazine.root.visibility = View.VISIBLE
            cardObject.itemMagazine.swtchMagazine.holderVisibilityByState(
                cardObject.itemMagazine.btnCountOfMagazines,
                cardObject.itemMagazine.root,
                true,
                false
            )
            cardObject.itemMagazine.btnCountOfMagazines.numberSelectable()
            cardObject.itemSmokeGrenade.root.visibility = View.VISIBLE
            cardObject.itemSmokeGrenade.swtchSmokeGrenade.holderVisibilityByState(
                cardObject.itemSmokeGrenade.btnCountOfSmokes,
                cardObject.itemSmokeGrenade.root,
                true,
                false
            )
            cardObject.itemSmokeGrenade.btnCountOfSmokes.numberSelectable()
            // The permits card and the "other" item appear in both branches, so checkWeaponObject
            // counts the other switch for either group.
            cardPermits.root.visibility = View.VISIBLE
            cardObject.itemOther.root.visibility = View.VISIBLE
            cardObject.itemOther.swtchOther.holderVisibilityByState(
                cardObject.itemOther.btnCountOfOthers,
                cardObject.itemOther.root,
                true,
                false
            )
            cardObject.itemOther.btnCountOfOthers.numberSelectable()
        }
        cardKUSP.root.visibility = View.VISIBLE
        // This overload takes the radio group with rbYes's id and the card root, and ties
        // holderKuspParameters to that choice. checkKusp asks for number and department only while
        // rbYes is checked.
        cardKUSP.rgKusp.holderVisibilityByState(
            cardKUSP.holderKuspParameters,
            cardKUSP.rbYes.id,
            true,
            cardKUSP.root
        )
        tvInformationSentTo.visibility = View.VISIBLE
        tilPos20.visibility = View.VISIBLE
        tvComment.visibility = View.VISIBLE
        tilPos21.visibility = View.VISIBLE
    }

    /**
     * Substance variant. It has the inspector and citizen fields, the substance field, permits and
     * KUSP, but no object card, so checkContains checks the substance text instead of any switch.
     */
    private fun showSubstances() = binding.run {
        tvNameInspectorViewed.visibility = View.VISIBLE
        tilPos2.visibility = View.VISIBLE
        cardWithUseRb.root.visibility = View.VISIBLE
        tvNameOfCitizen.visibility = View.VISIBLE
        tilPos10.visibility = View.VISIBLE
        tvSubstance.visibility = View.VISIBLE
        tilPos17.visibility = View.VISIBLE
        cardPermits.root.visibility = View.VISIBLE
        cardKUSP.root.visibility = View.VISIBLE
        cardKUSP.rgKusp.holderVisibilityByState(
            cardKUSP.holderKuspParameters,
            cardKUSP.rbYes.id,
            true,
            cardKUSP.root
        )
        tvInformationSentTo.visibility = View.VISIBLE
        tilPos20.visibility = View.VISIBLE
        tvComment.visibility = View.VISIBLE
        tilPos21.visibility = View.VISIBLE
    }

    private fun showAdministrativeOffenseOtiOtb() = binding.run {
        tvIncidentPlace.visibility = View.VISIBLE
        tilPos3.visibility = View.VISIBLE
        // The TSO heading gets its not-obligatory text to match validation: type 4 checks the
        // place and the GBR name but never the TSO field.
        tvNameInspectorTso.text =
            getText(R.string.names_of_inspector_tso_not_obligatory)
        tvNameInspectorTso.visibility = View.VISIBLE
        tilPos7.visibility = View.VISIBLE
        tvNameInspectorGbr.visibility = View.VISIBLE
        tilPos8.visibility = View.VISIBLE
        cardAdministrativeArticles.root.visibility = View.VISIBLE
        // Inside the articles card only the protocol number holder is switched on here; the rest
        // of that card keeps its layout visibility.
        cardAdministrativeArticles.holderProtocolNumber.visibility = View.VISIBLE
        cardKUSP.root.visibility = View.VISIBLE
        cardKUSP.rgKusp.holderVisibilityByState(
            cardKUSP.holderKuspParameters,
            cardKUSP.rbYes.id,
            true,
            cardKUSP.root
        )
        tvInformationSentTo.visibility = View.VISIBLE
        tilPos20.visibility = View.VISIBLE
        tvComment.visibility = View.VISIBLE
        tilPos21.visibility = View.VISIBLE
    }

    /**
     * Passenger offence on a train. No KUSP card is shown. Validation instead requires train,
     * message, carriage, seat and station fields plus at least one violation checkbox through
     * checkViolation. checkKusp still runs for this type and passes whenever rbYes is not checked.
     */
    private fun showAdministrativeOffenseTs() = binding.run {
        tvNameInspectorPtb.visibility = View.VISIBLE
        tilPos9.visibility = View.VISIBLE
        tvNameOfPassenger.visibility = View.VISIBLE
        tilPos11.visibility = View.VISIBLE
        tvTrainNumber.visibility = View.VISIBLE
        tilPos13.visibility = View.VISIBLE
        tvTrainMessage.visibility = View.VISIBLE
        tilPos14.visibility = View.VISIBLE
        tvRailwayCarriage.visibility = View.VISIBLE
        tilPos15.visibility = View.VISIBLE
        tvSeat.visibility = View.VISIBLE
        tilPos16.visibility = View.VISIBLE
        cardViolation.root.visibility = View.VISIBLE
        tvPassengerKickedOnStation.visibility = View.VISIBLE
        tilPos19.visibility = View.VISIBLE
        tvInformationSentTo.visibility = View.VISIBLE
        tilPos20.visibility = View.VISIBLE
        tvComment.visibility = View.VISIBLE
        tilPos21.visibility = View.VISIBLE
    }

    private fun showCriminalOffences() = binding.run {
        // Both the TSO and GBR headings switch to not-obligatory text, and the type 6 validation
        // checks neither name, only detention place, citizen and reason.
        tvNameInspectorTso.text = getString(R.string.names_of_inspector_tso_not_obligatory)
        tvNameInspectorTso.visibility = View.VISIBLE
        tilPos7.visibility = View.VISIBLE
        tvNameInspectorGbr.visibility = View.VISIBLE
        tvNameInspectorGbr.text =
            getText(R.string.names_of_inspector_gbr_not_obligatory)
        tilPos8.visibility = View.VISIBLE
        tvDetentionPlace.visibility = View.VISIBLE
        tilPos90.visibility = View.VISIBLE
        tvNameOfCitizen.visibility = View.VISIBLE
        tilPos10.visibility = View.VISIBLE
        tvReasonOfDetention.visibility = View.VISIBLE
        tilPos12.visibility = View.VISIBLE
        cardKUSP.root.visibility = View.VISIBLE
        cardKUSP.rgKusp.holderVisibilityByState(
            cardKUSP.holderKuspParameters,
            cardKUSP.rbYes.id,
            true,
            cardKUSP.root
        )
        tvInformationSentTo.visibility = View.VISIBLE
        tilPos20.visibility = View.VISIBLE
        tvComment.visibility = View.VISIBLE
        tilPos21.visibility = View.VISIBLE
    }

    /**
     * Same fields as criminal offences but without the KUSP card. The GBR heading keeps its
     * default text because the type 7 validation does require the GBR name.
     */
    private fun showDetentionByOrientation() = binding.run {
        tvNameInspectorTso.text = getString(R.string.names_of_inspector_tso_not_obligatory)
        tvNameInspectorTso.visibility = View.VISIBLE
        tilPos7.visibility = View.VISIBLE
        tvNameInspectorGbr.visibility = View.VISIBLE
        tilPos8.visibility = View.VISIBLE
        tvDetentionPlace.visibility = View.VISIBLE
        tilPos90.visibility = View.VISIBLE
        tvNameOfCitizen.visibility = View.VISIBLE
        tilPos10.visibility = View.VISIBLE
        tvReasonOfDetention.visibility = View.VISIBLE
        tilPos12.visibility = View.VISIBLE
        tvInformationSentTo.visibility = View.VISIBLE
        tilPos20.visibility = View.VISIBLE
        tvComment.visibility = View.VISIBLE
        tilPos21.visibility = View.VISIBLE
    }

    private fun showDetentionOfUnattendedItems() = binding.run {
        // The time and place headings are relabelled for a viewing. Type 8 validation then checks
        // place, viewed person and info source.
        tvTimeOfIncident.text = getText(R.string.time_of_the_viewing_asterisked)
        tvIncidentPlace.text = getText(R.string.viewed_place)
        tvIncidentPlace.visibility = View.VISIBLE
        tilPos3.visibility = View.VISIBLE
        tvViewedPerson.visibility = View.VISIBLE
        tilPos4.visibility = View.VISIBLE
        tvInfoComesBy.visibility = View.VISIBLE
        tilPos5.visibility = View.VISIBLE
        cardEvacuation.root.visibility = View.VISIBLE
        cardDetectedVvVu.root.visibility = View.VISIBLE
        cardKUSP.root.visibility = View.VISIBLE
        cardKUSP.rgKusp.holderVisibilityByState(
            cardKUSP.holderKuspParameters,
            cardKUSP.rbYes.id,
            true,
            cardKUSP.root
        )
        tvInformationSentTo.visibility = View.VISIBLE
        tilPos20.visibility = View.VISIBLE
        tvComment.visibility = View.VISIBLE
        tilPos21.visibility = View.VISIBLE
    }

    private fun showMessageAboutAnv() = binding.run {
        // Only the time heading changes. Type 9 validation checks just the info source, plus the
        // KUSP and "sent to" checks that apply to every type.
        tvTimeOfIncident.text = getText(R.string.time_of_the_coming_info_asterisked)
        tvInfoComesBy.visibility = View.VISIBLE
        tilPos5.visibility = View.VISIBLE
        cardEvacuation.root.visibility = View.VISIBLE
        cardDetectedVvVu.root.visibility = View.VISIBLE
        cardKUSP.root.visibility = View.VISIBLE
        cardKUSP.rgKusp.holderVisibilityByState(
            cardKUSP.holderKuspParameters,
            cardKUSP.rbYes.id,
            true,
            cardKUSP.root
        )
        tvInformationSentTo.visibility = View.VISIBLE
        tilPos20.visibility = View.VISIBLE
        tvComment.visibility = View.VISIBLE
        tilPos21.visibility = View.VISIBLE
    }

    /**
     * Default variant for any code outside 1 to 9, which also covers any value showByIncidentType
     * has no case for.
     */
    private fun showSmokeFloodingOrInjuryOnTheRailwayOrOther() = binding.run {
        tvIncidentPlace.visibility = View.VISIBLE
        tilPos3.visibility = View.VISIBLE
        tvNamesOfInvitedPersons.visibility = View.VISIBLE
        tilPos6.visibility = View.VISIBLE
        tvIncidentDescription.visibility = View.VISIBLE
        tilPos18.visibility = View.VISIBLE
        cardKUSP.root.visibility = View.VISIBLE
        cardKUSP.rgKusp.holderVisibilityByState(
            cardKUSP.holderKuspParameters,
            cardKUSP.rbYes.id,
            true,
            cardKUSP.root
        )
        tvInformationSentTo.visibility = View.VISIBLE
        tilPos20.visibility = View.VISIBLE
        tvComment.visibility = View.VISIBLE
        tilPos21.visibility = View.VISIBLE
    }

    /**
     * The picker opens on the date currently in dateTime. The chosen date is written into dateTime
     * at once, but the text field is refreshed only from the time picker listeners. The new date
     * therefore shows once a time is confirmed or the time picker is cancelled.
     */
    private fun showDatePicker() {
        val year = dateTime.get(Calendar.YEAR)
        val month = dateTime.get(Calendar.MONTH)
        val day = dateTime.get(Calendar.DAY_OF_MONTH)
        val datePickerDialog = DatePickerDialog(
            requireContext(),
            { _, chosenYear, monthOfYear, dayOfMonth ->
                dateTime.set(Calendar.YEAR, chosenYear)
                dateTime.set(Calendar.MONTH, monthOfYear)
                dateTime.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                // The time picker is chained from the date callback, so date and time are always
                // chosen as one step.
                showTimePicker()
                dismissDialogVerify()
            }, year, month, day
        )
        datePickerDialog.show()
    }

    /**
     * The picker starts at the current wall-clock hour and minute, in 24-hour keyboard mode,
     * rather than at the time already in dateTime. Confirming copies the picked hour and minute.
     * Cancelling writes the current hour and minute instead and keeps the date just chosen.
     * Example: if the date is changed and the picker is cancelled at 14:07, dateTime holds the new
     * date at 14:07. Either path redraws the field.
     */
    private fun showTimePicker() {
        val picker = MaterialTimePicker.Builder()
            .setTimeFormat(TimeFormat.CLOCK_24H)
            .setHour(
                LocalDateTime.now().hour
            ).setMinute(
                LocalDateTime.now().minute
            ).setTitleText(R.string.time_to_picker)
            .setInputMode(MaterialTimePicker.INPUT_MODE_KEYBOARD)
            .build()
        picker.addOnPositiveButtonClickListener {
            dateTime.set(Calendar.HOUR_OF_DAY, picker.hour)
            dateTime.set(Calendar.MINUTE, picker.minute)
            setDateTime()
        }
        picker.addOnCancelListener {
            dateTime.set(Calendar.HOUR_OF_DAY, LocalDateTime.now().hour)
            dateTime.set(Calendar.MINUTE, LocalDateTime.now().minute)
            setDateTime()
        }
        picker.show(requireActivity().supportFragmentManager, "myTag")
    }

    /**
     * Validates the required fields of the selected incident type,
     * the KUSP card and the "information sent to" field.
     */
    private fun checkContains(): Boolean = binding.run {
        // Uses the infix and rather than &&, so every check in a branch runs and each field gets
        // its error state in one pass instead of stopping at the first failure. The lambda is
        // invoked right away and combined with checkKusp, which therefore runs for every type.
        val isValid = {
            when (viewModel.selectedIncidentType.value) {
                1 -> {
                    // Types 1 and 2 check the same two names; they differ only in which switch
                    // group checkWeaponObject requires.
                    etInspectorNameViewed.handleErrorStateWithText(
                        tilPos2,
                        tvNameInspectorViewed.text.toString(),
                        isLow = false
                    ) and etNameOfCitizen.handleErrorStateWithText(
                        tilPos10,
                        tvNameOfCitizen.text.toString(),
                        isLow = false
                    ) and checkWeaponObject(true)
                }
                2 -> {
                    etInspectorNameViewed.handleErrorStateWithText(
                        tilPos2,
                        tvNameInspectorViewed.text.toString(),
                        isLow = false
                    ) and etNameOfCitizen.handleErrorStateWithText(
                        tilPos10,
                        tvNameOfCitizen.text.toString(),
                        isLow = false
                    ) and checkWeaponObject()
                }
                3 -> {
                    etInspectorNameViewed.handleErrorStateWithText(
                        tilPos2,
                        tvNameInspectorViewed.text.toString(),
                        isLow = false
                    ) and etNameOfCitizen.handleErrorStateWithText(
                        tilPos10,
                        tvNameOfCitizen.text.toString(),
                        isLow = false
                    ) and etSubstance.handleErrorStateWithText(
                        tilPos17,
                        tvSubstance.text.toString()
                    )
                }
                4 -> {
                    etIncidentPlace.handleErrorStateWithText(
                        tilPos3,
                        tvIncidentPlace.text.toString()
                    ) and etNameOfInspectorGbr.handleErrorStateWithText(
                        tilPos8,
                        tvNameInspectorGbr.text.toString(),
                        isLow = false
                    )
                }
                5 -> {
                    etNameOfInspectorPtb.handleErrorStateWithText(
                        tilPos9,
                        tvNameInspectorPtb.text.toString(),
                        isLow = false
                    ) and etNameOfPassenger.handleErrorStateWithText(
                        tilPos11,
                        tvNameOfPassenger.text.toString(),
                        isLow = false
                    ) and etTrainNumber.handleErrorStateWithText(
                        tilPos13,
                        tvTrainNumber.text.toString()
                    ) and etTrainMessage.handleErrorStateWithText(
                        tilPos14,
                        tvTrainMessage.text.toString()
                    ) and etRailwayCarriage.handleErrorStateWithText(
                        tilPos15,
                        tvRailwayCarriage.text.toString()
                    ) and etSeat.handleErrorStateWithText(
                        tilPos16,
                        tvSeat.text.toString()
                    ) and etPassengerKickedOnStation.handleErrorStateWithText(
                        tilPos19,
                        tvPassengerKickedOnStation.text.toString()
                    ) and
                            checkViolation()
                }
                6 -> {
                    etDetentionPlace.handleErrorStateWithText(
                        tilPos90,
                        tvDetentionPlace.text.toString()
                    ) and etNameOfCitizen.handleErrorStateWithText(
                        tilPos10,
                        tvNameOfCitizen.text.toString(),
                        isLow = false
                    ) and etReasonOfDetention.handleErrorStateWithText(
                        tilPos12,
                        tvReasonOfDetention.text.toString()
                    )
                }
                7 -> {
                    etNameOfInspectorGbr.handleErrorStateWithText(
                        tilPos8,
                        tvNameInspectorGbr.text.toString(),
                        isLow = false
                    ) and etDetentionPlace.handleErrorStateWithText(
                        tilPos90,
                        tvDetentionPlace.text.toString()
                    ) and etNameOfCitizen.handleErrorStateWithText(
                        tilPos10,
                        tvNameOfCitizen.text.toString(),
                        isLow = false
                    ) and etReasonOfDetention.handleErrorStateWithText(
                        tilPos12,
                        tvReasonOfDetention.text.toString()
                    )
                }
                8 -> {
                    // For types 8 and 9 the info-source check is given the generic value string as
                    // its second argument rather than a heading's text.
                    etIncidentPlace.handleErrorStateWithText(
                        tilPos3,
                        tvIncidentPlace.text.toString()
                    ) and etViewedPerson.handleErrorStateWithText(
                        tilPos4,
                        tvViewedPerson.text.toString()
                    ) and etInfoComesBy.handleErrorStateWithText(
                        tilPos5,
                        getString(R.string.value)
                    )
                }
                9 -> {
                    etInfoComesBy.handleErrorStateWithText(
                        tilPos5,
                        getString(R.string.value)
                    )
                }
                else -> {
                    etIncidentPlace.handleErrorStateWithText(
                        tilPos3,
                        tvIncidentPlace.text.toString()
                    ) and etNamesOfInvitedPersons.handleErrorStateWithText(
                        tilPos6,
                        tvNamesOfInvitedPersons.text.toString(),
                        isLow = false
                    ) and etIncidentDescription.handleErrorStateWithText(
                        tilPos18,
                        tvIncidentDescription.text.toString()
                    )
                }
            }
        }.invoke() and checkKusp()
        // Runs for every type. The result is true only when this field, the type branch and
        // checkKusp all pass. Example: a fully valid type 2 form with an empty "sent to" field
        // still returns false, and that field is marked as well.
        etInformationSentTo.handleErrorStateWithText(
            tilPos20,
            getString(R.string.value)
        ) and isValid
    }

    /**
     * Requires at least one checked switch in the group for the type. With isColdSteel, any of
     * knife, knuckle, baton or other counts; otherwise, any of the eight firearm and other
     * switches. The tvObject heading turns red_600 on failure and back to gray_5353 on success, so
     * the colour clears on the next valid attempt. Example: only the baton switch on gives true
     * and a gray heading.
     */
    private fun checkWeaponObject(isColdSteel: Boolean = false): Boolean = binding.run {
        var isValid = true
        if (isColdSteel) {
            isValid =
                cardObject.itemKnife.swtchKnife.isChecked || cardObject.itemKnuckle.swtchKnuckle.isChecked
                        || cardObject.itemBaton.swtchBaton.isChecked || cardObject.itemOther.swtchOther.isChecked
            cardObject.tvObject.textColor(if (isValid) R.color.gray_5353 else R.color.red_600)
        } else {
            isValid =
                cardObject.itemGrenade.swtchGrenade.isChecked || cardObject.itemMachineGun.swtchMachineGun.isChecked ||
                        cardObject.itemPistol.swtchPistol.isChecked || cardObject.itemCartridges.swtchCartridges.isChecked ||
                        cardObject.itemRiffle.swtchRiffle.isChecked || cardObject.itemMagazine.swtchMagazine.isChecked ||
                        cardObject.itemSmokeGrenade.swtchSmokeGrenade.isChecked || cardObject.itemOther.swtchOther.isChecked
            cardObject.tvObject.textColor(if (isValid) R.color.gray_5353 else R.color.red_600)
        }
        isValid
    }

    /**
     * Same pattern for the six violation checkboxes of type 5. One ticked box is enough; with none
     * ticked, tvViolation turns red and the whole check fails.
     */
    private fun checkViolation(): Boolean = binding.run {
        val result =
            cardViolation.cbSmoking.isChecked || cardViolation.cbHooking.isChecked || cardViolation.cbHooliganism.isChecked ||
                    cardViolation.cbStateOfIntoxication.isChecked || cardViolation.cbDrinkingAlcohol.isChecked ||
                    cardViolation.cbOther.isChecked

        cardViolation.tvViolation.textColor(
            if (result) R.color.gray_5353 else R.color.red_600
        )
        result
    }

    /**
     * With rbYes checked, number and department are both validated, and because and evaluates
     * both, both errors show together. With rbYes unchecked, the card adds no requirement.
     */
    private fun checkKusp(): Boolean = binding.run {
        if (cardKUSP.rbYes.isChecked) {
            cardKUSP.etNumber.handleErrorStateWithText(
                cardKUSP.tilPos1,
                getString(R.string.number_str)
            ) and cardKUSP.etDepartment.handleErrorStateWithText(
                cardKUSP.tilPos2,
                getString(R.string.department_str)
            )
        } else {
            true
        }
    }

    private fun handleSendButton() {
        // The button is disabled only after validation passes, so a failed check leaves it
        // clickable. Afterwards, only the clearView collector turns clicks back on.
        binding.btnSendOperativeReport.setOnClickListener {
            if (checkContains()) {
                it.isClickable = false
                handleDataSending()
            }
        }
    }

    private fun handleDataSending() {
        binding.btnSendOperativeReport.isClickable = false
        // prepareData must run before send, because send only forwards whatever is stored in model
        // at that moment.
        prepareData()
        send()
    }

    private fun prepareData() {
        // Formats the Calendar to minute precision and parses it back into LocalDateTime. Its
        // toString gives ISO-8601 text shaped yyyy-MM-ddTHH:mm, with no seconds part because the
        // parsed seconds are zero. Both patterns must match exactly or the parse throws.
        val formattedDateTime = LocalDateTime.parse(
            dateTime.time.toString("dd.MM.yyyy HH:mm"),
            DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm")
        ).toString()
        // The same type code that chose the layout and the validation branch tells
        // fetchDataFromLayout which fields to read.
        val incidentType = viewModel.selectedIncidentType.value
        // The formatted time goes in as the happened time. The other fields come from the bound
        // layout, read according to incidentType.
        model = OperativeIncident(

            happenedTime = formattedDateTime

        ).fetchDataFromLayout(
            binding,
            incidentType
        )
    }

    private fun send() {
        // The outcome comes back through the clearView flow collected in initializeView, not as a
        // return value.
        viewModel.sendIncident(model)
    }

    private fun setTitle() {
        // getIncidentTitleById maps the type code to a string resource id, which getString
        // resolves for the header.
        binding.tvTitle.text =
            getString(
                IncidentUtilities.getIncidentTitleById(viewModel.selectedIncidentType.value)
            )
    }

    private fun setDateTime() {
        // The display pattern dd/MM/yy HH:mm is separate from the dd.MM.yyyy HH:mm pattern
        // prepareData uses to build the sent time.
        binding.etTimeOfEvent.setText(dateTime.time.toString("dd/MM/yy HH:mm"))
    }

    /**
     * Turns any count label into a picker: a tap opens the number dialog, and the chosen number,
     * as text, replaces this view's own text.
     */
    private fun TextView.numberSelectable() {
        setOnClickListener {
            showSelectNumber(block = { s: String ->
                text = s
            })
        }
    }

    private fun showSelectNumber(block: (String) -> Unit) {
        // A fresh dialog is built on every tap, so no state carries over between picks.
        val dialog = AlertDialog
            .Builder(requireActivity())
            .create()
        // The transparent window background leaves the inflated layout to draw the dialog's own
        // look.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        val selectNumberBinding = LayoutSelectNumberBinding.inflate(layoutInflater)
        // Picking a number passes its string form to block and closes the dialog. The X button
        // cancels without calling block, so the previous text stays.
        val numbersAdapter = NumbersAdapter {
            block.invoke(it.toString())
            dialog.dismiss()
        }
        selectNumberBinding.listNumbers.adapter = numbersAdapter
        selectNumberBinding.btnX.setOnClickListener {
            dialog.cancel()
        }
        dialog.setView(selectNumberBinding.root)
        dialog.show()
    }

    /**
     * With RESULT_OK, a multi-pick arrives as clipData: each item's URI is attached, then the
     * callback returns so data is not read. A single pick arrives in data, gets a persistable read
     * and write grant, and is then attached. Any other result code leaves the form unchanged.
     */
    init {
        resultLauncherGallery = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            val resultIntent = result.data
            if (result.resultCode == Activity.RESULT_OK) {
                debugLog(getLogTag(), "gallery launched: $resultIntent")
                // For multi selection from gallery
                if (resultIntent?.clipData != null) {
                    // Falls back to 0 items, so the loop simply does nothing if the count cannot
                    // be read.
                    val count = resultIntent.clipData?.itemCount ?: 0
                    (0 until count).forEach { position ->
                        resultIntent.clipData?.getItemAt(position)?.uri?.run {
                            attachFile(this)
                        }
                    }
                    return@registerForActivityResult
                }
                // For solo selection from gallery
                resultIntent?.data?.run {
                    // Keeps access to the picked document beyond this session. This happens only
                    // on the single-pick path, before the row is created.
                    requireContext().contentResolver.takePersistableUriPermission(
                        this, Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
                    )
                    attachFile(this)
                }
            }
        }
    }

}
