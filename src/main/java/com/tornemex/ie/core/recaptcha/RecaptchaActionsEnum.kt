package com.tornemex.ie.core.recaptcha

/** The reCAPTCHA actions the app asks tokens for; [value] is the action name sent. */
enum class RecaptchaActionsEnum(val value: String) {
    LOGIN("login"),
    ENQUIRY("enquiry"),
}
