/*
 * Turns a lender's monthly repayment text into a euro-prefixed display string.
 */
package com.tornemex.ie.ui.search.details.mortgagecomparison

import com.tornemex.ie.network.models.ad.daft.mortgage.Lender
import java.text.DecimalFormat

object MortgageComparisonMapper {

    fun formatMonthlyRepayments(lender: Lender): String {
        return if (lender.monthlyRepayments != null) {
            // Numeric text is regrouped in default-locale separators, e.g. "1234.5" becomes
            // "€1,234.5" with no padded zero. Non-numeric "abc" gives "€abc", and null gives an
            // empty string.
            val formatString = lender.monthlyRepayments!!.toDoubleOrNull()?.let { monthlyPayment ->
                DecimalFormat("#,###,###.##").format(monthlyPayment)
            }
            "\u20ac" + (formatString ?: lender.monthlyRepayments.orEmpty())
        } else {
            ""
        }
    }
}
