package com.tornemex.ie.ui.search.create.main.spfilters

/**
 * Interface to allow listening to events from
 * components in this module
 *
 */
interface SPFilterViewListener
