/*
 * Gives screen view models a shared base: a launcher that runs suspend work on the IO dispatcher
 * inside viewModelScope, counts running jobs in isLoading and turns failures into one-shot
 * messages on errorMessages. It also routes to the login or main screen from the stored token and
 * loads the profile. Subclasses use blockTry or blockTryCatch for tracked work and blockTrySilent
 * for untracked work. HTTP failures go through wrapErrorMsg, which parses the server's error body
 * to choose the message shown.
 */
package uz.smd.titancontrol.base

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.yandex.metrica.YandexMetrica
import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.update
import okhttp3.ResponseBody
import retrofit2.HttpException
import uz.smd.titancontrol.data.local.Prefs
import uz.smd.titancontrol.data.model.Profile
import uz.smd.titancontrol.data.model.Response
import uz.smd.titancontrol.data.network.Api
import uz.smd.titancontrol.data.network.ApiMedia
import uz.smd.titancontrol.data.network.ApiTokenless
import uz.smd.titancontrol.data.network.NoConnectivityException
import uz.smd.titancontrol.data.network.NoInternetException
import uz.smd.titancontrol.data.network.RefreshTokenEx
import uz.smd.titancontrol.repo.Navigation
import uz.smd.titancontrol.utils.SingleLiveData
import uz.smd.titancontrol.utils.errorLog

/**
 * Abstract [ViewModel] that provides helper functions and error handling.
 */
