/*
 * Lets the user fill in one of three checking cards (contractual, education/training, other), each
 * shown or hidden by its own switch, then pick the event date and time, attach files and send. One
 * shared Calendar holds the chosen moment. The shared currentType records which card the last
 * send, attach or time-field click came from. Later callbacks (the file chooser result, both
 * pickers) read currentType to reach the right card. Sending validates the card, builds an
 * OperativeChecking from the shared organisation checkboxes plus the card's fields, and hands it
 * to the view model. The view model's clearView flow then says which card to reset or re-enable.
 */
package uz.smd.titancontrol.ui.dones.checking

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Calendar
import uz.smd.titancontrol.R
import uz.smd.titancontrol.base.BaseFragment
import uz.smd.titancontrol.databinding.FragmentCheckingBinding
import uz.smd.titancontrol.databinding.ItemCheckingParametersBinding
import uz.smd.titancontrol.databinding.ItemFileAttachedBinding
import uz.smd.titancontrol.databinding.LayoutSelectNumberBinding
import uz.smd.titancontrol.ui.MainViewModel
import uz.smd.titancontrol.ui.akt.adapters.NumbersAdapter
import uz.smd.titancontrol.ui.dones.model.OperativeChecking
import uz.smd.titancontrol.ui.dones.model.ResponseStateModel
import uz.smd.titancontrol.ui.dones.model.fetchDataFromLayout
import uz.smd.titancontrol.utils.collectFlowWhenStarted
import uz.smd.titancontrol.utils.dismissDialogVerify
import uz.smd.titancontrol.utils.getErrorString
import uz.smd.titancontrol.utils.handleErrorState
import uz.smd.titancontrol.utils.holderVisibilityByState
import uz.smd.titancontrol.utils.toString
import uz.smd.titancontrol.utils.components.getFileName
import uz.smd.titancontrol.utils.components.openFileByUri
import uz.smd.titancontrol.utils.components.openGallery

class CheckingFragment : BaseFragment<FragmentCheckingBinding, MainViewModel>() {

    /**
     * One Calendar serves all three cards: the pickers write to it, and prepareData and
     * setDateTime read from it. A date picked on one card is therefore the moment used by
     * whichever card sends next.
     */
    private val dateTime: Calendar by lazy {
        Calendar.getInstance()
    }

