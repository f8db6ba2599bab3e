/*
 * Runs the mortgage comparison screen: it seeds a Compose amount field and a term dropdown from
 * the ad's price, sends amount, price and term to the comparison use case, and maps the outcome
 * into comparisonState. Property initializers run in textual order, so propertyPrice is first read
 * while building amountInputState, and comparisonState wraps the two input states declared before
 * it. Each calculation turns loading on before launching and off in finally. Success fills at most
 * two lender rows, a more-lenders line and a button title, and can post a one-shot summary. Errors
 * clear the result data or mark the amount field.
 */
package com.tornemex.ie.ui.search.details.mortgagecomparison

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.tornemex.ie.R
import com.tornemex.ie.core.DaftApp
import com.tornemex.ie.domain.usecase.FetchMortgageComparisonUseCase
import com.tornemex.ie.network.models.ad.daft.mortgage.MortgageComparisonBody
import com.tornemex.ie.network.models.ad.daft.mortgage.MortgageComparisonResult
import com.tornemex.ie.ui.base.BaseViewModel
import com.tornemex.ie.ui.base.Event
import com.tornemex.ie.ui.search.details.main.PropertyDetailsManager
import com.tornemex.ie.util.Result
import com.tornemex.ie.util.compose.applyFieldError
import ie.lanveza.compose.components.ui.state.common.DropdownItemPair
import ie.lanveza.compose.components.ui.state.common.DropdownState
import ie.lanveza.compose.components.ui.state.common.LabelStateForInputs
import ie.lanveza.compose.components.ui.state.common.TextInputState
import ie.lanveza.compose.components.ui.state.dialogs.InfoDialogState
import ie.lanveza.compose.components.ui.state.mortgage.HeaderData
import ie.lanveza.compose.components.ui.state.mortgage.LenderData
import ie.lanveza.compose.components.ui.state.mortgage.MortgageComparisonResultData
import ie.lanveza.compose.components.ui.state.mortgage.MortgageComparisonState
import ie.lanveza.compose.components.ui.state.mortgage.MortgageSummaryState
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * Construction reads propertyDetailsManager.daftAd with a non-null assertion through
 * propertyPrice, so an ad must be loaded before this view model is created, or construction
 * throws.
 */
