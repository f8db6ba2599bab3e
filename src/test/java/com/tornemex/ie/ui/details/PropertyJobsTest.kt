/*
 * Drives the property details screen and the screens it opens, end to end under Robolectric. Each
 * test builds an activity from the intent the app itself would send, waits for the backend data to
 * load, then acts on views or Compose semantics nodes and checks what is shown, started or stored.
 * Shared helpers do the plumbing: settle() advances the main looper in small steps, nodes() and
 * texts() gather visible text from view trees and Compose semantics trees alike, and click() and
 * type() act through semantics actions. signIn() and post() reach the backend over HTTP at the URL
 * in the daft.backend system property. The @Before hook runs first in every test, so Compose work
 * dropped between tests can resume.
 */
package com.tornemex.ie.ui.details

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import com.squareup.picasso.PicassoProvider
import com.tornemex.ie.AppTestRunner
import com.tornemex.ie.R
import com.tornemex.ie.api.DaftResultsHolder
import com.tornemex.ie.core.logout
import com.tornemex.ie.event.logger.data.EventTracker
import com.tornemex.ie.model.adtypes.SaleAdType
import com.tornemex.ie.model.searchapi.DaftParkingAdModel
import com.tornemex.ie.network.utils.AccessTokenWithType
import com.tornemex.ie.ui.search.details.gallery.SPGalleryActivity
import com.tornemex.ie.ui.search.details.main.PropertyDetailsActivity
import com.tornemex.ie.ui.search.details.main.PropertyDetailsMapFragment
import com.tornemex.ie.ui.search.details.main.SPVirtualTourFragment
import com.tornemex.ie.ui.search.details.main.activities.SPPropertyDetailsActivity
import com.tornemex.ie.ui.search.details.main.activities.YouTubeActivity
import com.tornemex.ie.ui.search.details.main.contact.SpContactModalFragment
import com.tornemex.ie.ui.search.details.main.presenters.SPPropertyDetailsPresenterImpl
import com.tornemex.ie.ui.search.details.mortgagecentre.MortgageCentreActivity
import com.tornemex.ie.ui.search.details.offer.OffersListFragment
import com.tornemex.ie.ui.search.details.report.ReportAdActivity
import com.tornemex.ie.fingerTap
import com.tornemex.ie.waitUntil
import com.tornemex.ie.ui.favourites.backendGet
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor

