/*
 * Base Dagger fragment that turns on its options menu, reads the platform short animation time on
 * creation, and pads a layout's toolbar and optional gradient view by the status bar height.
 * setupToolbar must run before setToolbarTitle, because toolbar is lateinit and reading it earlier
 * throws.
 */
package com.tornemex.ie.ui.search.create.main

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity

import com.tornemex.ie.R
import com.tornemex.ie.util.Utils

import dagger.android.support.DaggerFragment

open class DaggerToolbarFragment : DaggerFragment() {
    var animationDuration = 0

    /**
     * Final, so subclasses cannot override onCreate.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        animationDuration = resources.getInteger(android.R.integer.config_shortAnimTime)
    }

    /**
     * Both callbacks are empty, so attaching this listener has no effect on an animation.
     */
    val mToolBarAnimationListener: AnimatorListenerAdapter

    fun setupToolbar(v: View) {
        toolbar = v.findViewById(R.id.toolbar_actionbar)
        val context: FragmentActivity? = activity
        Utils.addStatusBarHeight(context, toolbar)
        val statusBarHeight: Int = Utils.getStatusBarHeight(activity)
        toolbar.setPadding(0, statusBarHeight, 0, 0)
        // Optional; layouts without a gradient view skip the resize.
        val gradientView: View? = v.findViewById(R.id.gradient)
        if (gradientView != null) {
            gradientView.setLayoutParams(FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, statusBarHeight))
        }
    }

    protected lateinit var toolbar: Toolbar
    fun setToolbarTitle(newTitle: String?) {
        toolbar.title = newTitle
    }

    init {
        mToolBarAnimationListener = object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }
        }
    }
}
