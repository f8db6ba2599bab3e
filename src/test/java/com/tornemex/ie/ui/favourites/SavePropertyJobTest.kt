package com.tornemex.ie.ui.favourites

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.tornemex.ie.AppTestRunner
import com.tornemex.ie.R
import com.tornemex.ie.ui.favourites.ads.SpSavedAdFragment
import com.tornemex.ie.ui.favourites.savedcontent.SavedContentFragment
import com.tornemex.ie.ui.search.details.main.activities.SPPropertyDetailsActivity
import com.tornemex.ie.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class SavePropertyJobTest {

    /** Saving from the details screen puts the ad in the Favourites tab's saved ads list. */
    @Test
    fun savedFromDetailsTheAdIsListedUnderSavedAds() {
        val main = launchSignedIn()
        // The intent a result card sends.
        val details = Robolectric.buildActivity(SPPropertyDetailsActivity::class.java,
            Intent(main, SPPropertyDetailsActivity::class.java).putExtra("INTENT_EXTRA_AD_ID", 5002)).setup().get()
        waitUntil { details.viewModel.propertyDetailsManager.daftAd != null }
        details.binding.saveAdButton.performClick()
        waitUntil { 5002 in savedAdIds() }

        main.binding.bottomNavigation.selectedItemId = R.id.navigation_favourites
        shadowOf(Looper.getMainLooper()).idle()
        val saved = find(main.supportFragmentManager, SavedContentFragment::class.java)!!
        saved.view!!.findViewById<androidx.viewpager.widget.ViewPager>(R.id.saved_content_viewpager).currentItem = 1
        lateinit var list: SpSavedAdFragment
        waitUntil { find(saved.childFragmentManager, SpSavedAdFragment::class.java)?.also { list = it }?.let { it.adapter.listings.isNotEmpty() } == true }
        list.binding!!.spSavedAdsRecyclerview.measure(0, 0)
        list.binding!!.spSavedAdsRecyclerview.layout(0, 0, 1080, 4000)
        val row = list.binding!!.spSavedAdsRecyclerview.getChildAt(0)
        assertEquals("Apartment 4, Grand Canal Quay, Dublin 2", row.findViewById<TextView>(R.id.property_address_layout).text.toString())
    }
}