/** The property-side jobs of the details screen, each driven from the intent the app sends, against the backend stand-in. */
@RunWith(AppTestRunner::class)
class PropertyJobsTest {
    /**
     * A getter, not a stored value, so each access returns the application Robolectric created for
     * the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Compose's main dispatcher lives as long as the JVM, and Robolectric empties the main looper and the
     * Choreographer after each test: a dispatch or frame the dispatcher had asked for is then lost, and it never
     * asks again. Asks again for whatever it still awaits.
     */
    @Before
    fun composeDispatchStillAwaitedIsPostedAgain() {
        // The Main context's ContinuationInterceptor is the AndroidUiDispatcher itself, which is
        // why this cast holds and the private state below can be read.
        val main = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        // The fields are private and reached by reflection. If a name differs, getDeclaredField
        // throws NoSuchFieldException and every test in the class fails before its body runs.
        fun field(name: String) = AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }
        // One callback object serves as both the Runnable and the FrameCallback, which is why the
        // same value is cast two ways below.
        val callback = field("dispatchCallback").get(main)
        // A true flag means a trampoline dispatch was requested and is still awaited. Posting the
        // callback again onto the fresh main looper lets the queued Compose work run.
        if (field("scheduledTrampolineDispatch").get(main) == true) Handler(Looper.getMainLooper()).post(callback as Runnable)
        // Likewise, a frame still awaited is requested again from the dispatcher's own
        // Choreographer.
        if (field("scheduledFrameDispatch").get(main) == true) main.choreographer.postFrameCallback(callback as Choreographer.FrameCallback)
    }

    /** The intent a results card sends when tapped (SearchResultsAdapter.viewAdWithSavedStateTracking). */
    private fun openDetails(adId: Int): SPPropertyDetailsActivity {
        // The ad id and the sale ad type go in the same extras a results card puts on the intent.
        val intent = Intent(app, SPPropertyDetailsActivity::class.java)
            .putExtra("INTENT_EXTRA_AD_ID", adId).putExtra("INTENT_EXTRA_AD_TYPE", SaleAdType().adTypeIdentifier)
        // setup() runs create, start and resume. The details are then filled in asynchronously, so
        // the method polls for the adapter and settles before handing the activity back.
        val activity = Robolectric.buildActivity(SPPropertyDetailsActivity::class.java, intent).setup().get()
        waitUntil { activity.adapter != null }
        settle()
        return activity
    }

    @Test
    fun detailsShowTheListingAndAPhotoTapOpensTheGalleryAtThatPhoto() {
        val details = openDetails(5001)
        val shown = texts(details.window.decorView)
        // `in` on a list matches whole entries only, so each expected string must be the complete
        // text of one view or node. The message prints everything found to help when a string has
        // moved into a longer one.
        for (text in listOf("€495,000", "12 Leinster Road, Rathmines, Dublin 6", "3 bed", "2 bath", "Liffey Estates", "Phone: 01 555 0101", "1/4"))
            assertTrue("$text in $shown", text in shown)

        // On a phone's status bar and gesture bar (72 px each) the save button clears the status bar, and the
        // call/message bar keeps above the gesture bar and lets the last row scroll clear of it.
        ViewCompat.dispatchApplyWindowInsets(details.window.decorView, WindowInsetsCompat.Builder()
            .setInsets(WindowInsetsCompat.Type.statusBars(), Insets.of(0, 72, 0, 0))
            .setInsets(WindowInsetsCompat.Type.navigationBars(), Insets.of(0, 0, 0, 72)).build())
        settle()
        // getLocationOnScreen fills x then y, so index 1 is the top edge in screen pixels.
        fun top(v: View) = IntArray(2).also { v.getLocationOnScreen(it) }[1]
        assertTrue(top(details.binding.saveAdButton) >= 72)
        // Collapsing the app bar without animation and scrolling to the end puts the content as
        // low as it can go, so the checks that follow test the worst case.
        details.binding.appBarLayout.setExpanded(false, false)
        settle()
        details.binding.nestedScrollView.fullScroll(View.FOCUS_DOWN)
        settle()
        // The button's bottom plus the 72 px gesture bar must still fit inside the decor view's
        // height.
        assertTrue(top(details.binding.callSeller) + details.binding.callSeller.height + 72 <= details.window.decorView.height)
        // The list's bottom edge must not pass the top of the contact bar.
        assertTrue(top(details.binding.recyclerView) + details.binding.recyclerView.height <= top(details.binding.contactButtonsLayout))

        // Jumping to item 2 without a smooth scroll shows the third photo. The pager keeps
        // neighbouring pages as children too, so the page in view is the child whose left edge
        // equals the pager's scrollX.
        details.binding.propertyImageViewpager.setCurrentItem(2, false)
        settle()
        val page = (0 until details.binding.propertyImageViewpager.childCount).map { details.binding.propertyImageViewpager.getChildAt(it) }
            .first { it.left == details.binding.propertyImageViewpager.scrollX }
        page.findViewById<View>(R.id.property_image).performClick()
        // nextStartedActivity pops the oldest queued intent. A later read returns the next one, or
        // null when none is left.
        val galleryIntent = shadowOf(details).nextStartedActivity
        // Android creates the manifest's providers at process start; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        assertEquals(SPGalleryActivity::class.java.name, galleryIntent.component!!.className)
        // The gallery is built from the very intent the tap produced, so the "3 of 4" title proves
        // the tapped index reached it, shown counting from one.
        val gallery = Robolectric.buildActivity(SPGalleryActivity::class.java, galleryIntent).setup().get()
        assertEquals("3 of 4", gallery.supportActionBar!!.title)
    }

    @Test
    fun aListingViewReachesFirebaseWithTheListingsSectionAreaAndAgent() {
        openDetails(5001)
        // Takes the most recent ad_view event that EventTracker recorded. Its three properties are
        // compared at once, so a failure shows all of them.
        val view = EventTracker.events.last { it.eventName == "ad_view" }.properties
        assertEquals(listOf("residential-for-sale", "Rathmines", "1"), listOf(view["section"], view["area_name"], view["agent_id"]))
        // Firebase Analytics found its measurement service in the manifest (without it each event is dropped with this error).
        assertTrue(ShadowLog.getLogsForTag("FA").none { "Unable to use remote or local measurement" in it.msg })
    }

    @Test
    fun contactTheAgentSendsTheEnquiryAndCallDialsTheChosenNumber() {
        val details = openDetails(5001)
        // Tapping message adds the contact form fragment. single() fails if there is none or more
        // than one.
        details.binding.messageSeller.performClick()
        settle()
        val form = details.supportFragmentManager.fragments.filterIsInstance<SpContactModalFragment>().single()
        assertEquals("Liffey Estates", form.binding.sellerDetailsLayout.sellerName.text.toString())
        form.firstNameInput.setText("Ann")
        form.lastNameInput.setText("Byrne")
        form.emailInput.setText("ann@mail.test")
        form.phoneInput.setText("087 555 1234")
        form.binding.messageInput.setText("Is the garden south-facing?")
        form.binding.termsOfUseCheckbox.isChecked = true
        // The reply count is read before sending, so the later check is a difference of exactly
        // one and does not depend on replies left by earlier tests.
        val token = signIn("mary", "murphy-1").getString("access_token")
        val replies = backendGet("/api/v1/ads/5001/reply", "Bearer $token").getInt("count")
        form.binding.sendButton.performClick()
        // Sending is asynchronous; the result dialog appears under this tag only once the backend
        // has answered.
        waitUntil { details.supportFragmentManager.findFragmentByTag("SpContactModalResultFragmentTag") != null }
        settle()
        val result = details.supportFragmentManager.findFragmentByTag("SpContactModalResultFragmentTag") as DialogFragment
        assertTrue(texts(result.requireView()).contains(details.getString(R.string.contact_result_success_message)))
        // The stand-in now holds the enquiry: one more reply on the ad.
        assertEquals(replies + 1, backendGet("/api/v1/ads/5001/reply", "Bearer $token").getInt("count"))

        // ACTION_CALL needs CALL_PHONE on Android, so the permission is granted before the call
        // button is tapped.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE)
        details.binding.callSeller.performClick()
        settle()
        // The number chooser is the latest AlertDialog shown. Clicking its first item starts a
        // call whose tel: URI keeps the number exactly as listed, spaces included.
        val numbers = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("01 555 0101", numbers.listView.adapter.getItem(0))
        shadowOf(numbers.listView).performItemClick(0)
        val call = shadowOf(details).nextStartedActivity
        assertEquals(Intent.ACTION_CALL, call.action)
        assertEquals("tel:01 555 0101", call.data.toString())
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi") // a phone's screen: the offers list ends above the call/message bar
    fun makeAnOfferSignsInRegistersTheBidderAndStoresTheOffer() {
        val details = openDetails(5003)
        val presenter = details.presenter as SPPropertyDetailsPresenterImpl
        // The presenter loads offers asynchronously; the make-offer button is only tapped once
        // they are there.
        waitUntil { presenter.offers != null }
        settle()
        val screen = details.window.decorView
        click(screen, details.getString(R.string.make_an_offer))
        // Signed out, the tap asks for sign-in (request 261); the sign-in server's answer comes back through the app's token callback.
        val tokens = signIn("sean", "kelly-2")
        // Hands tokens straight to the presenter's token callback with the request code the tap
        // used, so no sign-in screen runs. The bidder form should open as a result.
        presenter.onTokenReceived(AccessTokenWithType(tokens.getString("token_type"), tokens.getString("access_token")), tokens.getString("id_token"), 261)
        val bidder = waitForDialog(details, "CreateBidderFragmentTag")
        // Fields are addressed by their position among nodes that accept SetText, so changing the
        // order of the form's fields breaks these lines.
        type(bidder.requireView(), 1, "Sean")
        type(bidder.requireView(), 2, "Kelly")
        type(bidder.requireView(), 3, "087 100 1002")
        click(bidder.requireView(), details.getString(R.string.create_bidder_next_button))
        // Waits for both the success text and the presenter's refreshed bidders, which should show
        // this user as approved. Without that, the second tap below might not reach the offer
        // form.
        waitUntil { details.getString(R.string.create_bidder_success_message) in texts(bidder.requireView()) }
        waitUntil { presenter.offers!!.bidders.orEmpty().any { it.isMe == true && it.status == "APPROVED" } }
        bidder.dismiss()
        settle()

        click(screen, details.getString(R.string.make_an_offer))
        val offer = waitForDialog(details, "MakeOfferFragmentTag")
        assertTrue(texts(offer.requireView()).containsAll(listOf("€1,150,000", "Harbour View, Howth, Co. Dublin")))
        type(offer.requireView(), 0, "1150000")
        click(offer.requireView(), details.getString(R.string.make_offer_form_next_button))
        // The confirmation string gets the amount with grouping commas and no euro sign, so the
        // expected text is built from the same resource with that argument.
        assertTrue(details.getString(R.string.make_offer_signposting_standard_confirm, "1,150,000") in texts(offer.requireView()))
        click(offer.requireView(), details.getString(R.string.make_offer_approval_next_button))
        waitUntil { details.getString(R.string.make_offer_success_message) in texts(offer.requireView()) }
        // The stand-in holds the offer, and the details screen's offers list shows it as the user's own.
        val held = backendGet("/api/v1/properties/5003/offers", "Bearer ${tokens.getString("access_token")}").getJSONArray("offers")
        // Reads the last element of the backend's list as the offer just stored.
        assertEquals(1150000L, held.getJSONObject(held.length() - 1).getLong("amount"))
        // The offers row is Compose inside the RecyclerView, so the price is looked for in
        // semantics nodes; it appears once the presenter has reloaded.
        waitUntil { "€1,150,000" in nodes(details.binding.recyclerView).map { it.text() } }
        assertTrue(details.getString(R.string.offers_your_offer) in texts(details.binding.recyclerView))

        // Past five offers the details show the first five and a link to the whole list.
        for (amount in 1155000..1175000 step 5000) post("/api/v1/properties/5003/offers/submissions", tokens.getString("access_token"), """{"amount":$amount}""")
        // A fresh details screen loads the offers again, so all six are seen and the preview limit
        // of five applies.
        val again = openDetails(5003)
        waitUntil { (again.presenter as SPPropertyDetailsPresenterImpl).offers != null }
        settle()
        click(again.window.decorView, again.getString(R.string.offers_list_show_more))
        val list = again.supportFragmentManager.findFragmentByTag("OfferListFragmentTag") as OffersListFragment
        assertTrue(texts(list.requireView()).containsAll(listOf("Bidder 1002", "€1,150,000")))
        // The list (lazy: only the rows in view are drawn) holds all six offers.
        assertEquals((1150000..1175000 step 5000).map { "€%,d".format(it) }, list.viewModel.offersState.value!!.offersList!!.map { it.price })
        // The list lies over the whole screen: a finger on its blank area over Call is the list's, and opens nothing beneath.
        val call = IntArray(2).also { again.binding.callSeller.getLocationInWindow(it) }
        // Call's top lies below the bottom of the list's Compose content, so the tap lands on the
        // list's blank area rather than on its rows.
        assertTrue(call[1] > list.binding!!.composeRootView.bottom)
        // The dialog count is taken before the tap, so the check is that the tap adds no dialog
        // and starts no activity.
        val dialogs = ShadowDialog.getShownDialogs().size
        // The tap goes through touch dispatch rather than performClick, so the list covering the
        // screen gets the chance to take it.
        fingerTap(again.binding.callSeller)
        settle()
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size)
        assertEquals(null, shadowOf(again).nextStartedActivity)
        // Some sign-in state is static and would outlive the test: sign out as the app does.
        logout(again)
    }

    @Test
    fun mortgageComparisonComparesLendersForThePriceAndTheCentreListsTheBanks() {
        val details = openDetails(5001)
        val pdp = details.binding.recyclerView
        // 90% of the €495,000 price over the longest term, as the stand-in compares it.
        waitUntil(5000) { "3 lenders for €445,500 over 35 years" in texts(pdp) }
        settle()
        val shown = texts(pdp)
        assertTrue(shown.toString(), shown.containsAll(listOf("Shannon Bank", "Atlantic Mortgages", "€1,880.14", "Monthly repayments from €1,880.14")))
        // Text field 0 in the list is the amount. Tapping the comparison button after it should
        // reload the lenders for 400,000.
        type(pdp, 0, "400000")
        click(pdp, details.getString(R.string.mortgage_comparison_cta_button_title))
        waitUntil { "3 lenders for €400,000 over 35 years" in texts(pdp) }
        assertTrue("€1,688.11" in texts(pdp))

        // The mortgage centre, as the legacy details screen opens it.
        val centre = Robolectric.buildActivity(MortgageCentreActivity::class.java, Intent(details, MortgageCentreActivity::class.java)).setup().get()
        // The centre's list is measured and laid out by hand at 1080 by 4000 px so all four rows
        // get view holders. findViewHolderForAdapterPosition returns null for rows that have not
        // been laid out.
        centre.recyclerView.measure(0, 0); centre.recyclerView.layout(0, 0, 1080, 4000)
        assertEquals(listOf("Bank of Ireland", "PTSB", "Ulster Bank", "KBC"), (0 until 4).map {
            centre.recyclerView.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.bank_title).text.toString() })
        // Tapping the second row should start an intent whose data is that bank's URL string
        // resource.
        centre.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(centre.getString(R.string.ptsb_url), shadowOf(centre).nextStartedActivity.dataString)
    }

    @Test
    fun reportAnAdOffersTheStandInsReasonsAndSendsTheReport() {
        val details = openDetails(5002)
        details.binding.recyclerView.findViewById<View>(R.id.sp_property_details_report_this_ad).performClick()
        val intent = shadowOf(details).nextStartedActivity
        val report = Robolectric.buildActivity(ReportAdActivity::class.java, intent).setup().get()
        // The reasons come from the backend asynchronously, so the test waits until the dropdown
        // has suggestions.
        waitUntil { report.viewModel.reasonDropdown.value.suggestions!!.isNotEmpty() }
        settle()
        // The dropdown lists the stand-in's reasons; its menu (a popup) recomposes without end under Robolectric,
        // so the choice goes in through the menu item's own callback.
        val reasons = report.viewModel.reasonDropdown.value.suggestions!!
        assertEquals(listOf("The ad asks for money before a viewing.", "The property is no longer available.", "The price, address or photos are wrong."), reasons.map { it.value })
        // Calls the view model's handler directly, the same path a menu item's tap takes.
        report.viewModel.onReasonDropdownUpdated(reasons[1])
        settle()
        assertTrue("The property is no longer available." in texts(report.window.decorView))
        type(report.window.decorView, 0, "Sold last week")
        // click() matches label text exactly, and the button shows the send string in upper case,
        // so the label is upper-cased to match.
        click(report.window.decorView, report.getString(R.string.send).uppercase())
        // Finishing the activity is the sign that the report was sent; the toast that follows
        // thanks the user.
        waitUntil { report.isFinishing }
        assertEquals(report.getString(R.string.repoting_ad_thanks), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun streetViewAsksFirstThenOpensTheListingsPlaceInMaps() {
        val details = openDetails(5001)
        // Robolectric's package manager knows no Maps app. Registering one with an ACTION_VIEW
        // filter for the google.streetview scheme gives the Street View intent somewhere to
        // resolve.
        val maps = ComponentName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity")
        shadowOf(app.packageManager).addActivityIfNotPresent(maps)
        shadowOf(app.packageManager).addIntentFilterForActivity(maps, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("google.streetview") })
        details.binding.recyclerView.findViewById<View>(R.id.sp_property_details_street_view).performClick()
        val prompt = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(texts(prompt.window!!.decorView).containsAll(listOf(
            details.getString(R.string.street_view_dialog_title), details.getString(R.string.street_view_dialog_message))))
        // Only after the positive button does the intent start, aimed at the Maps package, with a
        // Street View URI built from the listing's coordinates.
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        settle()
        val opened = shadowOf(details).nextStartedActivity
        assertEquals(maps.packageName, opened.`package`)
        assertTrue(opened.dataString, opened.dataString!!.startsWith("google.streetview:cbll=53.32"))
    }

    @Test
    fun theDetailsCardBoundAgainKeepsOneMap() {
        val details = openDetails(5001)
        fun maps() = details.supportFragmentManager.fragments.count { it is PropertyDetailsMapFragment }
        assertEquals(1, maps())
        // Rebinding the first card must reuse its map fragment rather than add a second one.
        details.adapter!!.notifyItemChanged(0)
        settle()
        assertEquals(1, maps())
    }

    @Test
    fun theLegacyDetailsScreenOpensAtAPositionOfTheLastResults() {
        // The legacy screen reads the static results holder. One parking model makes position 0
        // valid, and the holder is emptied afterwards so later tests do not see it.
        DaftResultsHolder.getInstance().setLastSearchResultModels(listOf(DaftParkingAdModel()))
        val intent = Intent(app, PropertyDetailsActivity::class.java).putExtra("LIST_POSITION", 0)
        val details = Robolectric.buildActivity(PropertyDetailsActivity::class.java, intent).setup().get()
        assertTrue(!details.isFinishing)
        DaftResultsHolder.getInstance().setLastSearchResultModels(emptyList())
    }

    @Test
    fun theVideoPlaysAndTheVirtualTourShowsOverTheDetailsUntilBack() {
        val details = openDetails(5002)
        val pdp = details.binding.recyclerView
        pdp.findViewById<View>(R.id.sp_property_details_you_tube_thumb).performClick()
        val video = shadowOf(details).nextStartedActivity
        assertEquals(YouTubeActivity::class.java.name, video.component!!.className)
        // The extra carries the listing's video value unchanged.
        assertEquals("canalQuay02", video.getStringExtra("you_tube_url_key"))

        pdp.findViewById<View>(R.id.sp_property_details_virtual_tour_thumbnail).performClick()
        settle()
        // The fragment reference is kept across back and the second tap, so the last check proves
        // that the same instance is shown again.
        val tour = details.supportFragmentManager.findFragmentByTag("SPVirtualTourFragment") as SPVirtualTourFragment
        // The shadow WebView records the last URL it was asked to load.
        assertEquals("https://tours.listings.example/5002", shadowOf(tour.tourWebView).lastLoadedUrl)
        details.onBackPressed()
        settle()
        assertTrue(!tour.isVisible && !details.isFinishing)
        pdp.findViewById<View>(R.id.sp_property_details_virtual_tour_thumbnail).performClick()
        settle()
        assertTrue(tour.isVisible)
    }

    @Test
    fun aListingLinkOfTheSiteOpensTheListingsDetails() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.listings.example/residential-for-sale/5004"))
            .addCategory(Intent.CATEGORY_BROWSABLE)
        // resolveActivity matches the link against the manifest's intent filters, as a browser tap
        // would.
        val target = app.packageManager.resolveActivity(link, 0)!!.activityInfo
        assertEquals(SPPropertyDetailsActivity::class.java.name, target.name)
        // No extras are set, so the details screen must take the ad id from the link's path alone.
        val details = Robolectric.buildActivity(SPPropertyDetailsActivity::class.java, link.setClassName(app, target.name)).setup().get()
        waitUntil { details.adapter != null }
        settle()
        assertTrue("7 Maryborough Hill, Douglas, Cork" in texts(details.window.decorView))
        assertTrue(details.binding.saveAdButton.isShown)
    }

    @Test
    fun aSitePageThatIsNoListingOpensAsAWebPageNotTheDetails() {
        val details = openDetails(5001)
        // "3" fills the lender count in the button's label, matching the three lenders the
        // comparison shows.
        val seeAll = details.getString(R.string.mortgage_comparison_results_button_title, "3")
        waitUntil(5000) { seeAll in texts(details.binding.recyclerView) }
        click(details.binding.recyclerView, seeAll)
        val page = shadowOf(details).nextStartedActivity
        assertTrue(page.dataString, page.dataString!!.startsWith("https://www.listings.example/mortgages/compare?"))
        val search = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.listings.example/residential-for-sale/dublin-city")) // a section's search page
        for (link in listOf(page, search)) {
            // queryIntentActivities lists every activity whose filter matches. Neither the
            // comparison page nor a section's search page may reach the details activity.
            assertTrue(link.dataString, app.packageManager.queryIntentActivities(link, 0).none { it.activityInfo.name == SPPropertyDetailsActivity::class.java.name })
        }
    }

    /**
     * Polls until the tagged fragment exists and has its view. The nullable cast tolerates the
     * fragment being absent while waiting.
     */
    private fun waitForDialog(activity: SPPropertyDetailsActivity, tag: String): DialogFragment {
        waitUntil { (activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?)?.view != null }
        settle()
        return activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment
    }

    // ---- helpers: frames, texts on screen (views and Compose), the stand-in over HTTP ----

    private fun settle() = repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }

    /**
     * Walks the view tree depth first. Each Compose root found adds its whole semantics tree, so
     * nodes come in view order, then in tree order.
     */
    private fun nodes(root: View): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        fun add(n: SemanticsNode) { out += n; n.children.forEach(::add) }
        fun walk(v: View) {
            // The unmerged tree keeps text nodes apart from their clickable parents, which is why
            // click() walks up to find an OnClick action.
            if (v is ViewRootForTest) add(v.semanticsOwner.unmergedRootSemanticsNode)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    /**
     * Joins every Text entry and then appends any editable text. A node with neither yields "",
     * which the callers filter out or never match.
     */
    private fun SemanticsNode.text() = (config.getOrNull(SemanticsProperties.Text)?.joinToString("") { it.text } ?: "") +
        (config.getOrNull(SemanticsProperties.EditableText)?.text ?: "")

    /** Texts that views and Compose nodes under [root] show. */
    private fun texts(root: View): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            // Only TextViews that are shown and not blank count. View texts come first in the
            // result, then Compose texts.
            if (v is TextView && v.isShown && v.text.isNotBlank()) out += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out + nodes(root).map { it.text() }.filter { it.isNotBlank() }
    }

    /** Clicks the Compose element showing [label] (or its nearest clickable parent). */
    private fun click(root: View, label: String) {
        // first() throws if no node's text equals the label exactly. The loop then climbs to the
        // nearest ancestor with OnClick, and the !! fails if there is none.
        var node: SemanticsNode? = nodes(root).first { it.text() == label }
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }

    /** Types into the [index]th Compose text field under [root]. */
    private fun type(root: View, index: Int, text: String) {
        // The index counts only nodes that accept SetText, in the depth-first order of nodes().
        nodes(root).filter { it.config.getOrNull(SemanticsActions.SetText) != null }[index]
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        settle()
    }

    /**
     * The !! fails at first use if the system property is not set.
     */
    private val backend get() = System.getProperty("daft.backend")!!

    /** The stand-in's password grant, as the sign-in server answers it. */
    private fun signIn(user: String, password: String): JSONObject {
        // A password grant to an OpenID Connect token endpoint. The reply JSON holds access_token,
        // id_token and token_type, which the tests read.
        val c = URL("$backend/auth/realms/daft/protocol/openid-connect/token").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        // Only the password is URL-encoded, so user names are expected to need no encoding.
        c.outputStream.use { it.write("grant_type=password&client_id=app&username=$user&password=${URLEncoder.encode(password, "UTF-8")}".toByteArray()) }
        return JSONObject(c.inputStream.bufferedReader().readText())
    }

    private fun post(path: String, token: String, json: String) {
        val c = URL(backend + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Authorization", "Bearer $token")
        c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.use { it.write(json.toByteArray()) }
        // Any other status fails the calling test at this point.
        assertEquals(201, c.responseCode)
    }
}
