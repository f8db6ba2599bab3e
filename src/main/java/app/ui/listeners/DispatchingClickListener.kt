/*
 * Routes clicks from many screens through one listener class. Each instance carries an integer
 * type and two untyped slots, target and payload, and onClick casts them to the classes that type
 * expects before acting. Most types read an adapter or view holder, take its callback, and invoke
 * it with an id, ad type, position or model. Others toggle sub-unit lists, dismiss snackbars,
 * request a calendar permission, log analytics, open a custom tab or show a dialog. Instances
 * share no state, so the creator must pair each type with matching target and payload objects,
 * because a mismatched Kotlin cast throws ClassCastException at click time.
 */
package app.ui.listeners

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatButton
import com.tornemex.daftlogger.utils.CrashlyticsUtil
import com.tornemex.ie.R
import com.tornemex.ie.core.advertising.data.InlineAd
import com.tornemex.ie.core.analytics.firebase.FirebaseAnalyticsInteractorImpl
import com.tornemex.ie.core.analytics.firebase.logFirebaseEvent
import com.tornemex.ie.core.analytics.firebase.trackEventWithParam
import com.tornemex.ie.core.analytics.singleplatformanalytics.AnalyticsInteractorImpl
import com.tornemex.ie.core.permissions.DaftPermissionController
import com.tornemex.ie.core.permissions.SinglePermission
import com.tornemex.ie.core.permissions.SinglePermissionFactory
import com.tornemex.ie.core.permissions.interfaces.PermissionListener
import com.tornemex.ie.model.SPSavedSearch
import com.tornemex.ie.model.adtypes.AdType
import com.tornemex.ie.model.adtypes.CommercialAdType
import com.tornemex.ie.model.adtypes.InternationalRentalAdType
import com.tornemex.ie.model.adtypes.InternationalSaleAdType
import com.tornemex.ie.model.adtypes.NewHomeAdType
import com.tornemex.ie.model.adtypes.ParkingAdType
import com.tornemex.ie.model.adtypes.RentalAdType
import com.tornemex.ie.model.adtypes.SaleAdType
import com.tornemex.ie.model.adtypes.SharingAdType
import com.tornemex.ie.model.adtypes.ShortTermAdType
import com.tornemex.ie.model.entities.SPCreateCustomLocationModel
import com.tornemex.ie.network.models.ad.daft.DaftSearchAd
import com.tornemex.ie.network.models.ad.daft.ParentDevelopment
import com.tornemex.ie.network.models.ad.daft.SubUnit
import com.tornemex.ie.ui.adapters.detail.PropertyTableAdapter
import com.tornemex.ie.ui.adapters.detail.viewholders.PropertyTableViewHolder
import com.tornemex.ie.ui.adapters.detail.viewholders.SPBaseBuyViewHolder
import com.tornemex.ie.ui.adapters.detail.viewholders.SPPropertyDetailsViewHolder
import com.tornemex.ie.ui.adapters.detail.viewholders.SalePropertyDetailsViewHolder
import com.tornemex.ie.ui.adapters.viewholders.NativePublisherAdViewHolder
import com.tornemex.ie.ui.adapters.viewholders.NewHomeViewHolder
import com.tornemex.ie.ui.adapters.viewholders.PRSViewHolder
import com.tornemex.ie.ui.adapters.viewholders.SavedAdViewHolder
import com.tornemex.ie.ui.customviews.autoCompleteView.autoviewsubareas.AutoCompleteSubAreasFragment
import com.tornemex.ie.ui.customviews.autoCompleteView.autoviewsubareas.AutoCompleteSubAreasPresenterImpl
import com.tornemex.ie.ui.favourites.adapter.SPSavedSearchesViewHolder
import com.tornemex.ie.ui.favourites.searches.OldSavedSearchesDialogFragment
import com.tornemex.ie.ui.favourites.searches.SavedSearchesFragment
import com.tornemex.ie.ui.main.DaftCustomTabsIntent
import com.tornemex.ie.ui.search.create.location.viewholders.CustomLocationViewHolder
import com.tornemex.ie.ui.search.details.main.activities.SPPropertyDetailsActivity
import com.tornemex.ie.ui.search.details.main.contact.SpContactModalFragment
import com.tornemex.ie.ui.search.details.main.contact.SpContactModalPresenterImpl
import com.tornemex.ie.ui.search.details.main.presenters.SPPropertyDetailsPresenterImpl
import com.tornemex.ie.util.DaftConnectivity
import com.tornemex.ie.util.extensions.sectionToAdType
import com.tornemex.ie.util.extensions.subUnitToAdType
import com.tornemex.ie.util.showSnackbar
import android.content.Intent
import android.provider.Settings
import com.google.android.material.snackbar.Snackbar
import dagger.android.support.DaggerAppCompatDialogFragment
import io.didomi.sdk.C2
import io.didomi.sdk.I6
import io.didomi.sdk.N4
import io.didomi.sdk.O4
import io.didomi.sdk.P6
import io.didomi.sdk.S4
import io.didomi.sdk.U4
import io.didomi.sdk.U6
import io.didomi.sdk.V7
import io.didomi.sdk.W6
import io.didomi.sdk.W7
import io.didomi.sdk.Z7
import io.didomi.sdk.a6_2
import io.didomi.sdk.a8_2
import io.didomi.sdk.f9
import io.didomi.sdk.g8
import io.didomi.sdk.i9
import io.didomi.sdk.j4
import io.didomi.sdk.m7_2
import io.didomi.sdk.m9
import io.didomi.sdk.s7_2
import io.didomi.sdk.t9
import io.didomi.sdk.v8
import kotlin.jvm.internal.Ref

