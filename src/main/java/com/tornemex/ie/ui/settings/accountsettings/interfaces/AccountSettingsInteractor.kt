package com.tornemex.ie.ui.settings.accountsettings.interfaces

/**
 * Declares no members, so implementing it adds no contract beyond the type itself.
 */
interface AccountSettingsInteractor
