/*
 * Wraps a single SPRadius value in an immutable holder.
 */
package com.tornemex.ie.model

import com.tornemex.ie.api.searchapi.request.model.SPRadius

class SearchComponent(val spRadius: SPRadius)
