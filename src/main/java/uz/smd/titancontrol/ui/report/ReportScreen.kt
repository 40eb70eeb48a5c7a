/*
 * Builds a report form in which the user picks an object from a paged, filterable dialog, a date
 * in a one-day window and many counts chosen from a number list. On send, these values are read
 * back from the views into a ReportData and passed to the view model. Picking an object asks the
 * view model for its data. That data's executor fills the two executor labels and sets
 * isObjectCHOP, which decides which group of counts is shown and which keys are sent. State lives
 * in MutableLiveData holders observed with the view lifecycle.
 */
package uz.smd.titancontrol.ui.report

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.yandex.metrica.YandexMetrica
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import java.util.Date
import uz.smd.titancontrol.R
import uz.smd.titancontrol.data.model.Accidents
import uz.smd.titancontrol.data.model.Checks
import uz.smd.titancontrol.data.model.ContractorData
import uz.smd.titancontrol.data.model.HasSOTB
import uz.smd.titancontrol.data.model.ObjectData
import uz.smd.titancontrol.data.model.ReportData
import uz.smd.titancontrol.data.model.SOTBItem
import uz.smd.titancontrol.databinding.LayoutSelectNumberBinding
import uz.smd.titancontrol.databinding.LayoutSelectObjectBinding
import uz.smd.titancontrol.databinding.ScreenReportBinding
import uz.smd.titancontrol.ui.MainViewModel
import uz.smd.titancontrol.ui.akt.adapters.NumbersAdapter
import uz.smd.titancontrol.ui.akt.adapters.ObjectsAdapter
import uz.smd.titancontrol.utils.errorLog
import uz.smd.titancontrol.utils.getLogTag
import uz.smd.titancontrol.utils.getStringTimeStampWithDate
import uz.smd.titancontrol.utils.load
import uz.smd.titancontrol.utils.toStringTimeStampWithDate

@AndroidEntryPoint(uz.smd.titancontrol.base.BaseFragment::class)
class ReportScreen : Hilt_ReportScreen<ScreenReportBinding, MainViewModel>() {

