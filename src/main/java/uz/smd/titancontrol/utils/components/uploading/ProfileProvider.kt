/*
 * Reads the profile from Prefs on every invocation; the result may be null.
 */
package uz.smd.titancontrol.utils.components.uploading

import uz.smd.titancontrol.data.local.Prefs
import uz.smd.titancontrol.data.model.Profile

private object ProfileProvider : () -> Profile? {
    override fun invoke(): Profile? = Prefs.profile
}
