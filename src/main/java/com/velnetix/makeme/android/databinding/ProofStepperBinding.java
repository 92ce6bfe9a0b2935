/*
 * Binds the proof_stepper layout: a LinearLayout root holding three Buttons, a TextView and an
 * EditText, each exposed as a public final field. Callers can inflate the layout through either
 * inflate overload or pass an already built tree to bind. Both paths end in bind, which resolves
 * the five IDs in field order and constructs the object only when all of them are found. No static
 * state is kept, so each call returns a new binding over the views it was given.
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

public final class ProofStepperBinding implements ViewBinding {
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

  private ProofStepperBinding(@NonNull LinearLayout rootView, @NonNull Button decrementButton,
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
  public static ProofStepperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProofStepperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only lets the inflater build LayoutParams for the root. Passing false keeps
    // the returned view as the layout's own root, which bind requires to be a LinearLayout.
    View root = inflater.inflate(R.layout.proof_stepper, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProofStepperBinding bind(@NonNull View rootView) {
    // Each ID is recorded before its lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      // The first null jumps straight to the throw. If both decrementButton and incrementButton
      // were missing, the message would name only decrementButton.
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

      // The cast is unchecked. A root that is not a LinearLayout fails with ClassCastException
      // only after all five lookups have succeeded.
      return new ProofStepperBinding((LinearLayout) rootView, decrementButton, incrementButton,
          stepperTextView, stepperValue, submitButton);
    }
    // getResourceName turns the int ID into its package:type/entry form, so the message carries a
    // readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
