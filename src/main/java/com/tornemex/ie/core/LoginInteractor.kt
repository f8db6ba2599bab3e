/*
 * Marker interface with no members, implemented by LoginInteractorImpl.
 */
package com.tornemex.ie.core

interface LoginInteractor
