/*
 * Keeps the FragmentManager given at construction as a read-only property.
 */
package com.tornemex.ie.ui.search.details.main

import androidx.fragment.app.FragmentManager

class PropertyDetailsFragmentControllerImpl(val fragmentManager: FragmentManager)
