/*
 * Two-option toggle with a title, used inside a contact modal. The constructor inflates the
 * layout, builds the binding by hand from three required views, applies the title and button texts
 * from XML attributes and wires each button to its select method. Selecting styles the chosen
 * button bold with a dark frame, resets the other and calls notifySelection, which records
 * selectedButton. When a listener is set, notifySelection also logs an ad lead event and shows or
 * hides the modal's mortgage-approved group. The listener must be set before a selection for those
 * side effects to happen.
 */
package com.tornemex.ie.ui.widget

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.tornemex.ie.R
import com.tornemex.ie.databinding.ContactModalLayoutBinding
import com.tornemex.ie.databinding.CustomViewDualButtonGroupBinding
import com.tornemex.ie.domain.mapper.AdEventParamsMapper
import com.tornemex.ie.domain.model.AdEventParams
import com.tornemex.ie.domain.usecase.analytics.ads.LogAdLeadsEventsUseCase
import com.tornemex.ie.ui.search.details.main.contact.SpContactModalFragment
import ie.bravaza.kotlinextensions.setVisible

class DualButtonGroup(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0, 0) {
    /**
     * Built in init from the looked-up views, not by the generated inflate helper.
     */
    private val binding: CustomViewDualButtonGroupBinding
    private var listener: DualButtonGroupListener? = null

    /**
     * Starts UNSELECTED and is written only by notifySelection.
     */
    var selectedButton: DualButtonSelection = DualButtonSelection.UNSELECTED
        private set

    init {
        // The layout is inflated unattached and then added, so it becomes this group's single
        // child.
        val rootView = LayoutInflater.from(context).inflate(R.layout.custom_view_dual_button_group, this, false)
        addView(rootView)
        val bindingId = R.id.double_buton_group_first
        // Each required view is looked up in turn; a missing one throws at once, with its resource
        // name in the message.
        val binding = ViewBindings.findChildViewById<TextView>(rootView, bindingId)
        var missingId: String
        if (binding == null) {
            missingId = rootView.resources.getResourceName(bindingId)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        } else {
            val bindingId = R.id.double_buton_group_second
            val secondButton = ViewBindings.findChildViewById<TextView>(rootView, bindingId)
            if (secondButton == null) {
                missingId = rootView.resources.getResourceName(bindingId)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            } else {
                val bindingId = R.id.double_buton_group_title
                val titleView = ViewBindings.findChildViewById<TextView>(rootView, bindingId)
                if (titleView == null) {
                    missingId = rootView.resources.getResourceName(bindingId)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                } else {
                    // Arguments follow the binding's order: root, first button, second button,
                    // title.
                    this.binding = CustomViewDualButtonGroupBinding(
                        rootView as ConstraintLayout,
                        binding,
                        secondButton,
                        titleView
                    )
                    if (attrs != null) {
                        // Index 2 holds the title text, and indexes 0 and 1 hold the first and
                        // second button labels.
                        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.DualButtonGroup)
                        typedArray.getString(2)?.let {
                            // Looks for (Optional) text and colors it
                            val matchIndex = it.indexOf("(Optional)", ignoreCase = true)
                            // The offset adds the length of "(Optional)", 10 characters; e.g.
                            // "Deposit (Optional)" matches at 8, so characters 8 to 18 are
                            // coloured. With no match the index is -1 and the guard skips the
                            // span.
                            val strLen = matchIndex + 10
                            val ss = SpannableString(it)
                            if (matchIndex >= 0 && it.length >= strLen) {
                                ss.setSpan(
                                    ForegroundColorSpan(
                                        ContextCompat.getColor(
                                            context,
                                            R.color.property_details_separator_color
                                        )
                                    ),
                                    matchIndex,
                                    strLen,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }
                            // The title is set even when nothing was coloured.
                            titleView.text = ss
                        }
                        typedArray.getString(0)?.let { binding.text = it }
                        typedArray.getString(1)?.let { secondButton.text = it }
                        // Recycled only after all three strings are read.
                        typedArray.recycle()
                    }
                    // Each tap re-runs the select method, even on the button already chosen, so
                    // notifySelection and its logging run again.
                    fun bind(button: TextView) {
                        button.setOnClickListener { selectFirst() }
                    }

                    bind(binding)
                    fun bind2(button: TextView) {
                        button.setOnClickListener { selectSecond() }
                    }

                    bind2(secondButton)
                }
            }
        }
    }

