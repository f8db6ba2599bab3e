/*
 * Declares no members; MortgageComparisonFragment requires its host to implement it.
 */
package com.tornemex.ie.ui.search.details.mortgagecomparison

interface MortgageComparisonCallback {
}
