/*
 * Declares a class with no body, members or conversion logic.
 */
package com.tornemex.ie.db.typeconverters

class SPRadiusTypeConverter
