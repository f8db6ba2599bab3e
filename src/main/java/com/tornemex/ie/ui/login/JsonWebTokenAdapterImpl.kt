/*
 * Implements JsonWebTokenAdapter and adds no members of its own.
 */
package com.tornemex.ie.ui.login

import com.tornemex.ie.ui.login.interfaces.JsonWebTokenAdapter

internal class JsonWebTokenAdapterImpl : JsonWebTokenAdapter
