package com.tornemex.ie.db.interfaces

/**
 * Declares no members, so any class implements it without adding methods.
 */
interface CustomLocationModelDao
