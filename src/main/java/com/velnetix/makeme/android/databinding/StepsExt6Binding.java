/*
 * Binds the views of the steps_ext_6 layout to typed fields so callers reach them without repeated
 * lookups. Both inflate overloads inflate the layout and pass its root to bind, and callers
 * holding an already inflated root can call bind directly. bind looks up each required child by id
 * in a fixed order and either builds the binding from all of them or throws, naming the first
 * missing id. The root must be a RelativeLayout, because bind casts it.
 */
package com.velnetix.makeme.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velnetix.makeme.android.R;

/**
 * Holds one reference per required view in steps_ext_6. The constructor is private, so instances
 * come only from bind, and a built binding has every field non-null.
 */
public final class StepsExt6Binding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout firstStep;

    @NonNull
    public final TextView firstStepTextView;

    @NonNull
    public final LinearLayout fiveStep;

    @NonNull
    public final TextView fiveStepTextView;

    @NonNull
    public final LinearLayout fourStep;

    @NonNull
    public final TextView fourStepTextView;

    /**
     * This is not a child lookup: bind assigns the root view itself here, so this field and
     * getRoot return the same RelativeLayout.
     */
    @NonNull
    public final RelativeLayout mainRelativeLayout;

    @NonNull
    public final LinearLayout secondStep;

    @NonNull
    public final TextView secondStepTextView;

    @NonNull
    public final LinearLayout sixStep;

    @NonNull
    public final TextView sixStepTextView;

    /**
     * Looked up under the id steps_dialog_ext_6, whose form differs from the field name.
     */
    @NonNull
    public final LinearLayout stepsDialogExt6;

    @NonNull
    public final LinearLayout thirdStep;

    @NonNull
    public final TextView thirdStepTextView;

    @NonNull
    public final TextView titleTextView;

    private StepsExt6Binding(@NonNull RelativeLayout rootView, @NonNull LinearLayout firstStep,
            @NonNull TextView firstStepTextView, @NonNull LinearLayout fiveStep,
            @NonNull TextView fiveStepTextView, @NonNull LinearLayout fourStep,
            @NonNull TextView fourStepTextView, @NonNull RelativeLayout mainRelativeLayout,
            @NonNull LinearLayout secondStep, @NonNull TextView secondStepTextView,
            @NonNull LinearLayout sixStep, @NonNull TextView sixStepTextView,
            @NonNull LinearLayout stepsDialogExt6, @NonNull LinearLayout thirdStep,
            @NonNull TextView thirdStepTextView, @NonNull TextView titleTextView) {
        this.rootView = rootView;
        this.firstStep = firstStep;
        this.firstStepTextView = firstStepTextView;
        this.fiveStep = fiveStep;
        this.fiveStepTextView = fiveStepTextView;
        this.fourStep = fourStep;
        this.fourStepTextView = fourStepTextView;
        this.mainRelativeLayout = mainRelativeLayout;
        this.secondStep = secondStep;
        this.secondStepTextView = secondStepTextView;
        this.sixStep = sixStep;
        this.sixStepTextView = sixStepTextView;
        this.stepsDialogExt6 = stepsDialogExt6;
        this.thirdStep = thirdStep;
        this.thirdStepTextView = thirdStepTextView;
        this.titleTextView = titleTextView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StepsExt6Binding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the inflated root gets no layout params from a container and is not
        // attached to one; the caller must add it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StepsExt6Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching is requested, so root is the
        // layout's own root view rather than parent. A parent, when given, still supplies the
        // layout params.
        View root = inflater.inflate(R.layout.steps_ext_6, parent, false);
        // Attaching needs a non-null parent; with parent null and attachToParent true, this call
        // throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StepsExt6Binding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so a missing one can be reported by name.
        int id;
        // Each failed lookup breaks out of this block and skips the return, so control reaches the
        // throw below with id set to the first missing view. Lookups stop at the first miss: if
        // firstStep and titleTextView are both absent, only firstStep is reported.
        missingId: {
            id = R.id.firstStep;
            LinearLayout firstStep = rootView.findViewById(id);
            if (firstStep == null) {
                break missingId;
            }

            id = R.id.firstStepTextView;
            TextView firstStepTextView = rootView.findViewById(id);
            if (firstStepTextView == null) {
                break missingId;
            }

            id = R.id.fiveStep;
            LinearLayout fiveStep = rootView.findViewById(id);
            if (fiveStep == null) {
                break missingId;
            }

            id = R.id.fiveStepTextView;
            TextView fiveStepTextView = rootView.findViewById(id);
            if (fiveStepTextView == null) {
                break missingId;
            }

            id = R.id.fourStep;
            LinearLayout fourStep = rootView.findViewById(id);
            if (fourStep == null) {
                break missingId;
            }

            id = R.id.fourStepTextView;
            TextView fourStepTextView = rootView.findViewById(id);
            if (fourStepTextView == null) {
                break missingId;
            }

            // The cast happens here, between lookups. A root that is not a RelativeLayout
            // therefore fails with ClassCastException once the six earlier views are found, before
            // secondStep is checked.
            RelativeLayout mainRelativeLayout = (RelativeLayout) rootView;

            id = R.id.secondStep;
            LinearLayout secondStep = rootView.findViewById(id);
            if (secondStep == null) {
                break missingId;
            }

            id = R.id.secondStepTextView;
            TextView secondStepTextView = rootView.findViewById(id);
            if (secondStepTextView == null) {
                break missingId;
            }

            id = R.id.sixStep;
            LinearLayout sixStep = rootView.findViewById(id);
            if (sixStep == null) {
                break missingId;
            }

            id = R.id.sixStepTextView;
            TextView sixStepTextView = rootView.findViewById(id);
            if (sixStepTextView == null) {
                break missingId;
            }

            id = R.id.steps_dialog_ext_6;
            LinearLayout stepsDialogExt6 = rootView.findViewById(id);
            if (stepsDialogExt6 == null) {
                break missingId;
            }

            id = R.id.thirdStep;
            LinearLayout thirdStep = rootView.findViewById(id);
            if (thirdStep == null) {
                break missingId;
            }

            id = R.id.thirdStepTextView;
            TextView thirdStepTextView = rootView.findViewById(id);
            if (thirdStepTextView == null) {
                break missingId;
            }

            id = R.id.titleTextView;
            TextView titleTextView = rootView.findViewById(id);
            if (titleTextView == null) {
                break missingId;
            }

            // Reached only when all fourteen lookups returned a view.
            return new StepsExt6Binding((RelativeLayout) rootView, firstStep, firstStepTextView,
                    fiveStep, fiveStepTextView, fourStep, fourStepTextView, mainRelativeLayout,
                    secondStep, secondStepTextView, sixStep, sixStepTextView, stepsDialogExt6,
                    thirdStep, thirdStepTextView, titleTextView);
        }
        // Turns the numeric id into its full resource name, qualified by package and type, so the
        // message names the view, for example titleTextView.
        String missingId = rootView.getResources().getResourceName(id);
        // Reported as NullPointerException, matching the @NonNull contract that the fields would
        // otherwise break.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
