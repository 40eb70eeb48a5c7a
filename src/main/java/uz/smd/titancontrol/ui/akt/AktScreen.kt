/*
 * Runs a fragment screen where an inspector fills in an act form for a selected object and sends
 * it through MainViewModel. The object list is paged by the view model: onCreate resets it, the
 * filter box and scroll listener in the selection dialog request resets and next pages, and the
 * observer feeds each page to the adapter. The selectedObject LiveData carries the choice to
 * contractorId and the button label, and its id goes into the act. Pickers and switches store
 * answers in the views themselves, as text or the isSelected and isChecked flags. The send button
 * reads those back only after check() passes.
 */
package uz.smd.titancontrol.ui.akt

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Switch
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.yandex.metrica.YandexMetrica
import dagger.hilt.android.AndroidEntryPoint
import uz.smd.titancontrol.R
import uz.smd.titancontrol.data.model.Act
import uz.smd.titancontrol.data.model.ObjectData
import uz.smd.titancontrol.databinding.LayoutSelectNumberBinding
import uz.smd.titancontrol.databinding.LayoutSelectObjectBinding
import uz.smd.titancontrol.databinding.ScreenAktBinding
import uz.smd.titancontrol.ui.MainViewModel
import uz.smd.titancontrol.ui.akt.adapters.BoolAdapter
import uz.smd.titancontrol.ui.akt.adapters.NumbersAdapter
import uz.smd.titancontrol.ui.akt.adapters.ObjectsAdapter
import uz.smd.titancontrol.ui.akt.adapters.toBool
import uz.smd.titancontrol.utils.errorLog
import uz.smd.titancontrol.utils.getLogTag
import uz.smd.titancontrol.utils.load
import uz.smd.titancontrol.utils.components.location.LocationEx

/**
 * The binding and viewModel used throughout are not declared here and come from the Hilt_AktScreen
 * parent.
 */
@AndroidEntryPoint(uz.smd.titancontrol.base.BaseFragment::class)
class AktScreen : Hilt_AktScreen<ScreenAktBinding, MainViewModel>() {

