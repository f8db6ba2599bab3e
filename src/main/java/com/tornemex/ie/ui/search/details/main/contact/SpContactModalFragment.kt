/*
 * Shows a contact form as a bottom-sheet dialog where the user enters names, email, phone, message
 * and other details and sends them through the presenter. onCreateView binds the layout by hand
 * into ContactModalLayoutBinding, creates the view model and hosts the Compose field group.
 * onViewCreated then sets labels, input types and listeners, loads the contact structure and saved
 * reply details through the presenter, and wires the send and close buttons. The presenter calls
 * back through the ContactModalView methods and the public helpers here to prefill fields, show or
 * clear errors and toggle the progress bar. The binding, rootLayout and click subscriptions live
 * only from onCreateView to onDestroyView.
 */
package com.tornemex.ie.ui.search.details.main.contact

import android.app.Dialog
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.InputType
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Button
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.viewbinding.ViewBindings
import com.tornemex.ie.R
import com.tornemex.ie.core.designsystem.compose.theme.DaftTheme
import com.tornemex.ie.core.preferences.PreferencesManager
import com.tornemex.ie.core.preferences.SharedDaftPreferencesUtils
import com.tornemex.ie.databinding.ContactFormSellerDetailsHeaderBinding
import com.tornemex.ie.databinding.ContactModalLayoutBinding
import com.tornemex.ie.databinding.InputBoxWithTitleBinding
import com.tornemex.ie.di.viewmodel.ViewModelFactory
import com.tornemex.ie.domain.mapper.AdEventParamsMapper
import com.tornemex.ie.domain.usecase.analytics.ads.LogAdLeadsEventsUseCase
import com.tornemex.ie.domain.usecase.analytics.screens.LogScreenViewEventsUseCase
import com.tornemex.ie.model.dapi.UserInfo
import com.tornemex.ie.network.models.ad.daft.FundPurchaseEnum
import com.tornemex.ie.network.models.ad.daft.SavedReply
import com.tornemex.ie.ui.search.details.main.contact.interfaces.ContactModalView
import com.tornemex.ie.ui.search.details.main.contact.interfaces.SpContactModalPresenter
import com.tornemex.ie.ui.search.details.main.contact.ui.SpContactModalFields
import com.tornemex.ie.ui.widget.DualButtonGroup
import com.tornemex.ie.ui.widget.DualButtonGroupListener
import com.tornemex.ie.util.DaftConnectivity
import com.tornemex.ie.util.showSnackbar
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import dagger.android.support.DaggerAppCompatDialogFragment
import de.hdodenhof.circleimageview.CircleImageView
import ie.lanveza.compose.components.ui.components.common.SizedNotification
import ie.bravaza.kotlinextensions.plus
import ie.bravaza.kotlinextensions.setVisible
import ie.bravaza.kotlinextensions.throttleClicks
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * Dialog fragment acting as the ContactModalView for SpContactModalPresenter. Several methods cast
 * the injected presenter to SpContactModalPresenterImpl and its view back to this class, so any
 * other presenter implementation would fail with a ClassCastException. It also receives
 * DualButtonGroup callbacks for the buyer-type buttons.
 */
