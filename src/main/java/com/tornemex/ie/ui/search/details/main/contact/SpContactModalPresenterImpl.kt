/*
 * Runs a contact form that sends an enquiry about the ad held by PropertyDetailsManager. When the
 * view is created it prepares the reCAPTCHA client, and getAdReplyDetails then fetches a saved
 * reply and the ad's enquiry status with coroutines to prefill the form, falling back to the
 * user's own details. sendMessage copies the form values into PropertyDetailsManager, validates
 * them while marking errors on the view, then builds an AdReplyMessageBody and sends it through an
 * RxJava stream, optionally with a reCAPTCHA token. Success goes to showSendResult and failure
 * goes to messagingFailure. Most methods cast the view to SpContactModalFragment, so that concrete
 * view is required.
 */
package com.tornemex.ie.ui.search.details.main.contact

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.bumptech.glide.Glide
import com.tornemex.daftlogger.utils.CrashlyticsUtil
import com.tornemex.ie.R
import com.tornemex.ie.core.analytics.firebase.FirebaseAnalyticsInteractorImpl
import com.tornemex.ie.core.analytics.firebase.logFirebaseEvent
import com.tornemex.ie.core.analytics.firebase.trackEventWithCategoryAreaAgent
import com.tornemex.ie.core.analytics.singleplatformanalytics.AnalyticsInteractor
import com.tornemex.ie.core.analytics.singleplatformanalytics.AnalyticsInteractorImpl
import com.tornemex.ie.core.recaptcha.RecaptchaActionsEnum
import com.tornemex.ie.core.recaptcha.RecaptchaManager
import com.tornemex.ie.model.contact.ContactResultScreenData
import com.tornemex.ie.model.dapi.UserInfo
import com.tornemex.ie.network.models.ad.AdReplyMessageBody
import com.tornemex.ie.network.models.ad.daft.FundPurchaseEnum
import com.tornemex.ie.network.models.ad.daft.PetsDto
import com.tornemex.ie.network.models.ad.daft.SavedReply
import com.tornemex.ie.network.models.ad.daft.TenantsDto
import com.tornemex.ie.ui.search.details.main.Enquirer
import com.tornemex.ie.ui.search.details.main.Pet
import com.tornemex.ie.ui.search.details.main.PropertyDetailsManager
import com.tornemex.ie.ui.search.details.main.contact.interfaces.ContactModalInteractor
import com.tornemex.ie.ui.search.details.main.contact.interfaces.ContactModalView
import com.tornemex.ie.ui.search.details.main.contact.interfaces.SpContactModalPresenter
import com.tornemex.ie.ui.widget.DualButtonSelection
import com.tornemex.ie.util.KeyboardUtil
import com.tornemex.ie.util.ValidationResult
import com.tornemex.ie.util.extensions.EMAIL_PATTERN
import com.tornemex.ie.util.isAlphabeticName
import com.google.android.material.snackbar.Snackbar
import com.google.android.recaptcha.RecaptchaAction
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import ie.bravaza.kotlinextensions.setVisible
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import org.apache.commons.lang3.StringUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.coroutines.CoroutineContext

/**
 * Presenter for the contact form. The two Rx schedulers carry the send request, while the two
 * coroutine contexts carry the reCAPTCHA setup and the prefill fetches.
 */
