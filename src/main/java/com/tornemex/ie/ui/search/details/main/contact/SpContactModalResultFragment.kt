/*
 * Shows a bottom-sheet dialog after a contact message is sent, with follow-up cards chosen from
 * the sender's situation. onCreateView inflates the binding, gets the view model, subscribes three
 * handlers to its live data and installs Compose content that renders whatever ContactResultUIData
 * sits in viewModel.fundPurchaseState. onViewCreated reads the screen data from the arguments and
 * writes the chosen card data into that state, so the view model must already exist from
 * onCreateView. onStart forces the sheet open, onResume logs a screen view, and onDestroyView and
 * onDestroy release the binding and the authorization service.
 */
package com.tornemex.ie.ui.search.details.main.contact

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Surface
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import com.tornemex.ie.R
import com.tornemex.ie.core.auth.SingleSignOnManager
import com.tornemex.ie.core.designsystem.compose.closeButton
import com.tornemex.ie.core.designsystem.compose.contactCard
import com.tornemex.ie.core.designsystem.compose.detailedContent
import com.tornemex.ie.core.designsystem.compose.theme.DaftTheme
import com.tornemex.ie.databinding.ContactModalResultLayoutBinding
import com.tornemex.ie.di.viewmodel.ViewModelFactory
import com.tornemex.ie.domain.usecase.analytics.screens.LogScreenViewEventsUseCase
import com.tornemex.ie.model.contact.ContactResultScreenData
import com.tornemex.ie.network.models.ad.daft.FundPurchaseEnum
import com.tornemex.ie.ui.uidata.common.ButtonType
import com.tornemex.ie.ui.uidata.common.ButtonUIData
import com.tornemex.ie.ui.uidata.contact.ContactResultUIData
import com.tornemex.ie.ui.uidata.contact.DaftMortgagesUIData
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.android.support.DaggerAppCompatDialogFragment
import ie.lanveza.compose.components.ui.components.common.SizedNotification
import ie.lanveza.compose.components.ui.theme.currentDimensions
import javax.inject.Inject
import app.contact.ContactResultEventHandler
import app.contact.ContactResultViewModelAction
import net.openid.appauth.AuthorizationService

/**
 * Dependencies are injected through the Dagger dialog base class, so viewModelFactory and
 * singleSignOnManager are set before onCreateView uses them.
 */
class SpContactModalResultFragment : DaggerAppCompatDialogFragment() {
  /**
   * Held only while the view exists; onDestroyView clears it so the fragment does not keep the
   * view tree alive.
   */
  private var binding: ContactModalResultLayoutBinding? = null
  /**
   * Kept so onStart can reach the bottom-sheet container; it is dereferenced with !! there, so
   * onStart must run after onCreateView.
   */
  private var rootLayout: LinearLayout? = null
  /**
   * Assigned in onCreateView; onViewCreated and onResume read it, and both run after onCreateView.
   */
  lateinit var viewModel: SpContactModalResultViewModel

  @Inject
  lateinit var singleSignOnManager: SingleSignOnManager

  @Inject
  lateinit var viewModelFactory: ViewModelFactory

  /**
   * Nothing in this file assigns it; onDestroy disposes it and clears the reference when set.
   */
  var authorizationService: AuthorizationService? = null

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    val binding = ContactModalResultLayoutBinding.inflate(inflater, container, false)
    this.binding = binding
    // Scoped to this fragment, so the same view model instance is returned on each view recreation
    // while the fragment lives.
    viewModel = ViewModelProvider(this, viewModelFactory)[SpContactModalResultViewModel::class.java]

    // Each observer gets the same handler type with a different index, and all are tied to the
    // view lifecycle so they stop with the view.
    viewModel.resultLiveData.observe(viewLifecycleOwner, ContactResultEventHandler(this, 0))
    viewModel.valuationLiveData.observe(viewLifecycleOwner, ContactResultEventHandler(this, 1))
    viewModel.mortgagesLiveData.observe(viewLifecycleOwner, ContactResultEventHandler(this, 2))

    // The content reads fundPurchaseState on composition, so the value written in onViewCreated
    // decides what is drawn.
    binding.composeRootView.setContent {
      val result = viewModel.fundPurchaseState.value

      // With no value, such as when the arguments lack the screen data, the composable dismisses
      // the dialog instead of drawing an empty sheet.
      if (result != null) {
        DaftTheme {
          Surface(modifier = Modifier.fillMaxSize()) {
            Column() {
              // Keyed on Unit, this runs once when it enters composition, and logs only when the
              // chosen card has a panelName.
              LaunchedEffect(key1 = Unit) {
                result.panelName?.let { viewModel.firebaseAnalytics.logEvent(it) }
              }
              closeButton(actionClose = { dismiss() })
              // The list body is built from the fragment and the chosen result, and the close
              // button sits above it in the column.
              LazyColumn(content = ContactResultLazyListContent(this@SpContactModalResultFragment, result))
            }
          }
        }
      } else {
        dismiss()
      }
    }

