/*
 * Landing screen for signed-out users: a paged view with tab indicators above two buttons. Each
 * button replaces the content of the signInUpFragment container with either the login or the
 * sign-up fragment.
 */
package com.velnetix.makeme.android.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.velnetix.makeme.android.R
import com.velnetix.makeme.android.ui.adapters.CustomPagerAdapter
import com.velnetix.makeme.android.utils.ViewsUtils

class SignInUpFragment : BaseFragment() {
    companion object {
        val TAG = SignInUpFragment::class.java.simpleName
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_sign_in_up, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val customPagerAdapter = CustomPagerAdapter(context)
        requireView().findViewById<ViewPager>(R.id.viewPager).adapter = customPagerAdapter
        // Passing true keeps the tabs in step with the adapter, so they are rebuilt if the
        // adapter's data changes.
        requireView().findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(requireView().findViewById(R.id.viewPager), true)
        requireView().findViewById<Button>(R.id.loginButton).setOnClickListener { doLogin() }
        requireView().findViewById<Button>(R.id.signUpButton).setOnClickListener { doSignUp() }
    }

    /**
     * Swaps in a new LoginFragment, registered under its TAG, in the container with id
     * signInUpFragment.
     */
    fun doLogin() {
        ViewsUtils.replaceFragment(getActivity(), R.id.signInUpFragment, LoginFragment(), LoginFragment.TAG, true)
    }

    fun doSignUp() {
        ViewsUtils.replaceFragment(getActivity(), R.id.signInUpFragment, SignUpFragment(), SignUpFragment.TAG, true)
    }

}