/**
 * A single [View.OnClickListener] type shared by several screens; [type] selects the click
 * handling to run, which works on [target] and [payload].
 */
class DispatchingClickListener(
    val type: Int,
    val target: Any?,
    val payload: Any?
) : View.OnClickListener {

    /**
     * Puts the snackbar in target and the dialog fragment in payload, the layout that the
     * snackbar-dismissing branches 24 and 25 read. The parameter order here differs from the order
     * of the fields.
     */
    constructor(
        dialogFragment: DaggerAppCompatDialogFragment,
        snackbar: Snackbar,
        type: Int
    ) : this(type, snackbar, dialogFragment)

    /**
     * Any type without its own branch falls to the else branch, which shows the old saved-searches
     * dialog. This includes negative values and every value above 26.
     */
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                // The wrapped listener runs first with the same view, and the snackbar is
                // dismissed only after it returns. If the wrapped listener throws, the dismiss is
                // not reached.
                val snackbar = target as Snackbar
                val innerListener = payload as View.OnClickListener
                innerListener.onClick(view)
                snackbar.dismiss()
            }

            1 -> {
                val adapter = target as PropertyTableAdapter
                val clickHandler = adapter.clickHandler
                val holder = payload as PropertyTableViewHolder
                // The holder's current adapter position indexes the adapter's units list, so that
                // position must still be valid when the click arrives. The same unit supplies both
                // the id and, through subUnitToAdType, the ad type.
                val id = adapter.units[holder.adapterPosition].id
                val adType = subUnitToAdType(adapter.units[holder.adapterPosition])
                (clickHandler as SPPropertyDetailsActivity).launchAdDetails(adType, id)
            }

            2 -> {
                val holder = target as CustomLocationViewHolder
                val action = holder.listener
                val model = payload as SPCreateCustomLocationModel
                // The position is read at click time rather than bind time, so it reflects any
                // moves in the list since the row was bound.
                val position = holder.adapterPosition
                action.invoke(model, position)
            }

            3 -> {
                val clickHandler = (target as SPBaseBuyViewHolder).clickHandler
                val development = payload as ParentDevelopment
                val id = development.id
                // This stays null when the shortcode is null or its first digit is 0, and
                // launchAdDetails then receives a null ad type.
                var adType: AdType? = null
                // The first digit of the shortcode identifies the ad type
                development.daftShortcode?.run {
                    // Only the first character is read, and toInt requires it to be a digit. For
                    // example, a shortcode starting with 7 gives InternationalSaleAdType.
                    val code = this.substring(0, 1)
                    when (code.toInt()) {
                        1 -> {
                            adType = SaleAdType()
                        }
                        2 -> {
                            adType = RentalAdType()
                        }
                        3 -> {
                            adType = SharingAdType()
                        }
                        4 -> {
                            adType = ParkingAdType()
                        }
                        5 -> {
                            adType = CommercialAdType()
                        }
                        6 -> {
                            adType = ShortTermAdType()
                        }
                        7 -> {
                            adType = InternationalSaleAdType()
                        }
                        8 -> {
                            adType = InternationalRentalAdType()
                        }
                        9 -> {
                            adType = NewHomeAdType()
                        }
                    }
                }
                (clickHandler as SPPropertyDetailsActivity).launchAdDetails(adType, id)
            }

            4 -> {
                val holder = target as SalePropertyDetailsViewHolder
                val clickHandler = holder.clickHandler
                // The payload is a Kotlin Ref.ObjectRef box, so the string resource id is read
                // from its element when the click happens, not when the listener was built.
                val urlResourceId = (payload as Ref.ObjectRef<*>).element as Int
                val presenter = (clickHandler as SPPropertyDetailsActivity)
                    .presenter as SPPropertyDetailsPresenterImpl
                val url = presenter.context.getString(urlResourceId)
                val analyticsInteractor = presenter.analyticsInteractor as AnalyticsInteractorImpl
                // Maps the holder's development key to an entry-point label. Every other key,
                // including null, yields cta-outside-recalculate.
                val entryPointLabel = when (holder.developmentKey) {
                    "within-apply" -> "cta-within-apply"
                    "within-confirm" -> "cta-within-confirm"
                    "close-recalculate" -> "cta-close-recalculate"
                    else -> "cta-outside-recalculate"
                }
                val firebaseInteractor =
                    analyticsInteractor.firebaseAnalyticsInteractor as FirebaseAnalyticsInteractorImpl
                // The same event name and label are sent through trackEventWithParam. The next
                // call sends them again through logFirebaseEvent, with a bundle built by
                // createSingleParamBundle and the interactor's analytics instance and context.
                trackEventWithParam("mortgage_pdp_entry_used", "mortgage_pdp_entry_point_label", entryPointLabel)
                val bundle = FirebaseAnalyticsInteractorImpl.createSingleParamBundle(
                    "mortgage_pdp_entry_point_label",
                    entryPointLabel
                )
                logFirebaseEvent(
                    firebaseInteractor.firebaseAnalytics,
                    "mortgage_pdp_entry_used",
                    bundle,
                    firebaseInteractor.context
                )
                // The URL opens in a custom tab hosted by the presenter's view, which must be the
                // details activity for this cast to hold.
                DaftCustomTabsIntent.openUrlInCustomTab(presenter.view as SPPropertyDetailsActivity, url)
            }

            5 -> {
                val holder = target as SPPropertyDetailsViewHolder
                val clickHandler = holder.clickHandler
                // The payload holds the viewing views in the same order as openViewings.viewings,
                // so the clicked view's index picks the matching viewing. openViewings must be
                // non-null here.
                val openViewing = holder.daftAd.openViewings!!.viewings[(payload as ArrayList<*>).indexOf(view)]
                clickHandler as SPPropertyDetailsActivity
                val presenter = clickHandler.presenter as SPPropertyDetailsPresenterImpl
                // Adding the viewing is wrapped in a permission callback so that it can run later,
                // after the permission step.
                val callback = PermissionListener { presenter.addViewingToCalendar(openViewing) }
                val permissionController = presenter.permissionController as DaftPermissionController
                (permissionController.getPermissions().get(1, SinglePermissionFactory.create(1, null, null))
                    as SinglePermission).listener = callback
                // A true result leads straight to adding the viewing. Otherwise only the listener
                // set above can add it.
                if (permissionController.requestMissingPermissions()) {
                    presenter.addViewingToCalendar(openViewing)
                }
            }

            6 -> {
                // Types 6 to 17 only cast target and payload to the types each branch names. They
                // then pass both, with the clicked view, to a static function of those types.
                P6.C(target as C2, payload as P6, view)
            }

            7 -> {
                S4.c(target as N4, payload as S4, view)
            }

            8 -> {
                U4.c(target as U4, payload as O4, view)
            }

            9 -> {
                val itemHolder = payload as U6.b
                W6.n(target as W6, itemHolder, view)
            }

            10 -> {
                W7.c(target as g8.a_2, payload as V7.a_2, view)
            }

            11 -> {
                Z7.b(target as V7.a_2, payload as g8.d_2, view)
            }

            12 -> {
                val item = payload as j4
                a6_2.d(target as a6_2, item, view)
            }

            13 -> {
                a8_2.c(target as V7.a_2, payload as g8.e, view)
            }

            14 -> {
                f9.G(target as f9, payload as AppCompatButton, view)
            }

            15 -> {
                s7_2.d(target as m7_2.a_2, payload as I6.f_2, view)
            }

            16 -> {
                t9.c(target as m9.a_2, payload as i9.c_2, view)
            }

            17 -> {
                v8.G(target as C2, payload as v8, view)
            }

            18 -> {
                val holder = target as NativePublisherAdViewHolder
                // The holder's click lambda receives the inline ad carried in payload.
                val clickListener = holder.clickListener
                clickListener.invoke(payload as InlineAd)
            }

            19 -> {
                val holder = target as NewHomeViewHolder
                val clickListener = holder.onClick
                val structure = payload as SubUnit
                val id = structure.id
                val adType = subUnitToAdType(structure)
                val position = holder.adapterPosition
                // A null savedAd counts as not saved, so the callback always gets a non-null
                // Boolean.
                val isSaved = holder.ad.savedAd ?: false
                clickListener.invoke(
                    id,
                    adType,
                    position,
                    isSaved
                )
            }

            20 -> {
                // Toggles the hidden sub-unit container inside the row view held in target. When
                // it is gone, it is shown and the link switches to the view-less text with an up
                // chevron. Otherwise it is hidden, the view-more text and a down chevron return,
                // and onLongClick is called with the row's current position.
                val itemView = target as View
                val subUnitContainer = itemView.findViewById<LinearLayout>(
                    R.id.sub_unit_hidden_container
                )
                val viewMore = itemView.findViewById<TextView>(R.id.view_more_sub_units)
                val holder = payload as NewHomeViewHolder
                if (subUnitContainer.visibility == View.GONE) {
                    subUnitContainer.visibility = View.VISIBLE
                    // Strings and drawables come from the holder's context, which is supplied in
                    // payload.
                    viewMore.text = holder.context.getString(R.string.view_less_new_home)
                    viewMore.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        AppCompatResources.getDrawable(holder.context, R.drawable.sp_ic_chevron_up),
                        null
                    )
                } else {
                    subUnitContainer.visibility = View.GONE
                    viewMore.text = holder.context.getString(R.string.view_more_new_home)
                    viewMore.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        AppCompatResources.getDrawable(holder.context, R.drawable.sp_ic_chevron_down),
                        null
                    )
                    holder.onLongClick.invoke(holder.adapterPosition)
                }
            }

            21 -> {
                // Same flow as type 19, but the holder is a PRSViewHolder.
                val holder = target as PRSViewHolder
                val clickListener = holder.onClick
                val structure = payload as SubUnit
                val id = structure.id
                val adType = subUnitToAdType(structure)
                val position = holder.adapterPosition
                // As in type 19, a null savedAd is passed on as false.
                val isSaved = holder.ad.savedAd ?: false
                clickListener.invoke(
                    id,
                    adType,
                    position,
                    isSaved
                )
            }

            22 -> {
                // Same expand and collapse toggle as type 20, with the holder read as
                // PRSViewHolder. Collapsing calls onLongClick with the row position.
                val itemView = target as View
                val subUnitContainer = itemView.findViewById<LinearLayout>(
                    R.id.sub_unit_hidden_container
                )
                val viewMore = itemView.findViewById<TextView>(R.id.view_more_sub_units)
                val holder = payload as PRSViewHolder
                if (subUnitContainer.visibility == View.GONE) {
                    subUnitContainer.visibility = View.VISIBLE
                    viewMore.text = holder.context.getString(R.string.view_less_new_home)
                    viewMore.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        AppCompatResources.getDrawable(holder.context, R.drawable.sp_ic_chevron_up),
                        null
                    )
                } else {
                    subUnitContainer.visibility = View.GONE
                    viewMore.text = holder.context.getString(R.string.view_more_new_home)
                    viewMore.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        AppCompatResources.getDrawable(holder.context, R.drawable.sp_ic_chevron_down),
                        null
                    )
                    holder.onLongClick.invoke(holder.adapterPosition)
                }
            }

            23 -> {
                val daftAd = target as DaftSearchAd
                // A null savedAd is only recorded as a non-fatal exception. Handling continues,
                // and the ad is passed on as not saved.
                if (daftAd.savedAd == null) {
                    CrashlyticsUtil.recordException(NullPointerException("ad.saveAd is null"))
                }
                val holder = payload as SavedAdViewHolder
                val listener = holder.adClickListener
                // When the holder has no adClickListener, the click does nothing.
                if (listener != null) {
                    val adId = daftAd.id
                    val adType = sectionToAdType(daftAd, "")
                    // The adapter position is read at click time, so it matches the row's current
                    // place in the list.
                    val position = holder.adapterPosition
                    val isSavedAd = daftAd.savedAd ?: false
                    listener.invoke(
                        adId,
                        adType,
                        position,
                        isSavedAd
                    )
                }
            }

            24 -> {
                val fragment = payload as AutoCompleteSubAreasFragment
                // Asks the sub-area presenter to fetch again, then dismisses the snackbar held in
                // target.
                val presenter = fragment.presenter as AutoCompleteSubAreasPresenterImpl
                presenter.fetchSubAreas()
                val snackbar = target as Snackbar
                snackbar.dismiss()
            }

            25 -> {
                val fragment = payload as SpContactModalFragment
                val context = fragment.context
                // This local view is the fragment's root and shadows the clicked view. requireView
                // throws if the fragment has no view yet.
                val view = fragment.requireView()
                // Connectivity is checked once. When offline, a snackbar is shown whose settings
                // action opens the system settings screen. When online, the form is sent. Both
                // paths end by dismissing the snackbar in target.
                val userIsOnline = DaftConnectivity.isNetworkConnected(context)
                if (!userIsOnline) {
                    showSnackbar(
                        view,
                        context!!.getString(R.string.user_offline),
                        R.string.action_settings,
                        { context.startActivity(Intent(Settings.ACTION_SETTINGS)) },
                        null
                    )
                }

                if (userIsOnline) {
                    // Pets count as yes only when the selected button's tag equals the yes string,
                    // so having no selection gives false. The other dual-button choices are passed
                    // as the selected buttons themselves.
                    val presenter = fragment.presenter as SpContactModalPresenterImpl
                    // Each text field is passed through getTrimmedText.
                    presenter.sendMessage(
                        fragment.getTrimmedText(fragment.firstNameInput),
                        fragment.getTrimmedText(fragment.lastNameInput),
                        fragment.getTrimmedText(fragment.phoneInput),
                        fragment.getTrimmedText(fragment.emailInput),
                        fragment.viewModel.adultsState.value.value,
                        fragment.viewModel.petsState.value.selectedButton?.tag == fragment.getString(R.string.yes),
                        fragment.viewModel.petDescriptionState.value.text,
                        fragment.viewModel.moveInDateState.value.value,
                        fragment.getTrimmedText(fragment.binding.messageInput),
                        fragment.getTrimmedText(fragment.medicalNumberInput),
                        fragment.binding.termsOfUseCheckbox.isChecked,
                        fragment.getUserInfo(),
                        fragment.binding.dualBtnBuyerType.selectedButton,
                        fragment.binding.dualBtnMortgageApproved.selectedButton,
                        fragment.binding.dualBtnPropertyToSell.selectedButton,
                        fragment.binding.saveDetailsCheckbox.isChecked
                    )
                }
                // The dismiss runs whether or not the message was sent.
                val snackbar = target as Snackbar
                snackbar.dismiss()
            }

            26 -> {
                // The saved-search row's view callback receives the saved search held in payload.
                val holder = target as SPSavedSearchesViewHolder
                val clickHandler = holder.viewCallback
                clickHandler.invoke(payload as SPSavedSearch)
            }

            else ->
                {
                    // Target supplies the child fragment manager that hosts the dialog, and
                    // payload becomes the dialog's savedSearchesFragment. Both are cast to
                    // SavedSearchesFragment.
                    val fragment = target as SavedSearchesFragment
                    val dialog = OldSavedSearchesDialogFragment()
                    dialog.savedSearchesFragment = payload as SavedSearchesFragment
                    dialog.show(fragment.childFragmentManager, "OldSavedSearchesDialogFragment")
                }
        }
    }
}