    rootLayout = binding.rootLayout
    return binding.root
  }

  /**
   * Adds a single list item holding the success notification, then draws the card or the detailed
   * layout depending on the result's subtype.
   */
  internal fun LazyListScope.contactResult(data: ContactResultUIData) {
    item {
      SizedNotification(
        text = getString(R.string.contact_result_success_message),
        iconRes = R.drawable.ic_circle_check,
        modifier = Modifier.padding(vertical = 0.dp, horizontal = currentDimensions().M24)
      )

      // Each subtype goes to its own design-system composable; both share the notification above
      // them.
      when (data) {
        is ContactResultUIData.CardUIData -> {
          contactCard(data = data)
        }
        is ContactResultUIData.DetailedUIData -> {
          detailedContent(data = data)
        }
      }
    }
  }

  @Deprecated("Deprecated in Java")
  @Suppress("DEPRECATION")
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Only request code 260 with RESULT_OK closes the dialog; other results just go to the
    // superclass.
    if (requestCode == 260 && resultCode == Activity.RESULT_OK) {
      dismiss()
    }
  }

  /**
   * A BottomSheetDialog with the fragment's theme makes this dialog a bottom sheet, which onStart
   * relies on.
   */
  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
    BottomSheetDialog(requireContext(), theme)

  override fun onStart() {
    super.onStart()
    // The sheet behaviour is attached to the parent of the root layout, and setting it to expanded
    // opens the sheet fully instead of at peek height.
    BottomSheetBehavior.from(rootLayout!!.parent as View).also { bottomSheetBehavior ->
      bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
  }

  /**
   * Used by onCreateDialog, so the dialog style comes from here.
   */
  override fun getTheme(): Int = R.style.contact_model_dialog

  @Suppress("DEPRECATION")
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Without this argument nothing is written, the state stays empty and the composable dismisses
    // the dialog.
    arguments?.getParcelable<ContactResultScreenData>("extra_contact_modal_result")?.let {
      val fundPurchaseState = viewModel.fundPurchaseState
      // Logged-in users get a card chosen by paymentType, propertyToSell and approvedForMortgage;
      // logged-out users get the view model's fixed logged-out data.
      if (it.isLoggedIn) {
        // The nullable flags count as true only when exactly true, so null falls into the else
        // branch. For example, MORTGAGE with propertyToSell null and approvedForMortgage true
        // picks the remote-config mortgage card with the mtgapp_notmove panel.
        fundPurchaseState.value = when (it.paymentType) {
          // Cash buyers get one valuation card; the two branches differ only in the link's utm_id
          // and the analytics button name.
          FundPurchaseEnum.CASH ->
            if (it.propertyToSell == true) {
              ContactResultUIData.CardUIData(
                viewModel.createValuationUIData(
                  "https://www.listings.example/request-valuation?utm_source=listings&utm_medium=enquiryconfirmationandroid&utm_campaign=cashbuyeryvaluation&utm_id=1.1",
                  "cash_mover_valuation_btn"
                )
              )
            } else {
              ContactResultUIData.CardUIData(
                viewModel.createValuationUIData(
                  "https://www.listings.example/request-valuation?utm_source=listings&utm_medium=enquiryconfirmationandroid&utm_campaign=cashbuyeryvaluation&utm_id=1.2",
                  "cash_notmover_valuation_btn"
                )
              )
            }
          // Mortgage buyers who also sell get a mortgage block plus a valuation block in one card,
          // while those who don't sell get a mortgage card whose texts and link come from remote
          // config.
          FundPurchaseEnum.MORTGAGE ->
            if (it.propertyToSell == true) {
              // Approved buyers get one contained button, and those not yet approved get an
              // outlined and a contained button. Each button gets its own action index on the view
              // model.
              if (it.approvedForMortgage == true) {
                val mortgagesUIData = DaftMortgagesUIData(
                  getString(R.string.better_mortgage_title),
                  getString(R.string.better_mortgage_explanation),
                  listOf(
                    ButtonUIData(
                      getString(R.string.better_mortgage_btn_text),
                      ButtonType.CONTAINED,
                      ContactResultViewModelAction(viewModel, 2)
                    )
                  )
                )
                val valuationUIData = viewModel.createValuationUIData(
                  "https://www.listings.example/request-valuation?utm_source=listings&utm_medium=enquiryconfirmationandroid&utm_campaign=cashbuyeryvaluation&utm_id=2.1",
                  "mtgapp_mover_valuation_btn"
                )
                ContactResultUIData.CardUIData(mortgagesUIData, valuationUIData)
              } else {
                val title = getString(R.string.mortgage_approval_title)
                val explanation = getString(R.string.mortgage_approval_explanation)
                val mortgageButton = ButtonUIData(
                  getString(R.string.better_mortgage_btn_text),
                  ButtonType.OUTLINED,
                  ContactResultViewModelAction(viewModel, 3)
                )
                val calculateButton = ButtonUIData(
                  getString(R.string.mortgage_approval_calculate_btn_text),
                  ButtonType.CONTAINED,
                  ContactResultViewModelAction(viewModel, 4)
                )
                val mortgagesUIData = DaftMortgagesUIData(title, explanation, listOf(mortgageButton, calculateButton))
                val valuationUIData = viewModel.createValuationUIData(
                  "https://www.listings.example/request-valuation?utm_source=listings&utm_medium=enquiryconfirmationandroid&utm_campaign=cashbuyeryvaluation&utm_id=3.1",
                  "notmtgapp_mover_valuation_btn"
                )
                ContactResultUIData.CardUIData(mortgagesUIData, valuationUIData)
              }
            } else {
              // Each remote-config key is read here at selection time, so the texts reflect the
              // config values loaded when the view is created.
              val remoteConfig = viewModel.remoteConfig
              if (it.approvedForMortgage == true) {
                ContactResultUIData.CardUIData(
                  viewModel.createMortgagesUIData(
                    remoteConfig.getString("pem_mtgapproved_notmover_na_title"),
                    remoteConfig.getString("pem_mtgapproved_notmover_na_subtitle"),
                    remoteConfig.getString("pem_mtgapproved_notmover_na_main_button_title"),
                    remoteConfig.getString("pem_mtgapproved_notmover_na_main_button_url"),
                    "mtgapp_notmove_approvalassist_btn"
                  ),
                  panelName = "mtgapp_notmove_approvalassist_panel"
                )
              } else {
                ContactResultUIData.CardUIData(
                  viewModel.createMortgagesUIData(
                    remoteConfig.getString("pem_mtgnotapproved_notmover_na_title"),
                    remoteConfig.getString("pem_mtgnotapproved_notmover_na_subtitle"),
                    remoteConfig.getString("pem_mtgnotapproved_notmover_na_main_button_title"),
                    remoteConfig.getString("pem_mtgnotapproved_notmover_na_main_button_url"),
                    "notmtgapp_notmove_approvalassist_btn"
                  ),
                  panelName = "notmtgapp_notmove_approvalassist_panel"
                )
              }
            }
          else ->
            if (it.propertyToSell == true) {
              // Any other payment type gets the approval-assist card; the branches differ only in
              // button and panel names, and the panel name drives the logging in the composable.
              ContactResultUIData.CardUIData(
                viewModel.createApprovalAssistUIData("notmtgapp_mover_approvalassist_btn"),
                panelName = "notmtgapp_mover_approvalassist_panel"
              )
            } else {
              ContactResultUIData.CardUIData(
                viewModel.createApprovalAssistUIData("notmtgapp_notmover_approvalassist_btn"),
                panelName = "notmtgapp_notmover_approvalassist_panel"
              )
            }
        }
      } else {
        // Logged-out users see the same view-model data whatever their payment or property
        // answers.
        fundPurchaseState.value = viewModel.loggedOutResultUIData
      }
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Clears the view reference after the superclass runs; the fragment itself may outlive its
    // view.
    binding = null
  }

  override fun onResume() {
    super.onResume()
    // The runtime class name is passed as the screen name, so a subclass would log under its own
    // name.
    val simpleName = javaClass.simpleName
    val params = viewModel.screenViewEventParamsMapper.createParams()
    viewModel.logScreenViewEventsUseCase.logScreenView(
      params,
      simpleName,
      LogScreenViewEventsUseCase.ScreenViewEventType.MessageSentSuccessScreen
    )
  }

  override fun onDestroy() {
    super.onDestroy()
    // Disposing it and then nulling it leaves the field empty once the fragment is destroyed.
    authorizationService?.dispose()
    authorizationService?.let {
      authorizationService = null
    }
  }
}
