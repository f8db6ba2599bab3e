package com.tornemex.ie.ui.details

import com.tornemex.ie.AppTestRunner
import com.tornemex.ie.network.models.ad.daft.mortgage.Lender
import com.tornemex.ie.network.models.ad.daft.offers.AdOffers
import com.tornemex.ie.network.models.ad.daft.offers.Bidder
import com.tornemex.ie.network.models.ad.daft.offers.Offer
import com.tornemex.ie.ui.search.details.mortgagecomparison.MortgageComparisonMapper
import com.tornemex.ie.ui.search.details.offer.OffersStateManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import java.util.TimeZone

/** How the details screen writes offer prices and dates and mortgage repayments (PriceUtilTest covers the price brackets). */
@RunWith(AppTestRunner::class)
class PriceAndDateRulesTest {
    private val zone = TimeZone.getDefault()

    @After
    fun restoreZone() = TimeZone.setDefault(zone)

    @Test
    fun offerRowsShowEurosWithGroupingAndTheDateFromSeconds() {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        // 1796083200 s is 2026-12-01 00:00 UTC; one offer an hour, the second one withdrawn.
        val offers = (0 until 7).map { Offer(1150000L + it * 5000, if (it == 0) 1002 else 1001, 1796083200L + it * 3600, if (it == 1) "WITHDRAWN" else "ACTIVE") }
        val adOffers = AdOffers(listOf(Bidder("me", 1002, 1796083200, true, "APPROVED")), 5000, offers, true, "OPEN", false)
        val context = RuntimeEnvironment.getApplication()

        val rows = OffersStateManager.buildOffersState(context, adOffers, true).offersList!!
        // The details page shows the first five offers that are not withdrawn.
        assertEquals(listOf("€1,150,000", "€1,160,000", "€1,165,000", "€1,170,000", "€1,175,000"), rows.map { it.price })
        assertEquals("00:00 - 01/12/2026", rows[0].date)
        assertEquals("02:00 - 01/12/2026", rows[1].date)
        assertEquals(listOf(true, false, false, false, false), rows.map { it.isFromCurrentUser })
        assertEquals("Bidder 1002", rows[0].bidderName)
        // The full list keeps every offer, withdrawn ones too.
        assertEquals(7, OffersStateManager.buildOffersState(context, adOffers, false).offersList!!.size)
    }

    @Test
    fun monthlyRepaymentsInEurosToTwoDecimalsAtMost() {
        fun repayments(amount: String?) = MortgageComparisonMapper.formatMonthlyRepayments(Lender("Shannon Bank", amount, "3.65", "3.75%", "Fixed", "3", false, null))
        assertEquals("€1,880.14", repayments("1880.136"))
        assertEquals("€1,462.3", repayments("1462.30"))
        assertEquals("€950", repayments("950"))
        assertEquals("", repayments(null))
    }
}
