/*
 * Wraps the fragment_post_details layout: a RelativeLayout root holding an EditText, a
 * LinearLayout, a TextView and a RecyclerView. Callers get an instance from inflate or bind. bind
 * checks the four ids in order and throws a NullPointerException naming the first absent one, so
 * every child field of a returned binding is non-null.
 */
package com.velnetix.makeme.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velnetix.makeme.android.R;

public final class FragmentPostDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText replyEditText;

  @NonNull
  public final LinearLayout replyLayout;

  @NonNull
  public final TextView replyTextView;

  @NonNull
  public final RecyclerView teamPostDetailsRecyclerView;

  /**
   * Only bind calls this constructor, once all four children have been found.
   */
  private FragmentPostDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText replyEditText, @NonNull LinearLayout replyLayout,
      @NonNull TextView replyTextView, @NonNull RecyclerView teamPostDetailsRecyclerView) {
    this.rootView = rootView;
    this.replyEditText = replyEditText;
    this.replyLayout = replyLayout;
    this.replyTextView = replyTextView;
    this.teamPostDetailsRecyclerView = teamPostDetailsRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPostDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPostDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent for layout params only. Attaching happens in the addView call,
    // so parent is required when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_post_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPostDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    // Lookup order decides which id is reported. With both replyTextView and
    // teamPostDetailsRecyclerView absent, the break happens at replyTextView.
    missingId: {
      id = R.id.replyEditText;
      EditText replyEditText = rootView.findViewById(id);
      if (replyEditText == null) {
        break missingId;
      }

      id = R.id.replyLayout;
      LinearLayout replyLayout = rootView.findViewById(id);
      if (replyLayout == null) {
        break missingId;
      }

      id = R.id.replyTextView;
      TextView replyTextView = rootView.findViewById(id);
      if (replyTextView == null) {
        break missingId;
      }

      id = R.id.teamPostDetailsRecyclerView;
      // findViewById is generic, so its result is cast to RecyclerView on assignment. A view of
      // another type carrying this id would fail here with ClassCastException.
      RecyclerView teamPostDetailsRecyclerView = rootView.findViewById(id);
      if (teamPostDetailsRecyclerView == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a RelativeLayout.
      return new FragmentPostDetailsBinding((RelativeLayout) rootView, replyEditText, replyLayout,
          replyTextView, teamPostDetailsRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
