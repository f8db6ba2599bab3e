/*
 * Declares a login manager interface with no members; callers cast it to DaftLoginManagerImpl.
 */
package com.tornemex.ie.ui.login.interfaces

interface DaftLoginManager
