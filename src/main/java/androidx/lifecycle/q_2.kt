package androidx.lifecycle

import android.app.Activity
import android.os.Bundle
import lifecyclehooks.LifecycleFragments

class q_2: g_2()
{
    /**
     * Attaches the lifecycle fragment to every activity as it is created.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?)
    {
        // Reading the field makes sure m0_2 is initialized first.
        m0_2.b
        LifecycleFragments.registerLifecycleFragment(activity)
    }
}
