/*
 * Declares an empty marker interface with no members to implement.
 */
package com.tornemex.ie.ui.customviews.autoCompleteView.interfaces

interface AutoCompleteViewListener
