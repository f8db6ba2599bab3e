/*
 * Empty class passed into the app factories as their first argument.
 */
package com.tornemex.ie.di.app

class AppModule
