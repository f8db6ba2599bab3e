/*
 * Supplies the account tab's layout and view model to the inherited base class; every other
 * behaviour of the tab comes from that class.
 */
package com.tornemex.ie.ui.myaccount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.tornemex.ie.R

/** The account tab: the screen of [MyAccountFragmentMain] on fragment_my_account. */
class MyAccountFragment : MyAccountFragmentMain() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The provider is scoped to this fragment, so a recreated view gets the same view model
        // back, and it is set before the layout inflates.
        viewModel = ViewModelProvider(this, viewModelFactory)[MyAccountViewModel::class.java]
        return inflater.inflate(R.layout.fragment_my_account, container, false)
    }
}
