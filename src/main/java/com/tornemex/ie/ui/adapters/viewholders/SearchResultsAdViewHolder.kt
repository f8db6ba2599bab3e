/*
 * Renders one search-result ad in a RecyclerView row by turning a DaftSearchAd into a GalteVanAd
 * model and showing it through Compose. bind derives each part of the card from the ad in turn:
 * type and subtype configuration, an optional seller header, gallery, saved row, tags, key info
 * and sub-units. It then replaces the ComposeView content with a themed GalteVan card. Sub-unit
 * taps are forwarded to the constructor's onClickAd callback with the row's current adapter
 * position.
 */
package com.tornemex.ie.ui.adapters.viewholders

import android.view.View
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.ui.clicks2.SearchResultsAdAction
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import com.tornemex.ie.R
import com.tornemex.ie.core.designsystem.compose.theme.DaftTheme
import com.tornemex.ie.core.model.ad.Configuration
import com.tornemex.ie.core.model.ad.Gallery
import com.tornemex.ie.core.model.ad.Header
import com.tornemex.ie.core.model.ad.KeyInfo
import com.tornemex.ie.core.model.ad.SavedRow
import com.tornemex.ie.core.model.ad.GalteVanAd
import com.tornemex.ie.core.model.ad.SubUnits
import com.tornemex.ie.domain.usecase.GetGalteVanAdUseCase
import com.tornemex.ie.model.adtypes.AdType
import com.tornemex.ie.network.models.ad.daft.DaftSearchAd
import com.tornemex.ie.network.models.ad.daft.SellerType
import com.tornemex.ie.ui.search.results.card.GalteVan
import com.tornemex.ie.util.extensions.subUnitToAdType

