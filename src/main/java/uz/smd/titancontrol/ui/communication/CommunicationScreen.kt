/*
 * Shows the phone contacts of the object the current employee is assigned to and opens the dialer
 * for a tapped number. initView asks MainViewModel to load objects, and its observer on
 * liveObjects picks the matching object, turns each non-null phone field into a labelled
 * PhoneNumber and hands the list to PhonesAdapter. The adapter's click callback then leads to
 * makeCall.
 */
package uz.smd.titancontrol.ui.communication

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import dagger.hilt.android.AndroidEntryPoint
import uz.smd.titancontrol.data.model.ObjectData
import uz.smd.titancontrol.data.model.PhoneNumber
import uz.smd.titancontrol.databinding.ScreenCommunicationBinding
import uz.smd.titancontrol.ui.MainViewModel

@AndroidEntryPoint(uz.smd.titancontrol.base.BaseFragment::class)
class CommunicationScreen : Hilt_CommunicationScreen<ScreenCommunicationBinding, MainViewModel>() {
    /**
     * Created along with the fragment; the click lambda passes only the phone string on to
     * makeCall.
     */
    val adapter: PhonesAdapter = PhonesAdapter { makeCall(it.phone) }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        handleClick()
        initView()
    }

    private fun initView() {
        viewModel.objects()
        viewModel.liveObjects.observe(viewLifecycleOwner) { data: MutableList<ObjectData>? ->
            // Contact numbers of the object the current employee is assigned to
            val objectData = data?.find { it.id == viewModel.employee.value?.object_id }
            // When no object matches, the observer leaves the shown list as it was.
            if (objectData != null) {
                // The order of the four adds sets the display order, and a null phone field just
                // drops that entry, so the list holds zero to four items.
                val newData: MutableList<PhoneNumber> = mutableListOf()
                objectData.police_phone?.let { newData.add(PhoneNumber("Полиция", it)) }
                objectData.operator_phone?.let { newData.add(PhoneNumber("Дежурный", it)) }
                objectData.customer_phone?.let { newData.add(PhoneNumber("Заказчик", it)) }
                objectData.member_phone?.let { newData.add(PhoneNumber("Представитель", it)) }
                binding.rvPhones.adapter = adapter
                adapter.submitList(newData)
            }
        }

        binding.btnBack.setOnClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }

    private fun handleClick() {

    }

    private fun makeCall(number: String) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call
        // itself.
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number"))
        startActivity(intent)
    }

}
