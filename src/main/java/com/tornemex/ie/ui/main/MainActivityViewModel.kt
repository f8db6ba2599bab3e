/*
 * Sends user and permission analytics for the main screen. On construction it asks the login
 * manager whether the singleton is ready and logs either SetUserId or DeleteUserId. Afterwards the
 * activity passes location and push notification permission states. Each state maps to exactly one
 * event type, and every log call builds fresh parameters from the mapper.
 */
package com.tornemex.ie.ui.main

import androidx.lifecycle.ViewModel
import com.tornemex.ie.domain.mapper.PermissionsEventParamsMapper
import com.tornemex.ie.domain.usecase.analytics.permissions.LogPermissionsEventsUseCase
import com.tornemex.ie.domain.usecase.analytics.user.LogUserEventsUseCase
import com.tornemex.ie.ui.login.DaftLoginManagerImpl
import com.tornemex.ie.ui.login.interfaces.DaftLoginManager

class MainActivityViewModel(
        private val logPermissionsEventsUseCase: LogPermissionsEventsUseCase,
        private val permissionsEventParamsMapper: PermissionsEventParamsMapper,
        loginManager: DaftLoginManager,
        logUserEventsUseCase: LogUserEventsUseCase
) : ViewModel() {

    /**
     * Requires the injected manager to be a DaftLoginManagerImpl; any other implementation makes
     * this cast throw ClassCastException.
     */
    init {
        if ((loginManager as DaftLoginManagerImpl).isDaftSingletonReady()) {
            logUserEventsUseCase.logUserEvent(LogUserEventsUseCase.LogUserEventsUseType.SetUserId)
        } else {
            logUserEventsUseCase.logUserEvent(LogUserEventsUseCase.LogUserEventsUseType.DeleteUserId)
        }
    }

    /**
     * Example: DENIED logs SetPermissionLocationPropertyDenied with newly created params; the
     * three branches differ only in the event type.
     */
    fun logLocationPermissionEvent(permissionState: PermissionState) {
        when (permissionState) {
            PermissionState.GRANTED -> logPermissionsEventsUseCase.logPermissionEvent(
                    permissionsEventParamsMapper.createParams(),
                    LogPermissionsEventsUseCase.PermissionsEventType.SetPermissionLocationPropertyGranted
            )
            PermissionState.DENIED -> logPermissionsEventsUseCase.logPermissionEvent(
                    permissionsEventParamsMapper.createParams(),
                    LogPermissionsEventsUseCase.PermissionsEventType.SetPermissionLocationPropertyDenied
            )
            PermissionState.NOT_SET -> logPermissionsEventsUseCase.logPermissionEvent(
                    permissionsEventParamsMapper.createParams(),
                    LogPermissionsEventsUseCase.PermissionsEventType.SetPermissionLocationPropertyNotSet
            )
        }
    }

    /**
     * Mirrors logLocationPermissionEvent, using the push notification event types for the same
     * three states.
     */
    fun logPushNotificationPermissionEvent(permissionState: PermissionState) {
        when (permissionState) {
            PermissionState.GRANTED -> logPermissionsEventsUseCase.logPermissionEvent(
                    permissionsEventParamsMapper.createParams(),
                    LogPermissionsEventsUseCase.PermissionsEventType.SetPermissionPushNotificationsPropertyGranted
            )
            PermissionState.DENIED -> logPermissionsEventsUseCase.logPermissionEvent(
                    permissionsEventParamsMapper.createParams(),
                    LogPermissionsEventsUseCase.PermissionsEventType.SetPermissionPushNotificationsPropertyDenied
            )
            PermissionState.NOT_SET -> logPermissionsEventsUseCase.logPermissionEvent(
                    permissionsEventParamsMapper.createParams(),
                    LogPermissionsEventsUseCase.PermissionsEventType.SetPermissionPushNotificationsPropertyNotSet
            )
        }
    }
}
