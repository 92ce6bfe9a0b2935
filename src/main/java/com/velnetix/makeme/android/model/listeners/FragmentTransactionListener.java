/*
 * Host operations for swapping fragments: replace, add while hiding the current one, or remove the
 * current one and show a hidden or a given fragment.
 */
package com.velnetix.makeme.android.model.listeners;

import androidx.fragment.app.Fragment;

public interface FragmentTransactionListener {
    void replaceFragment(int layoutId, Fragment fragment, String fragmentTag);
    void addGivenAndHideCurrentFragment(int layoutId, Fragment fragment, String fragmentTag);
    void removeCurrentAndShowHiddenFragment(String fragmentTag);
    void removeCurrentAndShowGivenFragment(int layoutId, Fragment fragment);
}