    /**
     * Built once per view in initObjectsDialog, shown by btnSelectObject and set back to null in
     * removeDialogs when the view is destroyed.
     */
    private var objectsDialog: AlertDialog? = null
    /**
     * Kept so the liveObjectsPaged observer can submit pages; the safe call there tolerates it
     * still being null.
     */
    private var objectsAdapter: ObjectsAdapter? = null
    /**
     * This is a fragment property, not a view one, so a selection survives view recreation, and
     * the auto-pick on the first page then leaves it alone.
     */
    private val selectedObject = MutableLiveData<ObjectData>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The reset is in onCreate rather than onViewCreated, so paging restarts once per fragment
        // instance and not each time the view is rebuilt.
        viewModel.objectsPagedReset()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        handleClick()
        // initView runs before handleLiveData, so the adapter exists by the time object pages
        // reach the observer.
        initView()
        handleLiveData()
        YandexMetrica.reportEvent("Акты")
    }

    private fun initView() {
        binding.imageView.load(R.drawable.img_gradient_purple_horizontal)
        initObjectsDialog()
    }

    private fun handleLiveData() {
        viewModel.liveSelectedObjectContractor.observe(viewLifecycleOwner) { objectContractorInfo ->
            binding.btnCountGuardedObj.text =
                objectContractorInfo?.posts_count ?: "0"
        }

        selectedObject.observe(viewLifecycleOwner){
            // Each selection change, including null, is pushed to the view model and labels the
            // button, which is blank when nothing is selected.
            viewModel.contractorId(it?.id)

            binding.btnSelectObject.text = it?.name ?: ""
        }

        viewModel.liveObjectsPaged.observe(viewLifecycleOwner) { data ->
            if (data != null) {
                if (selectedObject.value == null) selectedObject.value = data.firstOrNull()
                objectsAdapter?.submitList(data)
            }
        }
    }

    private fun handleClick(){
        // Going through the dispatcher lets any registered back callbacks run instead of popping
        // directly.
        binding.btnBack.setOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }

        binding.btnSelectObject.setOnClickListener { objectsDialog?.show() }

        // The first argument is the group whose visibility follows the switch; the third is the
        // view whose click flips that switch.
        handleChange(binding.holderItem2, binding.switchItem2, binding.btnItem2)
        handleChange(binding.holderItem3, binding.switchItem3, binding.btnItem3)
        handleChange(binding.holderItem4, binding.switchItem4, binding.btnItem4)
        handleChange(binding.holderItem5, binding.switchItem5, binding.btnItem5)
        handleChange(binding.holderItem6, binding.switchItem6, binding.btnItem6)
        handleChange(binding.holderItem7, binding.switchItem7, binding.btnItem7)
        handleChange(binding.holderItem8, binding.switchItem8, binding.btnItem8)
        handleChange(binding.holderItem10, binding.switchItem10, binding.btnItem10)
        handleChange(binding.holderItem101, binding.switchItem101, binding.btnItem101)
        handleChange(binding.holderItem102, binding.switchItem102, binding.btnItem102)
        handleChange(binding.holderItem103, binding.switchItem103, binding.btnItem103)
        handleChange(binding.holderItem104, binding.switchItem104, binding.btnItem104)

        // Each of these buttons opens a number dialog on tap and shows the chosen number, which
        // btnPay parses back into a count.
        numberSelectable(binding.btnCountGuardedObjFact)

        numberSelectable(binding.btnCountEmployeesUCHO)
        numberSelectable(binding.btnCountEmployeesEvidence)
        numberSelectable(binding.btnCountEmployeesProtocol)

        numberSelectable(binding.btnCountCertificateGood)
        numberSelectable(binding.btnCountCertificateBad)
        numberSelectable(binding.btnCountUniformGood)
        numberSelectable(binding.btnCountUniformBad)
        numberSelectable(binding.btnCountWeaponPermit)
        numberSelectable(binding.btnCountProtectedHelmet)
        numberSelectable(binding.btnCountHandcuffs)
        numberSelectable(binding.btnCountRuberStick)
        numberSelectable(binding.btnCountBodyArmor)
        numberSelectable(binding.btnCountHandMetalDetector)
        numberSelectable(binding.btnCountVideoRecorder)
        numberSelectable(binding.btnCountRadio)
        numberSelectable(binding.btnCountMobilePhone)

        // Only this answer uses observed/not-observed labels and starts selected; the calls below
        // use the satisfactory/unsatisfactory default, and the two knowledge answers also start
        // selected.
        textSelectable(
            binding.btnIntraObjectCompliance,
            listOf(
                getString(R.string.tv_observed),
                getString(R.string.tv_not_observed)
            ),
            true
        )
        textSelectable(binding.btnIsInObjectSatisfy)
        textSelectable(binding.btnIsJobInstructionSatisfy)
        textSelectable(binding.btnIsCopyContractDeleted)
        textSelectable(binding.btnIsPtbPhoneNumberSatisfy)
        textSelectable(binding.btnKnowledgeRules, checked = true)
        textSelectable(binding.btnKnowledgeCHS, checked = true)

        binding.btnPay.setOnClickListener {
            // check() returns true when any required field is blank, and then nothing is sent.
            if(!check()){
                // Blank count texts become -1 through ifBlank, so a button left untouched sends -1
                // while a pick of 7 sends 7. creator_user is -1 before the profile loads, act_type
                // is fixed at 1, and the PTB phone verdict is null unless switchItem104 is on.
                // Latitude and longitude are null when LocationEx has no location yet.
                viewModel.sendAct(
                    Act(
                        guarded_objects_count = binding.btnCountGuardedObj.text.toString().ifBlank{ "-1" }.toInt(),
                        guarded_objects_count_fact = binding.btnCountGuardedObjFact.text.toString().ifBlank { "-1" }.toInt(),
                        creator_user = viewModel.liveProfile.value?.id ?: -1,
                        act_type = 1,
                        employees_possess_copies_UCHO_count = binding.btnCountEmployeesUCHO.text.toString().ifBlank{ "-1" }.toInt(),
                        employees_possess_copies_evidence_count = binding.btnCountEmployeesEvidence.text.toString().ifBlank{ "-1" }.toInt(),
                        employees_possess_copies_protocols_count = binding.btnCountEmployeesProtocol.text.toString().ifBlank{ "-1" }.toInt(),
                        has_service_certificates = binding.switchItem3.isChecked,
                        service_certificates_good_count = binding.btnCountCertificateGood.text.toString().ifBlank{ "-1" }.toInt(),
                        has_service_certificates_bad_count = binding.btnCountCertificateBad.text.toString().ifBlank{ "-1" }.toInt(),
                        uniform_good_count = binding.btnCountUniformGood.text.toString().ifBlank{ "-1" }.toInt(),
                        uniform_bad_count = binding.btnCountUniformBad.text.toString().ifBlank{ "-1" }.toInt(),
                        weapon_permit_count = binding.btnCountWeaponPermit.text.toString().ifBlank{ "-1" }.toInt(),
                        protected_helmet_count = binding.btnCountProtectedHelmet.text.toString().ifBlank{ "-1" }.toInt(),
                        handcuffs_count = binding.btnCountHandcuffs.text.toString().ifBlank{ "-1" }.toInt(),
                        rubber_stick_count = binding.btnCountRuberStick.text.toString().ifBlank{ "-1" }.toInt(),
                        body_armor_count = binding.btnCountBodyArmor.text.toString().ifBlank{ "-1" }.toInt(),
                        hand_metal_detector_count = binding.btnCountHandMetalDetector.text.toString().ifBlank{ "-1" }.toInt(),
                        video_recorder_count = binding.btnCountVideoRecorder.text.toString().ifBlank{ "-1" }.toInt(),
                        radio_count = binding.btnCountRadio.text.toString().ifBlank{ "-1" }.toInt(),
                        mobile_phone_count = binding.btnCountMobilePhone.text.toString().ifBlank{ "-1" }.toInt(),
                        has_in_object_bandwidth_instruction = binding.switchItem10.isChecked,
                        has_documentation = binding.switchItem101.isChecked,
                        intra_object_compliance = binding.btnIntraObjectCompliance.isSelected,
                        has_job_instructions = binding.switchItem102.isChecked,
                        has_copy_of_contract_with_attachments = binding.switchItem103.isChecked,
                        is_in_object_bandwidth_instruction_satisfy = binding.btnIsInObjectSatisfy.isSelected,
                        is_job_instructions_satisfy = binding.btnIsJobInstructionSatisfy.isSelected,
                        is_copy_of_contract_with_attachments_deleted = binding.btnIsCopyContractDeleted.isSelected,
                        ptb_organization_phone_numbers = binding.switchItem104.isChecked,
                        is_ptb_organization_phone_numbers_satisfy = if(binding.switchItem104.isChecked) binding.btnIsPtbPhoneNumberSatisfy.isSelected else null,
                        knowledge_of_inspection_rules = binding.btnKnowledgeRules.isSelected,
                        knowledge_of_job_responsibilities_CHS = binding.btnKnowledgeCHS.isSelected,
                        comments_and_suggestions = binding.etComments.text.toString(),
                        object_representative_leadership = binding.etObjectLeadership.text.toString(),
                        transport_security_leadership = binding.etTransportLeadership.text.toString(),
                        object_id = selectedObject.value?.id,
                        employees_list = binding.etListEmployee.text.toString(),
                        latitude = LocationEx.liveLocation.value?.latitude?.toString(),
                        longitude = LocationEx.liveLocation.value?.longitude?.toString(),
                    )
                )
            }
        }
    }

    private fun initObjectsDialog() {
        objectsDialog = AlertDialog.Builder(requireActivity()).create()
        objectsDialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)

        // The dialog body is inflated once and attached with setView at the end; picking an object
        // both stores it and closes the dialog.
        val v = LayoutSelectObjectBinding.inflate(layoutInflater)

        objectsAdapter = ObjectsAdapter { data ->
            selectedObject.value = data
            dismissObjDialog()
        }

        v.listObjects.adapter = objectsAdapter

        // Every edit restarts paging with the current filter text, and the filtered list then
        // arrives through the liveObjectsPaged observer.
        v.etObjectFilter.doAfterTextChanged {
            viewModel.objectsPagedReset(v.etObjectFilter.text.toString())
        }

        // Request the next page when scrolling down near the end of the list
        v.listObjects.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Upward or zero scrolls, a non-linear layout manager and an empty list are all
                // ignored.
                if (dy <= 0) return
                val lm = recyclerView.layoutManager as? LinearLayoutManager ?: return
                val total = lm.itemCount
                if (total <= 0) return
                val last = lm.findLastVisibleItemPosition()
                // With 40 items loaded, the next page is requested once the last visible index
                // reaches 35; this can fire on each downward scroll event inside that zone.
                if (last >= total - 5) {
                    viewModel.objectsPagedLoadNext()
                }
            }
        })

        // Both close buttons share the guarded dismiss.
        v.btnX.setOnClickListener { dismissObjDialog() }
        v.btnCancel.setOnClickListener { dismissObjDialog() }

        objectsDialog?.setView(v.root)
    }

    private fun dismissObjDialog() {
        // The dialog is dismissed only while attached to a non-finishing activity, and any
        // exception is logged rather than rethrown.
        try {
            val activity = activity
            if(activity != null && !activity.isFinishing){
                objectsDialog?.dismiss()
            }
        }catch (e: Exception){
            errorLog(this.getLogTag(),e)
        }
    }

    /**
     * Called from onDestroyView before super, so the dialog is closed while its window is still
     * valid and the reference is dropped with the view.
     */
    private fun removeDialogs() {
        try {
            if (objectsDialog?.isShowing == true) {
                objectsDialog?.dismiss()
            }
        }catch (e: Exception){
            errorLog(this.getLogTag(),e)
        }
        objectsDialog = null
    }

    override fun onDestroyView() {
        removeDialogs()
        super.onDestroyView()
    }

    /**
     * Each tap opens a fresh picker, and the chosen value replaces the TextView's text.
     */
    private fun numberSelectable(tv: TextView) {
        tv.setOnClickListener {
            showSelectNumber {
                tv.text = it
            }
        }
    }

    private fun showSelectNumber(block: (String) -> Unit) {
        // A new dialog is created per call and not kept; no list is submitted to this adapter
        // here.
        val dialog = AlertDialog.Builder(requireActivity()).create()
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        val v = LayoutSelectNumberBinding.inflate(layoutInflater)

        val adapter = NumbersAdapter { number ->
            block("$number")
            dialog.cancel()
        }
        v.listNumbers.adapter = adapter

        v.btnX.setOnClickListener { dialog.cancel() }

        dialog.setView(v.root)
        dialog.show()
    }

    private fun textSelectable(
        tv: TextView,
        list: List<String> = listOf(
            getString(R.string.tv_satisfactory),
            getString(R.string.tv_unsatisfactory)
        ),
        checked: Boolean = false,
    ) {
        // isSelected holds the boolean answer that btnPay reads; until the user picks, the text
        // stays as the layout set it.
        tv.isSelected = checked
        tv.setOnClickListener {
            showSelectBool(list) { isSatisfactory, string ->
                tv.isSelected = isSatisfactory
                tv.text = string
            }
        }
    }

    /**
     * Reuses the number-selection layout for a list of text labels.
     */
    private fun showSelectBool(list: List<String>, block: (Boolean, String) -> Unit) {
        val dialog = AlertDialog.Builder(requireActivity()).create()
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        val v = LayoutSelectNumberBinding.inflate(layoutInflater)

        val adapter = BoolAdapter { index, string ->
            block(index.toBool(), string)
            dialog.cancel()
        }
        v.listNumbers.adapter = adapter
        adapter.submitList(list)

        v.btnX.setOnClickListener { dialog.cancel() }

        dialog.setView(v.root)
        dialog.show()
    }

    /**
     * Both listeners must be set so that a click on the holder also drives visibility through the
     * switch listener.
     */
    private fun handleChange(changeView: ViewGroup, itemSwitch: Switch, holder: View) {
        holder.setOnClickListener {
            itemSwitch.isChecked = !itemSwitch.isChecked
        }
        itemSwitch.setOnCheckedChangeListener { _, _ ->
            changeView.visibility = if (!itemSwitch.isChecked) View.GONE else View.VISIBLE
        }
    }

    // Every field is checked so that each blank one gets its error shown
    private fun check() = binding.etListEmployee.isBlank() or
            binding.etComments.isBlank() or
            binding.etObjectLeadership.isBlank() or
            binding.etTransportLeadership.isBlank()

    /**
     * Returns true and marks the field when it is blank or whitespace only. Because each blank
     * field requests focus in turn, focus ends on the last blank one: with comments and transport
     * leadership both blank, both show the error and focus lands on transport leadership.
     */
    private fun EditText.isBlank(): Boolean {
        if (this.text.toString().isBlank()) {
            this.requestFocus()
            this.error = getString(R.string.cant_empty)
            return true
        }
        return false
    }
}
