/*
 * Empty marker interface that ApiPreferences implements; it declares no methods.
 */
package com.tornemex.ie.core;

public interface DaftApiPreferences { }