@Deprecated("")
class SpContactModalPresenterImpl(
    val propertyDetailsManager: PropertyDetailsManager,
    val interactor: ContactModalInteractor,
    val view: ContactModalView,
    val ioThread: Scheduler,
    val mainThread: Scheduler,
    private val ioDispatcher: CoroutineContext,
    private val mainDispatcher: CoroutineContext,
    private val analyticsInteractor: AnalyticsInteractor,
    private val recaptchaManager: RecaptchaManager) : SpContactModalPresenter {

    /**
     * Set by showContactDetails and read by sendMessage, so contact details must be shown before a
     * send for the medical number check and payload field to apply.
     */
    private var isMedicalNumberRequired = false
    /**
     * Passed through to prefillFromReply each time the form is filled from a reply or from user
     * info.
     */
    var isLettingAgent: Boolean = false
    /**
     * Collects the send subscriptions from both the reCAPTCHA and plain paths of sendMessage.
     */
    val disposables = CompositeDisposable()
    /**
     * Holds the coroutine started by getAdReplyDetails; a new call overwrites the reference
     * without touching the earlier job.
     */
    var fetchJob: Job? = null

    /**
     * Creates the reCAPTCHA client on the IO context only when none exists yet, so an existing
     * client is reused.
     */
    override fun onViewCreated() {
        CoroutineScope(ioDispatcher).launch {
            if (recaptchaManager.recaptchaClient == null) {
                // Both attempt counters are reset before initialising, as sendMessage also does
                // before asking for a token.
                recaptchaManager.initAttempts = 0
                recaptchaManager.getTokenAttempts = 0
                recaptchaManager.initializeRecaptchaClient(null, null, null)
            }
        }
    }

    /**
     * Prefills the form from the last saved reply. Any exception that escapes the coroutine is
     * recorded and handled by prefilling from userInfo instead, so the form is still filled.
     */
    override fun getAdReplyDetails(userInfo: UserInfo) {
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            CrashlyticsUtil.recordException(throwable)
            prefillContactDetails(userInfo)
        }
        fetchJob = CoroutineScope(ioDispatcher).launch(exceptionHandler) {
            // Each await finishes before the next async starts, so the saved reply is fetched
            // first and the enquiry check second. Neither call throws, because both wrap their
            // work in runCatching.
            val savedReply = async { fetchLastMessageDetails(userInfo) }.await()
            val isEnquiredNotificationNeeded = async { fetchPreviousEnquiries() }.await()
            // Stops here if the job was cancelled while fetching, before any UI is touched.
            ensureActive()
            // View changes must happen on the main context.
            withContext(mainDispatcher) {
                val fragment = view as SpContactModalFragment
                if (savedReply.isSuccess) {
                    val reply = savedReply.getOrThrow()
                    // Email and first name come from the user account only when the saved reply
                    // has none; the name is skipped for the "Private User" account name.
                    if (reply.email.isNullOrEmpty()) {
                        fragment.emailInput.setText(userInfo.email)
                    }
                    if (reply.firstName.isNullOrEmpty() && userInfo.name != "Private User") {
                        fragment.firstNameInput.setText(userInfo.name)
                    }
                    // The third argument is true only when currentIndex is 2.
                    fragment.prefillFromReply(reply, isLettingAgent, propertyDetailsManager.currentIndex == 2)
                    fragment.setLoadingVisible(false)
                } else {
                    prefillContactDetails(userInfo)
                }
                if (isEnquiredNotificationNeeded) {
                    fragment.showEnquiredNotification()
                }
            }
        }
    }

    /**
     * Returns the saved reply wrapped in a Result. A null userId makes the non-null assertion
     * throw, a request longer than 5000 ms throws a timeout, and any other error is also captured
     * as a failure instead of being thrown.
     */
    override suspend fun fetchLastMessageDetails(userInfo: UserInfo): Result<SavedReply> {
        return runCatching {
            withTimeout(5000) {
                interactor.getSavedReply(userInfo.userId?.toInt()!!)
            }
        }
    }

    /**
     * Returns true only when the ad reply reports isEnquired as true. A missing ad, a null flag, a
     * timeout after 5000 ms, or an error all give false, and errors are recorded first.
     */
    override suspend fun fetchPreviousEnquiries(): Boolean {
        return runCatching {
            // runCatching is inline, so this return exits fetchPreviousEnquiries with false at
            // once.
            val ad = propertyDetailsManager.daftAd ?: return false
            val id = ad.id
            withTimeout(5000) { interactor.getAdReply(id).isEnquired ?: false }
        }.onFailure { CrashlyticsUtil.recordException(it) }.getOrDefault(false)
    }

    /**
     * Handles a failed send or token request by recording it and restoring the form so the user
     * can retry.
     */
    override fun messagingFailure(throwable: Throwable) {
        CrashlyticsUtil.recordException(throwable)
        with(view as SpContactModalFragment) {
            // Re-enables the button that sendMessage disabled before sending.
            binding.sendButton.isEnabled = true
            setLoadingVisible(false)
            val retrySnackBar =
                Snackbar.make(
                    this.requireView(),
                    getString(R.string.native_reply_message_error),
                    Snackbar.LENGTH_INDEFINITE
                )
            // Retry clicks the send button again, running the send flow anew with whatever is in
            // the fields.
            retrySnackBar.setAction(R.string.retry) { vv ->
                this.binding.sendButton.performClick()
            }
            retrySnackBar.show()
        }
    }

    // Blank text is invalid
    private fun isFieldValid(text: String?): Boolean {
        val result = if (StringUtils.isBlank(text)) {
            ValidationResult().apply { isValid = false }
        } else {
            ValidationResult()
        }
        return result.isValid
    }

    /**
     * Maps a two-button choice to FIRST as true, SECOND as false, and any other selection (nothing
     * chosen) as null.
     */
    fun toBooleanOrNull(buyerType: DualButtonSelection): Boolean? = when (buyerType) {
        DualButtonSelection.FIRST -> true
        DualButtonSelection.SECOND -> false
        else -> null
    }

    /**
     * Looks up the phone field config by the ad's category, using an empty key when there is no ad
     * or category, and falls back to a new InputFieldRemoteConfigData when the map has no entry.
     */
    fun getPhoneLabelConfig(): InputFieldRemoteConfigData {
        val config = propertyDetailsManager.daftAd?.category ?: ""
        return interactor.getPhoneLabelRemoteConfigs()[config]
                ?: InputFieldRemoteConfigData()
    }

    /**
     * Shows the outcome of a successful send, then logs the "pdp_email_sent" event whichever
     * branch ran.
     */
    fun showSendResult() {
        with(view as SpContactModalFragment) {
            setLoadingVisible(false)
            val adType = propertyDetailsManager.currentIndex
            // For currentIndex 1 or 9 the form is replaced by a result dialog carrying the buyer
            // answers; every other index keeps the form and shows a confirmation snackbar.
            if (adType == 1 || adType == 9) {
                val user = getUserInfo()
                // Logged in means the fragment's user info has a userId; a null user counts as
                // logged out.
                val isAllowed = user?.userId != null
                // Same mapping as the buyer type in sendMessage: FIRST is cash, SECOND is
                // mortgage, and nothing selected is null.
                val purchaseEnum = when (binding.dualBtnBuyerType.selectedButton) {
                    DualButtonSelection.FIRST -> FundPurchaseEnum.CASH
                    DualButtonSelection.SECOND -> FundPurchaseEnum.MORTGAGE
                    else -> null
                }
                // The fragment's presenter must be this class for the cast to succeed.
                val mortgageApproved = (presenter as SpContactModalPresenterImpl)
                    .toBooleanOrNull(binding.dualBtnMortgageApproved.selectedButton)
                val propertyToSell = (presenter as SpContactModalPresenterImpl)
                    .toBooleanOrNull(binding.dualBtnPropertyToSell.selectedButton)
                val data = ContactResultScreenData(
                    isLoggedIn = isAllowed,
                    paymentType = purchaseEnum,
                    approvedForMortgage = mortgageApproved,
                    propertyToSell = propertyToSell
                )
                val resultDialog = SpContactModalResultFragment()
                // The result fragment reads its data under this argument key.
                resultDialog.arguments = Bundle().apply {
                    putParcelable("extra_contact_modal_result", data)
                }
                resultDialog.show(
                    this.requireActivity().supportFragmentManager,
                    "SpContactModalResultFragmentTag"
                )
                // Dismissing with state loss allowed avoids a crash if the state is already saved
                // when the send completes.
                this.dismissAllowingStateLoss()
            } else {
                // Create SnackBar
                val messageSent =
                    SpannableStringBuilder().append(getString(R.string.whitespace))
                        .append(getString(R.string.whitespace))
                        .append(getString(R.string.whitespace))
                        .append(getString(R.string.whitespace))
                        .append(getString(R.string.native_reply_message_sent_success))
                // Four whitespace strings lead the text so the ImageSpan on the first character
                // swaps it for the tick icon while the others space it from the message.
                messageSent.setSpan(
                    ImageSpan(requireContext(), R.drawable.icon_white_tick),
                    0, 1,
                    0
                )
                val snackBar =
                    Snackbar.make(
                        this.requireView(),
                        messageSent,
                        Snackbar.LENGTH_SHORT
                    )
                val view = snackBar.view
                view.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.daft_green
                    )
                )
                // Uses the Material snackbar text id to restyle the message to 18sp, one centred
                // line with no ellipsis.
                val textView =
                    view.findViewById<View>(com.google.android.material.R.id.snackbar_text) as TextView
                textView.textSize = 18f
                textView.setLines(1)
                textView.ellipsize = null
                textView.textAlignment = View.TEXT_ALIGNMENT_CENTER
                // The fragment's snackbarCallback is attached so it is told when this snackbar
                // changes state.
                snackBar.addCallback(this.snackbarCallback)
                snackBar.show()
            }
        }
        // Analytics
        val categoryName = propertyDetailsManager.getStringExtra("section")
        val areaName = propertyDetailsManager.getStringExtra("areaName")
        val agentId = propertyDetailsManager.getStringExtra("agentId")
        // Requires the analytics interactor to be AnalyticsInteractorImpl wrapping a
        // FirebaseAnalyticsInteractorImpl, or these casts throw.
        val firebase = (analyticsInteractor as AnalyticsInteractorImpl).firebaseAnalyticsInteractor as FirebaseAnalyticsInteractorImpl
        trackEventWithCategoryAreaAgent("pdp_email_sent", categoryName.orEmpty(), areaName.orEmpty(), agentId.orEmpty())
        logFirebaseEvent(
            firebase.firebaseAnalytics,
            "pdp_email_sent",
            FirebaseAnalyticsInteractorImpl.createCategoryAreaAgentBundle(categoryName.orEmpty(), areaName.orEmpty(), agentId.orEmpty()),
            firebase.context
        )
    }

    /**
     * Fills the seller header and decides whether the medical number field is part of the form.
     */
    override fun showContactDetails(contactDetails: SPPropertyDetailsContactStructure) {
        with(view as SpContactModalFragment) {
            binding.sellerDetailsLayout.sellerName.text =
                contactDetails.sellerName
            binding.sellerDetailsLayout.sellerSubInfo1.text =
                contactDetails.branchText
            binding.sellerDetailsLayout.sellerSubInfo2.text =
                contactDetails.contactDescription

            val placeholder = AppCompatResources.getDrawable(
                this.requireContext(),
                R.drawable.sp_property_details_avatar_place_holder
            )

            // Glide loads the profile image only when the placeholder drawable resolves; otherwise
            // the image view is left unchanged.
            placeholder?.let { drawable ->
                Glide.with(this.requireContext())
                    .load(contactDetails.profileImage)
                    .centerCrop()
                    .placeholder(drawable)
                    .into(binding.sellerDetailsLayout.sellerProfileImage)
            }

            // The logo and the text title are shown in turn, so exactly one of them is visible.
            binding.sellerLogo.setVisible(contactDetails.hasLogo)
            binding.contactSellerTitle.setVisible(!contactDetails.hasLogo)
            binding.contactSellerTitle.text = contactDetails.sellerName
            if (contactDetails.hasLogo) {
                val logoPlaceholder = AppCompatResources.getDrawable(
                        this.requireContext(),
                        R.drawable.sp_property_details_avatar_place_holder
                )
                logoPlaceholder?.let { drawable ->
                    Glide.with(this.requireContext())
                            .load(contactDetails.standardLogo)
                            .centerCrop()
                            .placeholder(drawable)
                            .into(binding.sellerLogo)
                }
                // Color.parseColor throws IllegalArgumentException if backgroundColour is not a
                // parseable colour string.
                binding.sellerHeader.setBackgroundColor(Color.parseColor(contactDetails.backgroundColour))
            }
            // Saved for sendMessage, which validates and sends the council number only while this
            // is true.
            isMedicalNumberRequired = contactDetails.isHousingHeroes
            binding.medicalNumberInput.rootLayout.setVisible(isMedicalNumberRequired)
            binding.medicalNumberInputInfo.setVisible(isMedicalNumberRequired)
            // INVISIBLE keeps space for medicalNumberError, which sendMessage shows as the medical number
            // error.
            binding.medicalNumberError.visibility =
                if (isMedicalNumberRequired) View.INVISIBLE else View.GONE
        }
    }

    /**
     * Resets the form through prefillFromReply with no reply, then puts in the account email and,
     * unless the name is empty or "Private User", the name split at single spaces.
     */
    override fun prefillContactDetails(userInfo: UserInfo) {
        (view as SpContactModalFragment).let {
            it.setLoadingVisible(false)
            it.prefillFromReply(null, isLettingAgent, propertyDetailsManager.currentIndex == 2)
            it.emailInput.setText(userInfo.email)
            userInfo.name?.let { name ->
                if (name.isNotEmpty() && userInfo.name != "Private User") {
                    // Only the first two pieces are used; for example "Ann Marie Byrne" gives
                    // first name "Ann" and last name "Marie", while "Ann" alone clears the last
                    // name.
                    val nameElements = name.split(" ")
                    it.firstNameInput.setText(nameElements[0])
                    if (nameElements.size > 1) {
                        it.lastNameInput.setText(nameElements[1])
                    } else {
                        it.lastNameInput.setText("")
                    }
                }
            }
        }
    }

    @Suppress("CyclomaticComplexMethod", "LongMethod", "LongParameterList")
    override fun sendMessage(firstName: String, lastName: String, phoneNo: String, email: String,
        description: Int, hasPets: Boolean, petDescription: String, checkedPropertyId: Long?, message: String, councilNumber: String,
        singleEnquirer: Boolean, userInfo: UserInfo?, buyerType: DualButtonSelection,
        mortgageApproved: DualButtonSelection, propertyToSell: DualButtonSelection, shouldCall: Boolean?
    ) {
        // Form values are stored on PropertyDetailsManager first, and every check below reads them
        // back from there.
        val enquirer = Enquirer(firstName, lastName, phoneNo, email)
        val pets = Pet(hasPets, petDescription)
        with(propertyDetailsManager) {
            this.firstName = enquirer.firstName
            this.lastName = enquirer.lastName
            this.phoneNo = enquirer.phoneNo
            this.email = enquirer.email
            this.tenants = description
            this.hasPets = pets.hasPet
            this.checkedPropertyId = checkedPropertyId
            this.petDescription = pets.petDescription
            this.message = message
            this.councilNumber = councilNumber
            this.singleEnquirer = singleEnquirer
        }

        var isLoggedIn = false

        if (userInfo?.userId != null) {
            isLoggedIn = true
        }

        // Each check runs and updates its own error state before the combined test, so all invalid
        // fields are marked at once rather than stopping at the first.
        val isFirstNameValid = with(propertyDetailsManager) {
            val validation =
                firstName?.let(::isAlphabeticName) == true
            if (!validation) {
                // The flag tells the view whether the name is empty, as opposed to present but
                // failing isAlphabeticName.
                view.showFirstNameError(firstName.isNullOrEmpty())
            } else {
                view.clearFirstNameError()
            }
            validation
        }

        val isLastNameValid = with(propertyDetailsManager) {
            val validation =
                lastName?.let(::isAlphabeticName) == true
            if (!validation) {
                view.showLastNameError(lastName.isNullOrEmpty())
            } else {
                view.clearLastNameError()
            }
            validation
        }

        val isEmailValid = with(propertyDetailsManager) {
            // The blank check runs first, so the non-null assertion on email is reached only for a
            // non-blank value.
            val validation: Boolean = if (isFieldValid(email)) {
                EMAIL_PATTERN.matcher(email!!).matches()
            } else false
            if (!validation) {
                view.showEmailError()
            } else {
                view.clearEmailError()
            }
            validation
        }

        val configData = getPhoneLabelConfig()
        val isPhoneValid = with(propertyDetailsManager) {
            // Phone is required unless the category's remote config marks it optional; a blank
            // number then fails.
            if (!configData.isFieldOptional) {
                !phoneNo.isNullOrBlank()
            } else {
                true
            }
        }
        (view as SpContactModalFragment).let {
            if (isPhoneValid) {
                it.binding.phoneInputError.visibility = View.INVISIBLE
                it.phoneInput.background = ResourcesCompat.getDrawable(it.resources,
                        R.drawable.contact_input_background, null)
            } else {
                it.binding.phoneInputError.visibility = View.VISIBLE
                it.phoneInput.background = ResourcesCompat.getDrawable(it.resources,
                        R.drawable.contact_input_error_background, null)
            }
        }

        val isMessageValid = with(propertyDetailsManager) {
            val validation = isFieldValid(message)
            if (!validation) {
                view.let {
                    // A visibility of 0 is View.VISIBLE, so the error label shows.
                    it.binding.messageInputError.visibility = 0
                    it.binding.messageInput.background = it.resources.getDrawable(
                            R.drawable.contact_input_error_background, null)
                }
            } else {
                view.let {
                    it.binding.messageInputError.visibility = View.INVISIBLE
                    it.binding.messageInput.background = it.resources.getDrawable(
                            R.drawable.contact_input_background, null)
                }
            }
            validation
        }

        val isMedicalNumberValid = with(propertyDetailsManager) {
            // When no medical number is required, the check passes and its error views are left as
            // showContactDetails set them.
            val validation: Boolean = if (isMedicalNumberRequired) {
                isFieldValid(councilNumber)
            } else true
            if (isMedicalNumberRequired) {
                if (!validation) {
                    view.let {
                        it.binding.medicalNumberError.visibility = 0
                        it.medicalNumberInput.background = it.resources.getDrawable(
                                R.drawable.contact_input_error_background, null)
                    }
                } else {
                    view.let {
                        it.binding.medicalNumberError.visibility = View.INVISIBLE
                        it.medicalNumberInput.background = it.resources.getDrawable(
                                R.drawable.contact_input_background, null)
                    }
                }
            }
            validation
        }

        // The terms warning shows unless the user is logged in or the single-enquirer box was
        // ticked.
        val disclosureValid = propertyDetailsManager.singleEnquirer || isLoggedIn
        with(view) {
            binding.termsOfUseWarning.setVisible(!disclosureValid)
        }

        // Any failed check stops here, with the loading state and send button untouched.
        if (!isEmailValid || !isFirstNameValid || !isLastNameValid ||
                !isMessageValid || !disclosureValid || !isPhoneValid || !isMedicalNumberValid)
            return

        // From here on a send is in progress, so the keyboard is hidden and the button disabled
        // until success or messagingFailure.
        with(view) {
            KeyboardUtil.hideKeyboard(requireContext(), requireView())
            setLoadingVisible(true)
            binding.sendButton.isEnabled = false
        }

        // The non-null assertions on email, message and names hold after validation, and tenants
        // and pets were set from non-null parameters above. A missing ad makes the id assertion
        // throw.
        val body = AdReplyMessageBody(
            adId = propertyDetailsManager.daftAd?.id!!,
            senderEmailAddress = propertyDetailsManager.email!!,
            senderUserId = userInfo?.userId?.toInt(),
            messageToSeller = propertyDetailsManager.message!!,
            senderFirstName = propertyDetailsManager.firstName!!,
            senderLastName = propertyDetailsManager.lastName!!,
            senderUserPhoneNumber = propertyDetailsManager.phoneNo,
            tenants = TenantsDto(propertyDetailsManager.tenants!!),
            pets = PetsDto(propertyDetailsManager.hasPets!!, propertyDetailsManager.petDescription!!),
            moveInDate = propertyDetailsManager.checkedPropertyId,
            medicalNumber = if (isMedicalNumberRequired) propertyDetailsManager.councilNumber else null,
            dateOfMessage = SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                    Locale.UK).format(Date()),
            termsOfUseAccepted = if (userInfo?.userId != null) null else propertyDetailsManager.singleEnquirer,
            buyerType = when (buyerType) {
                // FIRST means a cash buyer and SECOND a mortgage buyer; no choice sends null.
                DualButtonSelection.FIRST -> FundPurchaseEnum.CASH
                DualButtonSelection.SECOND -> FundPurchaseEnum.MORTGAGE
                else -> null
            },
            mortgageApproved = toBooleanOrNull(mortgageApproved),
            propertyToSell = toBooleanOrNull(propertyToSell),
            saveReply = shouldCall
        )

        // A remote config flag decides whether the request carries a reCAPTCHA token for the
        // enquiry action.
        if (FirebaseRemoteConfig.getInstance().getBoolean("should_use_recaptcha_enquiry")) {
            CoroutineScope(mainDispatcher).launch {
                val recaptchaAction = RecaptchaAction.custom(RecaptchaActionsEnum.ENQUIRY.value)
                // Counters are reset so each send starts a fresh round of attempts.
                recaptchaManager.initAttempts = 0
                recaptchaManager.getTokenAttempts = 0
                // The request is sent only once a token arrives; a token failure goes to
                // messagingFailure like a failed send.
                recaptchaManager.tryGetToken(recaptchaAction, { token ->
                    interactor.sendMessageToSeller(body, token)
                        .subscribeOn(ioThread)
                        .observeOn(mainThread)
                        .subscribe({ showSendResult() }, ::messagingFailure)
                        .also { disposables.add(it) }
                }, ::messagingFailure)
            }
        } else {
            // Without reCAPTCHA the same request is sent straight away, with the same success and
            // failure handling.
            interactor.sendMessageToSeller(body)
                .subscribeOn(ioThread)
                .observeOn(mainThread)
                .subscribe({ showSendResult() }, ::messagingFailure)
                .also { disposables.add(it) }
        }
    }
}
