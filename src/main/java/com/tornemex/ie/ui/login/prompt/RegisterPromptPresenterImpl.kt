/*
 * Implements RegisterPromptPresenter around an interactor and adds no members.
 */
package com.tornemex.ie.ui.login.prompt

import com.tornemex.ie.ui.login.interfaces.RegisterPromptPresenter

class RegisterPromptPresenterImpl(val interactor: RegisterPromptInteractorImpl): RegisterPromptPresenter