class SearchResultsAdViewHolder(
	view: View,
	adSaveToggledCallback: (Int, Int, Boolean) -> Unit,
	onClickAd: (Int, AdType?, Int, Boolean) -> Unit,
) : RecyclerView.ViewHolder(view) {

	val onSaveClicked = adSaveToggledCallback
	/**
	 * Invoked for sub-unit taps with the unit id, its AdType, the adapter position and the parent
	 * ad's saved flag.
	 */
	val onSaveAction: ((Int, AdType?, Int, Boolean) -> Unit)? = onClickAd

	/**
	 * Looked up once per holder; every bind call reuses this view and overwrites its content.
	 */
	private val composeView: ComposeView = view.findViewById(R.id.search_results_item)

	fun bind(ad: DaftSearchAd) {
		val configuration = Configuration(
			GetGalteVanAdUseCase.typeOf(ad),
			GetGalteVanAdUseCase.subtypeFor(ad.featuredLevel),
		)

		// Only branded (non-standard) listings from non-private sellers get a seller header
		val sellerHeader = if (GetGalteVanAdUseCase.subtypeFor(ad.featuredLevel) != Configuration.Subtype.STANDARD && ad.seller.sellerType != SellerType.PRIVATE_USER) {
			// A missing or empty branding colour falls back to a fixed grey hex string.
			val brandBackground = ad.pageBranding?.backgroundColour?.takeIf { it.isNotEmpty() } ?: "#DDDDDD"

			Header(
				backgroundColor =
					if (brandBackground.startsWith("#")) {
						// Drops the leading '#' and reads the remaining hex digits as one number.
						val color = brandBackground.substring(1).toLong(16)
						// A 9-character string such as "#80DDDDDD" already holds alpha and is used
						// as is. Shorter ones get alpha forced to FF, so "#DDDDDD" becomes
						// 0xFFDDDDDD, which is fully opaque.
						if (brandBackground.length == 9) {
							Color(color)
						} else {
							Color(color or 0x00000000FF000000L)
						}
					} else {
						// Values without '#' go to Android's parser, which also accepts colour
						// names and throws on strings it does not recognise.
						Color(android.graphics.Color.parseColor(brandBackground))
					},
				logo = ad.pageBranding?.standardLogo,
				title = ad.seller.name,
				layout = if (GetGalteVanAdUseCase.typeOf(ad) != Configuration.Type.MUR && ad.seller.name.isNotEmpty() && !ad.seller.branch.isNullOrEmpty()) {
					Header.Layout.TitleAndSubtitle(
						title = ad.seller.name,
						subtitle = ad.seller.branch.orEmpty()
					)
				} else if (GetGalteVanAdUseCase.typeOf(ad) != Configuration.Type.MUR && ad.seller.name.isEmpty() && !ad.seller.branch.isNullOrEmpty()) {
					Header.Layout.SubtitleOnly(ad.seller.branch.orEmpty())
				} else {
					Header.Layout.TitleOnly(ad.seller.name)
				},
				maskedImage = ad.seller.profileImage,
			)
		} else {
			null
		}


		// No badge when offers are absent or their status is empty. Counts of 0, 1 or more map to
		// their badges, and a negative count gives no badge.
		val offers = ad.offers?.let { offers ->
			when {
				offers.status.isEmpty() -> null
				offers.offersCount == 0 -> Gallery.Badge.ZeroOnlineOffers
				offers.offersCount == 1 -> Gallery.Badge.OneOnlineOffer
				offers.offersCount > 1 -> Gallery.Badge.MultipleOnlineOffers(offers.offersCount)
				else -> null
			}
		}

		val gallery = Gallery(
			badge = offers,
			agentLogo =
				if (GetGalteVanAdUseCase.subtypeFor(ad.featuredLevel) == Configuration.Subtype.STANDARD) {
					ad.seller.squareLogo
				} else {
					null
				},
			hasGrid =
				(GetGalteVanAdUseCase.subtypeFor(ad.featuredLevel) == Configuration.Subtype.FEATURED && GetGalteVanAdUseCase.typeOf(ad) != Configuration.Type.MUR)
					|| (GetGalteVanAdUseCase.subtypeFor(ad.featuredLevel) == Configuration.Subtype.PREMIUM && GetGalteVanAdUseCase.typeOf(ad) == Configuration.Type.ADVANTAGE),
			images = ad.media?.images?.mapNotNull { image -> image.size600x600 }.orEmpty(),
		)

		val action =
			if (GetGalteVanAdUseCase.hasUnits(ad)) {
				// For ads with units, a non-empty new-home tagline wins, then the PRS tagline.
				// With neither, the row shows the price, just as it does for ads without units.
				if (ad.newHome?.tagLine.isNullOrEmpty() && ad.prs?.tagLine.isNullOrEmpty()) {
					SavedRow.ShowPrice(
						isSaved = ad.savedAd ?: false,
						title = ad.title,
						price = ad.price,
					)
				} else {
					SavedRow.ShowDescription(
						isSaved = ad.savedAd ?: false,
						title = ad.title,
						description =
							ad.newHome?.tagLine?.takeIf { it.isNotEmpty() }
								?: ad.prs?.tagLine.orEmpty(),
					)
				}
			} else {
				SavedRow.ShowPrice(
					isSaved = ad.savedAd ?: false,
					title = ad.title,
					price = ad.price,
				)
			}

		// Null and empty values are dropped, and the remaining values keep this order.
		val tags =
			listOfNotNull(
				ad.distanceFrom,
				ad.numberOfBedrooms,
				ad.numberOfBathrooms,
				ad.propertySize,
				ad.propertyType,
			).filter { it.isNotEmpty() }

		val info =
			KeyInfo(
				berRating = ad.ber?.rating,
				viewingInfo = ad.openViewings?.summary,
				badge =
					if (ad.isPremierPartner == true) {
						KeyInfo.Badge.AdvantageBadge
					} else {
						KeyInfo.Badge.Empty
					},
				tags =
					ad.sticker?.takeIf { sticker ->
						sticker.trim() == "Viewing Advised"
					}?.let { sticker ->
						listOf(sticker)
					},
			)

		// PRS units win when non-empty; otherwise new-home units are used, or an empty list if
		// those are null too.
		val unitList = (ad.prs?.prsUnits?.takeIf { it.isNotEmpty() } ?: ad.newHome?.newHomeUnits).orEmpty()
		val units =
			SubUnits(
				arrayListOf(*unitList.map { unit ->
					SubUnits.SubUnitItem(
						id = unit.id,
						shortcode = unit.daftShortcode,
						image = unit.media?.images?.firstOrNull()?.size600x600.orEmpty(),
						price = unit.price,
						bed = unit.numBedrooms,
						bath = unit.numBathrooms,
						description = unit.propertyType,
					)
				}.toTypedArray()),
			)

		val galteVanAd =
			GalteVanAd(
				configuration = configuration,
				header = sellerHeader,
				gallery = gallery,
				savedRow = action,
				metaData = arrayListOf(*tags.toTypedArray()),
				keyInfo = info,
				subUnits = units,
			)

		composeView.setContent {
			DaftTheme {
				GalteVan(
					Modifier,
					galteVanAd,
					onTap = SearchResultsAdAction(this, ad, 1),
					onSave = SearchResultsAdAction(this, ad, 0),
					onSubUnitTap = { unit ->
						val subUnit = unitList.first { it.id == unit.id }
						onSaveAction?.invoke(subUnit.id, subUnitToAdType(subUnit), adapterPosition, ad.savedAd ?: false)
					},
				)
			}
		}
	}
}