    /**
     * Set by every send, attach and time-field click before it acts. Callbacks that run later read
     * it, so they act on the card that was clicked last.
     */
    private var currentType: CheckingType = CheckingType.CONTRACTUAL
    /**
     * Filled by prepareData and read by send right after it.
     */
    private var model: OperativeChecking = OperativeChecking()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializeView()
        handleClick()
    }

    private fun handleClick() {
        handleSwitches()
        handleSendButtons()
        handleTimePicker()
    }

    private fun handleSwitches() {
        binding.apply {
            swtchContractualObligations.holderVisibilityByState(
                cardContractualObligations.root,
                titleContractualObligations
            )
            swtchEducationTrainingActivities.holderVisibilityByState(
                cardEducationTrainingActivities.root,
                titleEducationTrainingActivities
            )
            swtchOther.holderVisibilityByState(
                cardOther.root,
                titleOther
            )
        }
    }

    override fun onResume() {
        // Marks the root view for a fresh measure and layout pass each time the fragment resumes,
        // before the superclass call.
        binding.root.apply {
            forceLayout()
            requestLayout()
        }
        super.onResume()
    }

    private fun handleSendButtons() {
        binding.apply {
            /* Contractual Obligations Parameters */
            cardContractualObligations.btnSendOperativeReport.setOnClickListener {
                currentType = CheckingType.CONTRACTUAL
                val status = checkContains()
                if (!status) return@setOnClickListener
                // The button is disabled only after validation passes, so a failed check leaves it
                // usable. It becomes clickable again in clearByType when the view model reports a
                // result for this type.
                it.isClickable = false
                handleDataSending()
            }
            cardContractualObligations.btnCheckingAttachFiles.setOnClickListener {
                // Set before the chooser opens because the result arrives later in the launcher
                // callback, which routes files by currentType.
                currentType = CheckingType.CONTRACTUAL
                openGallery(fragment = this@CheckingFragment, resultAttachCheckingFilesActivity)
            }
            /* Education Parameters */
            cardEducationTrainingActivities.btnSendOperativeReport.setOnClickListener {
                currentType = CheckingType.EDUCATION
                val status = checkContains()
                if (!status) return@setOnClickListener
                it.isClickable = false
                handleDataSending()
            }
            cardEducationTrainingActivities.btnCheckingAttachFiles.setOnClickListener {
                currentType = CheckingType.EDUCATION
                openGallery(fragment = this@CheckingFragment, resultAttachCheckingFilesActivity)
            }
            /* Other Parameters */
            cardOther.btnSendOperativeReport.setOnClickListener {
                currentType = CheckingType.OTHER
                val status = checkContains()
                if (!status) return@setOnClickListener
                it.isClickable = false
                handleDataSending()
            }
            cardOther.btnCheckingAttachFiles.setOnClickListener {
                currentType = CheckingType.OTHER
                openGallery(fragment = this@CheckingFragment, resultAttachCheckingFilesActivity)
            }
        }
    }

    /**
     * Registered in a property initializer, so registration happens while the fragment is
     * constructed, before it is created, as the Activity Result API requires.
     */
    private val resultAttachCheckingFilesActivity: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.let {
                    // A multi-selection arrives in clipData and a single pick in data. Only the
                    // single Uri gets a persistable read/write grant before it is attached.
                    if (it.clipData != null) {
                        // For example, three selected files give itemCount 3 and call attachFile
                        // for indices 0, 1 and 2. Items without a Uri are skipped.
                        for (i in 0 until (it.clipData?.itemCount ?: 0)) {
                            val uri = it.clipData?.getItemAt(i)?.uri
                            uri?.let { uri -> attachFile(uri) }
                        }
                    } else if (it.data != null) {
                        it.data?.let { uri ->
                            requireContext().contentResolver.takePersistableUriPermission(
                                uri,
                                Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                            )
                            attachFile(uri)
                        }
                    }

                }
            }
        }

    private fun initializeView() {
        // Writes the current moment into all three time fields at start, so each card starts with
        // a filled time.
        setDateTime(true)
        showContractualObligations()
        showEduTrainingFields()
        showOtherFields()
        // Each emission goes to clearByType, and then resetClearView is called once it has been
        // handled.
        collectFlowWhenStarted(viewModel.clearView) {
            clearByType(it)
            viewModel.resetClearView()
        }
    }

    private fun showContractualObligations() {
        with(binding.cardContractualObligations) {
            // Ties the remark parameter holder's visibility to this radio group, keyed to the
            // rbRemarkYes id.
            rgRemark.holderVisibilityByState(holderRemarkParameters, rbRemarkYes.id)
        }
    }

    private fun showEduTrainingFields() {
        // All three cards use the same item layout, and only this card turns on the test-subject
        // field, tilPos4 and the identified/not-identified counters here.
        with(binding.cardEducationTrainingActivities) {
            tvTestSubject.isVisible = true
            tilPos4.isVisible = true
            titleIdentified.isVisible = true
            titleNotIdentified.isVisible = true
            // Both counters open the number dialog on tap and show the chosen number as their
            // text.
            btnCountOfIdentified.numberSelectable()
            btnCountOfNotIdentified.numberSelectable()
            trainingCardWithUseRb.root.isVisible = true
            swtchIdentifier.holderVisibilityByState(holderBtnCountOfIdentified, titleIdentified)
            swtchNotIdentifier.holderVisibilityByState(
                holderBtnCountOfNotIdentified,
                titleNotIdentified
            )

            rgRemark.holderVisibilityByState(holderRemarkParameters, rbRemarkYes.id)
        }
    }

    private fun showOtherFields() {
        with(binding.cardOther) {
            tvTypeActivity.isVisible = true
            tilPos5.isVisible = true
            rgRemark.holderVisibilityByState(holderRemarkParameters, rbRemarkYes.id)
        }
    }

    private fun handleDataSending() {
        // Order matters: send reads model, which prepareData has just rebuilt.
        prepareData()
        send()
    }

    private fun prepareData() {
        // Formats the Calendar and parses the text back into a LocalDateTime, which drops the
        // seconds. toString then gives ISO-8601 text in the form yyyy-MM-ddTHH:mm, because zero
        // seconds are omitted.
        val dateTimeString = dateTime.time.toString("dd.MM.yyyy HH:mm")
        val formatter = DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm")
        val localDateTime = LocalDateTime.parse(dateTimeString, formatter)
        // The organisation checkboxes sit outside the cards, so their flags go into every checking
        // whichever card sends.
        var modelCheck = OperativeChecking(
            happenedTime = localDateTime.toString(),
            UFSB = binding.checkboxArea.cbUfsb.isChecked,
            ROSTRANS = binding.checkboxArea.cbRostransnadzor.isChecked,
            MVD = binding.checkboxArea.cbMvd.isChecked,
            RCB = binding.checkboxArea.cbRcbz.isChecked,
            SRO = binding.checkboxArea.cbSro.isChecked,
            LVOK = binding.checkboxArea.cbProsecutor.isChecked,
            customerOrg = binding.checkboxArea.cbCustomer.isChecked,
            otherOrganisation = binding.checkboxArea.cbOther.isChecked,
            checkupType = currentType.toString()
        )
        // The else branch covers OTHER, which reads cardOther.
        modelCheck = when (currentType) {
            CheckingType.CONTRACTUAL -> {
                modelCheck.fetchDataFromLayout(binding.cardContractualObligations)
            }

            CheckingType.EDUCATION -> {
                modelCheck.fetchDataFromLayout(binding.cardEducationTrainingActivities)
            }

            else -> {
                modelCheck.fetchDataFromLayout(binding.cardOther)
            }
        }
        model = modelCheck
    }

    private fun send() {
        viewModel.sendChecking(currentType, model)
    }

    private fun checkContains(): Boolean {
        // Returns whether the current card's required fields are filled. The OTHER card also
        // requires a non-blank type of activity.
        return when (currentType) {
            CheckingType.CONTRACTUAL -> {
                binding.cardContractualObligations.checkBaseFields()
            }

            CheckingType.EDUCATION -> {
                binding.cardEducationTrainingActivities.checkBaseFields()
            }

            else -> {
                var status = binding.cardOther.checkBaseFields()
                // Text that is empty or only whitespace sets the error. Otherwise the error
                // display is turned off, which clears an error left from an earlier attempt.
                if (binding.cardOther.etTypeActivity.text?.isBlank() == true) {
                    binding.cardOther.tilPos5.error = binding.cardOther.tilPos5.getErrorString(
                        R.string.type_of_activity_astrisked
                    )
                    status = false
                } else binding.cardOther.tilPos5.isErrorEnabled = false
                status
            }
        }
    }

    /**
     * Uses the non-short-circuit `and`, so handleErrorState runs for every field and all missing
     * fields show their errors at once. A false result never stops the later checks.
     */
    private fun ItemCheckingParametersBinding.checkBaseFields(): Boolean {
        var status = etTimeOfEvent.handleErrorState(tilPos1, R.string.time_of_the_event_asterisked)
        status =
            status and
                    etInspectorPosition.handleErrorState(
                        tilPos2,
                        R.string.inspector_position_asterisked
                    )
        status = status and etInspectorName.handleErrorState(
            tilPos3,
            R.string.inspector_name_asterisked, false
        )
        // The remark text is required only when the "yes" remark option is checked.
        if (rbRemarkYes.isChecked) {
            status = status and etRemark.handleErrorState(
                tilPos6,
                R.string.remark_text_asterisked
            )
        }
        return status
    }

    @SuppressLint("SimpleDateFormat")
    private fun handleTimePicker() {
        binding.apply {
            // Tapping the time field records the card, so the time picked later is written to this
            // card's field.
            cardContractualObligations.etTimeOfEvent.setOnClickListener {
                currentType = CheckingType.CONTRACTUAL
                showDatePicker()
            }
            cardEducationTrainingActivities.etTimeOfEvent.setOnClickListener {
                currentType = CheckingType.EDUCATION
                showDatePicker()
            }
            cardOther.etTimeOfEvent.setOnClickListener {
                currentType = CheckingType.OTHER
                showDatePicker()
            }
        }
    }

    @OptIn(ExperimentalStdlibApi::class)
    private fun showDatePicker() {
        // The date dialog opens at the stored date. Calendar.MONTH and the dialog's month are both
        // zero-based, so values pass through unchanged in both directions.
        val day = dateTime.get(Calendar.DAY_OF_MONTH)
        val month = dateTime.get(Calendar.MONTH)
        val year = dateTime.get(Calendar.YEAR)
        val datePickerDialog = DatePickerDialog(
            requireContext(),
            { _, yearVal, monthVal, dayVal ->
                dateTime.set(Calendar.YEAR, yearVal)
                dateTime.set(Calendar.MONTH, monthVal)
                dateTime.set(Calendar.DAY_OF_MONTH, dayVal)
                // The date is stored first, and only then does the time picker open, so the time
                // completes the same Calendar.
                showTimePicker()
                dismissDialogVerify()
            }, year, month, day
        )
        datePickerDialog.show()
    }

    private fun showTimePicker() {
        // Pre-filled with the current clock time, not the hour and minute stored earlier.
        val picker =
            MaterialTimePicker.Builder()
                .setTimeFormat(TimeFormat.CLOCK_24H)
                .setHour(LocalDateTime.now().hour)
                .setMinute(LocalDateTime.now().minute)
                .setTitleText(R.string.time_to_picker)
                .setInputMode(MaterialTimePicker.INPUT_MODE_KEYBOARD)
                .build()

        // Stores the chosen hour and minute, then refreshes only the field of currentType, even
        // though the Calendar is shared.
        picker.addOnPositiveButtonClickListener {
            dateTime.set(Calendar.HOUR_OF_DAY, picker.hour)
            dateTime.set(Calendar.MINUTE, picker.minute)
            setDateTime(type = currentType.id)
        }

        // Cancelling still keeps the date just picked but sets the hour and minute to now, and the
        // field is refreshed either way.
        picker.addOnCancelListener {
            dateTime.set(Calendar.HOUR_OF_DAY, LocalDateTime.now().hour)
            dateTime.set(Calendar.MINUTE, LocalDateTime.now().minute)
            setDateTime(type = currentType.id)
        }

        picker.show(requireActivity().supportFragmentManager, "myTag")
    }

    private fun clearByType(state: ResponseStateModel) {
        // state.typeId picks the card. When clear is true, the card is emptied and its switch
        // turned off. When it is false, only the send button is re-enabled. An id matching no
        // branch changes no card here.
        when (state.typeId) {
            CheckingType.CONTRACTUAL.id -> {
                if (state.clear) {
                    binding.cardContractualObligations.clear()
                    binding.swtchContractualObligations.isChecked = false
                } else binding.cardContractualObligations.btnSendOperativeReport.isClickable =
                    true
            }

            CheckingType.EDUCATION.id -> {
                if (state.clear) {
                    binding.cardEducationTrainingActivities.clear()
                    binding.swtchEducationTrainingActivities.isChecked = false
                } else binding.cardEducationTrainingActivities.btnSendOperativeReport.isClickable =
                    true
            }

            CheckingType.OTHER.id -> {
                if (state.clear) {
                    binding.cardOther.clear()
                    binding.swtchOther.isChecked = false
                } else binding.cardOther.btnSendOperativeReport.isClickable = true
            }
        }
        // Runs for every state, refilling the time field that clear emptied. An id matching no
        // type falls into setDateTime's else branch and updates cardOther.
        setDateTime(type = state.typeId)
    }

    @SuppressLint("SimpleDateFormat")
    private fun setDateTime(toAll: Boolean = false, type: Int = CheckingType.CONTRACTUAL.id) {
        // The display pattern differs from prepareData's pattern. That is fine because the field
        // is display only: sending reads the Calendar, not this text.
        val dateTimeString = dateTime.time.toString("dd/MM/yy HH:mm")
        if (toAll) {
            binding.cardContractualObligations.etTimeOfEvent.setText(dateTimeString)
            binding.cardEducationTrainingActivities.etTimeOfEvent.setText(dateTimeString)
            binding.cardOther.etTimeOfEvent.setText(dateTimeString)
        } else {
            // Any id other than CONTRACTUAL or EDUCATION writes to cardOther, which includes the
            // default case when no type is given.
            when (type) {
                CheckingType.CONTRACTUAL.id -> {
                    binding.cardContractualObligations.etTimeOfEvent.setText(dateTimeString)
                }

                CheckingType.EDUCATION.id -> {
                    binding.cardEducationTrainingActivities.etTimeOfEvent.setText(dateTimeString)
                }

                else -> {
                    binding.cardOther.etTimeOfEvent.setText(dateTimeString)
                }
            }
        }
    }

    private fun TextView.numberSelectable() {
        setOnClickListener {
            // The chosen number replaces the view's text; a dismissed dialog leaves the text
            // unchanged.
            showSelectNumber {
                text = it
            }
        }
    }

    private fun attachFile(uri: Uri) {
        // Registers the file with the view model's list for the current type, then adds a visible
        // row to the matching card.
        when (currentType) {
            CheckingType.CONTRACTUAL -> {
                viewModel.addContractualObligationsSnapshot(
                    uri,
                    getFileName(uri)
                )
                binding.cardContractualObligations.addFileView(uri)
            }

            CheckingType.EDUCATION -> {
                viewModel.addEducationsTrainingsSnapshot(
                    uri,
                    getFileName(uri)
                )
                binding.cardEducationTrainingActivities.addFileView(uri)
            }

            CheckingType.OTHER -> {
                viewModel.addOtherSnapshot(
                    uri,
                    getFileName(uri)
                )
                binding.cardOther.addFileView(uri)
            }
        }
    }

    private fun showSelectNumber(block: (String) -> Unit) {
        val alert =
            AlertDialog.Builder(requireActivity()).create()
        alert.window?.setBackgroundDrawableResource(android.R.color.transparent)
        // This local binding shadows the fragment's binding inside this function.
        val binding = LayoutSelectNumberBinding.inflate(layoutInflater)
        binding.listNumbers.adapter = NumbersAdapter {
            // A picked item passes its toString text to the caller and closes the dialog. The X
            // button closes it without calling block.
            block.invoke(it.toString())
            alert.cancel()
        }

        binding.btnX.setOnClickListener {
            alert.cancel()
        }

        alert.setView(binding.root)
        alert.show()
    }

    /**
     * Resets a card to its starting state: texts emptied, remark set to "no", both counters back
     * to tv_0 and every attached file row removed. It also re-enables the send button.
     */
    private fun ItemCheckingParametersBinding.clear() {
        btnSendOperativeReport.isClickable = true
        etTimeOfEvent.text?.clear()
        etInspectorPosition.text?.clear()
        etInspectorName.text?.clear()
        etTestSubject.text?.clear()
        etTypeActivity.text?.clear()
        etRemark.text?.clear()
        etComment.text?.clear()
        rbRemarkNo.isChecked = true
        swtchIdentifier.isChecked = false
        swtchNotIdentifier.isChecked = false
        btnCountOfIdentified.text = getString(R.string.tv_0)
        btnCountOfNotIdentified.text = getString(R.string.tv_0)
        checkingHolderAttachedFiles.removeAllViews()
    }

    private fun ItemCheckingParametersBinding.addFileView(uri: Uri) {
        // Captured now, so the remove button uses this card's type even if currentType changes
        // before it is tapped.
        val type = currentType
        val binding = ItemFileAttachedBinding.inflate(layoutInflater)
        binding.tvAttached.text = this@CheckingFragment.getFileName(uri)
        // Adds the underline to the existing paint flags rather than replacing them.
        binding.tvAttached.paintFlags = binding.tvAttached.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.tvAttached.setOnClickListener {
            openFileByUri(activity, uri)
        }
        // The view model entry is removed by its displayed file name under this card's type.
        binding.btnXAttached.setOnClickListener {
            viewModel.removeSnapshot(binding.tvAttached.text.toString(), type)
            // The row is only hidden, not removed from the holder. clear later removes all rows.
            binding.root.isVisible = false
        }
        checkingHolderAttachedFiles.addView(binding.root)
    }
}
