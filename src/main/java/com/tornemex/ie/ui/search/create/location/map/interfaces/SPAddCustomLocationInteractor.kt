/*
 * Memberless interactor type; presenter code casts it to SPAddCustomLocationInteractorImpl.
 */
package com.tornemex.ie.ui.search.create.location.map.interfaces

interface SPAddCustomLocationInteractor
