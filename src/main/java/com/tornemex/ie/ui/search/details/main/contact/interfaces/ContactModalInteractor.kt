/*
 * Declares the contact form's backend contract, mixing suspend fetches of saved and ad reply data,
 * a synchronous config lookup, and RxJava Completable message sends.
 */
package com.tornemex.ie.ui.search.details.main.contact.interfaces

import com.tornemex.ie.network.models.ad.AdReplyMessageBody
import com.tornemex.ie.network.models.ad.daft.AdReply
import com.tornemex.ie.network.models.ad.daft.SavedReply
import com.tornemex.ie.ui.search.details.main.contact.InputFieldRemoteConfigData
import io.reactivex.rxjava3.core.Completable

/**
 * The contact form's backend calls and remote config.
 */
interface ContactModalInteractor {
    suspend fun getSavedReply(userId: Int): SavedReply
    suspend fun getAdReply(adId: Int): AdReply
    fun getPhoneLabelRemoteConfigs(): Map<String, InputFieldRemoteConfigData?>
    fun sendMessageToSeller(body: AdReplyMessageBody): Completable
    /**
     * Same send, with a reCAPTCHA token passed alongside the message body.
     */
    fun sendMessageToSeller(body: AdReplyMessageBody, recaptchaToken: String): Completable
}
