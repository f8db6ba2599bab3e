package com.tornemex.ie.ui.search.details.main.contact

import com.tornemex.ie.api.singleplatform.SPPropertyDetailsRepository
import com.tornemex.ie.core.recaptcha.RecaptchaActionsEnum
import com.tornemex.ie.network.models.ad.AdReplyMessageBody
import com.tornemex.ie.remoteconfig.RemoteConfigHelper
import com.tornemex.ie.ui.search.details.main.contact.interfaces.ContactModalInteractor
import com.google.gson.Gson

/**
 * Hands the contact form's calls to the repository. RecaptchaMessageSendAction casts the
 * presenter's interactor to this class to reach repository.
 */
class ContactModalInteractorImpl(
    val repository: SPPropertyDetailsRepository,
    val remoteConfigHelper: RemoteConfigHelper
) : ContactModalInteractor {

    override suspend fun getSavedReply(userId: Int) = repository.getSavedReply(userId)

    override suspend fun getAdReply(adId: Int) = repository.getAdReply(adId)

    /** Phone field settings per ad category, from the remote config JSON; empty when unset. */
    override fun getPhoneLabelRemoteConfigs(): Map<String, InputFieldRemoteConfigData?> =
        Gson().fromJson<Map<String, InputFieldRemoteConfigData?>?>(
            remoteConfigHelper.remoteConfig.getString("phone_label_configs"),
            PhoneLabelRemoteConfigsTypeToken().type
        ) ?: emptyMap()

    override fun sendMessageToSeller(body: AdReplyMessageBody) = repository.sendMessageToSeller(body)

    override fun sendMessageToSeller(body: AdReplyMessageBody, recaptchaToken: String) =
        repository.sendMessageToSeller(body, recaptchaToken, RecaptchaActionsEnum.ENQUIRY.value)
}
