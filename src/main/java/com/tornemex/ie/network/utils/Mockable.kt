/*
 * Declares a marker annotation kept at runtime, and marks that annotation with itself.
 */
package com.tornemex.ie.network.utils

@Mockable
@Retention(AnnotationRetention.RUNTIME)
annotation class Mockable
