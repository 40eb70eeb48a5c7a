/*
 * Top-level extension helpers for Android screens: edge-to-edge insets, toasts, keyboard handling,
 * form error text, lifecycle-bound Flow collection, dp/px conversion, Glide image loading and
 * Parcelable reads across API levels. Two module-level AlertDialog slots each hold at most one
 * dialog. Every show call dismisses whatever its slot holds, then builds, stores and shows a new
 * dialog; the positive button and the matching dismiss function both clear the slot. Inset padding
 * is stored in view tags on the first call, so later calls and repeated dispatches start from the
 * same base.
 */
package uz.smd.titancontrol.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.app.AlertDialog
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.VectorDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast

import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.bumptech.glide.Glide
import com.google.android.material.textfield.TextInputLayout

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

import uz.smd.titancontrol.R

/**
 * Slot shared by showDialogVerify and dismissDialogVerify. A dialog stored here keeps a reference
 * to the Activity it was built with until the slot is set back to null.
 */
@SuppressLint("StaticFieldLeak")
private var showDialogVerify: AlertDialog? = null

/**
 * Public slot for the location dialog, so code outside this file can read or replace it directly.
 */
var showDialogVerifyLocation: AlertDialog? = null

/**
 * Enables edge-to-edge display with light system bars (transparent status/nav bars
 * with dark icons). Mirrors [enableEdgeToEdge] but uses [SystemBarStyle.light].
 */
fun ComponentActivity.enableEdgeToEdgeLight() {
    enableEdgeToEdge(
        statusBarStyle = SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT),
        navigationBarStyle = SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT)
    )
}

/**
 * Applies the system-bar (plus display-cutout and optional IME) insets as top padding on the
 * view, and the bottom inset as bottom padding on [bottomInsetTarget] (defaults to the view
 * itself), so content does not hide under the system bars.
 *
 * The initial padding values are captured once in view tags and reused, so repeated insets
 * dispatches do not compound.
 */
fun View.setupWindowInsets(applyIme: Boolean = true, bottomInsetTarget: View = this) {
    // The first call stores the layout's own top padding, and later calls reuse it. With XML
    // padding 16 and a 24 px status bar the result is 40; without the tag, a second call would
    // read 40 and set 64.
    val initialTop = (getTag(R.id.tag_initial_top) as? Int) ?: paddingTop.also {
        setTag(R.id.tag_initial_top, it)
    }
    // The original bottom padding is tagged on the target rather than on this view, so each target
    // keeps its own base even when several views share it.
    val initialBottom = (bottomInsetTarget.getTag(R.id.tag_initial_bottom) as? Int)
        ?: bottomInsetTarget.paddingBottom.also {
            bottomInsetTarget.setTag(R.id.tag_initial_bottom, it)
        }
    ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
        val typeMask = WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout()
        val systemBars = insets.getInsets(
            if (applyIme) typeMask or WindowInsetsCompat.Type.ime() else typeMask
        )
        // Only the top padding changes here. When the target is this view, the next call
        // overwrites just its bottom, so the two updates do not conflict.
        v.setPadding(v.paddingLeft, initialTop + systemBars.top, v.paddingRight, v.paddingBottom)
        bottomInsetTarget.setPadding(
            bottomInsetTarget.paddingLeft,
            bottomInsetTarget.paddingTop,
            bottomInsetTarget.paddingRight,
            initialBottom + systemBars.bottom
        )
        // The insets are returned unchanged instead of being consumed.
        insets
    }
    // Request a dispatch so the listener is applied even if insets were already dispatched.
    ViewCompat.requestApplyInsets(this)
}

fun Context.showToast(message: String, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(this, message, duration).show()
}
fun Context.showToast(message: Int, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(this, message, duration).show()
}

/**
 * Checking context first avoids the exception requireContext throws when the fragment is not
 * attached; in that case the toast is silently skipped.
 */
fun Fragment.showToast(message: String, duration: Int = Toast.LENGTH_SHORT) {
    if (context != null) requireContext().showToast(message, duration)
}

