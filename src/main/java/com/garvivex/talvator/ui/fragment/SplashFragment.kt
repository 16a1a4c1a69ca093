/*
 * Waits SPLASH_MILLIS in the view's lifecycle scope, then navigates from the splash to the login
 * screen. The coroutine belongs to the view lifecycle, so leaving before the delay ends cancels it
 * and no navigation happens.
 */
package com.garvivex.talvator.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import app.talvator.nav.SplashFragmentBase
import com.garvivex.elvidente.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Shows the splash screen for a moment, then goes on to the login screen.
 */
class SplashFragment : SplashFragmentBase(R.layout.fragment_splash) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            delay(SPLASH_MILLIS)
            NavHostFragment.findNavController(this@SplashFragment).navigate(R.id.action_splashFragment_to_loginNewFragment)
        }
    }

    companion object {
        /**
         * 1.5 seconds, in the milliseconds that delay expects.
         */
        const val SPLASH_MILLIS = 1500L
    }
}
