/*
 * Memberless presenter contract, implemented by SPAddCustomLocationPresenterImpl without
 * overrides.
 */
package com.tornemex.ie.ui.search.create.location.map.interfaces

interface SPAddCustomLocationPresenter
