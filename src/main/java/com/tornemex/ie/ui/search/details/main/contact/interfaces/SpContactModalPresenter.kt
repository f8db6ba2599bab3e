/*
 * Declares the contact modal's presenter operations: loading reply data and earlier enquiries,
 * prefilling and showing contact details, reporting messaging failures, and sending an enquiry
 * built from the form's fields.
 */
package com.tornemex.ie.ui.search.details.main.contact.interfaces

import com.tornemex.ie.model.dapi.UserInfo
import com.tornemex.ie.network.models.ad.daft.SavedReply
import com.tornemex.ie.ui.search.details.main.contact.SPPropertyDetailsContactStructure
import com.tornemex.ie.ui.widget.DualButtonSelection

/**
 * The contact form's presenter.
 */
interface SpContactModalPresenter {
    fun onViewCreated()
    fun getAdReplyDetails(userInfo: UserInfo)
    /**
     * Failures come back wrapped in the Result instead of being thrown.
     */
    suspend fun fetchLastMessageDetails(userInfo: UserInfo): Result<SavedReply>
    suspend fun fetchPreviousEnquiries(): Boolean
    fun messagingFailure(throwable: Throwable)
    fun showContactDetails(contactDetails: SPPropertyDetailsContactStructure)
    fun prefillContactDetails(userInfo: UserInfo)
    /**
     * Each form value is passed separately; checkedPropertyId, userInfo and shouldCall may be
     * null.
     */
    fun sendMessage(firstName: String, lastName: String, phoneNo: String, email: String, description: Int, hasPets: Boolean, petDescription: String, checkedPropertyId: Long?, message: String, councilNumber: String, singleEnquirer: Boolean, userInfo: UserInfo?, buyerType: DualButtonSelection, mortgageApproved: DualButtonSelection, propertyToSell: DualButtonSelection, shouldCall: Boolean?)
}
