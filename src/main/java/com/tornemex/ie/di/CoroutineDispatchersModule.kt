/*
 * Declares an empty class with no constructor parameters, fields or methods.
 */
package com.tornemex.ie.di

class CoroutineDispatchersModule
