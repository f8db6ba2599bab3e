/*
 * Provides an abstract injected fragment base for the register prompt. In onCreate it builds its
 * presenter from the injected SingleSignOnManager, then creates an AppAuth authorization service.
 * In onDestroy it disposes that service. Subclasses supply the layout resource and the presenter
 * factory. singleSignOnManager must be injected before onCreate reads it, which DaggerFragment
 * does when the fragment attaches.
 */
package com.tornemex.ie.ui.login.prompt

import android.os.Bundle
import androidx.annotation.LayoutRes
import com.tornemex.ie.core.auth.SingleSignOnManager
import com.tornemex.ie.ui.login.interfaces.RegisterPromptPresenter
import dagger.android.support.DaggerFragment
import javax.inject.Inject
import com.tornemex.ie.core.auth.AuthConfiguration
import net.openid.appauth.AuthorizationService

abstract class RegisterPromptFragment : DaggerFragment() {

    @Inject
    lateinit var singleSignOnManager: SingleSignOnManager

    lateinit var registerPromptPresenter: RegisterPromptPresenter
    /**
     * Nullable, so onDestroy can skip disposal when onCreate never created the service.
     */
    var authorizationService: AuthorizationService? = null

    @LayoutRes
    abstract fun getLayoutResId(): Int
    abstract fun createPresenter(singleSignOnManager: SingleSignOnManager): RegisterPromptPresenterImpl

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter is built before the service, so createPresenter must not rely on
        // authorizationService.
        registerPromptPresenter = createPresenter(singleSignOnManager)
        authorizationService = AuthorizationService(requireContext(), AuthConfiguration.appAuthConfiguration())
    }

    override fun onDestroy() {
        super.onDestroy()
        authorizationService?.dispose()
    }
}