/**
 * For anonymous objects KClass.simpleName is null, so the Java simple name is used instead.
 */
fun Any.getLogTag(): String {
    return this::class.simpleName ?: this.javaClass.simpleName
}

/**
 * @return True if network connection is transport cellular, wifi or ethernet
 */
fun Context.hasConnection(): Boolean {
    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val network = connectivityManager.activeNetwork
    // With no active network, or no capabilities for it, the result is false.
    val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
    // Only cellular, Wi-Fi and Ethernet transports count; a network with only another transport,
    // such as Bluetooth, returns false.
    when {
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> return true
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> return true
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> return true
    }
    return false
}

fun Context.isServiceRunning(serviceClass: Class<out Service>): Boolean {
    return try {
        val activityManager: ActivityManager =
            getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Services are matched by fully qualified class name. Any exception thrown while querying
        // or iterating is caught and reported as "not running".
        val runningServices = activityManager.getRunningServices(Integer.MAX_VALUE)
        for (runningServiceInfo in runningServices) {
            if (runningServiceInfo.service.className == serviceClass.name) {
                return true
            }
        }
        return false
    } catch (e: Exception) {
        false
    }

}

fun Fragment.showToast(message: Int, duration: Int = Toast.LENGTH_SHORT) {
    if (context != null) requireContext().showToast(message, duration)
}

/**
 * Shows one non-cancelable dialog through the shared verify slot. Any dialog already in the slot
 * is dismissed first, even one from another Activity. Tapping the button dismisses the dialog and
 * clears the slot before granted runs, so granted can safely open a new verify dialog.
 */
fun Activity.showDialogVerify(
    message: String,
    title: String = "",
    btnText: String = "Ok",
    granted: () -> Unit,
) {
    val builder = AlertDialog.Builder(this)
    builder.setTitle(title)
    builder.setCancelable(false)
    builder.setPositiveButton(btnText) { _, _ ->
        try {
            // The isFinishing check looks at the Activity that built this dialog. Dismiss errors
            // are only logged, so the slot is still cleared and granted still runs.
            if (!isFinishing) {
                showDialogVerify?.dismiss()
            }
        } catch (e: Exception) {
            errorLog(getLogTag() + " fun showDialogVerify()", e)
        }
        showDialogVerify = null
        granted.invoke()
    }
    builder.setMessage(message)
    try {
        if (!isFinishing) {
            showDialogVerify?.dismiss()
        }
    } catch (e: Exception) {
        errorLog(getLogTag() + " fun showDialogVerify()", e)
    }
    showDialogVerify = null
    // The slot is filled before show is attempted. If this Activity is finishing, the dialog stays
    // stored but unshown until the next show or dismiss call.
    showDialogVerify = builder.create()
    try {
        if (!isFinishing) {
            showDialogVerify?.show()
        }
    } catch (e: Exception) {
        errorLog(getLogTag() + " fun showDialogVerify()", e.toString())
    }
}

/**
 * Blank means null, empty or whitespace-only text. Valid input turns the layout's error off
 * entirely; otherwise the error text comes from the string resource err. Returns the validity so
 * callers can combine several fields.
 */
fun TextView.handleErrorState(til: TextInputLayout, err: Int, isLow: Boolean = true): Boolean {
    val isValid = !(text.isNullOrBlank())
    if (isValid) {
        til.isErrorEnabled = false
    } else til.error = til.getErrorString(err, isLow)
    return isValid
}

/**
 * Asterisks are stripped and the text is optionally lowercased before being put into
 * R.string.error_enter. For example, a label "Name*" becomes "name" inside that template.
 */
fun View.getErrorString(text: Int, isLow: Boolean = true): String {
    val value = context.getString(text).replace("*", "")
    val nameValue = if (isLow) value.lowercase() else value
    return context.getString(R.string.error_enter, nameValue)
}

fun TextView.handleErrorStateWithText(
    til: TextInputLayout,
    err: String,
    isLow: Boolean = true
): Boolean {
    val isValid = !(text.isNullOrBlank())
    if (isValid) {
        til.isErrorEnabled = false
    } else til.error = stringToErrorState(err, isLow)
    return isValid
}

