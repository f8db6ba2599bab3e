package com.tornemex.ie.db.interfaces

/**
 * Declares no members; SavedSearchDao_Impl's query methods are reachable only through the class
 * type.
 */
interface SavedSearchDao
