/*
 * Binds the sub-units of a property into table rows, one per SubUnit. Each bind first clears and
 * reloads the unit image. It then builds a price that is bold after an optional localized "from"
 * prefix, and a bed, bath and type line joined by middle dots. Last, it sets a BER rating image
 * and shows the unit's category as a tag. Row taps go through a DispatchingClickListener built
 * from this adapter and the current holder.
 */
package com.tornemex.ie.ui.adapters.detail

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.listeners.DispatchingClickListener
import com.bumptech.glide.Glide
import com.tornemex.ie.R
import com.tornemex.ie.network.models.ad.daft.SubUnit
import com.tornemex.ie.ui.adapters.detail.viewholders.PropertyTableViewHolder
import com.tornemex.ie.util.BerUtils
import com.tornemex.ie.util.loadFitCenter
import org.apache.commons.lang3.StringUtils

class PropertyTableAdapter(
    val units: List<SubUnit>,
    val clickHandler: SPPropertyDetailsClickHandler?,
    private val showFromPrefix: Boolean
) : RecyclerView.Adapter<PropertyTableViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): PropertyTableViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.sp_unit_in_property_table_layout, parent, false)
        return PropertyTableViewHolder(view)
    }

    /**
     * The context comes from the item view. The image step tolerates null, but the price and
     * bed-type steps assert it non-null, so a missing context throws at bindUnitPrice.
     */
    override fun onBindViewHolder(viewHolder: PropertyTableViewHolder, i: Int) {
        val unit = units[i]
        val itemView = viewHolder.itemView
        val context: Context? = itemView.context

        // A fresh listener is attached on every bind, tying the tap to this adapter and the
        // current holder.
        itemView.setOnClickListener(DispatchingClickListener(1, this, viewHolder))
        loadUnitImage(context, unit, itemView)
        bindUnitPrice(context!!, unit, itemView)
        // The bed-type line is bound only when the bedroom count is known; otherwise that view is
        // cleared.
        if (unit.numBedrooms != null) {
            bindUnitBedType(context, unit, itemView)
        } else {
            itemView.findViewById<TextView>(R.id.unit_bed_type).text = ""
        }
        bindBERRating(unit, itemView)
        bindUnitCategoryTag(unit, itemView)
    }

    private fun loadUnitImage(context: Context?, unit: SubUnit, view: View) {
        val unitImage = view.findViewById<View>(R.id.unit_image) as ImageView
        // The pending Glide request and the old drawable are cleared first. Without this, a
        // recycled row could show the previous unit's image while it loads, or keep it when this
        // unit has no image.
        if (context != null) Glide.with(context).clear(unitImage)
        unitImage.setImageDrawable(null)
        if (!unit.media?.images.isNullOrEmpty()) {

            // Only the first image of the unit is loaded
            val mainImage = unit.media!!.images[0]

            // A null or blank 600x600 URL leaves the view empty, because nothing is loaded.
            val imageUrl = if (mainImage.size600x600.isNullOrBlank()) {
                null
            } else {
                mainImage.size600x600
            }
            if (imageUrl != null && context != null) {
                val requestManager = Glide.with(context)

                requestManager.loadFitCenter(imageUrl, view.findViewById<View>(R.id.unit_image) as ImageView)
            }
        }
    }

    private fun bindUnitPrice(context: Context, unit: SubUnit, view: View) {

        val unitPrice = view.findViewById<TextView>(R.id.price_of_the_unit)
        val unitPriceText = unit.price

        // The prefix carries a trailing space. For a prefix of 4 characters, the text starts with
        // those 5 characters and the bold span starts at index 5.
        val fromText = if (showFromPrefix) {
            """${context.getString(R.string.from)} """
        } else {
            ""
        }

        val combinedText = fromText + unitPriceText
        val styledText = SpannableStringBuilder(combinedText)
        // Only the price part is bold: the span runs from the end of the prefix, index 0 when
        // there is none, to the end of the text.
        styledText.setSpan(
            StyleSpan(Typeface.BOLD),
            fromText.length,
            combinedText.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )

        unitPrice.text = styledText
    }

    /**
     * For a rent unit with 2 bedrooms and 1 bathroom this gives "2 · 1 · " followed by the
     * property type. Each known value is followed by a space, the dot and a space.
     */
    private fun bindUnitBedType(context: Context, unit: SubUnit, view: View) {
        val unitBedType = view.findViewById<TextView>(R.id.unit_bed_type)

        // Html.fromHtml returns a Spanned, which becomes plain text inside the string templates
        // below. The flagged overload is used from API 24 (N) and the older one below that.
        val bedString = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml("·", Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml("·")
        }
        // The category is compared with localized resource strings, so a branch matches only when
        // the data uses the same text as the current resources. Rent adds the bathroom count,
        // share adds the bathroom type, and any other category shows only bedrooms and type.
        val propertyCategoryText = unit.category

        val bedDetails = if (unit.numBedrooms != null) {
            """${unit.numBedrooms} $bedString """
        } else {
            ""
        }

        val bathroomDetails = if (unit.numBathrooms != null) {
            """${unit.numBathrooms} $bedString """
        } else {
            ""
        }

        val sharingBathroomDetails = if (unit.bathroomType != null) {
            """${unit.bathroomType} $bedString """
        } else {
            ""
        }

        // Set the view for bed type and category text according to condition.
        val combinedText = if (propertyCategoryText == context.getString(R.string.category_rent_text)) {
            bedDetails + bathroomDetails + unit.propertyType
        } else if (propertyCategoryText == context.getString(R.string.category_share_text)) {
            bedDetails + sharingBathroomDetails + unit.propertyType
        } else {
            bedDetails + unit.propertyType
        }

        unitBedType.text = combinedText
    }

    /**
     * The rating code goes through BerUtils.parseBerCode to get an index into
     * BerUtils.smallValues, and only indices 0..122 are looked up. For a missing BER, a blank
     * rating or an out-of-range index, nothing is set on the image.
     */
    private fun bindBERRating(unit: SubUnit, view: View) {
        val ber = unit.ber
        if (ber != null) {
            var ratingId = -1
            if (!StringUtils.isBlank(ber.rating)) {
                val rating = BerUtils.parseBerCode(ber.rating)
                if (rating in 0..122) ratingId = BerUtils.smallValues[rating]

                if (ratingId != -1) (view.findViewById<View>(R.id.ber_type_image) as ImageView).setImageResource(ratingId)
            }
        }
    }

    /**
     * Shows the raw category string; the bed-type line only compares against it.
     */
    private fun bindUnitCategoryTag(unit: SubUnit, view: View) {
        // In the below code we are using a unit it is of type subUnit rather than unit.
        val unitCategoryTag = view.findViewById<TextView>(R.id.sub_unit_category_tag)
        unitCategoryTag.text = unit.category
    }

    /**
     * One row per unit in the list passed to the constructor.
     */
    override fun getItemCount(): Int {
        return units.size
    }
}
