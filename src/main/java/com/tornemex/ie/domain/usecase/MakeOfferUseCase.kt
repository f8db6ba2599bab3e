/*
 * Holds an Api instance as a public property and declares no methods of its own.
 */
package com.tornemex.ie.domain.usecase

import com.tornemex.ie.network.Api

@Suppress("ConstructorParameterNaming")
class MakeOfferUseCase(val apiProvider: Api)
