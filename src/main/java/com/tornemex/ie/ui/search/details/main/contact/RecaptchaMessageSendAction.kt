/*
 * Runs as the callback for a reCAPTCHA token and sends the stored message with that token. The
 * work runs on the presenter's IO scheduler, and the result or failure is reported on its main
 * scheduler.
 */
package com.tornemex.ie.ui.search.details.main.contact

import com.tornemex.ie.core.recaptcha.RecaptchaActionsEnum
import com.tornemex.ie.network.models.ad.AdReplyMessageBody
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

internal class RecaptchaMessageSendAction(
    private val scope: CoroutineScope,
    private val presenter: SpContactModalPresenterImpl,
    private val mappedMessage: AdReplyMessageBody
) : (String) -> Unit {

        override fun invoke(recaptchaToken: String) {
            // Throws CancellationException if the scope is no longer active, so nothing is sent.
            scope.ensureActive()
            // The cast throws if the presenter holds another interactor type.
            val interactor = presenter.interactor as ContactModalInteractorImpl
            // The presenter's disposables hold the subscription, so disposing them also stops the
            // send.
            presenter.disposables.add(
                interactor.repository.sendMessageToSeller(
                    mappedMessage,
                    recaptchaToken,
                    RecaptchaActionsEnum.ENQUIRY.value
                )
                    .subscribeOn(presenter.ioThread)
                    .observeOn(presenter.mainThread)
                    .subscribe({ presenter.showSendResult() }) { throwable ->
                        presenter.messagingFailure(throwable)
                    }
            )
        }

    }
