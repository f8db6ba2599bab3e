/*
 * Open base class giving subclasses the shared Firebase Remote Config instance.
 */
package com.tornemex.ie.remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

open class RemoteConfigHelper {
    val remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
}
