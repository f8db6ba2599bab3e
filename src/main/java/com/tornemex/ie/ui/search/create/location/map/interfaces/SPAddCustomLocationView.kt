/*
 * Memberless view type; code casts it to SPAddCustomLocationActivity.
 */
package com.tornemex.ie.ui.search.create.location.map.interfaces

interface SPAddCustomLocationView
