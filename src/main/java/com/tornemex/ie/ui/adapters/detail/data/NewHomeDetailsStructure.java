/*
 * Adds a developer name to the fields shared by BaseDetailsStructure.
 */
package com.tornemex.ie.ui.adapters.detail.data;

public class NewHomeDetailsStructure extends BaseDetailsStructure
{
	public String developerName;
}