    /**
     * true selects the first button, false the second, and null clears both styles and records
     * UNSELECTED.
     */
    fun updateSelection(hasDaftLogoMortgage: Boolean?) {
        if (hasDaftLogoMortgage != null) {
            if (hasDaftLogoMortgage) {
                selectFirst()
            } else {
                selectSecond()
            }
        } else {
            // UNSELECTED is reported before the styles are reset.
            notifySelection(DualButtonSelection.UNSELECTED)
            resetButtonStyle(this.binding.doubleButonGroupFirst)
            resetButtonStyle(this.binding.doubleButonGroupSecond)
        }
    }

    fun selectFirst() {
        // The listener side effects run before the buttons are restyled.
        notifySelection(DualButtonSelection.FIRST)
        with(this.binding) {
            doubleButonGroupFirst.background = ContextCompat.getDrawable(
                doubleButonGroupFirst.context,
                R.drawable.transparent_button_with_dark_grey_frame
            )
            doubleButonGroupFirst.setTypeface(null, Typeface.BOLD)
            DualButtonGroup.resetButtonStyle(doubleButonGroupSecond)
        }
    }

    fun selectSecond() {
        // Mirrors selectFirst, with the two buttons swapped.
        notifySelection(DualButtonSelection.SECOND)
        with(this.binding) {
            DualButtonGroup.resetButtonStyle(doubleButonGroupFirst)
            doubleButonGroupSecond.background = ContextCompat.getDrawable(
                doubleButonGroupSecond.context,
                R.drawable.transparent_button_with_dark_grey_frame
            )
            doubleButonGroupSecond.setTypeface(null, Typeface.BOLD)
        }
    }

    /**
     * selectedButton is recorded first, so it is current even when no listener is set. The
     * listener is used as an SpContactModalFragment: its viewModel supplies the mapper and the
     * logger, and its binding holds the mortgage-approved group.
     */
    private fun notifySelection(selected: DualButtonSelection) {
        selectedButton = selected
        val currentListener = this.listener
        if (currentListener != null) {
            val fragment = currentListener as SpContactModalFragment
            // The second button stands for a mortgage payment, the first for a cash payment
            if (selected == DualButtonSelection.SECOND) {
                val viewModel = fragment.viewModel
                // Both branches build the same params; only the logged event type differs.
                val params: AdEventParams = viewModel.adEventParamsMapper.createParams(
                    AdEventParamsMapper.AdEventType.AdEventDetails,
                    true,
                    null
                )
                viewModel.logAdEventUseCase.logAdLeadsEvent(
                    params,
                    LogAdLeadsEventsUseCase.LogAdLeadsEventType.LogAdMortgagePaymentClick
                )
                val modalBinding: ContactModalLayoutBinding = fragment.binding!!
                // A mortgage answer reveals the follow-up group.
                modalBinding.dualBtnMortgageApproved.setVisible(true)
            } else {
                val viewModel = fragment.viewModel
                val params: AdEventParams = viewModel.adEventParamsMapper.createParams(
                    AdEventParamsMapper.AdEventType.AdEventDetails,
                    true,
                    null
                )
                viewModel.logAdEventUseCase.logAdLeadsEvent(
                    params,
                    LogAdLeadsEventsUseCase.LogAdLeadsEventType.LogAdCashPaymentClick
                )
                val modalBinding: ContactModalLayoutBinding = fragment.binding!!
                // The follow-up group is cleared before it is hidden, so it shows as unselected
                // when it appears again.
                modalBinding.dualBtnMortgageApproved.updateSelection(null)
                val modalBinding1: ContactModalLayoutBinding = fragment.binding!!
                modalBinding1.dualBtnMortgageApproved.setVisible(false)
            }
        }
    }

    /**
     * Without a listener, selections only restyle the buttons and update selectedButton.
     */
    fun setDualButtonGroupListener(dualButtonGroupListener: DualButtonGroupListener) {
        listener = dualButtonGroupListener
    }

    companion object {
        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun resetButtonStyle(view: TextView) {
            view.background = ContextCompat.getDrawable(
                view.context,
                R.drawable.transparent_button_with_ligth_grey_frame
            )
            view.setTypeface(null, Typeface.NORMAL)
        }
    }
}
