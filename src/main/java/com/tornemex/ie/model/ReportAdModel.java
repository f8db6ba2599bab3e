/*
 * Holds an int success code and a message in public fields with no validation.
 */
package com.tornemex.ie.model;

public class ReportAdModel {
    public int success;
    public String message;
}