/**
 * Same transformation as getErrorString, but with a fixed Russian prefix instead of a resource.
 * For example, "Phone*" with isLow gives "Введите phone".
 */
fun stringToErrorState(text: String, isLow: Boolean = true): String {
    val nameValue = if (isLow) text.replace("*", "").lowercase() else text.replace("*", "")
    return "Введите $nameValue"
}

fun dismissDialogVerify() {
    try {
        // The dialog is dismissed only while it is showing, but the slot is cleared in every case.
        if (showDialogVerify != null && showDialogVerify!!.isShowing) {
            showDialogVerify?.dismiss()
        }
    } catch (e: Exception) {
        errorLog("fun showDialogVerify()", e.toString())
    }
    showDialogVerify = null
}

/**
 * Follows the same dismiss, create, store and show sequence as showDialogVerify, but through the
 * location slot, so one dialog of each kind can be open at the same time.
 */
fun Activity.showDialogVerifyLocation(
    message: String,
    title: String = "",
    btnText: String = "Ok",
    granted: () -> Unit,
) {
    val builder = AlertDialog.Builder(this)
    builder.setTitle(title)
    builder.setCancelable(false)
    builder.setPositiveButton(btnText) { _, _ ->
        try {
            if (!isFinishing) {
                showDialogVerifyLocation?.dismiss()
            }
        } catch (e: Exception) {
            errorLog(getLogTag() + " fun dialogVerifyLocation()", e)
        }
        showDialogVerifyLocation = null
        granted.invoke()
    }
    builder.setMessage(message)
    try {
        if (!isFinishing) {
            showDialogVerifyLocation?.dismiss()
        }
    } catch (e: Exception) {
        errorLog(getLogTag() + " fun dialogVerifyLocation()", e)
    }
    showDialogVerifyLocation = null
    showDialogVerifyLocation = builder.create()
    try {
        if (!isFinishing) {
            showDialogVerifyLocation?.show()
        }
    } catch (e: Exception) {
        errorLog(getLogTag() + " fun dialogVerifyLocation()", e)
    }
}

/**
 * Mirrors dismissDialogVerify for the location slot.
 */
fun dismissDialogVerifyLocation() {
    try {
        if (showDialogVerifyLocation != null && showDialogVerifyLocation!!.isShowing) {
            showDialogVerifyLocation?.dismiss()
        }
    } catch (e: Exception) {
        errorLog("Ext: dialogVerifyLocation()", e.toString())
    }
    showDialogVerifyLocation = null
}

fun Fragment.showKeyBoard(editText: EditText) {
    // The service is looked up only when showSoftInput reads im. The fragment must be attached to
    // an activity at that point, because the null-safe lookup is cast to a non-null type.
    val im: InputMethodManager by lazy { activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager }
    editText.requestFocus()
    // Focus is requested first so the input has a target.
    im.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
}

@Suppress("deprecation")
fun hideSoftKeyboard(activity: Activity) {
    val inputMethodManager: InputMethodManager =
        activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
    // Hiding is attempted only while an editor is accepting text. If nothing has focus, a null
    // window token is passed.
    if (inputMethodManager.isAcceptingText) {
        inputMethodManager.hideSoftInputFromWindow(
            activity.currentFocus?.windowToken,
            0
        )
    }
}

/**
 * Does nothing when no view in the Activity has focus.
 */
