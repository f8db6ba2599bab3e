/*
 * Declares one check that a response object uses to report whether it is valid.
 */
package com.tornemex.ie.api;

public interface ResponseValidate {

    boolean isValid();

}
