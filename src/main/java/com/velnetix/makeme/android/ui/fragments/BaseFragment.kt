/*
 * Base for the app's fragments: each one keeps its instance across configuration changes, can set
 * the action bar title and may override the empty refresh hook.
 */
package com.velnetix.makeme.android.ui.fragments

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

abstract class BaseFragment : Fragment() {

    companion object {
        private val TAG = BaseFragment::class.java.simpleName
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        retainInstance = true
    }

    fun setTitle(title: String) {
        // The cast throws if the fragment is detached or the host isn't an AppCompatActivity.
        val supportActionBar = (activity as AppCompatActivity).supportActionBar

        if (supportActionBar != null) {
            supportActionBar.title = title
        }
    }

    open fun refresh() {
    }

}
