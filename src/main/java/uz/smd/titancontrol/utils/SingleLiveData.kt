/*
 * A LiveData that hands each set value to observers at most once. setValue raises a pending flag,
 * and the wrapped observer delivers only if it can clear that flag.
 */
package uz.smd.titancontrol.utils

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

class SingleLiveData<T> : MutableLiveData<T>() {
    private val pending: AtomicBoolean = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {

        // Each observer is wrapped. With several observers, only the first to win the
        // compareAndSet receives the value.
        super.observe(owner, Observer { t ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        })
    }

    @MainThread
    override fun setValue(value: T?) {
        pending.set(true)
        super.setValue(value)
    }

    @MainThread
    fun call() {
        // Setting null still raises the flag, so observers get a null event.
        value = null
    }

}
