/*
 * Passes a picked number to block as text, then cancels the dialog, so each pick closes it.
 */
package uz.smd.titancontrol.ui.dones.incident

import android.app.AlertDialog

private class NumberPickListener(
    private val block: (String) -> Unit,
    private val dialog: AlertDialog
) : (Int) -> Unit {
    override fun invoke(number: Int) {
        block(number.toString())
        dialog.cancel()
    }
}
