/*
 * Binds the proofs_extended_1 layout, whose root is a RelativeLayout. It exposes one group of a
 * LinearLayout and two TextViews, a further LinearLayout, a TextView, and the root itself under a
 * second field name. inflate builds the tree and passes it to bind. bind resolves five IDs in
 * alphabetical field order and constructs the object only when all of them are present. A missing
 * ID ends in a NullPointerException that names it.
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

public final class ProofsExtended1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout firstProof;

  @NonNull
  public final TextView firstProofExtend;

  @NonNull
  public final TextView firstProofTextView;

  /**
   * Holds the same object as rootView, because bind fills both from the one root reference. It
   * needs no ID lookup.
   */
  @NonNull
  public final RelativeLayout mainRelativeLayout;

  @NonNull
  public final LinearLayout proofsExtended1;

  @NonNull
  public final TextView takeActionID;

  private ProofsExtended1Binding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout firstProof, @NonNull TextView firstProofExtend,
      @NonNull TextView firstProofTextView, @NonNull RelativeLayout mainRelativeLayout,
      @NonNull LinearLayout proofsExtended1, @NonNull TextView takeActionID) {
    this.rootView = rootView;
    this.firstProof = firstProof;
    this.firstProofExtend = firstProofExtend;
    this.firstProofTextView = firstProofTextView;
    this.mainRelativeLayout = mainRelativeLayout;
    this.proofsExtended1 = proofsExtended1;
    this.takeActionID = takeActionID;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProofsExtended1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProofsExtended1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout's RelativeLayout root. Attaching to the parent,
    // if asked for, happens next.
    View root = inflater.inflate(R.layout.proofs_extended_1, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProofsExtended1Binding bind(@NonNull View rootView) {
    // Each ID is recorded before its lookup so a missing view can be named in the exception.
    int id;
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

      // The root is cast here, between lookups, rather than found by findViewById. If the first
      // three IDs are present and the root is not a RelativeLayout, ClassCastException is thrown
      // here, even when proofs_extended_1 or takeActionID is also absent.
      RelativeLayout mainRelativeLayout = (RelativeLayout) rootView;

      id = R.id.proofs_extended_1;
      LinearLayout proofsExtended1 = rootView.findViewById(id);
      if (proofsExtended1 == null) {
        break missingId;
      }

      id = R.id.takeActionID;
      TextView takeActionID = rootView.findViewById(id);
      if (takeActionID == null) {
        break missingId;
      }

      return new ProofsExtended1Binding((RelativeLayout) rootView, firstProof, firstProofExtend,
          firstProofTextView, mainRelativeLayout, proofsExtended1, takeActionID);
    }
    // id holds the last ID assigned before the break. The cast for mainRelativeLayout changes no
    // ID, so a failure on proofs_extended_1 reports that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
