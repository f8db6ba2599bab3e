/*
 * Binds SavedSearchListing items to SPSavedSearchViewHolder rows, showing a title, a description
 * with a bold filter count, and a notification icon that reflects legacy and frequency state. Each
 * bind installs fresh click and long-click listeners, so a recycled holder always acts on its
 * current item. The holder's callbacks come back through three private methods that forward to the
 * fragment. That fragment is lateinit and must be set before any callback fires.
 * updateNotification patches notification settings in place and redraws the affected rows.
 */
package com.tornemex.ie.ui.favourites.searches

import android.content.Intent
import android.graphics.Typeface
import android.text.Spanned
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.favourites.SavedSearchLongClickListener
import app.favourites.listeners.SavedSearchClickListener
import com.tornemex.ie.R
import com.tornemex.ie.network.models.myaccount.SavedSearchListing

class SavedSearchesAdapter() :
    RecyclerView.Adapter<SPSavedSearchViewHolder>() {

    var savedSearches: ArrayList<SavedSearchListing> = arrayListOf()
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, and each
     * holder callback reads it.
     */
    lateinit var fragment: SPSavedSearchesFragment

    /**
     * Copies the frequency and channels onto every listing with a matching id and redraws each
     * matching row. No match changes nothing.
     */
    fun updateNotification(savedSearchListing: SavedSearchListing) {
        savedSearches.filter { it.id == savedSearchListing.id }.forEach {
            val index = savedSearches.indexOf(it)
            it.notificationFrequency = savedSearchListing.notificationFrequency
            it.notificationChannels = savedSearchListing.notificationChannels
            notifyItemChanged(index)
        }
    }

    override fun getItemCount() = savedSearches.size

    override fun onBindViewHolder(holder: SPSavedSearchViewHolder, position: Int) {
        val savedSearch = savedSearches[position]
        holder.titleTextView.text = savedSearch.title

        // Description
        val descriptionText = SpannableStringBuilder()
        descriptionText.append(savedSearch.details)


        val filtersText = savedSearch.numberOfFilters
        // A non-empty value is appended after a space, and the bold span covers both the space and
        // the value. A null or empty value appends nothing, so the row shows only the details.
        if (filtersText.isNullOrEmpty().not()) {
            val boldSpan = StyleSpan(Typeface.BOLD)
            val spannableString = SpannableString(" " + savedSearch.numberOfFilters)
            spannableString.setSpan(boldSpan, 0, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            descriptionText.append(spannableString)
        }

        holder.descriptionTextView.setText(descriptionText, TextView.BufferType.SPANNABLE)

        // Notifications
        val fromLegacy = savedSearch.fromLegacy ?: false
        // Legacy takes priority: a legacy search with frequency "NONE" still shows the disabled
        // icon. Any other frequency, null included, shows the on icon.
        when {
            fromLegacy -> {
                holder.notificationIcon.setImageResource(R.drawable.ic_notifications_disabled)
            }
            savedSearch.notificationFrequency == "NONE" -> {
                holder.notificationIcon.setImageResource(R.drawable.ic_notifications_off)
            }
            else -> {
                holder.notificationIcon.setImageResource(R.drawable.ic_notifications_on)
            }
        }

        with(holder.notificationIcon) {
            // Resolves the theme's borderless selectable background and applies it, so the icon
            // gives touch feedback as a button of its own.
            val outValue = TypedValue()
            this.context.theme.resolveAttribute(R.attr.selectableItemBackgroundBorderless, outValue, true)
            this.setBackgroundResource(outValue.resourceId)
        }

        holder.itemView.setOnLongClickListener(SavedSearchLongClickListener(holder, savedSearch, 1))
        holder.itemView.setOnClickListener(SavedSearchClickListener(holder, savedSearch, 0))
        holder.notificationIcon.setOnClickListener(SavedSearchClickListener(holder, savedSearch, 1))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SPSavedSearchViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.sp_saved_search_item_layout, parent, false)
        // Method references let the holder call back into this adapter, which then forwards to the
        // fragment.
        return SPSavedSearchViewHolder(view, ::handleDeleteSearch, ::handleViewSaveSearch, ::notificationClicked)
    }

    private fun handleDeleteSearch(position: Int, savedSearchListing: SavedSearchListing) {
        fragment.onItemChanged(position, savedSearchListing)
    }

    private fun handleViewSaveSearch(savedSearchListing: SavedSearchListing) {
        fragment.onSuccess(savedSearchListing)
    }

    /**
     * Stores the tapped listing on the presenter's searchManager before branching. A legacy search
     * gets a one-button dialog; any other search opens the notification center for a result with
     * request code 2209.
     */
    private fun notificationClicked(savedSearchListing: SavedSearchListing) {
        val girlfriendFragment = fragment
        // The fragment's presenter must be an SPSavedSearchPresenterImpl, and its view an
        // SPSavedSearchesFragment, or these casts throw.
        val presenter = girlfriendFragment.presenter as SPSavedSearchPresenterImpl
        presenter.searchManager.savedSearchListing = savedSearchListing
        val savedSearchesView = presenter.view as SPSavedSearchesFragment

        // A null fromLegacy is treated as false, as in onBindViewHolder.
        when (savedSearchListing.fromLegacy ?: false) {
            true -> {
                val dialog = LegacyNotificationDialog(
                    savedSearchesView.requireContext(),
                    R.style.daft_alert_dialog_style
                ).apply {
                    setTitle(R.string.legacy_notification_title)
                    setMessage(R.string.legacy_notification_message)
                    // The only button closes the dialog and leaves the search's settings
                    // unchanged.
                    setPositiveAction(R.string.legacy_notification_ok) {
                        dismissDialog()
                    }
                    showDialog()
                }
            }
            else -> {
                savedSearchesView.startActivityForResult(
                    Intent(
                        savedSearchesView.context,
                        SPSavedSearchesNotificationCenterActivity::class.java
                    ), 2209
                )
            }
        }
    }
}
