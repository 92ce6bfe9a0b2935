/*
 * Binds the proofs_extended layout: a RelativeLayout root holding three groups of a LinearLayout
 * and two TextViews, plus another LinearLayout and a TextView. The root is exposed twice, as
 * getRoot() and as mainRelativeLayout. The single-argument inflate defers to the three-argument
 * one, which inflates, optionally attaches and calls bind. bind is the only caller of the private
 * constructor. Because bind throws on the first missing ID, an instance never has a null field,
 * and every field refers to a view inside the tree that getRoot returns.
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

public final class ProofsExtendedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout firstProof;

  @NonNull
  public final TextView firstProofExtend;

  @NonNull
  public final TextView firstProofTextView;

  /**
   * Not found by ID: bind fills it with the root itself, cast to RelativeLayout.
   */
  @NonNull
  public final RelativeLayout mainRelativeLayout;

  @NonNull
  public final LinearLayout proofsExtended;

  @NonNull
  public final LinearLayout secondProof;

  @NonNull
  public final TextView secondProofExtend;

  @NonNull
  public final TextView secondProofTextView;

  @NonNull
  public final TextView takeActionID;

  @NonNull
  public final LinearLayout thirdProof;

  @NonNull
  public final TextView thirdProofExtend;

  @NonNull
  public final TextView thirdProofTextView;

  /**
   * Thirteen parameters in alphabetical field order. Several share a type, so a swapped argument
   * would compile and bind the wrong view to a field.
   */
  private ProofsExtendedBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout firstProof,
      @NonNull TextView firstProofExtend, @NonNull TextView firstProofTextView,
      @NonNull RelativeLayout mainRelativeLayout, @NonNull LinearLayout proofsExtended,
      @NonNull LinearLayout secondProof, @NonNull TextView secondProofExtend,
      @NonNull TextView secondProofTextView, @NonNull TextView takeActionID,
      @NonNull LinearLayout thirdProof, @NonNull TextView thirdProofExtend,
      @NonNull TextView thirdProofTextView) {
    this.rootView = rootView;
    this.firstProof = firstProof;
    this.firstProofExtend = firstProofExtend;
    this.firstProofTextView = firstProofTextView;
    this.mainRelativeLayout = mainRelativeLayout;
    this.proofsExtended = proofsExtended;
    this.secondProof = secondProof;
    this.secondProofExtend = secondProofExtend;
    this.secondProofTextView = secondProofTextView;
    this.takeActionID = takeActionID;
    this.thirdProof = thirdProof;
    this.thirdProofExtend = thirdProofExtend;
    this.thirdProofTextView = thirdProofTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProofsExtendedBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the root's layout_ attributes are not turned into
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProofsExtendedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root. That root is what bind searches and casts
    // to RelativeLayout.
    View root = inflater.inflate(R.layout.proofs_extended, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProofsExtendedBinding bind(@NonNull View rootView) {
    // Each ID is recorded before its lookup so a missing view can be named in the exception.
    int id;
    // Eleven ID lookups run in field order, and the first null ends the block. A layout missing
    // several of these views reports only the earliest.
    missingId: {
      id = R.id.firstProof;
      LinearLayout firstProof = rootView.findViewById(id);
      if (firstProof == null) {
        break missingId;
      }

      id = R.id.firstProofExtend;
      TextView firstProofExtend = rootView.findViewById(id);
      if (firstProofExtend == null) {
        break missingId;
      }

      id = R.id.firstProofTextView;
      TextView firstProofTextView = rootView.findViewById(id);
      if (firstProofTextView == null) {
        break missingId;
      }

      // The cast sits after the first three lookups. A root of another type fails here with
      // ClassCastException, so views missing later in the order are not reported in that case.
      RelativeLayout mainRelativeLayout = (RelativeLayout) rootView;

      // findViewById also checks the root itself. If the root carried this ID, the lookup would
      // return the RelativeLayout, and the LinearLayout cast would throw ClassCastException.
      id = R.id.proofs_extended;
      LinearLayout proofsExtended = rootView.findViewById(id);
      if (proofsExtended == null) {
        break missingId;
      }

      id = R.id.secondProof;
      LinearLayout secondProof = rootView.findViewById(id);
      if (secondProof == null) {
        break missingId;
      }

      id = R.id.secondProofExtend;
      TextView secondProofExtend = rootView.findViewById(id);
      if (secondProofExtend == null) {
        break missingId;
      }

      id = R.id.secondProofTextView;
      TextView secondProofTextView = rootView.findViewById(id);
      if (secondProofTextView == null) {
        break missingId;
      }

      id = R.id.takeActionID;
      TextView takeActionID = rootView.findViewById(id);
      if (takeActionID == null) {
        break missingId;
      }

      // The third group is checked last, after takeActionID, because the lookups follow the
      // alphabetical field order rather than the order of the groups.
      id = R.id.thirdProof;
      LinearLayout thirdProof = rootView.findViewById(id);
      if (thirdProof == null) {
        break missingId;
      }

      id = R.id.thirdProofExtend;
      TextView thirdProofExtend = rootView.findViewById(id);
      if (thirdProofExtend == null) {
        break missingId;
      }

      id = R.id.thirdProofTextView;
      TextView thirdProofTextView = rootView.findViewById(id);
      if (thirdProofTextView == null) {
        break missingId;
      }

      // The root is cast again here. It is the same object as mainRelativeLayout, so this cast
      // cannot fail once the one above has passed.
      return new ProofsExtendedBinding((RelativeLayout) rootView, firstProof, firstProofExtend,
          firstProofTextView, mainRelativeLayout, proofsExtended, secondProof, secondProofExtend,
          secondProofTextView, takeActionID, thirdProof, thirdProofExtend, thirdProofTextView);
    }
    // Example: if secondProof through thirdProofTextView are all absent, the block breaks at
    // secondProof, so the message names only secondProof.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
