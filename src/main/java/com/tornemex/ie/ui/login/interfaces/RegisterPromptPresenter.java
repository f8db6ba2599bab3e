/*
 * Declares no methods, so implementing it requires no code from a class.
 */
package com.tornemex.ie.ui.login.interfaces;

public interface RegisterPromptPresenter {
}