class MortgageComparisonViewModel(
    application: Application,
    val propertyDetailsManager: PropertyDetailsManager,
    private val fetchMortgageComparisonUseCase: FetchMortgageComparisonUseCase,
) : BaseViewModel(application) {
    private val resultLiveData = MutableLiveData<Event<MortgageComparisonResult>>()
    val comparisonUrl = MutableLiveData<Event<String>>()
    val infoDialogEvent = MutableLiveData<Event<InfoDialogState>>()
    /**
     * Emits a one-shot summary built from the first result, only on calls made with
     * allowShowSummary true, which includes the call from init.
     */
    val summaryLiveData = MutableLiveData<Event<MortgageSummaryState>>()
    /**
     * Lazy, but first read while amountInputState is initialized. Falls back to 300,000 when the ad's
     * price has no digits.
     */
    val propertyPrice: Int by lazy {
        // Only the digits of the advertised price are read, so "€300,000" gives 300000.
        propertyDetailsManager.daftAd!!.price.filter { it.isDigit() }.toIntOrNull()
            ?: GENERIC_PROPERTY_PRICE
    }
    /**
     * The amount starts at 90% of the price, with any fraction cut off by toInt; with the 300,000
     * fallback it becomes "270000".
     */
    val amountInputState = mutableStateOf<TextInputState>(
        TextInputState(
            labelData = LabelStateForInputs(
                label = getString(R.string.mortgage_comparison_amount_label)
            ),
            text = (propertyPrice * INITIAL_PROPERTY_AMOUNT_PERCENT).toInt().toString()
        )
    )

    /**
     * Lists terms from 5 to 35 years, because until leaves out 36, which gives 31 entries keyed by
     * the plain number.
     */
    val dropdownState = mutableStateOf(
        mutableListOf<DropdownItemPair>().apply {
            val yearString = getString(R.string.mortgage_comparison_monthly_years)
            (MIN_DROPDOWN_ITEMS until MAX_DROPDOWN_ITEMS).forEach { i ->
                add(DropdownItemPair(key = i.toString(), "$i $yearString"))
            }
            // Reversing puts 35 years first, so the default selection is the longest term.
            reverse()
        }.let { list ->
            DropdownState(
                labelData = LabelStateForInputs(
                    label = getString(R.string.mortgage_comparison_term_label)
                ),
                selected = list.first(),
                suggestions = list,
            )
        }
    )

    /**
     * Holds the same MutableState objects as amountInputState and dropdownState, so edits to the
     * inputs show through it. The result data starts with empty text and an empty list, and
     * becomes null after an error.
     */
    val comparisonState = mutableStateOf(
        MortgageComparisonState(
            headerData = HeaderData(title = getString(R.string.mortgage_comparison_header)),
            amountState = amountInputState,
            dropdownState = dropdownState,
            ctaText = getString(R.string.mortgage_comparison_cta_button_title),
            loading = false,
            mortgageComparisonResultData = MortgageComparisonResultData(
                resultText = "",
                moreLender = "",
                compareLendersButtonTitle = "",
                lenderList = emptyList()
            ),
            footer = getString(R.string.mortgage_comparison_footer),
        )
    )

    /**
     * Stays below all property declarations because setLoading and the request read
     * comparisonState and the input states, which must already be initialized.
     */
    init {
        calculateMortgageComparison(true)
    }

    /**
     * Reads the amount text, price and selected term before launching, so the request uses the
     * values current at call time. The non-null assertion on selected relies on the dropdown
     * always having a selection, which the initial state provides.
     */
    fun calculateMortgageComparison(allowShowSummary: Boolean) {
        setLoading(true)
        val mortgageAmountString = amountInputState.value.text
        val propertyPriceString = propertyPrice.toString()
        val terms = dropdownState.value.selected!!.key
        viewModelScope.launch {
            try {
                val result = fetchMortgageComparisonUseCase.fetchComparison(
                    body = MortgageComparisonBody(
                        mortgageAmount = mortgageAmountString,
                        propertyValue = propertyPriceString,
                        term = terms
                    )
                )
                when (result) {
                    // Clearing the result data removes lender rows from an earlier successful run.
                    Result.Error -> {
                        comparisonState.value = comparisonState.value.copy(mortgageComparisonResultData = null)
                        showConnectError()
                    }
                    is Result.Validation -> {
                        // Places the server's "mortgageAmount" error on the amount field. If it
                        // cannot be applied, a generic connection error is shown instead. The
                        // previous result data is left as it was.
                        val success = amountInputState.applyFieldError(result.errorResponse, "mortgageAmount")
                        if (!success) {
                            showConnectError()
                        }
                    }
                    is Result.Success -> {
                        // A body of any other type throws a ClassCastException here, which the
                        // catch below handles like a failed request.
                        val body = result.data as MortgageComparisonResult
                        // Entries the server sent as null are left out.
                        val results = body.results?.filterNotNull()
                        val context = getApplication<DaftApp>().applicationContext
                        results?.let { results ->
                            val resultTop = results.firstOrNull()
                            // Only the first non-null result feeds the summary, and nothing is
                            // posted when the list is empty or null.
                            resultTop?.let {
                                if (allowShowSummary) {
                                    val stringFormat = context.getString(
                                        R.string.mortgage_summary_explanation,
                                        MortgageComparisonMapper.formatMonthlyRepayments(it)
                                    )
                                    val actionString = context.getString(R.string.mortgage_summary_text_with_action)
                                    summaryLiveData.value = Event(MortgageSummaryState(stringFormat, actionString))
                                }
                            }
                        }
                        // Number of lenders, counting each lender name once
                        val lendersCount = results?.distinctBy { it.lender }?.size
                        // A missing summary gives an empty title rather than null.
                        val resultTitle = body.resultsSummary ?: ""
                        var moreLendersString: String? = null
                        // Uses the first two results in server order. A null results list yields
                        // an empty lender list.
                        val topLenders = results?.take(COUNT_TOP_LENDERS)?.map {
                            LenderData(
                                context.getString(R.string.mortgage_comparison_lender),
                                it.lender ?: "",
                                context.getString(R.string.mortgage_comparison_monthly_payments),
                                MortgageComparisonMapper.formatMonthlyRepayments(it),
                                context.getString(R.string.mortgage_comparison_monthly_rates),
                                buildString {
                                    // Builds two lines: the rate with a percent sign, the fixed
                                    // term with the years label, and the lowercased rate type,
                                    // then the APRC label with its value and a closing
                                    // parenthesis. Each missing field becomes an empty string.
                                    append("${it.rate ?: ""}%  ")
                                        .append(it.fixedRateTerm ?: "")
                                        .append(" ")
                                        .append(context.getString(R.string.mortgage_comparison_monthly_years))
                                        .append(" ")
                                        .append(it.rateType?.lowercase(Locale.ROOT) ?: "")
                                        .append(" \n")
                                        .append(context.getString(R.string.mortgage_comparison_monthly_aprc))
                                        .append(" ")
                                        .append(it.aprc ?: "")
                                        .append(") ")
                                }
                            )
                        } ?: emptyList()
                        // A null results list counts as zero lenders.
                        val lendersTotal = lendersCount ?: 0
                        // The more-lenders line appears only when there are more than two distinct
                        // lenders; five distinct lenders pass "3" to the string.
                        if (lendersTotal > COUNT_TOP_LENDERS) {
                            moreLendersString = context.getString(
                                R.string.mortgage_comparison_more_lenders,
                                (lendersTotal - COUNT_TOP_LENDERS).toString()
                            )
                        }
                        // The button title carries the distinct lender total, and shows 0 when
                        // nothing came back.
                        val resultButtonTitle = context.getString(
                            R.string.mortgage_comparison_results_button_title,
                            lendersTotal.toString()
                        )
                        val data = MortgageComparisonResultData(
                            resultText = resultTitle,
                            moreLender = moreLendersString,
                            compareLendersButtonTitle = resultButtonTitle,
                            lenderList = topLenders
                        )
                        // copy replaces only the result data, so loading and the input states stay
                        // unchanged.
                        comparisonState.value = comparisonState.value.copy(mortgageComparisonResultData = data)
                    }
                }
            } catch (t: Throwable) {
                comparisonState.value = comparisonState.value.copy(mortgageComparisonResultData = null)
                showConnectError()
            } finally {
                // Clears loading on every path, whether the request succeeded, failed validation
                // or threw.
                setLoading(false)
            }
        }
    }

    /**
     * Each call copies whatever state is current, so it keeps result data written earlier in the
     * same run.
     */
    private fun setLoading(loading: Boolean) {
        comparisonState.value = comparisonState.value.copy(loading = loading)
    }

    companion object {
        /**
         * Used when the ad's price text holds no digits, or when its digits do not fit in an Int.
         */
        private const val GENERIC_PROPERTY_PRICE = 300_000
        private const val INITIAL_PROPERTY_AMOUNT_PERCENT = 0.9
        private const val MAX_DROPDOWN_ITEMS = 36
        private const val MIN_DROPDOWN_ITEMS = 5
        /**
         * Sets both the number of lender rows shown and the threshold above which the more-lenders
         * line appears.
         */
        private const val COUNT_TOP_LENDERS = 2
    }
}
