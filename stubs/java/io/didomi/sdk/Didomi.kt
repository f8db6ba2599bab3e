// Stand-in for the Didomi consent SDK (io.didomi.sdk:android, not served by the registry): only the
// members the app calls. It is ready once initialised and reports no vendor consent.
package io.didomi.sdk

import android.app.Application
import io.didomi.sdk.events.EventListener
import io.didomi.sdk.functionalinterfaces.DidomiCallable

class Didomi private constructor() {
    private var ready = false
    private val readyCallbacks = mutableListOf<DidomiCallable>()
    private val eventListeners = mutableListOf<EventListener>()
    private val userStatus = UserStatus(UserStatus.Vendors(UserStatus.Ids(emptySet())))

    fun initialize(application: Application, parameters: DidomiInitializeParameters) {
        ready = true
        readyCallbacks.forEach { it.call() }
        readyCallbacks.clear()
    }

    /** Runs the callback now when ready, otherwise once [initialize] has run. */
    fun onReady(callback: DidomiCallable) {
        if (ready) callback.call() else readyCallbacks += callback
    }

    fun addEventListener(listener: EventListener) {
        eventListeners += listener
    }

    fun getUserStatus(): UserStatus = userStatus

    companion object {
        private val instance = Didomi()

        @JvmStatic
        fun getInstance(): Didomi = instance
    }
}

class DidomiInitializeParameters(val apiKey: String, val noticeId: String? = null)

/** The user's consent choices; vendors.global.enabled holds the ids of consented vendors. */
class UserStatus(val vendors: Vendors) {
    class Vendors(val global: Ids)
    class Ids(val enabled: Set<String>)
}
