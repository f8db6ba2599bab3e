/*
 * Plain IllegalStateException subtype; it adds no message, cause or fields.
 */
package com.tornemex.ie.core.recaptcha

class ReachMaxInitializationException : IllegalStateException()
