/*
 * Abstract base that makes subclasses supply a title for a single-selection list.
 */
package com.tornemex.ie.model;

public abstract class SingleSelectionModel {

    public abstract String getSingleSelectionListTitle();
}
