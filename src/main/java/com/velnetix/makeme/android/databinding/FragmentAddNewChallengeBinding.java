/*
 * Inflates or wraps the add-new-challenge layout and exposes its thirteen required child views,
 * plus the root LinearLayout, as final fields. Both inflate overloads end in bind. bind looks up
 * each child by id in a fixed order and builds the object only when every lookup succeeds;
 * otherwise it throws a NullPointerException naming the first missing id. An instance holds
 * nothing beyond these view references, so a caller creates one per inflated view tree and reads
 * the fields directly.
 */
package com.velnetix.makeme.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velnetix.makeme.android.R;

public final class FragmentAddNewChallengeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView challengeName;

  @NonNull
  public final TextView challengeStarted;

  @NonNull
  public final ImageView logoImageView;

  @NonNull
  public final Button welcomeChallengeButton;

  @NonNull
  public final TextView welcomeChallengeDescription1;

  @NonNull
  public final TextView welcomeChallengeDescription2;

  @NonNull
  public final TextView welcomeChallengeDescription3;

  @NonNull
  public final LinearLayout welcomeChallengeLinearLayout1;

  @NonNull
  public final LinearLayout welcomeChallengeLinearLayout2;

  @NonNull
  public final LinearLayout welcomeChallengeLinearLayout3;

  @NonNull
  public final TextView welcomeChallengeTitle1;

  @NonNull
  public final TextView welcomeChallengeTitle2;

  @NonNull
  public final TextView welcomeChallengeTitle3;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found under rootView and is non-null.
   */
  private FragmentAddNewChallengeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView challengeName, @NonNull TextView challengeStarted,
      @NonNull ImageView logoImageView, @NonNull Button welcomeChallengeButton,
      @NonNull TextView welcomeChallengeDescription1,
      @NonNull TextView welcomeChallengeDescription2,
      @NonNull TextView welcomeChallengeDescription3,
      @NonNull LinearLayout welcomeChallengeLinearLayout1,
      @NonNull LinearLayout welcomeChallengeLinearLayout2,
      @NonNull LinearLayout welcomeChallengeLinearLayout3, @NonNull TextView welcomeChallengeTitle1,
      @NonNull TextView welcomeChallengeTitle2, @NonNull TextView welcomeChallengeTitle3) {
    this.rootView = rootView;
    this.challengeName = challengeName;
    this.challengeStarted = challengeStarted;
    this.logoImageView = logoImageView;
    this.welcomeChallengeButton = welcomeChallengeButton;
    this.welcomeChallengeDescription1 = welcomeChallengeDescription1;
    this.welcomeChallengeDescription2 = welcomeChallengeDescription2;
    this.welcomeChallengeDescription3 = welcomeChallengeDescription3;
    this.welcomeChallengeLinearLayout1 = welcomeChallengeLinearLayout1;
    this.welcomeChallengeLinearLayout2 = welcomeChallengeLinearLayout2;
    this.welcomeChallengeLinearLayout3 = welcomeChallengeLinearLayout3;
    this.welcomeChallengeTitle1 = welcomeChallengeTitle1;
    this.welcomeChallengeTitle2 = welcomeChallengeTitle2;
    this.welcomeChallengeTitle3 = welcomeChallengeTitle3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddNewChallengeBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the layout is inflated without parent layout params and
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddNewChallengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. parent is passed only so the root gets
    // layout params from it, and attaching is done separately below, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_add_new_challenge, parent, false);
    if (attachToParent) {
      // Attaching here, after inflation, means the returned binding's root is already a child of
      // parent.
      parent.addView(root);
    }
    // bind performs the child lookups, so a layout missing any required id fails at this call.
    return bind(root);
  }

  @NonNull
  public static FragmentAddNewChallengeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    // Lookups run in declaration order, and id is updated before each one, so after a break it
    // holds the id of the lookup that failed. For example, if challengeName and challengeStarted
    // resolve but logo_image_view does not, id equals R.id.logo_image_view and later views are
    // never searched.
    missingId: {
      id = R.id.challengeName;
      TextView challengeName = rootView.findViewById(id);
      if (challengeName == null) {
        break missingId;
      }

      id = R.id.challengeStarted;
      TextView challengeStarted = rootView.findViewById(id);
      if (challengeStarted == null) {
        break missingId;
      }

      id = R.id.logo_image_view;
      ImageView logoImageView = rootView.findViewById(id);
      if (logoImageView == null) {
        break missingId;
      }

      id = R.id.welcome_challenge_button;
      Button welcomeChallengeButton = rootView.findViewById(id);
      if (welcomeChallengeButton == null) {
        break missingId;
      }

      id = R.id.welcome_challenge_description1;
      TextView welcomeChallengeDescription1 = rootView.findViewById(id);
      if (welcomeChallengeDescription1 == null) {
        break missingId;
      }

      id = R.id.welcome_challenge_description2;
      TextView welcomeChallengeDescription2 = rootView.findViewById(id);
      if (welcomeChallengeDescription2 == null) {
        break missingId;
      }

      id = R.id.welcome_challenge_description3;
      TextView welcomeChallengeDescription3 = rootView.findViewById(id);
      if (welcomeChallengeDescription3 == null) {
        break missingId;
      }

      id = R.id.welcome_challenge_linear_layout1;
      LinearLayout welcomeChallengeLinearLayout1 = rootView.findViewById(id);
      if (welcomeChallengeLinearLayout1 == null) {
        break missingId;
      }

      id = R.id.welcome_challenge_linear_layout2;
      LinearLayout welcomeChallengeLinearLayout2 = rootView.findViewById(id);
      if (welcomeChallengeLinearLayout2 == null) {
        break missingId;
      }

      id = R.id.welcome_challenge_linear_layout3;
      LinearLayout welcomeChallengeLinearLayout3 = rootView.findViewById(id);
      if (welcomeChallengeLinearLayout3 == null) {
        break missingId;
      }

      id = R.id.welcome_challenge_title1;
      TextView welcomeChallengeTitle1 = rootView.findViewById(id);
      if (welcomeChallengeTitle1 == null) {
        break missingId;
      }

      id = R.id.welcome_challenge_title2;
      TextView welcomeChallengeTitle2 = rootView.findViewById(id);
      if (welcomeChallengeTitle2 == null) {
        break missingId;
      }

      id = R.id.welcome_challenge_title3;
      TextView welcomeChallengeTitle3 = rootView.findViewById(id);
      if (welcomeChallengeTitle3 == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null views. The cast assumes the
      // layout's root element is a LinearLayout.
      return new FragmentAddNewChallengeBinding((LinearLayout) rootView, challengeName,
          challengeStarted, logoImageView, welcomeChallengeButton, welcomeChallengeDescription1,
          welcomeChallengeDescription2, welcomeChallengeDescription3, welcomeChallengeLinearLayout1,
          welcomeChallengeLinearLayout2, welcomeChallengeLinearLayout3, welcomeChallengeTitle1,
          welcomeChallengeTitle2, welcomeChallengeTitle3);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message ends
    // with something like id/logo_image_view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned; failure is reported only through this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
