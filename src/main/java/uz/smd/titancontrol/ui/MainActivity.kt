/*
 * Hosts the app's single fragment container and turns MainViewModel's LiveData and flows into UI
 * actions: fragment swaps, progress visibility, toasts, back navigation and upload restarts.
 * onCreate wires all observers, then starts login through the view model and handles a navigation
 * extra from the launching intent. When the employee arrives uncached, it is cached and a push
 * token is fetched and sent. Location setup runs on every resume, and onDestroy stops uploads and
 * dismisses open dialogs.
 */
package uz.smd.titancontrol.ui

import android.app.NotificationManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import ru.rustore.sdk.core.feature.model.FeatureAvailabilityResult
import ru.rustore.sdk.pushclient.RuStorePushClient
import uz.smd.titancontrol.R
import uz.smd.titancontrol.data.network.RefreshTokenEx
import uz.smd.titancontrol.databinding.ActivityMainBinding
import uz.smd.titancontrol.utils.ToastHelper
import uz.smd.titancontrol.utils.collectFlowWhenStarted
import uz.smd.titancontrol.utils.dismissDialogVerify
import uz.smd.titancontrol.utils.dismissDialogVerifyLocation
import uz.smd.titancontrol.utils.enableEdgeToEdgeLight
import uz.smd.titancontrol.utils.errorLog
import uz.smd.titancontrol.utils.getLogTag
import uz.smd.titancontrol.utils.setupWindowInsets
import uz.smd.titancontrol.utils.showDialogVerify
import uz.smd.titancontrol.utils.components.location.LocationEx
import uz.smd.titancontrol.utils.components.uploading.UploadHelperImpl

@AndroidEntryPoint(androidx.appcompat.app.AppCompatActivity::class)
class MainActivity : Hilt_MainActivity() {

    private val vm by viewModels<MainViewModel>()
    lateinit var binding: ActivityMainBinding

    /**
     * Created on first use with the application context and the shared view model, so onDestroy's
     * stopUpload builds it even if nothing used it earlier.
     */
    private val upHelper by lazy { UploadHelperImpl(applicationContext, vm) }

    /**
     * Edge-to-edge is enabled before super.onCreate, and observers are registered before
     * vm.initLogin and handleIntent so the screens those calls post reach openScreen.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdgeLight()

        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.root.setupWindowInsets(bottomInsetTarget = binding.fragmentMain)
        handleLiveData()
        vm.initLogin()
        handleIntent()
        binding.tvTest.setText(getString(R.string.tv_test_type))
        showDialogVerify(
            getString(R.string.this_app_collect_your_data_in_background),
            getString(R.string.attention),
            getString(R.string.ok)
        ) {

        }
    }

    override fun onResume() {
        super.onResume()

        // Launched in lifecycleScope, so it repeats on every resume and is cancelled when the
        // activity is destroyed.
        lifecycleScope.launch { vm.locationInit(this@MainActivity) }
    }

    private fun handleIntent() {
        // A missing extra or any value other than "MessagesScreen" leaves navigation to initLogin
        // alone.
        val navigation = intent.extras?.getString("NAVIGATION")
        when (navigation) {
            "MessagesScreen" -> {
                // Posted after initLogin's posted main screen, so it lands on top and Back returns there.
                binding.root.post { vm.openMessagesScreen(addBackstack = true) }
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // Clears every notification this app has posted on each start, on API 23 and above only.
        resetBadgeCounterOfPushMessages()
    }

    /**
     * The pair carries the fragment and whether to add it to the back stack; for example
     * (fragment, true) lets Back return to the previous screen, while false replaces it outright.
     */
    private val openScreen = Observer<Pair<Fragment, Boolean>> {
        if (it.second)
            supportFragmentManager.beginTransaction()
                .addToBackStack(null)
                .replace(binding.fragmentMain.id, it.first)
                .commit()
        else
            supportFragmentManager.beginTransaction()
                .replace(binding.fragmentMain.id, it.first)
                .commit()
    }

    /**
     * Behaves the same as openScreen but is fed by a separate LiveData, liveShowScreen.
     */
    private val showScreen = Observer<Pair<Fragment, Boolean>> {
        if (it.second)
            supportFragmentManager.beginTransaction()
                .addToBackStack(null)
                .replace(binding.fragmentMain.id, it.first)
                .commit()
        else
            supportFragmentManager.beginTransaction()
                .replace(binding.fragmentMain.id, it.first)
                .commit()
    }

