// Stand-in for the Didomi consent SDK's event listener (io.didomi.sdk:android, not served by the registry).
package io.didomi.sdk.events

open class EventListener {
    open fun consentChanged(event: ConsentChangedEvent) {}
}

class ConsentChangedEvent
