/*
 * Declares JsonWebTokenAdapter as an interface with no members.
 */
package com.tornemex.ie.ui.login.interfaces

interface JsonWebTokenAdapter
