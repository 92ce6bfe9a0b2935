/*
 * Binds the welcome_screen layout's two text views and button to fields. The inflate overloads
 * inflate the layout and hand its root to bind, which looks up each child by id and either returns
 * the binding or throws, naming the first missing view. The root must be a LinearLayout, because
 * bind casts it.
 */
package com.velnetix.makeme.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velnetix.makeme.android.R;

public final class WelcomeScreenBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView hiThereMakerTextView;

    @NonNull
    public final TextView makeMeTextView;

    @NonNull
    public final Button welcomeLetsDoThis;

    private WelcomeScreenBinding(@NonNull LinearLayout rootView,
            @NonNull TextView hiThereMakerTextView, @NonNull TextView makeMeTextView,
            @NonNull Button welcomeLetsDoThis) {
        this.rootView = rootView;
        this.hiThereMakerTextView = hiThereMakerTextView;
        this.makeMeTextView = makeMeTextView;
        this.welcomeLetsDoThis = welcomeLetsDoThis;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WelcomeScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WelcomeScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the result is the layout's own root. Attaching happens
        // next and needs a non-null parent.
        View root = inflater.inflate(R.layout.welcome_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WelcomeScreenBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so a missing one can be reported by name.
        int id;
        // A missed lookup breaks to the throw with id still set to that view, so only the first
        // missing one of the three is named.
        missingId: {
            id = R.id.hiThereMakerTextView;
            TextView hiThereMakerTextView = rootView.findViewById(id);
            if (hiThereMakerTextView == null) {
                break missingId;
            }

            id = R.id.makeMeTextView;
            TextView makeMeTextView = rootView.findViewById(id);
            if (makeMeTextView == null) {
                break missingId;
            }

            id = R.id.welcomeLetsDoThis;
            Button welcomeLetsDoThis = rootView.findViewById(id);
            if (welcomeLetsDoThis == null) {
                break missingId;
            }

            // The LinearLayout cast runs only after all three views are found, so a wrong root
            // type surfaces here as ClassCastException, not as a missing-view error.
            return new WelcomeScreenBinding((LinearLayout) rootView, hiThereMakerTextView,
                    makeMeTextView, welcomeLetsDoThis);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
