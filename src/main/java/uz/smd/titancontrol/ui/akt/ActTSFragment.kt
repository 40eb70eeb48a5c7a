/*
 * Collects an inspection act form from switch-gated count sections, radio-button document checks
 * and free-text fields, validates the required text fields and hands the result to
 * MainViewModel.sendAct as one Act. The guarded object comes from a searchable, paged list dialog:
 * typing a filter restarts paging, scrolling near the end loads the next page, and picking an item
 * updates the fragment's own selectedObject LiveData. That LiveData forwards the object id to the
 * view model and shows the object name on the select button. Count fields open a number-picker
 * dialog on tap, which writes the chosen number as their text. The objects dialog is built in
 * onViewCreated and torn down in onDestroyView.
 */
package uz.smd.titancontrol.ui.akt

import android.app.AlertDialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.yandex.metrica.YandexMetrica
import uz.smd.titancontrol.R
import uz.smd.titancontrol.base.BaseFragment
import uz.smd.titancontrol.data.model.Act
import uz.smd.titancontrol.data.model.ObjectData
import uz.smd.titancontrol.databinding.FragmentActTSBinding
import uz.smd.titancontrol.databinding.ItemDocParametersBinding
import uz.smd.titancontrol.databinding.ItemDocumentationsBinding
import uz.smd.titancontrol.databinding.LayoutSelectNumberBinding
import uz.smd.titancontrol.databinding.LayoutSelectObjectBinding
import uz.smd.titancontrol.ui.MainViewModel
import uz.smd.titancontrol.ui.akt.adapters.NumbersAdapter
import uz.smd.titancontrol.ui.akt.adapters.ObjectsAdapter
import uz.smd.titancontrol.utils.errorLog
import uz.smd.titancontrol.utils.getLogTag
import uz.smd.titancontrol.utils.handleErrorStateWithText
import uz.smd.titancontrol.utils.holderVisibilityByState
import uz.smd.titancontrol.utils.components.location.LocationEx

class ActTSFragment : BaseFragment<FragmentActTSBinding, MainViewModel>() {
    /**
     * Both are set in initObjectsDialog, and objectsDialog is nulled again in removeDialogs, so
     * every use goes through a safe call.
     */
    private var objectsAdapter: ObjectsAdapter? = null
    private var objectsDialog: AlertDialog? = null