class SpContactModalFragment :
    DaggerAppCompatDialogFragment(),
    ContactModalView,
    DualButtonGroupListener {

    /**
     * Backing field for the view binding: set at the end of binding in onCreateView and reset to
     * null in onDestroyView.
     */
    private var _binding: ContactModalLayoutBinding? = null
    /**
     * Non-null accessor over _binding. Reading it before onCreateView or after onDestroyView
     * throws a NullPointerException, so callbacks that may outlive the view must not touch it.
     */
    val binding: ContactModalLayoutBinding
        get() = _binding!!
    /**
     * Same view as the binding root, kept separately so onStart can reach its parent bottom-sheet
     * container; cleared in onDestroyView.
     */
    private var rootLayout: CoordinatorLayout? = null
    /**
     * Holds the send and close click subscriptions. It is cleared rather than disposed in
     * onDestroyView, so the same container can take new subscriptions if the view is created
     * again.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    // Closes the dialog once a shown snackbar goes away, if the fragment is still attached
    val snackbarCallback = object : Snackbar.Callback() {
        override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
            // dismissAllowingStateLoss does not throw if the dismissal happens after the
            // fragment's state has been saved, which can be the case when a snackbar times out in
            // the background.
            if (isAdded && activity != null) {
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Injected by the Dagger fragment base class before onCreateView runs. onDestroy and
     * onViewCreated rely on it being a SpContactModalPresenterImpl.
     */
    @Inject
    lateinit var presenter: SpContactModalPresenter

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Created in onCreateView from viewModelFactory and scoped to this fragment. It feeds the
     * Compose fields and supplies the analytics use cases used in onResume and on send.
     */
    lateinit var viewModel: SpContactModalViewModel

    /**
     * The five EditText fields below point at the inner inputs of the included input-box layouts
     * and are assigned in onViewCreated. Reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var firstNameInput: EditText
    lateinit var lastNameInput: EditText
    lateinit var emailInput: EditText
    lateinit var phoneInput: EditText
    lateinit var medicalNumberInput: EditText
    private lateinit var medicalNumberInfo: TextView

    /**
     * Uses a Material BottomSheetDialog with the same style that getTheme returns, so the form
     * slides up from the bottom instead of showing as a centred dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), R.style.contact_model_dialog)
    }

    /**
     * Inflates the layout without attaching it, then looks up every view the binding constructor
     * needs and builds the binding by hand. The nested input boxes and the seller header get their
     * own binding objects. The view model is created here, before the Compose content that reads
     * it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.contact_modal_layout, container, false)

        // Local lookup helper: finds a descendant by id and throws a NullPointerException naming
        // the resource if it is absent. A layout change that drops a required id therefore fails
        // at inflation time, not later at first use.
        fun <T : View> View.requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(this, id)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        val closeButton = root.requireChild<ImageButton>(R.id.close_button)
        val composeFieldsView = root.requireChild<ComposeView>(R.id.compose_fields_view)
        val composeRootView = root.requireChild<ComposeView>(R.id.compose_root_view)
        val contactScroll = root.requireChild<NestedScrollView>(R.id.contact_scroll)
        val contactSellerTitle = root.requireChild<TextView>(R.id.contact_seller_title)
        val dualBtnBuyerType = root.requireChild<DualButtonGroup>(R.id.dual_btn_buyer_type)
        val dualBtnMortgageApproved = root.requireChild<DualButtonGroup>(R.id.dual_btn_mortgage_approved)
        val dualBtnPropertyToSell = root.requireChild<DualButtonGroup>(R.id.dual_btn_property_to_sell)
        val emailInputError = root.requireChild<TextView>(R.id.email_input_error)
        val bindingEmail = root.requireChild<View>(R.id.email_input_layout)
        // Each included input box is bound with InputBoxWithTitleBinding, which exposes its title
        // and input children. onViewCreated later sets the title text and reads the input.
        val bindingEmailInputLayout = InputBoxWithTitleBinding.bind(bindingEmail)
        val firstNameInputLayout = root.requireChild<View>(R.id.first_name_input)
        val bindingFirstNameInput = InputBoxWithTitleBinding.bind(firstNameInputLayout)
        val firstNameInputError = root.requireChild<TextView>(R.id.first_name_input_error)
        val lastNameInputLayout = root.requireChild<View>(R.id.last_name_input)
        val bindingLastNameInput = InputBoxWithTitleBinding.bind(lastNameInputLayout)
        val lastNameInputError = root.requireChild<TextView>(R.id.last_name_input_error)
        val medicalNumberError = root.requireChild<TextView>(R.id.medical_number_error)
        val medicalNumberFieldLayout = root.requireChild<View>(R.id.medical_number_input)
        val bindingMedicalNumberInput = InputBoxWithTitleBinding.bind(medicalNumberFieldLayout)
        val medicalNumberInputInfo = root.requireChild<TextView>(R.id.medical_number_input_info)
        val messageInput = root.requireChild<EditText>(R.id.message_input)
        val messageInputError = root.requireChild<TextView>(R.id.message_input_error)
        val messageInputLabel = root.requireChild<TextView>(R.id.message_input_label)
        val phoneInputError = root.requireChild<TextView>(R.id.phone_input_error)
        val phoneNumberInputLayout = root.requireChild<View>(R.id.phone_number_input_layout)
        val bindingPhoneNumberInput = InputBoxWithTitleBinding.bind(phoneNumberInputLayout)
        // Only checks that this view exists; the result is not kept and is not part of the
        // binding.
        root.requireChild<TextView>(R.id.save_details_agreement)
        val saveDetailsArea = root.requireChild<LinearLayout>(R.id.save_details_area)
        val saveDetailsCheckbox = root.requireChild<CheckBox>(R.id.save_details_checkbox)
        val sellerDetailsLayout = root.requireChild<View>(R.id.seller_details_layout)
        sellerDetailsLayout.requireChild<ConstraintLayout>(R.id.seller_details_layout)
        val sellerName = sellerDetailsLayout.requireChild<TextView>(R.id.seller_name)
        val sellerProfileImage = sellerDetailsLayout.requireChild<CircleImageView>(R.id.seller_profile_image)
        val sellerSubInfo1 = sellerDetailsLayout.requireChild<TextView>(R.id.seller_sub_info_1)
        val sellerSubInfo2 = sellerDetailsLayout.requireChild<TextView>(R.id.seller_sub_info_2)
        // The seller header binding is built from views found inside the included layout. The cast
        // throws ClassCastException if that layout's root is not a ConstraintLayout.
        val bindingSellerDetailsHeader = ContactFormSellerDetailsHeaderBinding(
            sellerDetailsLayout as ConstraintLayout,
            sellerName,
            sellerProfileImage,
            sellerSubInfo1,
            sellerSubInfo2
        )
        val sellerHeader = root.requireChild<LinearLayout>(R.id.seller_header)
        val sellerLogo = root.requireChild<ImageView>(R.id.seller_logo)
        val sendButton = root.requireChild<Button>(R.id.send_button)
        val sendingProgress = root.requireChild<ProgressBar>(R.id.sending_progress)
        val termsOfUse = root.requireChild<TextView>(R.id.terms_of_use)
        val termsOfUseAgreement = root.requireChild<TextView>(R.id.terms_of_use_agreement)
        val termsOfUseArea = root.requireChild<LinearLayout>(R.id.terms_of_use_area)
        val termsOfUseCheckbox = root.requireChild<CheckBox>(R.id.terms_of_use_checkbox)
        val termsOfUseWarning = root.requireChild<TextView>(R.id.terms_of_use_warning)

        // The root cast requires the layout's top-level view to be a CoordinatorLayout. The
        // arguments follow the binding constructor's parameter order.
        _binding = ContactModalLayoutBinding(
            root as CoordinatorLayout,
            closeButton,
            composeFieldsView,
            composeRootView,
            contactScroll,
            contactSellerTitle,
            dualBtnBuyerType,
            dualBtnMortgageApproved,
            dualBtnPropertyToSell,
            emailInputError,
            bindingEmailInputLayout,
            bindingFirstNameInput,
            firstNameInputError,
            bindingLastNameInput,
            lastNameInputError,
            medicalNumberError,
            bindingMedicalNumberInput,
            medicalNumberInputInfo,
            messageInput,
            messageInputError,
            messageInputLabel,
            phoneInputError,
            bindingPhoneNumberInput,
            saveDetailsArea,
            saveDetailsCheckbox,
            bindingSellerDetailsHeader,
            sellerHeader,
            sellerLogo,
            sendButton,
            sendingProgress,
            termsOfUse,
            termsOfUseAgreement,
            termsOfUseArea,
            termsOfUseCheckbox,
            termsOfUseWarning
        )
        rootLayout = root
        val owner: ViewModelStoreOwner = this
        // ViewModelProvider returns the existing instance for this fragment if one is already
        // stored, so field state held in the view model outlasts a view re-creation.
        viewModel = ViewModelProvider(owner, viewModelFactory)[SpContactModalViewModel::class.java]
        binding.composeFieldsView.apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, which ties the
            // Compose fields to the fragment view rather than to the fragment itself.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                DaftTheme {
                    SpContactModalFields(viewModel)
                }
            }
        }
        return rootLayout
    }

    override fun onDestroyView() {
        // Clearing the subscriptions here stops click handlers from running against a null binding
        // after the view is gone.
        super.onDestroyView()
        disposables.clear()
        rootLayout = null
        _binding = null
    }

    /**
     * Cancels any fetch the presenter still has running when the fragment itself, not just its
     * view, is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        (presenter as SpContactModalPresenterImpl).fetchJob?.cancel()
    }

    /**
     * Logs a contact-form screen view each time the fragment resumes, so returning from another
     * screen logs it again.
     */
    override fun onResume() {
        super.onResume()
        viewModel.logScreenViewEventsUseCase.logScreenView(
            viewModel.screenViewEventParamsMapper.createParams(),
            "SpContactModalFragment",
            LogScreenViewEventsUseCase.ScreenViewEventType.ContactFormScreen
        )
    }

    /**
     * The dialog puts rootLayout inside the bottom sheet container, so its parent carries the
     * BottomSheetBehavior. Setting STATE_EXPANDED opens the sheet at full height instead of its
     * peek height. This needs onCreateView to have run, because rootLayout is read with !!.
     */
    override fun onStart() {
        super.onStart()
        (rootLayout!!.parent as View)
            .let { BottomSheetBehavior.from<View>(it) }
            .apply { state = BottomSheetBehavior.STATE_EXPANDED }
    }

    /**
     * Configures the fields in a set order. Each EditText field is assigned before any listener
     * that uses it. The presenter is then given the contact structure and user details, and the
     * buttons are wired last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.firstNameInput.title.text = getString(R.string.first_name_input_label)
        firstNameInput = binding.firstNameInput.input
        binding.lastNameInput.title.text = getString(R.string.last_name_input_label)
        lastNameInput = binding.lastNameInput.input
        lastNameInput.onFocusChangeListener = lastNameFocusListener
        binding.emailInputLayout.title.text = getString(R.string.email_input_label)
        emailInput = binding.emailInputLayout.input
        // Email variation so the keyboard offers email-friendly keys.
        emailInput.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        emailInput.onFocusChangeListener = emailFocusListener
        // Whether the phone label is the optional variant comes from the presenter's config. In
        // that case the text is recoloured from character 12 to its end, and the span would throw
        // if the string were 12 characters or shorter.
        binding.phoneNumberInputLayout.title.text = if ((presenter as SpContactModalPresenterImpl).getPhoneLabelConfig().showOptionalLabel) {
            SpannableString(getString(R.string.phone_number_optional_input_label)).apply {
                setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            requireContext().applicationContext,
                            R.color.property_details_separator_color
                        )
                    ),
                    12,
                    length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        } else getString(R.string.phone_number_input_label)
        phoneInput = binding.phoneNumberInputLayout.input
        phoneInput.onFocusChangeListener = phoneFocusListener
        binding.messageInputLabel.text = getString(R.string.message_input_label)
        binding.messageInput.onFocusChangeListener = messageFocusListener
        // Multi-line text with sentence capitalisation for the free-text message.
        binding.messageInput.inputType =
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        binding.medicalNumberInput.title.text = getString(R.string.medical_number_input_label)
        medicalNumberInput = binding.medicalNumberInput.input
        medicalNumberInfo = binding.medicalNumberInputInfo
        // Typing in the last name removes any shown validation error. The call is routed through
        // the presenter's view, which is expected to be this fragment.
        lastNameInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
            override fun afterTextChanged(s: Editable?) {
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val view = (presenter as SpContactModalPresenterImpl).view as SpContactModalFragment
                view.clearLastNameError()
            }
        })
        firstNameInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val view = (presenter as SpContactModalPresenterImpl).view as SpContactModalFragment
                view.clearFirstNameError()
            }
        })
        binding.dualBtnBuyerType.setDualButtonGroupListener(this)
        // Bolds characters 0 to 14 of the terms summary; setSpan throws if the string is shorter
        // than 14 characters.
        SpannableString(getString(R.string.terms_of_use_summary_no_link)).apply {
            setSpan(StyleSpan(Typeface.BOLD), 0, 14, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        }.also { binding.termsOfUse.text = it }
        // From here on, presenter means this local interface-typed copy, including inside the
        // click handlers below.
        val presenter: SpContactModalPresenter = presenter
        // Null when the user is not logged in, which decides below between loading saved reply
        // details and showing the terms-of-use area.
        val contactDetailsManager: UserInfo? = getUserInfo()
        with(presenter as SpContactModalPresenterImpl) {
            val contactStructure: SPPropertyDetailsContactStructure? = propertyDetailsManager.contactStructure
            // If the contact structure is already loaded it is shown at once. Otherwise the
            // LiveData is created if needed and observed with the view's lifecycle owner, so the
            // observer is removed when this view is destroyed.
            if (contactStructure != null) {
                showContactDetails(contactStructure)
            } else {
                if (propertyDetailsManager.liveData == null) {
                    propertyDetailsManager.liveData = MutableLiveData()
                }
                propertyDetailsManager.liveData!!.observe(
                    (this.view as SpContactModalFragment).viewLifecycleOwner
                ) { structure ->
                    showContactDetails(structure as SPPropertyDetailsContactStructure)
                }
            }
            val currentSearchIndex: Int = propertyDetailsManager.currentIndex
            // isLettingAgent is true only when the current index is 1 or 9; for example, index 9
            // gives true and index 2 gives false.
            isLettingAgent = currentSearchIndex == 1 || currentSearchIndex == 9
            // A logged-in user with an id shows the progress bar while getAdReplyDetails fetches
            // their saved reply. Otherwise the terms-of-use area and text are made visible
            // instead.
            if (contactDetailsManager?.userId != null) {
                (this.view as SpContactModalFragment).setLoadingVisible(true)
                getAdReplyDetails(contactDetailsManager!!)
            } else {
                val contactView = this.view as SpContactModalFragment
                contactView.binding.termsOfUseArea.setVisible(true)
                contactView.binding.termsOfUse.setVisible(true)
            }
            // Runs after the contact structure and user branch above, so the presenter sees
            // isLettingAgent already set.
            onViewCreated()
        }
        // Each throttled click logs an ad leads event, then checks connectivity. Offline, a
        // snackbar offers an action that opens the system Settings screen. Online, the current
        // value of every field goes to sendMessage, which owns validation and sending.
        binding.sendButton.throttleClicks()
            .subscribe {
                viewModel.logAdEventUseCase.logAdLeadsEvent(
                    viewModel.adEventParamsMapper.createParams(
                        AdEventParamsMapper.AdEventType.AdEventDetails,
                        true,
                        null
                    ),
                    LogAdLeadsEventsUseCase.LogAdLeadsEventType.LogAdMessageSuccess
                )
                val context = context
                val view = requireView()
                val isNetworkConnected = DaftConnectivity.isNetworkConnected(context)
                if (!isNetworkConnected) {
                    showSnackbar(
                        view,
                        context!!.getString(R.string.user_offline),
                        R.string.action_settings,
                        { context.startActivity(Intent(Settings.ACTION_SETTINGS)) },
                        null
                    )
                }
                if (isNetworkConnected) {
                    presenter.sendMessage(
                        firstNameInput.text.toString(),
                        lastNameInput.text.toString(),
                        phoneInput.text.toString(),
                        emailInput.text.toString(),
                        viewModel.adultsState.value.value,
                        viewModel.petsState.value.selectedButton?.tag.equals(
                            getString(R.string.yes),
                            ignoreCase = true
                        ),
                        viewModel.petDescriptionState.value.text,
                        viewModel.moveInDateState.value.value,
                        binding.messageInput.text.toString(),
                        medicalNumberInput.text.toString(),
                        binding.termsOfUseCheckbox.isChecked,
                        getUserInfo(),
                        binding.dualBtnBuyerType.selectedButton,
                        binding.dualBtnMortgageApproved.selectedButton,
                        binding.dualBtnPropertyToSell.selectedButton,
                        binding.saveDetailsCheckbox.isChecked
                    )
                }
            }
            .let { disposables + it }
        // Throttled like the send button; dismissing allows state loss so a tap during state
        // saving does not throw.
        binding.closeButton.throttleClicks()
            .subscribe {
                (presenter.view as SpContactModalFragment).dismissAllowingStateLoss()
            }
            .let {
                disposables.add(it)
            }
        // Lets tappable links inside the agreement text respond to touches.
        binding.termsOfUseAgreement.movementMethod = LinkMovementMethod.getInstance()
    }

    // Keeps the focused field visible inside the scrolling form
    private val lastNameFocusListener = View.OnFocusChangeListener { field, hasFocus ->
        if (hasFocus) binding.contactScroll.smoothScrollTo(0, field.top)
    }

    private val emailFocusListener = View.OnFocusChangeListener { field, hasFocus ->
        if (hasFocus) binding.contactScroll.smoothScrollTo(0, field.top)
    }

    private val phoneFocusListener = View.OnFocusChangeListener { field, hasFocus ->
        if (hasFocus) binding.contactScroll.smoothScrollTo(0, field.top)
    }

    private val messageFocusListener = View.OnFocusChangeListener { field, hasFocus ->
        if (hasFocus) binding.contactScroll.smoothScrollTo(0, field.top)
    }

    /**
     * Same style as the BottomSheetDialog built in onCreateDialog.
     */
    override fun getTheme(): Int {
        return R.style.contact_model_dialog
    }

    /**
     * Trims characters with codes up to space (spaces, tabs, newlines) from both ends. The scan
     * moves startPos forward to the first visible character, then moves endPos back from the end.
     * For example, "  Ann \n" gives startPos 2 and endPos 4, and so returns "Ann". Empty or
     * all-blank text leaves startPos past endPos and returns an empty string, and a null text also
     * returns an empty string.
     */
    fun getTrimmedText(editText: EditText): String {
        (editText.text ?: return "").run {
            var startPos = 0
            var endPos = length - 1
            var startFound = false
            while (startPos <= endPos) {
                val hasSpace = this[if (startFound) endPos else startPos] <= ' '
                if (!startFound) {
                    if (!hasSpace) startFound = true else startPos++
                } else {
                    if (!hasSpace) break
                    endPos--
                }
            }
            return subSequence(startPos, endPos + 1).toString()
        }
    }

    /**
     * Returns null when the user is not logged in. Otherwise it builds UserInfo from stored
     * preferences, with an empty string for any missing name, email or phone. The userId is
     * whatever SharedDaftPreferencesUtils holds, and onViewCreated checks it for null before
     * fetching.
     */
    fun getUserInfo(): UserInfo? {
        return if (!SharedDaftPreferencesUtils.isUserLoggedIn(context)) null
        else UserInfo().apply {
            name = PreferencesManager.getStringPreference(context, "first_name", "")
            email = PreferencesManager.getStringPreference(context, "mydaft_user_email", "")
            phone = PreferencesManager.getStringPreference(context, "user_number", "")
            userId = SharedDaftPreferencesUtils.getUserId(context)
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the error line's space, so the form does not shift when the
     * error toggles. The normal input background is restored.
     */
    override fun clearEmailError() {
        binding.emailInputError.visibility = View.INVISIBLE
        emailInput.background = resources.getDrawable(R.drawable.contact_input_background, null)
    }

    override fun clearFirstNameError() {
        binding.firstNameInputError.visibility = View.INVISIBLE
        firstNameInput.background = resources.getDrawable(R.drawable.contact_input_background, null)
    }

    override fun clearLastNameError() {
        binding.lastNameInputError.visibility = View.INVISIBLE
        lastNameInput.background = resources.getDrawable(R.drawable.contact_input_background, null)
    }

    /**
     * Called with the presenter's reply data. It always shows the save-details area, shows the
     * buyer-type and property-to-sell groups when requested, and shows the Compose fields for
     * saved details. With a saved reply it fills the text fields and button selections.
     */
    fun prefillFromReply(
        savedReply: SavedReply?,
        fillBuyerTypeDetails: Boolean,
        isSavedDetails: Boolean
    ) {
        binding.saveDetailsArea.setVisible(true)
        if (fillBuyerTypeDetails) {
            binding.dualBtnBuyerType.setVisible()
            binding.dualBtnPropertyToSell.setVisible()
        }
        if (isSavedDetails) {
            binding.composeFieldsView.visibility = View.VISIBLE
        }
        if (savedReply != null) {
            binding.messageInput.setText(savedReply.message)
            binding.phoneNumberInputLayout.input.setText(savedReply.phone)
            binding.firstNameInput.input.setText(savedReply.firstName)
            binding.lastNameInput.input.setText(savedReply.lastName)
            binding.emailInputLayout.input.setText(savedReply.email)
            // Checked when both first and last name are non-blank, or when email is non-blank,
            // because && binds before ||. For example, first "Ann" with blank last name and email
            // "a@b" gives true, and first "Ann" alone gives false.
            binding.saveDetailsCheckbox.isChecked = savedReply.firstName?.isNotBlank() == true
                    && savedReply.lastName?.isNotBlank() == true
                    || savedReply.email?.isNotBlank() == true
            if (fillBuyerTypeDetails) {
                binding.dualBtnBuyerType.updateSelection(FundPurchaseEnum.CASH == savedReply.buyerType)
                binding.dualBtnPropertyToSell.updateSelection(savedReply.propertyToSell)
            }
            // The mortgage-approved group appears only for a mortgage buyer type, and only when
            // buyer-type details are being filled.
            if (fillBuyerTypeDetails && FundPurchaseEnum.MORTGAGE == savedReply.buyerType) {
                binding.dualBtnMortgageApproved.setVisible()
                binding.dualBtnMortgageApproved.updateSelection(savedReply.mortgageApproved)
            }
        }
    }

    /**
     * Mirrors clearEmailError: shows the error line and swaps in the error background.
     */
    override fun showEmailError() {
        binding.emailInputError.visibility = View.VISIBLE
        emailInput.background = resources.getDrawable(R.drawable.contact_input_error_background, null)
    }

    /**
     * Picks the empty-field message when the flag is true, or the general name message otherwise,
     * then shows it with the error background.
     */
    override fun showFirstNameError(isFirstNameEmpty: Boolean) {
        binding.firstNameInputError.text = if (isFirstNameEmpty) {
            getString(R.string.validation_first_name_empty)
        } else {
            getString(R.string.validation_name_error)
        }
        binding.firstNameInputError.visibility = View.VISIBLE
        firstNameInput.background = resources.getDrawable(R.drawable.contact_input_error_background, null)
    }

    override fun showLastNameError(isLastNameEmpty: Boolean) {
        binding.lastNameInputError.text = if (isLastNameEmpty) {
            getString(R.string.validation_last_name_empty)
        } else {
            getString(R.string.validation_name_error)
        }
        binding.lastNameInputError.visibility = View.VISIBLE
        lastNameInput.background = resources.getDrawable(R.drawable.contact_input_error_background, null)
    }

    /**
     * Shows or hides the progress bar; onViewCreated turns it on while saved reply details load.
     */
    fun setLoadingVisible(isLoading: Boolean) {
        binding.sendingProgress.setVisible(isLoading)
    }

    /**
     * Replaces whatever the top Compose view shows with the already-enquired notification; calling
     * it again simply sets the same content.
     */
    fun showEnquiredNotification() {
        binding.composeRootView.setContent {
            DaftTheme {
                SizedNotification(
                    requireContext().getString(R.string.already_enquired),
                    R.drawable.ic_standard_notification
                )
            }
        }
    }
}