    /**
     * Built in initObjectsDialog and set to null in removeDialogs, so it exists only while the
     * view does.
     */
    private var objectsDialog: AlertDialog? = null
    private var objectsAdapter: ObjectsAdapter? = null
    /**
     * Holds the object chosen in the dialog, or the first item of a loaded page while nothing is
     * chosen yet.
     */
    private val selectedObject = MutableLiveData<ObjectData?>()
    private val selectedExecutor = MutableLiveData<ContractorData?>()
    private val selectedSoExecutor = MutableLiveData<ContractorData?>()
    /**
     * Stays null until object data arrives. The layout observer ignores null, and
     * initQuantityOfCategories treats null like true, because only false picks the category keys.
     */
    private val isObjectCHOP = MutableLiveData<Boolean?>()
    /**
     * Cleared and refilled on every send, so keys from the other group never linger.
     */
    private val quantityOfCategories: MutableMap<String, Int> = mutableMapOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Resets paging with no filter in onCreate rather than onViewCreated, so a recreated view
        // keeps the fragment's current paging.
        viewModel.objectsPagedReset()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // handleClick wires the pickers and initView creates objectsAdapter before handleLiveData
        // starts observing. Without that order, a page delivered at once would hit a null adapter
        // and never be submitted.
        handleClick()
        initView()
        handleLiveData()
        YandexMetrica.reportEvent("Отчет")
    }

    private fun handleClick() {
        binding.btnBack.setOnClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }

        binding.btnSelectObject.setOnClickListener {
            objectsDialog?.show()
        }

        binding.btnSelectDate.setOnClickListener {
            // The minimum is now minus 86,400,000 ms (24 hours). The picked month is 0-based from
            // Calendar, so month 0 is written as 1.
            activity?.showDatePicker(
                minDate = System.currentTimeMillis() - (24 * 60 * 60 * 1000L),
                maxDate = System.currentTimeMillis()
            ) { year, month, day ->
                binding.btnSelectDate.text = "$day-${month + 1}-$year"
            }
        }

        // Each counter opens the number picker and shows the picked value as its text, which
        // stringToInt later reads back.
        binding.btnCountCategory3.numberSelectable()
        binding.btnCountCategory4.numberSelectable()
        binding.btnCountCategory5.numberSelectable()
        binding.btnCountCategory5k.numberSelectable()
        binding.btnCountCategory6.numberSelectable()
        binding.btnCountCategory7.numberSelectable()
        binding.btnCountCategory8.numberSelectable()
        binding.btnCountRange4.numberSelectable()
        binding.btnCountRange5.numberSelectable()
        binding.btnCountRange6.numberSelectable()

        binding.btnCountCMDTotal.numberSelectable()
        binding.btnCountCMDCantFix.numberSelectable()
        binding.btnCountRTUTotal.numberSelectable()
        binding.btnCountRTUCantFix.numberSelectable()
        binding.btnCountRMDTotal.numberSelectable()
        binding.btnCountRMDCantFix.numberSelectable()
        // Camera counts are typed into edit fields instead of using the picker, and are read by
        // the TextInputEditText overload of getSOTBItem.
        binding.tilCameraTotal.visibility = View.VISIBLE
        binding.etCameraTotal.visibility = View.VISIBLE
        binding.tilCameraCantFix.visibility = View.VISIBLE
        binding.etCameraCantFix.visibility = View.VISIBLE

        binding.btnCountFCB.numberSelectable()
        binding.btnCountMVD.numberSelectable()
        binding.btnCountProkratura.numberSelectable()
        binding.btnCountRostransnadzor.numberSelectable()
        binding.btnCountJoint.numberSelectable()
        binding.btnCounRtsb.numberSelectable()
        binding.btnCountCustomer.numberSelectable()
        binding.btnCountCro.numberSelectable()

        binding.btnCountAnv.numberSelectable()
        binding.btnCountTransport.numberSelectable()
        binding.btnCountAdministrative.numberSelectable()
        binding.btnCountOthers.numberSelectable()

        // Reads counts, date and selected ids at tap time, so the report reflects whatever the
        // views show at that moment.
        binding.btnSend.setOnClickListener {
            initQuantityOfCategories()
            viewModel.sendReport(
                ReportData(
                    quantityOfCategories,
                    hasSOTB(),
                    checks(),
                    accidents(),
                    date(),
                    selectedObject.value?.id,
                    selectedExecutor.value?.id,
                    selectedSoExecutor.value?.id
                )
            )
        }
    }

    /**
     * Only one key group is sent. The seven category keys are sent when isObjectCHOP is false, and
     * the three rank keys otherwise, including while it is still null.
     */
    private fun initQuantityOfCategories() {
        quantityOfCategories.clear()
        if (isObjectCHOP.value == false) {
            setCount("three_cat", binding.btnCountCategory3)
            setCount("four_cat", binding.btnCountCategory4)
            setCount("five_cat", binding.btnCountCategory5)
            setCount("five_k_cat", binding.btnCountCategory5k)
            setCount("six_cat", binding.btnCountCategory6)
            setCount("seven_cat", binding.btnCountCategory7)
            setCount("eight_cat", binding.btnCountCategory8)
        } else {
            setCount("four_rank", binding.btnCountRange4)
            setCount("five_rank", binding.btnCountRange5)
            setCount("six_rank", binding.btnCountRange6)
        }
    }

    /**
     * Items are passed to HasSOTB in the order camera, CMD, RTU, RMD, and unparseable values
     * become 0.
     */
    private fun hasSOTB(): HasSOTB {
        val cameraItem = getSOTBItem(binding.etCameraTotal, binding.etCameraCantFix)
        val cmdItem = getSOTBItem(binding.btnCountCMDTotal, binding.btnCountCMDCantFix)
        val rtuItem = getSOTBItem(binding.btnCountRTUTotal, binding.btnCountRTUCantFix)
        val rmdItem = getSOTBItem(binding.btnCountRMDTotal, binding.btnCountRMDCantFix)

        return HasSOTB(
            cameraItem, cmdItem, rtuItem, rmdItem
        )
    }

    private fun checks() = Checks(
        binding.btnCountFCB.stringToInt(),
        binding.btnCountMVD.stringToInt(),
        binding.btnCountProkratura.stringToInt(),
        binding.btnCountRostransnadzor.stringToInt(),
        binding.btnCountJoint.stringToInt(),
        binding.btnCounRtsb.stringToInt(),
        binding.btnCountCustomer.stringToInt(),
        binding.btnCountCro.stringToInt()
    )

    private fun accidents() = Accidents(
        binding.btnCountAnv.stringToInt(),
        binding.btnCountTransport.stringToInt(),
        binding.btnCountAdministrative.stringToInt(),
        binding.btnCountOthers.stringToInt(),
    )

    /**
     * Parses the label text back into a timestamp, so it depends on the format written by initView
     * or the date picker.
     */
    private fun date() = binding.btnSelectDate.text.toString().toStringTimeStampWithDate()

    private fun setCount(key: String, value: TextView) {
        quantityOfCategories[key] =  value.stringToInt()
    }

    /**
     * This overload serves the picker labels. The camera fields resolve to the more specific
     * TextInputEditText overload by their static type.
     */
    private fun getSOTBItem(all: TextView, notWorking: TextView) =
        SOTBItem(all.stringToInt(), notWorking.stringToInt())

    private fun getSOTBItem(all: TextInputEditText, notWorking: TextInputEditText): SOTBItem {
        // Blank or non-numeric input, such as "" or "7a", gives 0.
        val totalCount = all.text.toString().toIntOrNull() ?: 0
        val cantFixCount = notWorking.text.toString().toIntOrNull() ?: 0
        return SOTBItem(totalCount, cantFixCount)
    }

    /**
     * Any parse failure, such as an empty label, yields 0, so an untouched counter counts as zero.
     */
    private fun TextView.stringToInt(): Int {
        return try {
            text.toString().toInt()
        } catch (e: Exception) {
            0
        }
    }

    private fun initView() {
        binding.btnSelectDate.text = Date().getStringTimeStampWithDate("dd-MM-yyyy")
        binding.imageView.load(R.drawable.img_gradient_purple_horizontal)

        initObjectsDialog()
    }

    fun handleLiveData() {
        // True shows holderCHOP and hides holderPTB and llFiveK, and false does the reverse.
        isObjectCHOP.observe(viewLifecycleOwner) {
            if (it != null) {
                binding.holderCHOP.visibility = if (it) View.VISIBLE else View.GONE
                binding.holderPTB.visibility = if (it) View.GONE else View.VISIBLE
                binding.llFiveK.visibility = if (it) View.GONE else View.VISIBLE
            }
        }
        viewModel.liveSelectedObjectData.observe(viewLifecycleOwner) {
            // The comparison ignores case. A null object, executor or types gives false, which
            // selects the category group.
            isObjectCHOP.value = it?.executor?.types.equals("ЧОП", true)
            selectedExecutor.value = it?.executor
            selectedSoExecutor.value = it?.so_executor
        }
        // Clears both executors first, so old names disappear until liveSelectedObjectData
        // delivers the new object's data. A null object still calls getObjectData with a null id.
        selectedObject.observe(viewLifecycleOwner) {
            selectedExecutor.value = null
            selectedSoExecutor.value = null
            viewModel.getObjectData(it?.id)
            binding.btnSelectObject.text = it?.name ?: ""
        }
        // Auto-selects the first item only while nothing is chosen, so later pages or filtered
        // lists do not replace the user's pick. An empty list leaves the selection null.
        viewModel.liveObjectsPaged.observe(viewLifecycleOwner) { pagedList ->
            if (selectedObject.value == null) {
                selectedObject.value = pagedList.firstOrNull()
            }
            objectsAdapter?.submitList(pagedList)
        }
        selectedExecutor.observe(viewLifecycleOwner) {
            binding.btnSelectExecutor.text = it?.name ?: ""
        }
        selectedSoExecutor.observe(viewLifecycleOwner) {
            binding.btnSelectSoExecutor.text = it?.name ?: ""
        }
    }

    private fun initObjectsDialog() {
        // Created once and reused, so the filter text and list survive between openings.
        objectsDialog = AlertDialog.Builder(requireActivity()).create()

        objectsDialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        val objView = LayoutSelectObjectBinding.inflate(layoutInflater)

        objectsAdapter = ObjectsAdapter {
            selectedObject.value = it
            dismissObjDialog()
        }
        objView.listObjects.adapter = objectsAdapter
        objView.etObjectFilter.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Each edit restarts paging with the current filter, and the new pages arrive
                // through liveObjectsPaged.
                viewModel.objectsPagedReset(objView.etObjectFilter.text.toString())
            }
        })
        objView.listObjects.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Ignores upward and zero scrolls, so scrolling up never loads another page.
                if (dy <= 0) return //check for scroll down
                val lm =
                    recyclerView.layoutManager as? LinearLayoutManager ?: return
                val totalItemCount: Int = lm.itemCount
                if (totalItemCount <= 0) return
                val lastVisibleItemPosition: Int = lm.findLastVisibleItemPosition()
                // Loads the next page within five items of the end. For example, with 40 items it
                // loads once position 35 is visible.
                if (lastVisibleItemPosition >= totalItemCount - 5) {
                    viewModel.objectsPagedLoadNext()
                }
            }
        })

        objView.btnX.setOnClickListener {
            dismissObjDialog()
        }
        objView.btnCancel.setOnClickListener {
            dismissObjDialog()
        }

        objectsDialog?.setView(objView.root)
    }

    private fun dismissObjDialog() {
        try {
            // Skips dismissing while the activity is finishing, and logs exceptions instead of
            // throwing them.
            if (activity?.isFinishing == false) objectsDialog?.dismiss()
        } catch (e: Exception) {
            errorLog("${getLogTag()} ObjectsDialog", e)
        }
    }

    private fun removeDialogs() {
        try {
            if(objectsDialog?.isShowing == true) objectsDialog?.dismiss()
        } catch (e: Exception) {
            errorLog("${getLogTag()}DismissDialogs", e)
        }
        // Drops the reference, so the next view builds a new dialog in initObjectsDialog.
        objectsDialog = null
    }

    override fun onDestroyView() {
        removeDialogs()
        super.onDestroyView()
    }

    /**
     * Opens on the current date and applies min and max, in epoch milliseconds, only when they are
     * given.
     */
    private fun Context.showDatePicker(
        minDate: Long? = null, maxDate: Long? = null, block: (year: Int, month: Int, day: Int) -> Unit
    ) {
        val c = Calendar.getInstance()
        val datePickerDialog = DatePickerDialog(
            this, R.style.MySpinnerDatePickerStyle, { _, year, monthOfYear, dayOfMonth ->
                block(year, monthOfYear, dayOfMonth)
            }, c[Calendar.YEAR], c[Calendar.MONTH], c[Calendar.DAY_OF_MONTH]
        )
        if (minDate != null) datePickerDialog.datePicker.minDate = minDate
        if (maxDate != null) datePickerDialog.datePicker.maxDate = maxDate
        datePickerDialog.show()
    }

    private fun TextView.numberSelectable() {
        setOnClickListener {
            showSelectNumber {
                // Here this is the TextView receiver, so the picked number lands on the counter
                // that was tapped.
                this.text = it
            }
        }
    }

    private fun showSelectNumber(block: (String) -> Unit) {
        // Builds a new dialog on each tap and cancels it on a pick or close, so counters share no
        // picker state.
        val dialog = AlertDialog.Builder(requireActivity()).create()
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        val dialogView = LayoutSelectNumberBinding.inflate(layoutInflater)

        // Calls block before cancel, so the text is set as the dialog closes.
        val adapter = NumbersAdapter {
            block(it.toString())
            dialog.cancel()
        }
        dialogView.listNumbers.adapter = adapter

        dialogView.btnX.setOnClickListener {
            dialog.cancel()
        }

        dialog.setView(dialogView.root)

        dialog.show()
    }
}
