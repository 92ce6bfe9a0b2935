/*
 * Shows a new fragment in a container by hiding the fragment now there and adding the new one on
 * top. The change goes on the back stack, so pressing Back removes the new fragment and shows the
 * hidden one again.
 */
package com.velnetix.makeme.android.utils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class FragmentUtil {

    companion object {
        fun addGivenAndHideCurrentFragment(activity: FragmentActivity, viewId: Int, fragment: Fragment, fragmentTag: String) {
            ViewsUtils.hideKeyboard(activity)

            val curFragment = activity.supportFragmentManager.findFragmentById(viewId)
            val fragmentTransaction = activity.supportFragmentManager.beginTransaction()

            if (curFragment != null) {
                fragmentTransaction.hide(curFragment)
            }

            fragmentTransaction.add(viewId,
                fragment,
                fragmentTag)
                .addToBackStack(null)
                .commitAllowingStateLoss()
        }
    }

}
