package com.tornemex.ie.util

import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.tornemex.daftlogger.utils.CrashlyticsUtil
import java.util.concurrent.atomic.AtomicBoolean

class SingleLiveEvent<T> : MutableLiveData<T>() {

    private val pending = AtomicBoolean(false)

    /**
     * @see LiveData.observe
     *
     * @param owner    The LifecycleOwner which controls the observer
     * @param observer The observer that will receive the events
     */
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {

        // Extra observers are only logged, not refused.
        if (hasActiveObservers()) {
            CrashlyticsUtil.log(Log.INFO, "SingleLiveEvent", "You're trying to register multiple observers but only one observer will be notified")
        }

        // Observe the internal MutableLiveData
        super.observe(owner, Observer {
            // The first observer to run clears the flag, so each value reaches one observer once.
            // A re-subscription gets nothing.
            if (pending.compareAndSet(true, false)) {
                // A null value throws here.
                observer.onChanged(it!!)
            }
        })
    }

    override fun setValue(value: T) {
        // The flag is raised before dispatch, so observers see the value as pending.
        pending.set(true)
        super.setValue(value)
    }

    override fun postValue(value: T) {
        pending.set(true)
        super.postValue(value)
    }
}
