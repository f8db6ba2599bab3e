/*
 * Marker interface with no members, accepted by DualButtonGroup as its listener.
 */
package com.tornemex.ie.ui.widget

interface DualButtonGroupListener
