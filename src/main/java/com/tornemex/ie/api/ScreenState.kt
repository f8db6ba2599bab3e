/*
 * Closed set of screen states, so a when over them can be checked for exhaustiveness.
 */
package com.tornemex.ie.api

sealed class ScreenState {
    data object Loading : ScreenState()
    data object Success : ScreenState()
    data object Error : ScreenState()
    data object NetworkError : ScreenState()
    data object EmptyResults : ScreenState()
    data object PropertyNotFoundError : ScreenState()
}
