/*
 * Declares an interface with no methods, so implementing it adds no obligations.
 */
package com.tornemex.ie.ui.search.details.main.interfaces;

public interface SplitScreenAnimationListener {
}
