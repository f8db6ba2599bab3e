/*
 * Contains no members, so any class may implement it without adding code.
 */
package com.tornemex.ie.ui.interfaces;

public interface PropertyDetailsAnimationContainer {
}
