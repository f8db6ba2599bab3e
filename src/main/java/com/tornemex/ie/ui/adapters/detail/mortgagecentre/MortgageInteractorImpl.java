/*
 * Declares an empty class that has no fields or methods.
 */
package com.tornemex.ie.ui.adapters.detail.mortgagecentre;

public class MortgageInteractorImpl {
}
