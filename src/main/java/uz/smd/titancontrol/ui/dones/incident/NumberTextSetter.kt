/*
 * Callback that replaces a TextView's text with each string it receives.
 */
package uz.smd.titancontrol.ui.dones.incident

import android.widget.TextView

private class NumberTextSetter(private val textView: TextView) : (String) -> Unit {
    override fun invoke(newText: String) {
        textView.text = newText
    }
}
