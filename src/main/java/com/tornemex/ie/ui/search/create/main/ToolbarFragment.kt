/*
 * Base for fragments with a toolbar: onCreate opts the fragment into the options menu and caches
 * the platform's short animation time in milliseconds for subclasses animating the toolbar.
 */
package com.tornemex.ie.ui.search.create.main

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

abstract class ToolbarFragment : Fragment() {

    protected var toolbar: Toolbar? = null

    val mToolBarAnimationListener = object : AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator) {
            this@ToolbarFragment.javaClass
        }

        override fun onAnimationEnd(animation: Animator) {
            this@ToolbarFragment.javaClass
        }
    }

    /**
     * Stays 0 until onCreate has run.
     */
    var animationDuration = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)
        animationDuration = resources.getInteger(android.R.integer.config_shortAnimTime)
    }
}