fun Activity.hideKeyboard() {
    currentFocus?.let {
        (getSystemService(Activity.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.hideSoftInputFromWindow(it.windowToken, 0)
    }
}

/**
 * Exceptions are logged rather than rethrown, and a detached fragment makes this a no-op.
 */
fun Fragment.hideKeyboard() {
    try {
        activity?.hideKeyboard()
    } catch (e: Exception) {
        errorLog(getLogTag() + " fun hideKeyboard()", e)
    }
}

/**
 * A new SimpleDateFormat is built on every call. For example, the pattern "dd.MM.yyyy" gives
 * output like "05.03.2024".
 */
fun Date.toString(format: String, locale: Locale = Locale.getDefault()): String {
    val formatter = SimpleDateFormat(format, locale)
    return formatter.format(this)
}

/**
 * Walks the view tree recursively and gives every non-EditText view a touch listener that hides
 * the keyboard. This replaces any touch listener those views already had.
 */
fun setupUI(activity: Activity?, view: View?) {
    if (view !is EditText) {
        view?.setOnTouchListener { _, _ ->
            if (activity != null) {
                try {
                    hideSoftKeyboard(activity)
                } catch (e: Exception) {
                    errorLog("Ext: setupUI", "hideSoftKeyboard: " + e)
                }
            }
            // Returning false leaves the touch unconsumed, so clicks and scrolling on the view
            // still work.
            false
        }
    }
    if (view is ViewGroup) {
        for (i in 0 until view.childCount) {
            val innerView: View? = view.getChildAt(i)
            setupUI(activity, innerView)
        }
    }
}

//Value conversion
fun View.dpToPxF(dp: Float) = context.dpToPxF(dp)
/**
 * Converts using the display density. At density 2.0, 8 dp becomes 16.0 px.
 */
fun Context.dpToPxF(dp: Float) = android.util.TypedValue.applyDimension(
    android.util.TypedValue.COMPLEX_UNIT_DIP,
    dp,
    resources.displayMetrics
)

/**
 * Image
 */
fun ImageView.load(id: Int) {
    // Using the application context ties the Glide request to the application lifecycle rather
    // than to the screen's lifecycle.
    Glide.with(context.applicationContext).load(id)
        .into(this)
}

fun ImageView.load(id: String) {
    Glide.with(context.applicationContext).load(id)
        .into(this)
}

fun Context.getColour(id: Int): Int {
    return ContextCompat.getColor(this, id)
}

fun Fragment.getVectorIcon(@DrawableRes drawableId: Int): VectorDrawable {
    // The drawable must be a VectorDrawable. A bitmap resource, or a missing drawable, fails the
    // cast with an exception.
    return ResourcesCompat.getDrawable(resources, drawableId, null) as VectorDrawable
}

fun <T> Fragment.collectFlowWhenStarted(flow: Flow<T>, collector: suspend (T) -> Unit) {
    lifecycleScope.launch {
        // Collection starts each time the fragment reaches STARTED and is cancelled when it drops
        // below that state, so a cold flow is collected again from the start after each restart.
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collect(collector)
        }
    }
}

inline fun <reified T : Parcelable> Intent.parcelable(key: String): T? = when {
    // From API 33 the typed overload is used. Older versions read the value untyped, and the safe
    // cast returns null if the stored value has a different type.
    Build.VERSION.SDK_INT >= 33 -> getParcelableExtra(key, T::class.java)
    else -> @Suppress("DEPRECATION") getParcelableExtra(key) as? T
}

inline fun <reified T : Parcelable> Bundle.parcelable(key: String): T? = when {
    Build.VERSION.SDK_INT >= 33 -> getParcelable(key, T::class.java)
    else -> @Suppress("DEPRECATION") getParcelable(key) as? T
}

/**
 * A null message is logged as the text "null".
 */
fun errorLog(tag: String, message: Any?) {
    Log.e(tag, message.toString())
}

fun debugLog(tag: String, any: Any?) {
    Log.d(tag, any.toString())
}

fun infoLog(tag: String, any: Any?) {
    Log.i(tag, any.toString())
}

/**
 * Zero counts as non-negative, so 0 returns false.
 */
fun Int?.isNullOrNegative(): Boolean = this == null || this < 0

fun Long?.isNullOrNegative(): Boolean = this == null || this < 0

/**
 * This is a case-sensitive substring test anywhere in the string. "a.png?x=1" returns true, while
 * "photo.JPG" returns false.
 */
fun String.isImage(): Boolean {
    val item = this
    return item.contains(".jpg") || item.contains(".jpeg") || item.contains(".png")
}

fun <T> ComponentActivity.collectFlowWhenStarted(
    flow: Flow<T>,
    minState: Lifecycle.State = Lifecycle.State.STARTED,
    collector: suspend (T) -> Unit
) {
    lifecycleScope.launch {
        // Same pattern as the Fragment version, except the caller chooses the lifecycle state in
        // which collection is active.
        repeatOnLifecycle(minState) {
            flow.collect(collector)
        }
    }
}

fun TextView.textColor(color: Int) {
    // color is a color resource ID, not an ARGB value; it is resolved through ContextCompat.
    this.setTextColor(ContextCompat.getColor(context, color))
}

/**
 * A tap on the holder toggles the switch, and the check listener then updates visibility, the
 * holder background and onChanged. The listener runs only on later changes, so the current state
 * is not applied when this is called.
 */
fun Switch.holderVisibilityByState(
    changeView: ViewGroup,
    holder: View,
    changeBackground: Boolean = false,
    switchByHolder: Boolean = true,
    onChanged: (Boolean) -> Unit
) {
    if (switchByHolder) {
        holder.setOnClickListener {
            isChecked = !isChecked
        }
    }
    setOnCheckedChangeListener { _, checked ->
        changeView.visibility = if (checked) View.VISIBLE else View.GONE
        if (changeBackground) holder.background =
            if (!isChecked) null else context.getDrawable(R.drawable.bg_rectangle_10_solid_white_f9)
        onChanged(isChecked)
    }
}

/**
 * Same wiring without a callback; changeView may be null, in which case only the background is
 * updated.
 */
fun Switch.holderVisibilityByState(
    changeView: View? = null,
    holder: View,
    changeBackground: Boolean = false,
    switchByHolder: Boolean = true
) {
    if (switchByHolder) {
        holder.setOnClickListener {
            isChecked = !isChecked
        }
    }
    setOnCheckedChangeListener { _, _ ->
        if (changeView != null) {
            changeView.visibility = if (isChecked) View.VISIBLE else View.GONE
        }
        if (changeBackground) holder.background =
            if (!isChecked) null else context.getDrawable(R.drawable.bg_rectangle_10_solid_white_f9)
    }
}

/**
 * changeView is visible only while showById is the checked ID. Any other selection, including -1
 * after clearCheck, hides it. alternativeBackground, when given, receives the background instead
 * of changeView.
 */
fun RadioGroup.holderVisibilityByState(
    changeView: ViewGroup,
    showById: Int,
    changeBackground: Boolean = false,
    alternativeBackground: ViewGroup? = null
) {
    setOnCheckedChangeListener { _, checkedId ->
        changeView.visibility = if (checkedId != showById) View.GONE else View.VISIBLE
        if (changeBackground) (alternativeBackground
            ?: changeView).background =
            if (checkedId != showById) null else context.getDrawable(R.drawable.bg_rectangle_10_solid_white_f9)
    }
}

/**
 * Same rule as the ViewGroup overload, but the background always goes on changeView itself.
 */
fun RadioGroup.holderVisibilityByState(
    changeView: View,
    showById: Int,
    changeBackground: Boolean = false
) {
    setOnCheckedChangeListener { _, checkedId ->
        changeView.visibility = if (checkedId != showById) View.GONE else View.VISIBLE
        if (changeBackground) changeView.background =
            if (checkedId != showById) null else context.getDrawable(R.drawable.bg_rectangle_10_solid_white_f9)
    }
}

/**
 * Returns an unrounded Float from this context's own display metrics.
 */
fun Context.toPx(dp: Int): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), resources.displayMetrics)

// region Extension
val Int.toPx
    get(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()

/**
 * Also truncates: at density 2.75, 10.toDp is 3, since 3.63 is truncated.
 */
val Int.toDp
    get(): Int = (this / Resources.getSystem().displayMetrics.density).toInt()

fun Int.isNegative(): Boolean = this < 0

fun Long.isNegative(): Boolean = this < 0
