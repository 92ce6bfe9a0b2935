/*
 * Binds the questionnaire_page layout: a LinearLayout root with two Buttons, an EditText and a
 * TextView, each held in a public final field. inflate creates the view tree and calls bind. bind
 * builds the object only when all four IDs resolve, and otherwise throws NullPointerException with
 * the missing ID's name.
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

public final class QuestionnairePageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final Button prevButton;

  @NonNull
  public final EditText questionEditText;

  @NonNull
  public final TextView questionTextView;

  /**
   * Both Button parameters come first and share a type. Swapping them in the call in bind would
   * compile and exchange nextButton and prevButton.
   */
  private QuestionnairePageBinding(@NonNull LinearLayout rootView, @NonNull Button nextButton,
      @NonNull Button prevButton, @NonNull EditText questionEditText,
      @NonNull TextView questionTextView) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.prevButton = prevButton;
    this.questionEditText = questionEditText;
    this.questionTextView = questionTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionnairePageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the result is detached, and the root's layout_ attributes are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionnairePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false means the inflater returns the layout root. Attaching, when asked for, happens in the
    // next step.
    View root = inflater.inflate(R.layout.questionnaire_page, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionnairePageBinding bind(@NonNull View rootView) {
    // Each ID is recorded before its lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups stop at the first null. If nextButton is absent, the other three IDs are never
      // searched.
      id = R.id.nextButton;
      Button nextButton = rootView.findViewById(id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.prevButton;
      Button prevButton = rootView.findViewById(id);
      if (prevButton == null) {
        break missingId;
      }

      id = R.id.questionEditText;
      EditText questionEditText = rootView.findViewById(id);
      if (questionEditText == null) {
        break missingId;
      }

      id = R.id.questionTextView;
      TextView questionTextView = rootView.findViewById(id);
      if (questionTextView == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException for a root that is not a LinearLayout, after
      // all four lookups have succeeded.
      return new QuestionnairePageBinding((LinearLayout) rootView, nextButton, prevButton,
          questionEditText, questionTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
