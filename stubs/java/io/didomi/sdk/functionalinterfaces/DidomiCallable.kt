// Stand-in for the Didomi consent SDK's ready callback (io.didomi.sdk:android, not served by the registry).
package io.didomi.sdk.functionalinterfaces

fun interface DidomiCallable {
    fun call()
}
