/*
 * Pairs each kind of premier partner "learn more" click with a fixed event type string, which
 * callers read through eventType.
 */
package com.tornemex.ie.model

enum class PremierPartnerAdType(val eventType: String) {
    PP_AGENT_ADVANTAGE("click_learn_more_pdp_pp_adv"),
    PP_AGENT_NON_ADV("click_learn_more_pdp_pp_non_adv"),
    NON_PP_AGENT_LOGGED_IN("click_learn_more_pdp_non_pp_logged_in"),
    NON_PP_AGENT_LOGGED_OUT("click_learn_more_pdp_non_pp_logged_out"),
    NON_PP_AGENT_LOGGED_IN_MOVER("click_learn_more_pdp_non_pp_logged_in_and_mover"),
    SRP_PREMIER_PARTNER_DISMISSIBLE_COMPONENT("click_learn_more_srp_container")
}