abstract class BaseViewModel(val api: Api, private val apiTokenless: ApiTokenless, protected val apiMedia: ApiMedia) :
    ViewModel(), Navigation {

    protected var isFirstRestoreLocation = true
    override val openScreen: SingleLiveData<Pair<Fragment, Boolean>> = SingleLiveData()
    override val showScreen: SingleLiveData<Pair<Fragment, Boolean>> = SingleLiveData()
    override val navigateBack: SingleLiveData<Boolean> = SingleLiveData()
    /**
     * Counts running blockTryCatch jobs. Each update stores a new AtomicInteger, so the StateFlow
     * sees a different object and emits, because AtomicInteger compares by identity.
     */
    val isLoading = MutableStateFlow(AtomicInteger(0))
    /**
     * A buffer of one with DROP_OLDEST lets tryEmit succeed without suspending. If two messages
     * arrive before a collector reads, only the newer one is kept.
     */
    private val _errorMessages = MutableSharedFlow<String>(
        extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /** One-shot error messages. */
    val errorMessages = _errorMessages.asSharedFlow()

    /**
     * Private writable holder exposed read-only as liveProfile. profile() fills it with the cached
     * copy first and then the server copy.
     */
    private val profile: SingleLiveData<Profile> = SingleLiveData()
    val liveProfile: LiveData<Profile>
        get() = profile
    protected val userFIO = MutableLiveData<String>()
    protected val role = SingleLiveData<String>()
    val liveRole: LiveData<String> get() = role

    val liveUserFIO: LiveData<String> get() = userFIO

    /**
     * Same as blockTryCatch, but the error callback is optional; a null callback becomes a no-op
     * lambda.
     */
    protected fun blockTry(reportEvent: String? = null, error: (suspend (String) -> Unit)? = null, block: suspend () -> Unit): Job {
        return blockTryCatch(reportEvent, error ?: {}, block)
    }

    protected fun blockTryCatch(reportEvent: String? = null, error: suspend (String) -> Unit, block: suspend () -> Unit) =
        viewModelScope.launch {
            // Example: with no job running, the counter goes from 0 to 1 here and the finally
            // block brings it back to 0. Two overlapping jobs go 0, 1, 2, 1, 0.
            isLoading.update { AtomicInteger(it.incrementAndGet()) }
            try {
                // The block runs on the IO dispatcher, so it has to post LiveData values rather
                // than set them, as profile() does.
                withContext(Dispatchers.IO) {
                    block()
                }
            } catch (e: CancellationException) {
                error(e.toString())
                errorLog(TAG, e)
            } catch (e: NoInternetException) {
                _errorMessages.tryEmit("Проверьте подключение к интернету")
                error(e.toString())
                errorLog(TAG, e)
            } catch (e: NoConnectivityException) {
                _errorMessages.tryEmit("Проверьте подключение к интернету")
                error(e.toString())
                errorLog(TAG, e)
            } catch (e: HttpException) {
                error(e.toString())
                errorLog(TAG, e)
                // On 401 or 403, the status code and the same block are passed to
                // RefreshTokenEx.runTokenRefresh before the body is read for a message.
                if (e.code() == 401 || e.code() == 403) {
                    RefreshTokenEx.runTokenRefresh(apiTokenless, e.code(), block)
                }
                val msg = wrapErrorMsg(e.response()?.errorBody())
                if (msg != null) {
                    // A metrics event is sent only when the body produced a message and the caller
                    // named an event. A token_not_valid body yields null and sends nothing.
                    if (reportEvent != null) YandexMetrica.reportEvent(reportEvent, msg)
                }
            } catch (e: SocketTimeoutException) {
                // A timeout is logged and passed to the callback without any user message.
                error(e.toString())
                errorLog(TAG, e)
            } catch (e: Exception) {
                error(e.toString())
                errorLog(TAG, e)
                if (reportEvent != null) YandexMetrica.reportEvent(reportEvent, e.toString())
                // The block is not run again, as it may have done part of its work; the generic
                // server error message is shown.
                _errorMessages.tryEmit("Ошибка сервера, попробуйте ещё раз")
            } finally {
                // A counter below 1 is reset to 1 instead of being decremented.
                isLoading.update { AtomicInteger(if (it.get() < 1) 1 else it.decrementAndGet()) }
            }
        }

    /**
     * Unlike blockTryCatch, this runs on the scope's default dispatcher, leaves isLoading
     * untouched and has no error callback. Every failure ends in the generic server message,
     * including cancellation, because it is an Exception.
     */
    protected fun blockTrySilent(block: suspend () -> Unit) = viewModelScope.launch {
        trySilent(block)
    }

    private suspend fun trySilent(block: suspend () -> Unit) = try {
        block()
    } catch (e: HttpException) {
        errorLog(TAG, e)
        _errorMessages.tryEmit("Ошибка сервера, попробуйте ещё раз")
    } catch (e: Exception) {
        errorLog(TAG, e)
        _errorMessages.tryEmit("Ошибка сервера, попробуйте ещё раз")
    }

    fun resetToken() {
        isFirstRestoreLocation = true
        // Blanking the token makes the following initLogin call take the login branch.
        Prefs.token = ""
        Prefs.refreshToken = ""
        initLogin()
    }

    fun initLogin() {
        if (Prefs.token.isBlank()) {
            openLoginScreen()
        } else {
            openMain()
        }
    }

    fun openMain() {
        profile()
        openMainScreen()
    }

    /**
     * Runs through blockTry, so it counts in isLoading. A stored profile is posted first with its
     * employee flagged isCached, then replaced by the api.profile() result; only that second post
     * is skipped if the request fails.
     */
    private fun profile() = blockTry {
        Prefs.profile?.let {
            profile.postValue(it.apply { employee?.isCached = true })
        }
        profile.postValue(api.profile())
    }

    private fun wrapErrorMsg(errorBody: ResponseBody?): String? {
        try {
            // Parses the error body as a Response envelope. A body whose code is not
            // token_not_valid emits its detail, or the whole parsed object as text when detail is
            // null. A parse failure emits the generic message and returns the exception text,
            // which the caller then reports to metrics.
            val type = object : TypeToken<Response<Any>>() {}.type
            val response = Gson().fromJson<Response<Any>>(errorBody?.charStream(), type)

            if (response?.code != TOKEN_NOT_VALID) {
                val msg = response?.detail ?: response.toString()
                _errorMessages.tryEmit(msg)
                return msg
            }
        } catch (e: Exception) {
            _errorMessages.tryEmit("Ошибка сервера, попробуйте ещё раз")
            errorLog(TAG, e)
            return e.toString()
        }
        return null
    }

    companion object {
        private const val TAG = "BaseViewModel"

        private const val TOKEN_NOT_VALID = "token_not_valid"
    }
}