    fun handleLiveData() {
        RefreshTokenEx.liveRequestResetToken.observe(this) {
            if (it) vm.resetToken()
        }
        // Profile updates feed initEmployee, whose result arrives through vm.employee below.
        vm.liveProfile.observe(this) { vm.initEmployee(it) }
        vm.employee.observe(this) {
            // isCached being null or false both count as uncached, so the employee is cached and
            // the push token is sent.
            if (it.isCached != true) {
                vm.cache()
                sendPushToken()
            }
        }

        collectFlowWhenStarted(vm.isLoading) {
            // isLoading acts as a counter: with two loads running it is 2 and the bar shows; it
            // stays visible until the value drops to 0 or below.
            binding.progressBar.visibility = if (it.get() <= 0) View.GONE else View.VISIBLE
        }
        // Errors are collected only while the activity is resumed.
        collectFlowWhenStarted(vm.errorMessages, Lifecycle.State.RESUMED) {
            ToastHelper.showToast(this, it)
        }
        vm.liveOpenScreen.observe(this, openScreen)
        vm.liveShowScreen.observe(this, showScreen)
        vm.navigateBack.observe(this) {
            if (it) {
                onBackPressedDispatcher.onBackPressed()
                // Resetting to false keeps a re-attached observer from replaying the back press.
                vm.navigateBack.value = false
            }
        }
        vm.liveSent.observe(this) {
            // Null marks an already handled value; posting null afterwards consumes the event, and
            // a value arriving while not resumed is dropped without a toast.
            if (it == null) return@observe
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED))
                ToastHelper.showToast(this, "Отправлено")
            vm.liveSent.postValue(null)
        }
        vm.liveToast.observe(this) {
            if (it == null) return@observe
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED))
                ToastHelper.showToast(this, it)
            vm.liveToast.postValue(null)
        }
        collectFlowWhenStarted(vm.restartEventId) {
            // Zero means no pending restart; after handing the id to the upload helper,
            // clearRestarting resets the flow.
            if (it == 0L) return@collectFlowWhenStarted
            errorLog(getLogTag(), "COLLECT $it")
            upHelper.restartEvent(it)
            vm.clearRestarting()
        }
    }

    override fun onPause() {
        super.onPause()
        // Cancels pending toasts so none show after leaving the screen.
        ToastHelper.cancelAllToasts()
    }

    /**
     * Only on API 23 and above: checks RuStore push availability, and if available fetches a token
     * and passes it to the view model; the unavailable case and failures are only logged.
     */
    private fun sendPushToken() {
        Log.d("RustorePush", "USE_RUSTORE_PUSH: true")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            RuStorePushClient.checkPushAvailability()
                .addOnSuccessListener { result ->
                    if (result == FeatureAvailabilityResult.Available) {
                        // Push-уведомления доступны, разрешаем регистрацию
                        RuStorePushClient.getToken().addOnSuccessListener {
                            vm.sendPushToken(token = it)
                            Log.d("RustorePush", "token $it")
                        }
                        Log.d("RustorePush", "Available")
                    } else {
                        if (result is FeatureAvailabilityResult.Unavailable) {
                            // Обработка ошибки
                            Log.d("RustorePush", "Unavailable")
                        }
                    }
                }
                .addOnFailureListener { throwable ->
                    Log.d("RustorePush", "throwable: $throwable")
                }
        }
    }

    private fun requestFirebaseToken(activity: MainActivity, task: Task<Boolean?>) {

        // A failed task is ignored; a successful but null result is sent as an empty token.
        FirebaseMessaging.getInstance().token.addOnCompleteListener {
            if (!it.isSuccessful) return@addOnCompleteListener
            val token = it.result ?: ""
            errorLog(activity.getLogTag(), "firebase_token: $token")
            activity.vm.sendPushToken(token)
        }
    }

    private fun resetBadgeCounterOfPushMessages() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.cancelAll()
        }
    }

    private fun initUploading() {
        upHelper.initUploading()
    }

    /**
     * Uploads are stopped and dialogs dismissed before super.onDestroy so none outlive the
     * activity's window.
     */
    override fun onDestroy() {
        upHelper.stopUpload()
        LocationEx.dismissDialogGPS()
        dismissDialogVerify()
        dismissDialogVerifyLocation()
        super.onDestroy()
    }
}
