/*
 * Empty module type with no members, passed to the home-screen factories.
 */
package com.tornemex.ie.di.fragment.fragmentmodules

class HomeScreenFragmentModule
