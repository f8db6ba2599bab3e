/*
 * Empty class with no members; the API factories accept it as their first constructor argument.
 */
package com.tornemex.ie.di.api

class ApiModule
