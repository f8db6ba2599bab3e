/*
 * Shows a MyAdsMasterFragment in its container and forwards the PARAM_FROM_PAYMENTS intent flag,
 * false when absent, as the fragment's argument so the pager can open on the pending page.
 */
package com.tornemex.ie.ui.myadverts

import android.os.Bundle
import com.tornemex.ie.R
import com.tornemex.ie.core.DaftDaggerActivity

/**
 * This is a "shell" activity that hosts a 'MyAdsMasterFragment'.
 */
class SPMyAdsActivity : DaftDaggerActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sp_my_ads)
        val fromPayments = intent.getBooleanExtra("PARAM_FROM_PAYMENTS", false)
        val fragmentArgs = Bundle()
        fragmentArgs.putBoolean("PARAM_FROM_PAYMENTS", fromPayments)
        val myAdsMasterFragment = MyAdsMasterFragment()
        myAdsMasterFragment.arguments = fragmentArgs
        // Adds the fragment only on first creation; after recreation the fragment manager restores
        // the previous instance with its arguments, and the one built above is dropped.
        if (savedInstanceState == null) supportFragmentManager
            .beginTransaction()
            .add(R.id.my_ads_fragment_container, myAdsMasterFragment)
            .commit()
    }
}
