/*
 * Turns a DaftAd's seller into an SPPropertyDetailsContactStructure for the details screen.
 * createContactStructure fills the flags, name and branding for each seller type. For agents it
 * also calls populateSellerDetails, which adds the profile image, the branch and a licence line
 * with the number in bold. It then builds a phone line in which each number is a MyClickSpannable.
 * Tapping a number logs a contact event and opens the dialer. Span offsets are worked out from
 * resource string lengths before the text exists, so they hold only while the text is built in the
 * same order.
 */
package com.tornemex.ie.ui.search.details.main

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Typeface
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.tornemex.ie.R
import com.tornemex.ie.network.models.ad.daft.DaftAd
import com.tornemex.ie.network.models.ad.daft.Seller
import com.tornemex.ie.network.models.ad.daft.SellerType
import com.tornemex.ie.ui.adapters.detail.SPPropertyDetailsClickHandler
import com.tornemex.ie.ui.search.details.main.activities.SPPropertyDetailsActivity
import com.tornemex.ie.ui.search.details.main.contact.SPPropertyDetailsContactStructure
import com.tornemex.ie.ui.search.details.main.presenters.SPPropertyDetailsPresenterImpl

abstract class PropertyDetailsFactory {
    companion object {
        /**
         * The phone and call-button flags are set to true first and then overwritten at the end,
         * depending on whether any phone text was built. The seller-type branch decides
         * showLicence.
         */
        fun createContactStructure(
            context: Context,
            daftAd: DaftAd,
            clickHandler: SPPropertyDetailsClickHandler?
        ): SPPropertyDetailsContactStructure {
            val structure = SPPropertyDetailsContactStructure()
            structure.showPhone = true
            structure.showCallButton = true
            structure.showLicence = true
            val seller = daftAd.seller
            structure.isBrandedAgent = seller.sellerType == SellerType.BRANDED_AGENT
            structure.sellerName = seller.name
            // Branded agents also get a logo, a background colour and an empty description.
            // Unbranded agents get the agent contact text. Private users get no licence line and a
            // fixed contact-me branch text in place of seller details.
            when (seller.sellerType) {
                SellerType.BRANDED_AGENT -> {
                    structure.standardLogo = seller.standardLogo
                    structure.backgroundColour = seller.backgroundColour
                    val resources = context.resources
                    populateSellerDetails(
                        structure,
                        seller,
                        resources
                    )
                    structure.showLicence = true
                    structure.contactDescription = ""
                }
                SellerType.UNBRANDED_AGENT -> {
                    populateSellerDetails(
                        structure,
                        seller,
                        context.resources
                    )
                    structure.showLicence = true
                    structure.contactDescription = context.resources.getString(R.string.agent_contact)
                }
                SellerType.PRIVATE_USER -> {
                    val resources = context.resources
                    structure.showLicence = false
                    structure.branchText = resources.getString(R.string.contact_me)
                    structure.contactDescription = resources.getString(R.string.private_seller_contact)
                }
            }

            val resources = context.resources
            val phoneStr = resources.getString(R.string.phone_number)
            val whiteSpaceStr = resources.getString(R.string.whitespace)
            val orStr = resources.getString(R.string.or)

            // Start of the first phone number
            var lBound = 0
            // The text is laid out as label, whitespace, then the first number. For example, with
            // a 5-char label and 1-char whitespace, the first number starts at 6.
            lBound += phoneStr.length
            lBound += whiteSpaceStr.length

            // End of the first phone number
            val upperBound = lBound + (seller.phone?.length ?: 0)

            // Start of the "or" and of the alternative phone number
            val orStart = upperBound + (whiteSpaceStr.length * 2)
            // The "or" word has two whitespace strings on each side. Example: start 6, a 10-char
            // number, 1-char whitespace and a 2-char "or" give upperBound 16, orStart 18 and
            // alternativePhoneStart 22.
            val alternativePhoneStart = orStart + orStr.length + (whiteSpaceStr.length * 2)

            val stringBuilder = StringBuilder()
            // The label and first number are appended only when the phone is neither null nor
            // blank.
            if (!seller.phone.isNullOrBlank()) stringBuilder.append(phoneStr)
                .append(whiteSpaceStr)
                .append(seller.phone)
            val spanStr: SpannableString?
            if (!seller.alternativePhone.isNullOrBlank()){
                stringBuilder.append(whiteSpaceStr)
                    .append(whiteSpaceStr)
                    .append(orStr)
                    .append(whiteSpaceStr)
                    .append(whiteSpaceStr).append(seller.alternativePhone)

                spanStr = SpannableString(stringBuilder.toString()).apply {
                    // Making phoneStr bold
                    setSpan(StyleSpan(Typeface.BOLD), 0, phoneStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                    // Making the phone number clickable
                    setSpan(
                        MyClickSpannable(context, clickHandler, seller.phone),
                        lBound,
                        upperBound,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    setSpan(StyleSpan(Typeface.BOLD), orStart, orStart + orStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                    setSpan(
                        MyClickSpannable(context, clickHandler, seller.alternativePhone),
                        alternativePhoneStart,
                        alternativePhoneStart + seller.alternativePhone!!.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            } else if (stringBuilder.isNotEmpty()){
                // With only the first number, the label is bold and that number is clickable.
                spanStr  = SpannableString(stringBuilder.toString()).apply {
                    // Making phoneStr bold
                    setSpan(StyleSpan(Typeface.BOLD), 0, phoneStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                    // Making the phone number clickable
                    setSpan(
                        MyClickSpannable(context, clickHandler, seller.phone),
                        lBound,
                        upperBound,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }

            } else {
                // Null phone text hides both the phone line and the call button through the flags
                // below.
                spanStr = null
            }

            structure.phoneText = spanStr
            structure.showPhone = spanStr != null
            structure.showCallButton = spanStr != null
            // The property type is compared with a string resource, so the match depends on that
            // resource's text in the current locale.
            structure.isHousingHeroes = daftAd.propertyType == context.getString(R.string.housing_heroes)
            return structure
        }

        /**
         * The bold range starts one character past the label, so it covers exactly the licence
         * number only when the whitespace resource is one character long.
         */
        fun populateSellerDetails(
            structure: SPPropertyDetailsContactStructure,
            seller: Seller,
            resources: Resources
        ) {
            structure.profileImage = seller.profileImage
            structure.branchText = seller.branch

            val psrLicenseStr = resources.getString(R.string.psr_license_label)
            val psrLicenseStartIndex = psrLicenseStr.length + 1
            val psrLicenceEndIndex = psrLicenseStr.length + 1 + (seller.licenceNumber?.length ?: 0)


            val stringBuilder = StringBuilder()
            stringBuilder.append(resources.getString(R.string.psr_license_label))
                .append(resources.getString(R.string.whitespace))
                .append(seller.licenceNumber)

            val spanStr = SpannableString(stringBuilder.toString()).apply {
                // Making the licence number bold
                setSpan(
                    StyleSpan(Typeface.BOLD),
                    psrLicenseStartIndex,
                    psrLicenceEndIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            structure.licenceText = spanStr
        }

        /**
         * Holds one phone number per span. With a null click handler, a tap does nothing.
         */
        class MyClickSpannable(
            val context: Context,
            val clickHandler: SPPropertyDetailsClickHandler?,
            val phoneNumber: String?
        ) : ClickableSpan() {
            // Logs the contact event and opens the dialer with this span's phone number
            override fun onClick(v: View) {
                // The handler is cast to SPPropertyDetailsActivity, and the presenter's view is
                // cast to it as well. A handler of any other type throws ClassCastException here.
                clickHandler?.let { clickHandlerInterface ->
                    (clickHandlerInterface as SPPropertyDetailsActivity).viewModel.logContactEvents()

                    ((clickHandlerInterface.presenter as SPPropertyDetailsPresenterImpl).view as SPPropertyDetailsActivity).startActivity(
                        Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber))
                    )
                }
            }

            /**
             * Draws the number in the app's blue text colour and turns off the underline that
             * ClickableSpan draws by default.
             */
            override fun updateDrawState(ds: TextPaint) {
                ds.color =
                    ContextCompat.getColor(context, R.color.daft_blue_text_color)
                ds.isUnderlineText = false
            }

        }
    }
}
