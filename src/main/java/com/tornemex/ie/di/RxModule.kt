/*
 * Empty class that both scheduler factories take as their constructor argument and keep without
 * calling.
 */
package com.tornemex.ie.di

class RxModule
