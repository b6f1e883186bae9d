package com.evnenor.gui.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.evnenor.loginflow.fragments.SignInAndUpDialog

/**
 * Plain stand-in for the sign-in service's activity, which is not rebuilt here: it hosts the
 * app's own sign-in dialog and closes when that dialog goes away.
 */
class EEAuthenticationActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportFragmentManager.registerFragmentLifecycleCallbacks(
            object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
                    if (f is SignInAndUpDialog && !isChangingConfigurations) {
                        finish()
                    }
                }
            }, false
        )
        // A recreated activity gets the dialog back from the fragment manager.
        if (savedInstanceState == null) {
            SignInAndUpDialog.show(supportFragmentManager, null)
        }
    }
}
