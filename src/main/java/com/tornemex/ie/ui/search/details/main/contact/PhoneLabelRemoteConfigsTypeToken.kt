/*
 * Gives Gson the full generic nullable map type to parse into.
 */
package com.tornemex.ie.ui.search.details.main.contact

import com.google.gson.reflect.TypeToken

internal class PhoneLabelRemoteConfigsTypeToken :
    TypeToken<Map<String, InputFieldRemoteConfigData?>?>()
