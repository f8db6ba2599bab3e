/*
 * Result content for a contact panel: one or two mortgage cards, or a title with two buttons; each
 * carries an optional panel name.
 */
package com.tornemex.ie.ui.uidata.contact

import com.tornemex.ie.ui.uidata.common.ButtonUIData

sealed class ContactResultUIData(val panelName: String?) {
    class CardUIData(
        val mortgages: DaftMortgagesUIData,
        val secondaryMortgages: DaftMortgagesUIData? = null,
        panelName: String? = null
    ) : ContactResultUIData(panelName)

    /**
     * Every detailed variant reports the same fixed panel name, whatever its text.
     */
    class DetailedUIData(
        val title: String,
        val subtitle: String,
        val primaryButton: ButtonUIData,
        val secondaryButton: ButtonUIData,
    ) : ContactResultUIData(panelName = "buynewhome_loggedout_approvalassis_panel")
}
