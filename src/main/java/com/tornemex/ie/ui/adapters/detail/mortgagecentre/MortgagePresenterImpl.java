/*
 * Empty class; the mortgage adapter creates one per instance.
 */
package com.tornemex.ie.ui.adapters.detail.mortgagecentre;

public class MortgagePresenterImpl {
}
