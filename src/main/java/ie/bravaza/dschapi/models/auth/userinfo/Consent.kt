/*
 * Holds three nullable consent flags: terms of use, email and notifications.
 */
package ie.bravaza.dschapi.models.auth.userinfo

data class Consent(
    val termsOfUseAccepted: Boolean?,
    val receiveEmailAccepted: Boolean?,
    val receiveNotificationAccepted: Boolean?,
)