    /**
     * Fragment-local selection, set either by the first loaded list when nothing is chosen or by a
     * pick in the objects dialog. Its observer pushes the id into viewModel.contractorId.
     */
    private val selectedObject: MutableLiveData<ObjectData?> = MutableLiveData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate rather than onViewCreated, so the paged object list is reset once per
        // fragment instance and not again when only the view is recreated.
        viewModel.objectsPagedReset()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // handleClick can run before initView because the select-object listener reads
        // objectsDialog only when tapped. initView runs before handleLiveData so objectsAdapter is
        // set before the paged-list observer submits to it.
        handleClick()
        initView()
        handleLiveData()
        YandexMetrica.reportEvent("Акты ТС")
    }

    private fun initView() {
        initObjectsDialog()
        configureLayouts()
    }

    private fun handleLiveData() {
        viewModel.liveSelectedObjectContractor.observe(viewLifecycleOwner) {
            // Shows the contractor's posts_count, falling back to "0" when there is no contractor
            // value or no count.
            binding.btnCountGuardedObj.text = it?.posts_count ?: "0"
        }

        selectedObject.observe(viewLifecycleOwner) {
            // Every selection change, null included, is forwarded to the view model before the
            // label updates. A null object shows an empty label.
            viewModel.contractorId(it?.id)
            binding.btnSelectObject.text = it?.name ?: ""
        }

        viewModel.liveObjectsPaged.observe(viewLifecycleOwner) {
            // A null list is skipped entirely. For a real list, the first object is auto-selected
            // only while nothing is chosen, so later pages or filter results do not replace a
            // pick. An empty list leaves the selection null because firstOrNull returns null.
            if (it == null) return@observe
            if (selectedObject.value == null) selectedObject.value = it.firstOrNull()
            objectsAdapter?.submitList(it)
        }
    }

    private fun handleClick() {
        binding.btnBack.setOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }
        binding.btnSelectObject.setOnClickListener { objectsDialog?.show() }
        handleSendClick()
        binding.btnCountGuardedObjFact.numberSelectable()
    }

    private fun handleSendClick() {
        binding.btnSend.setOnClickListener { v ->
            if (!checkContains()) return@setOnClickListener

            // Once validation passes, the button stops accepting taps before the act is built, so
            // repeated taps do not send it again.
            v.isClickable = false
            prepareDataAndSend()
        }
    }

    private fun prepareDataAndSend() {
        val selected = selectedObject.value?.id
        val listOfAttestated = binding.etListOfAttestatedEmployees.text.toString()

        // profileId stays -1 when either the profile or its id is missing.
        var profileId = -1L
        if (viewModel.liveProfile.value != null)
            profileId = viewModel.liveProfile.value!!.id ?: -1L

        // Blank text becomes "-1" before parsing, so "" gives -1 and "7" gives 7. Every counter
        // below follows the same rule.
        val fact =
            binding.btnCountGuardedObjFact.text.toString().run { if (isBlank()) "-1" else this }
                .run { Integer.parseInt(this) }

        // Switched sections are read only when their switch is on. With it off the value is null,
        // so null means the section is off, while -1 means it is on but the counter was left
        // blank.
        val employeeCopyCertificate = if (binding.lEmployeeCopy.laySwtch.isChecked)
            binding.lEmployeeCopy.holder1.count.text.toString()
                .run { if (isBlank()) "-1" else this }.run { Integer.parseInt(this) }
        else null

        val employeeCopyProtocol = if (binding.lEmployeeCopy.laySwtch.isChecked)
            binding.lEmployeeCopy.holder2.count.text.toString()
                .run { if (isBlank()) "-1" else this }.run { Integer.parseInt(this) }
        else null

        // Besides its two counts, this section's switch state itself is sent as
        // has_service_certificates, as the documentation switch is below.
        val serviceDocsSwitch = binding.lOfficialDocuments.laySwtch.isChecked
        val serviceCertificatesGood = if (binding.lOfficialDocuments.laySwtch.isChecked)
            binding.lOfficialDocuments.holder1.count.text.toString()
                .run { if (isBlank()) "-1" else this }.run { Integer.parseInt(this) }
        else null

        val serviceCertificatesBad = if (binding.lOfficialDocuments.laySwtch.isChecked)
            binding.lOfficialDocuments.holder2.count.text.toString()
                .run { if (isBlank()) "-1" else this }.run { Integer.parseInt(this) }
        else null

        val uniformGood = if (binding.lUniform.laySwtch.isChecked)
            binding.lUniform.holder1.count.text.toString()
                .run { if (isBlank()) "-1" else this }.run { Integer.parseInt(this) }
        else null

        val uniformBad = if (binding.lUniform.laySwtch.isChecked)
            binding.lUniform.holder2.count.text.toString()
                .run { if (isBlank()) "-1" else this }.run { Integer.parseInt(this) }
        else null

        val handcuffs = if (binding.lSpecialMeans.laySwtch.isChecked)
            binding.lSpecialMeans.holder1.count.text.toString()
                .run { if (isBlank()) "-1" else this }.run { Integer.parseInt(this) }
        else null

        val rubberSticks = if (binding.lSpecialMeans.laySwtch.isChecked)
            binding.lSpecialMeans.holder2.count.text.toString()
                .run { if (isBlank()) "-1" else this }.run { Integer.parseInt(this) }
        else null

        // Only lTechMeans shows holder3 to holder5 (configureLayouts passes moreholder = true), so
        // only this section reads five counters.
        val handMetalDetectors = if (binding.lTechMeans.laySwtch.isChecked)
            binding.lTechMeans.holder1.count.text.toString()
                .run { if (isBlank()) "-1" else this }.run { Integer.parseInt(this) }
        else null

        val videoRecorders = if (binding.lTechMeans.laySwtch.isChecked)
            binding.lTechMeans.holder2.count.text.toString()
                .run { if (isBlank()) "-1" else this }.run { Integer.parseInt(this) }
        else null

        val mIonDetectors = if (binding.lTechMeans.laySwtch.isChecked)
            binding.lTechMeans.holder3.count.text.toString()
                .run { if (isBlank()) "-1" else this }.run { Integer.parseInt(this) }
        else null

        val flashlights = if (binding.lTechMeans.laySwtch.isChecked)
            binding.lTechMeans.holder4.count.text.toString()
                .run { if (isBlank()) "-1" else this }.run { Integer.parseInt(this) }
        else null

        val inspectionMirrors = if (binding.lTechMeans.laySwtch.isChecked)
            binding.lTechMeans.holder5.count.text.toString()
                .run { if (isBlank()) "-1" else this }.run { Integer.parseInt(this) }
        else null

        val radioStations = if (binding.lConnectionMeans.laySwtch.isChecked)
            binding.lConnectionMeans.holder1.count.text.toString()
                .run { if (isBlank()) "-1" else this }.run { Integer.parseInt(this) }
        else null

        val mobilePhone = if (binding.lConnectionMeans.laySwtch.isChecked)
            binding.lConnectionMeans.holder2.count.text.toString()
                .run { if (isBlank()) "-1" else this }.run { Integer.parseInt(this) }
        else null

        // Required text, checked non-empty by checkContains before this method can run.
        val paperNumber = binding.etMarshrutPaperNumber.text.toString()
        val documentationSwitch = binding.lDocumentations.laySwtch.isChecked
        // Each document answer is whether rb1 in its holder is checked, so false also results when
        // nothing was chosen. All of them are null when the documentation switch is off.
        val doc1 =
            if (binding.lDocumentations.laySwtch.isChecked) binding.lDocumentations.holder1.rb1.isChecked else null
        val doc2 =
            if (binding.lDocumentations.laySwtch.isChecked) binding.lDocumentations.holder2.rb1.isChecked else null
        val doc3 =
            if (binding.lDocumentations.laySwtch.isChecked) binding.lDocumentations.holder3.rb1.isChecked else null
        val doc4 =
            if (binding.lDocumentations.laySwtch.isChecked) binding.lDocumentations.holder4.rb1.isChecked else null
        val doc5 =
            if (binding.lDocumentations.laySwtch.isChecked) binding.lDocumentations.holder5.rb1.isChecked else null
        val doc6 =
            if (binding.lDocumentations.laySwtch.isChecked) binding.lDocumentations.holder6.rb1.isChecked else null
        val doc7 =
            if (binding.lDocumentations.laySwtch.isChecked) binding.lDocumentations.holder7.rb1.isChecked else null
        val doc8 =
            if (binding.lDocumentations.laySwtch.isChecked) binding.lDocumentations.holder8.rb1.isChecked else null
        val doc9 =
            if (binding.lDocumentations.laySwtch.isChecked) binding.lDocumentations.holder9.rb1.isChecked else null
        val doc10 =
            if (binding.lDocumentations.laySwtch.isChecked) binding.lDocumentations.holder10.rb1.isChecked else null
        val doc11 =
            if (binding.lDocumentations.laySwtch.isChecked) binding.lDocumentations.holder11.rb1.isChecked else null
        // Holder 12 uses its own pair of groups: rb01 gives doc12, and the follow-up rb11 is read
        // for doc12more only when rb01 is checked. Otherwise doc12more is null.
        val doc12 =
            if (binding.lDocumentations.laySwtch.isChecked) binding.lDocumentations.holder12.rb01.isChecked else null
        val doc12more =
            if (binding.lDocumentations.laySwtch.isChecked && binding.lDocumentations.holder12.rb01.isChecked) binding.lDocumentations.holder12.rb11.isChecked else null
        // The section has no switch of its own, so its answer is always sent.
        val employeeKnowledges = binding.lEmployeeKnowledge.rb1.isChecked
        val comment = binding.etCheckingResults.text.toString()
        val fio = binding.etFio.text.toString()
        val employeePosition = binding.etEmployeePosition.text.toString()

        // Coordinates are taken as strings from the latest value of LocationEx.liveLocation, and
        // are null when it holds no location.
        val lat = LocationEx.liveLocation.value?.latitude?.toString()
        val lon = LocationEx.liveLocation.value?.longitude?.toString()

        // All values are passed by name to Act, with act_type fixed at 2 for every act sent from
        // this screen.
        val item = Act(
            guarded_objects_count_fact = fact,
            creator_user = profileId,
            act_type = 2,
            employees_possess_copies_UCHO_count = employeeCopyCertificate,
            employees_possess_copies_protocols_count = employeeCopyProtocol,
            has_service_certificates = serviceDocsSwitch,
            service_certificates_good_count = serviceCertificatesGood,
            has_service_certificates_bad_count = serviceCertificatesBad,
            uniform_good_count = uniformGood,
            uniform_bad_count = uniformBad,
            handcuffs_count = handcuffs,
            rubber_stick_count = rubberSticks,
            hand_metal_detector_count = handMetalDetectors,
            video_recorder_count = videoRecorders,
            m_ion_count = mIonDetectors,
            flashlight_count = flashlights,
            inspection_mirror_count = inspectionMirrors,
            radio_count = radioStations,
            mobile_phone_count = mobilePhone,
            route_sheet_number = paperNumber,
            comments_and_suggestions = comment,
            object_id = selected,
            employees_list = listOfAttestated,
            latitude = lat,
            longitude = lon,
            road_map = doc1,
            copy_of_task_plan_for_service = doc2,
            copy_of_agreement_with_attachments = doc3,
            copy_of_accreditation_of_legal_entity = doc4,
            federal_law_09_02_2007_16 = doc5,
            resolution_1208_15_11_2014 = doc6,
            technical_safety_equipment_using_procedure = doc7,
            ptb_employee_memo = doc8,
            ptb_group_work_regulations = doc9,
            train_safety_procedures = doc10,
            certificates_of_conformity_ptb_technical_means = doc11,
            knowledge_tb_workers_job_responibilities = employeeKnowledges,
            ptb_representative_leadership = fio,
            ptb_representative_leadership_position = employeePosition,
            has_documentation = documentationSwitch,
            has_in_object_bandwidth_instruction = doc12,
            is_in_object_bandwidth_instruction_satisfy = doc12more,
        )

        // Hands the finished act to the view model. No result is handled in this method.
        viewModel.sendAct(item)
    }

    /**
     * Uses the non-short-circuit and, so all five helper calls run and each can mark its own field
     * even after an earlier one failed. Returns true only if every call returned true.
     */
    private fun checkContains(): Boolean {
        var result = true
        result = result and binding.etMarshrutPaperNumber.handleErrorStateWithText(
            binding.tilMarshrutPaperNumber,
            getString(R.string.value)
        )
        result = result and binding.etCheckingResults.handleErrorStateWithText(
            binding.tilCheckingResults,
            getString(R.string.value)
        )

        result = result and binding.etListOfAttestatedEmployees.handleErrorStateWithText(
            binding.tilListOfAttestatedEmployees,
            getString(R.string.value)
        )

        result = result and binding.etFio.handleErrorStateWithText(
            binding.tilFio,
            getString(R.string.value)
        )

        result = result and binding.etEmployeePosition.handleErrorStateWithText(
            binding.tilEmployeePosition,
            getString(R.string.value)
        )
        return result
    }

    private fun configureLayouts() {
        // lEmployeeCopy, lSpecialMeans and lConnectionMeans override both counter labels.
        // lOfficialDocuments and lUniform keep the defaults state_nice and state_bad.
        binding.lEmployeeCopy.settingLayout(
            R.string.have_employee_cope_attestation,
            R.string.copy_sertificates,
            R.string.copy_protocols
        )
        binding.lOfficialDocuments.settingLayout(R.string.servise_sertificate)
        binding.lUniform.settingLayout(
            R.string.tv_uniform
        )
        binding.lSpecialMeans.settingLayout(
            R.string.tv_special_funds,
            R.string.tv_handcuffs,
            R.string.tv_rubber_stick
        )
        // The trailing true is moreholder, which reveals holder3 to holder5 with the three extra
        // labels.
        binding.lTechMeans.settingLayout(
            R.string.tv_technical_means,
            R.string.hand_metalldetector,
            R.string.tv_vdeo_reg,
            R.string.m_ion,
            R.string.flash_light,
            R.string.inspection_mirror,
            true
        )
        binding.lConnectionMeans.settingLayout(
            R.string.tv_connection_funds,
            R.string.tv_radio_statio,
            R.string.tv_mobile_phone
        )

        binding.lDocumentations.settingLayout()

        // The knowledge section only gets a title and two radio labels here. It has no counters
        // and no switch setup.
        binding.lEmployeeKnowledge.apply {
            holderText.text = getString(R.string.employee_knowledges_tb)
            rb1.text = getString(R.string.nice)
            rb2.text = getString(R.string.bad)
        }
    }


    private fun initObjectsDialog() {
        // The dialog and its content are built once per view, and the select button later just
        // shows this same instance. The transparent window background leaves the inflated layout
        // as the visible dialog body.
        objectsDialog = AlertDialog.Builder(requireActivity()).create()
        objectsDialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        val objectsView = LayoutSelectObjectBinding.inflate(layoutInflater)
        // A pick updates selectedObject, whose observer forwards the id to the view model, and
        // then closes the dialog.
        objectsAdapter = ObjectsAdapter {
            selectedObject.value = it
            dismissObjDialog()
        }
        objectsView.listObjects.adapter = objectsAdapter
        // Every text change restarts paging with the current filter text, so the list reloads from
        // its first page for what is typed.
        objectsView.etObjectFilter.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                viewModel.objectsPagedReset(objectsView.etObjectFilter.text.toString())
            }
        })
        objectsView.listObjects.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Ignores upward and zero scrolls, so the next page is requested only while moving
                // down.
                if (dy <= 0) return

                // Without a LinearLayoutManager or with an empty list there is no position to
                // compare, so no page is requested.
                val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                val totalItemCount = layoutManager.itemCount
                if (totalItemCount <= 0) return

                val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                // Loads the next page once the last visible item is within the final five. For
                // example, with 20 items the threshold is 20 - 1 - 4 = 15, so positions 15 to 19
                // trigger it.
                if (lastVisibleItemPosition >= totalItemCount - 1 - 4)
                    viewModel.objectsPagedLoadNext()
            }
        })
        // Both close buttons share dismissObjDialog with the item-pick path.
        objectsView.btnX.setOnClickListener { dismissObjDialog() }
        objectsView.btnCancel.setOnClickListener { dismissObjDialog() }
        objectsDialog?.setView(objectsView.root)
    }

    private fun dismissObjDialog() {
        try {
            // Dismissal is skipped while the activity is missing or finishing, since a null
            // activity yields null, which is not false. Any exception from dismiss is logged
            // instead of thrown.
            if (activity?.isFinishing == false) {
                objectsDialog?.dismiss()
            }
        } catch (e: Exception) {
            errorLog(getLogTag(), e)
        }
    }


    /**
     * Called from onDestroyView. The reference is cleared even if dismiss throws, so a recreated
     * view gets a new dialog from initView.
     */
    private fun removeDialogs() {
        try {
            if (objectsDialog?.isShowing == true) {
                objectsDialog?.dismiss()
            }
        } catch (e: Exception) {
            errorLog(getLogTag(), e)
        }
        objectsDialog = null
    }

    private fun ItemDocumentationsBinding.settingLayout() {
        layTitle.text = getString(R.string.tv_documentation)
        holder1.holderText.text = getString(R.string.doc_1)
        holder2.holderText.text = getString(R.string.doc_2)
        holder3.holderText.text = getString(R.string.doc_3)
        holder4.holderText.text = getString(R.string.doc_4)
        holder5.holderText.text = getString(R.string.doc_5)
        holder6.holderText.text = getString(R.string.doc_6)
        holder7.holderText.text = getString(R.string.doc_7)
        holder8.holderText.text = getString(R.string.doc_8)
        holder9.holderText.text = getString(R.string.doc_9)
        holder10.holderText.text = getString(R.string.doc_10)
        holder11.holderText.text = getString(R.string.doc_11)
        holder12.holderText.text = getString(R.string.doc_12)
        // Ties the section switch to its counters container through the shared helper, the same
        // call the count sections use.
        laySwtch.holderVisibilityByState(layCounters, root, switchByHolder = false)
        // Links holder12's follow-up group rg1 to the choice of rb01 in rg0, matching
        // prepareDataAndSend, which reads rb11 only when rb01 is checked.
        holder12.rg0.holderVisibilityByState(holder12.rg1, holder12.rb01.id)
    }

    /**
     * Holders 1 and 2 are always made visible with number pickers. Holders 3 to 5 are shown only
     * with moreholder, so their label defaults matter only then.
     */
    private fun ItemDocParametersBinding.settingLayout(
        title: Int,
        holder1text: Int = R.string.state_nice,
        holder2text: Int = R.string.state_bad,
        holder3text: Int = R.string.state_bad,
        holder4text: Int = R.string.state_bad,
        holder5text: Int = R.string.state_bad,
        moreholder: Boolean = false
    ) {
        layTitle.text = getString(title)
        holder1.root.visibility = View.VISIBLE
        holder1.holderText.text = getString(holder1text)
        holder1.count.numberSelectable()

        holder2.root.visibility = View.VISIBLE
        holder2.holderText.text = getString(holder2text)
        holder2.count.numberSelectable()

        if (moreholder) {
            holder3.root.visibility = View.VISIBLE
            holder3.holderText.text = getString(holder3text)
            holder3.count.numberSelectable()

            holder4.root.visibility = View.VISIBLE
            holder4.holderText.text = getString(holder4text)
            holder4.count.numberSelectable()

            holder5.root.visibility = View.VISIBLE
            holder5.holderText.text = getString(holder5text)
            holder5.count.numberSelectable()
        }

        laySwtch.holderVisibilityByState(layCounters, root, switchByHolder = false)
    }

    private fun TextView.numberSelectable() {
        setOnClickListener {
            showSelectNumber {
                // text is the receiving TextView's text, so the picked number lands in the tapped
                // field as a string that prepareDataAndSend later parses.
                text = it
            }
        }
    }

    /**
     * Each call builds and shows a new dialog. A pick passes the number to block as a string and
     * then cancels the dialog. The local binding shadows the fragment's binding inside this
     * method.
     */
    private fun showSelectNumber(block: (String) -> Unit) {
        val dialog = AlertDialog.Builder(requireActivity()).create()
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        val binding = LayoutSelectNumberBinding.inflate(layoutInflater)
        binding.listNumbers.adapter = NumbersAdapter {
            block.invoke(it.toString())
            dialog.cancel()
        }
        binding.btnX.setOnClickListener { dialog.cancel() }
        dialog.setView(binding.root)
        dialog.show()
    }

    override fun onDestroyView() {
        // Dialog cleanup runs before super, so a showing objects dialog is dismissed and its
        // reference released while the view is being destroyed.
        removeDialogs()
        super.onDestroyView()
    }
}
