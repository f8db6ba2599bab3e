/*
 * Empty class passed as the first argument to each network factory.
 */
package com.tornemex.ie.di.api

class NetworkModule
