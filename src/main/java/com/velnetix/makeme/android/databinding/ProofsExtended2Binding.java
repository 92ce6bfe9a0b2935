/*
 * Binds the proofs_extended_2 layout: a RelativeLayout root with two groups of a LinearLayout and
 * two TextViews, plus another LinearLayout and a TextView, with the root exposed again as
 * mainRelativeLayout. inflate produces the tree, optionally adds it to a parent and hands it to
 * bind. Only bind calls the private constructor, and only after all eight ID lookups return views.
 * The fields are final, so a caller that needs views from a new tree must bind again.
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

public final class ProofsExtended2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout firstProof;

  @NonNull
  public final TextView firstProofExtend;

  @NonNull
  public final TextView firstProofTextView;

  /**
   * Same reference as rootView, so getRoot() and this field name one view.
   */
  @NonNull
  public final RelativeLayout mainRelativeLayout;

  @NonNull
  public final LinearLayout proofsExtended2;

  @NonNull
  public final LinearLayout secondProof;

  @NonNull
  public final TextView secondProofExtend;

  @NonNull
  public final TextView secondProofTextView;

  @NonNull
  public final TextView takeActionID;

  /**
   * Parameters are positional. The three LinearLayouts and the five TextViews could each be
   * swapped within their own type without a compile error, so the call in bind must keep this
   * order.
   */
  private ProofsExtended2Binding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout firstProof, @NonNull TextView firstProofExtend,
      @NonNull TextView firstProofTextView, @NonNull RelativeLayout mainRelativeLayout,
      @NonNull LinearLayout proofsExtended2, @NonNull LinearLayout secondProof,
      @NonNull TextView secondProofExtend, @NonNull TextView secondProofTextView,
      @NonNull TextView takeActionID) {
    this.rootView = rootView;
    this.firstProof = firstProof;
    this.firstProofExtend = firstProofExtend;
    this.firstProofTextView = firstProofTextView;
    this.mainRelativeLayout = mainRelativeLayout;
    this.proofsExtended2 = proofsExtended2;
    this.secondProof = secondProof;
    this.secondProofExtend = secondProofExtend;
    this.secondProofTextView = secondProofTextView;
    this.takeActionID = takeActionID;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProofsExtended2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to resolve against, and the
    // result is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProofsExtended2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the layout's root. With a parent and true, the inflater
    // would return the parent, which bind would then search and cast.
    View root = inflater.inflate(R.layout.proofs_extended_2, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here rather than inside
      // bind.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProofsExtended2Binding bind(@NonNull View rootView) {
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

      // The cast happens between the third and fourth lookups. With the first three IDs present
      // and a root that is not a RelativeLayout, ClassCastException is thrown here before
      // proofs_extended_2 is checked.
      RelativeLayout mainRelativeLayout = (RelativeLayout) rootView;

      id = R.id.proofs_extended_2;
      LinearLayout proofsExtended2 = rootView.findViewById(id);
      if (proofsExtended2 == null) {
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

      // The root is cast a second time. It is the same object as mainRelativeLayout, so this cast
      // cannot fail once the earlier one has passed.
      return new ProofsExtended2Binding((RelativeLayout) rootView, firstProof, firstProofExtend,
          firstProofTextView, mainRelativeLayout, proofsExtended2, secondProof, secondProofExtend,
          secondProofTextView, takeActionID);
    }
    // Reaching here means one of the eight looked-up views is absent. The exception names the
    // first one in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
