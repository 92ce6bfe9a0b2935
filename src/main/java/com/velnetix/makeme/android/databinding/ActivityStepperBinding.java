/*
 * Binds the activity_stepper layout to typed fields for its root LinearLayout, decrement and
 * increment buttons, a TextView, an EditText and a submit button. bind resolves the five children
 * in a fixed order and builds the object only when every one is found. Any missing view ends the
 * lookup and throws an exception carrying that view's resource name.
 */
package com.velnetix.makeme.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velnetix.makeme.android.R;

public final class ActivityStepperBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button decrementButton;

  @NonNull
  public final Button incrementButton;

  @NonNull
  public final TextView stepperTextView;

  @NonNull
  public final EditText stepperValue;

  @NonNull
  public final Button submitButton;

  private ActivityStepperBinding(@NonNull LinearLayout rootView, @NonNull Button decrementButton,
      @NonNull Button incrementButton, @NonNull TextView stepperTextView,
      @NonNull EditText stepperValue, @NonNull Button submitButton) {
    this.rootView = rootView;
    this.decrementButton = decrementButton;
    this.incrementButton = incrementButton;
    this.stepperTextView = stepperTextView;
    this.stepperValue = stepperValue;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStepperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStepperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here. addView runs separately below and
    // requires the parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_stepper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStepperBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception below.
    int id;
    // id is overwritten before each lookup, so after a break it points at the first view that was
    // not found.
    missingId: {
      id = R.id.decrementButton;
      Button decrementButton = rootView.findViewById(id);
      if (decrementButton == null) {
        break missingId;
      }

      id = R.id.incrementButton;
      Button incrementButton = rootView.findViewById(id);
      if (incrementButton == null) {
        break missingId;
      }

      id = R.id.stepperTextView;
      TextView stepperTextView = rootView.findViewById(id);
      if (stepperTextView == null) {
        break missingId;
      }

      id = R.id.stepperValue;
      EditText stepperValue = rootView.findViewById(id);
      if (stepperValue == null) {
        break missingId;
      }

      id = R.id.submitButton;
      Button submitButton = rootView.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityStepperBinding((LinearLayout) rootView, decrementButton, incrementButton,
          stepperTextView, stepperValue, submitButton);
    }
    // Example: if incrementButton and submitButton are both missing, the break comes at
    // incrementButton, so the message names it and submitButton is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
