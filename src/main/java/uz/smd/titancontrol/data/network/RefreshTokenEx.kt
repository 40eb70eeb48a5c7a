/*
 * Runs a caller's request block and, when the caller reports a 401 or 403, first refreshes the
 * stored tokens through ApiTokenless and then runs the block. All refreshes go through one mutex.
 * The isRefreshing flag makes callers that arrive during a refresh wait on that mutex and then run
 * their block without refreshing again. Failed refreshes that end in 401 are counted. On the
 * third, the tokens are cached and a reset is signalled through liveRequestResetToken.
 */
package uz.smd.titancontrol.data.network

import androidx.lifecycle.LiveData
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import retrofit2.HttpException
import uz.smd.titancontrol.data.local.Prefs
import uz.smd.titancontrol.utils.SingleLiveData
import uz.smd.titancontrol.utils.errorLog
import uz.smd.titancontrol.utils.getLogTag

object RefreshTokenEx {
    private val mutex = Mutex()
    /**
     * Counts 401 HttpExceptions on the refresh path. It goes back to 0 after a refresh whose block
     * succeeds, or once it reaches 3.
     */
    private var error401Count = 0

    /**
     * This is true only while a refresh holds the mutex, and the finally block clears it even when
     * the refresh fails.
     */
    private val isRefreshing = AtomicBoolean(false)

    private val requestResetToken = SingleLiveData<Boolean>()

    val liveRequestResetToken: LiveData<Boolean>
        get() = requestResetToken

    suspend fun runTokenRefresh(apiTokenless: ApiTokenless?, errorCode: Int?, block: suspend () -> Unit) {
        // A caller that arrives while another refresh is in progress waits for it, then runs its
        // block with the new token.
        if (isRefreshing.get()) {
            return mutex.withLock { blockTrySilent(block) }
        }

        // For example, 403 takes the refresh path, while 500 or null runs the block once with no
        // refresh.
        if (errorCode != null && errorCode == 401 || errorCode == 403) {
            mutex.withLock {
                // If either token is blank, the method returns and the block is not run.
                if (Prefs.refreshToken.isBlank() || Prefs.token.isBlank()) return
                try {
                    isRefreshing.set(true)
                    // Each stored token is replaced only when the response carries a non-null
                    // value, so a response without refresh keeps the old refresh token.
                    val response = apiTokenless!!.refreshToken(Prefs.refreshToken)
                    response.access?.let {
                        Prefs.token = it
                    }
                    response.refresh?.let {
                        Prefs.refreshToken = it
                    }
                    errorLog(this.getLogTag(), "token refreshed")
                    errorLog(this.getLogTag(), "BLOCK INVOKE TRY")
                    block()
                    error401Count = 0
                } catch (e: HttpException) {

                    // A 401 from the refresh call and a 401 from the rerun block both count here.
                    if (e.code() == 401) {
                        onError401()
                    }
                    errorLog(this.getLogTag(), e)
                } catch (e: Exception) {
                    errorLog(this.getLogTag(), "runTokenRefresh: $e")
                    // Cancellation is rethrown so the coroutine still cancels; any other exception
                    // ends here after logging.
                    if (e is CancellationException) throw e
                } finally {
                    isRefreshing.set(false)
                }
            }
        } else  {
            errorLog(this.getLogTag(), "BLOCK INVOKE ELSE")
            blockTrySilent(block)
        }

    }

    /**
     * Exceptions from the block are logged and not rethrown, so the caller of runTokenRefresh gets
     * no error from this path.
     */
    private suspend fun blockTrySilent(block: suspend () -> Unit) {
        try {
            errorLog(this.getLogTag(), "BLOCK INVOKE SILENT")
            block()
        } catch (e: HttpException) {
            errorLog(this.getLogTag(), "BLOCK INVOKE CATCH1")
            errorLog(this.getLogTag(), e)
        } catch (e: Exception) {
            errorLog(this.getLogTag(), "BLOCK INVOKE CATCH2")
            errorLog(this.getLogTag(), e)
        }
    }

    // After three 401 responses in a row the tokens are cached and a reset is requested
    private fun onError401() {
        // With the pre-increment, the third failure makes the count 3, which triggers the reset
        // and returns the count to 0; the sixth failure triggers it again.
        if (++error401Count == 3) {
            cacheToken()
            requestResetToken.postValue(true)
            error401Count = 0
        }
    }

    /**
     * Only the access token is cleared. The refresh token stays, so the Authorization interceptors
     * in RetrofitClient then send the refresh token as the bearer.
     */
    fun cacheToken() {
        Prefs.cacheToken = Prefs.token
        Prefs.cacheRefreshToken = Prefs.refreshToken
        Prefs.token = ""
    }

}
