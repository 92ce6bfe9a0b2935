/*
 * Binds the proofs_dialog layout, whose LinearLayout root contains three groups of views. Each
 * group is a LinearLayout and two TextViews, exposed through nine public fields. inflate builds
 * the tree and optionally attaches it, then bind resolves all nine IDs before calling the private
 * constructor. Because the constructor is private and bind throws on the first missing ID, every
 * instance has each field pointing at a view inside the tree that getRoot returns.
 */
package com.velnetix.makeme.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velnetix.makeme.android.R;

public final class ProofsDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout firstProof;

  @NonNull
  public final TextView firstProofExtend;

  @NonNull
  public final TextView firstProofTextView;

  @NonNull
  public final LinearLayout secondProof;

  @NonNull
  public final TextView secondProofExtend;

  @NonNull
  public final TextView secondProofTextView;

  @NonNull
  public final LinearLayout thirdProof;

  @NonNull
  public final TextView thirdProofExtend;

  @NonNull
  public final TextView thirdProofTextView;

  /**
   * Parameters are positional and six of them are TextViews. Swapping two TextView arguments in
   * the call in bind would still compile, but it would bind the wrong views to the fields.
   */
  private ProofsDialogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout firstProof,
      @NonNull TextView firstProofExtend, @NonNull TextView firstProofTextView,
      @NonNull LinearLayout secondProof, @NonNull TextView secondProofExtend,
      @NonNull TextView secondProofTextView, @NonNull LinearLayout thirdProof,
      @NonNull TextView thirdProofExtend, @NonNull TextView thirdProofTextView) {
    this.rootView = rootView;
    this.firstProof = firstProof;
    this.firstProofExtend = firstProofExtend;
    this.firstProofTextView = firstProofTextView;
    this.secondProof = secondProof;
    this.secondProofExtend = secondProofExtend;
    this.secondProofTextView = secondProofTextView;
    this.thirdProof = thirdProof;
    this.thirdProofExtend = thirdProofExtend;
    this.thirdProofTextView = thirdProofTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProofsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false. The result is detached, and its root
    // gets no LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProofsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root rather than the parent, which is the view
    // bind must cast to LinearLayout.
    View root = inflater.inflate(R.layout.proofs_dialog, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, otherwise this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProofsDialogBinding bind(@NonNull View rootView) {
    // Each ID is recorded before its lookup so a missing view can be named in the exception.
    int id;
    // Lookups run through the first, second and third groups in that order. Only the earliest
    // missing view is reported, even when several are absent.
    missingId: {
      id = R.id.firstProof;
      // findViewById checks the root and every descendant. If more than one view carries this ID,
      // the first one the search reaches is the one bound.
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

      // The root is cast without a check. Calling bind on a view that is not a LinearLayout throws
      // ClassCastException here, after the lookups.
      return new ProofsDialogBinding((LinearLayout) rootView, firstProof, firstProofExtend,
          firstProofTextView, secondProof, secondProofExtend, secondProofTextView, thirdProof,
          thirdProofExtend, thirdProofTextView);
    }
    // Example: if secondProofExtend is the first absent ID, id still holds R.id.secondProofExtend
    // here, and the exception message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
