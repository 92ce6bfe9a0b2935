/*
 * Binds the weekly progress screen to typed fields: a user avatar and nickname, three colored
 * groups (blue, green, purple), and seven per-day item bindings. Each colored group has a
 * description text, a taken count, a to-take count, a container and a progress bar. Both inflate
 * methods load the layout resource and end in bind, and callers may also pass an existing view
 * tree straight to bind. bind looks up every view by resource ID, throws for the first one that is
 * absent, and otherwise returns one binding whose final fields point at the live views.
 */
package com.velnetix.makeme.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velnetix.makeme.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The constructor is private, so instances come only from bind, and every view field of a returned
 * binding refers to a view that was actually found in the tree.
 */
public final class FragmentWeeklyProgressBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView blueActionDescriptionTextView;

  @NonNull
  public final TextView blueActionsTakenNumberTextView;

  @NonNull
  public final TextView blueActionsToTakeNumberTextView;

  @NonNull
  public final LinearLayout blueLinearLayout;

  @NonNull
  public final ProgressBar blueProgressBar;

  /**
   * The day fields hold nested DayItemBinding objects rather than plain views, each built in bind
   * from the view found under that day's ID. The fields are in alphabetical order, not in order
   * from day one to day seven.
   */
  @NonNull
  public final DayItemBinding dayFiveLayout;

  @NonNull
  public final DayItemBinding dayFourLayout;

  @NonNull
  public final DayItemBinding dayOneLayout;

  @NonNull
  public final DayItemBinding daySevenLayout;

  @NonNull
  public final DayItemBinding daySixLayout;

  @NonNull
  public final DayItemBinding dayThreeLayout;

  @NonNull
  public final DayItemBinding dayTwoLayout;

  @NonNull
  public final TextView greenActionDescriptionTextView;

  @NonNull
  public final TextView greenActionsTakenNumberTextView;

  @NonNull
  public final TextView greenActionsToTakeNumberTextView;

  @NonNull
  public final LinearLayout greenLinearLayout;

  @NonNull
  public final ProgressBar greenProgressBar;

  @NonNull
  public final TextView purpleActionDescriptionTextView;

  @NonNull
  public final TextView purpleActionsTakenNumberTextView;

  @NonNull
  public final TextView purpleActionsToTakeNumberTextView;

  @NonNull
  public final LinearLayout purpleLinearLayout;

  @NonNull
  public final ProgressBar purpleProgressBar;

  @NonNull
  public final CircleImageView userAvatarCircleImageView;

  @NonNull
  public final TextView userNickNameTextView;

  /**
   * Parameters follow the alphabetical field order and the call in bind. Most share the types
   * TextView, LinearLayout, ProgressBar or DayItemBinding, so swapping two of one type would still
   * compile and wire the wrong view to a field.
   */
  private FragmentWeeklyProgressBinding(@NonNull LinearLayout rootView,
      @NonNull TextView blueActionDescriptionTextView,
      @NonNull TextView blueActionsTakenNumberTextView,
      @NonNull TextView blueActionsToTakeNumberTextView,
      @NonNull LinearLayout blueLinearLayout, @NonNull ProgressBar blueProgressBar,
      @NonNull DayItemBinding dayFiveLayout, @NonNull DayItemBinding dayFourLayout,
      @NonNull DayItemBinding dayOneLayout, @NonNull DayItemBinding daySevenLayout,
      @NonNull DayItemBinding daySixLayout, @NonNull DayItemBinding dayThreeLayout,
      @NonNull DayItemBinding dayTwoLayout, @NonNull TextView greenActionDescriptionTextView,
      @NonNull TextView greenActionsTakenNumberTextView,
      @NonNull TextView greenActionsToTakeNumberTextView,
      @NonNull LinearLayout greenLinearLayout, @NonNull ProgressBar greenProgressBar,
      @NonNull TextView purpleActionDescriptionTextView,
      @NonNull TextView purpleActionsTakenNumberTextView,
      @NonNull TextView purpleActionsToTakeNumberTextView,
      @NonNull LinearLayout purpleLinearLayout, @NonNull ProgressBar purpleProgressBar,
      @NonNull CircleImageView userAvatarCircleImageView, @NonNull TextView userNickNameTextView) {
    this.rootView = rootView;
    this.blueActionDescriptionTextView = blueActionDescriptionTextView;
    this.blueActionsTakenNumberTextView = blueActionsTakenNumberTextView;
    this.blueActionsToTakeNumberTextView = blueActionsToTakeNumberTextView;
    this.blueLinearLayout = blueLinearLayout;
    this.blueProgressBar = blueProgressBar;
    this.dayFiveLayout = dayFiveLayout;
    this.dayFourLayout = dayFourLayout;
    this.dayOneLayout = dayOneLayout;
    this.daySevenLayout = daySevenLayout;
    this.daySixLayout = daySixLayout;
    this.dayThreeLayout = dayThreeLayout;
    this.dayTwoLayout = dayTwoLayout;
    this.greenActionDescriptionTextView = greenActionDescriptionTextView;
    this.greenActionsTakenNumberTextView = greenActionsTakenNumberTextView;
    this.greenActionsToTakeNumberTextView = greenActionsToTakeNumberTextView;
    this.greenLinearLayout = greenLinearLayout;
    this.greenProgressBar = greenProgressBar;
    this.purpleActionDescriptionTextView = purpleActionDescriptionTextView;
    this.purpleActionsTakenNumberTextView = purpleActionsTakenNumberTextView;
    this.purpleActionsToTakeNumberTextView = purpleActionsToTakeNumberTextView;
    this.purpleLinearLayout = purpleLinearLayout;
    this.purpleProgressBar = purpleProgressBar;
    this.userAvatarCircleImageView = userAvatarCircleImageView;
    this.userNickNameTextView = userNickNameTextView;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to LinearLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passing no parent means the root's layout parameters from the XML are not resolved against any
   * container and nothing is attached; the caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static FragmentWeeklyProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeeklyProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach argument is always false, so the inflater returns the layout's own root rather
    // than the parent; a given parent still supplies matching layout parameters.
    View root = inflater.inflate(R.layout.fragment_weekly_progress, parent, false);
    // Attaching is done by hand, so a parent must be non-null whenever attachToParent is true, or
    // addView fails with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing view throws when the root is already inside the
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentWeeklyProgressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup leaves this labeled block by break, and the only normal exit is the return
    // at its end. Reaching the code after the block therefore always means some lookup returned
    // null.
    missingId: {
      // id is set before each lookup, so after a break it still holds the ID that was not found.
      // Lookups run in field order, so only the first absent view is reported. For example, if
      // dayFourLayout is absent but the blue views and dayFiveLayout exist, id equals
      // R.id.dayFourLayout at the break.
      id = R.id.blueActionDescriptionTextView;
      // findViewById searches rootView and its descendants, and its generic result is checked
      // against TextView on assignment. A view with this ID but another class throws
      // ClassCastException instead of taking the missing-ID path.
      TextView blueActionDescriptionTextView = rootView.findViewById(id);
      if (blueActionDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.blueActionsTakenNumberTextView;
      TextView blueActionsTakenNumberTextView = rootView.findViewById(id);
      if (blueActionsTakenNumberTextView == null) {
        break missingId;
      }

      id = R.id.blueActionsToTakeNumberTextView;
      TextView blueActionsToTakeNumberTextView = rootView.findViewById(id);
      if (blueActionsToTakeNumberTextView == null) {
        break missingId;
      }

      id = R.id.blueLinearLayout;
      LinearLayout blueLinearLayout = rootView.findViewById(id);
      if (blueLinearLayout == null) {
        break missingId;
      }

      id = R.id.blueProgressBar;
      ProgressBar blueProgressBar = rootView.findViewById(id);
      if (blueProgressBar == null) {
        break missingId;
      }

      id = R.id.dayFiveLayout;
      // Only the presence of the day view itself is checked here, before it is handed to
      // DayItemBinding.bind.
      View dayFiveLayout = rootView.findViewById(id);
      if (dayFiveLayout == null) {
        break missingId;
      }
      DayItemBinding dayFiveLayoutBinding = DayItemBinding.bind(dayFiveLayout);

      id = R.id.dayFourLayout;
      View dayFourLayout = rootView.findViewById(id);
      if (dayFourLayout == null) {
        break missingId;
      }
      DayItemBinding dayFourLayoutBinding = DayItemBinding.bind(dayFourLayout);

      id = R.id.dayOneLayout;
      View dayOneLayout = rootView.findViewById(id);
      if (dayOneLayout == null) {
        break missingId;
      }
      DayItemBinding dayOneLayoutBinding = DayItemBinding.bind(dayOneLayout);

      id = R.id.daySevenLayout;
      View daySevenLayout = rootView.findViewById(id);
      if (daySevenLayout == null) {
        break missingId;
      }
      DayItemBinding daySevenLayoutBinding = DayItemBinding.bind(daySevenLayout);

      id = R.id.daySixLayout;
      View daySixLayout = rootView.findViewById(id);
      if (daySixLayout == null) {
        break missingId;
      }
      DayItemBinding daySixLayoutBinding = DayItemBinding.bind(daySixLayout);

      id = R.id.dayThreeLayout;
      View dayThreeLayout = rootView.findViewById(id);
      if (dayThreeLayout == null) {
        break missingId;
      }
      DayItemBinding dayThreeLayoutBinding = DayItemBinding.bind(dayThreeLayout);

      id = R.id.dayTwoLayout;
      View dayTwoLayout = rootView.findViewById(id);
      if (dayTwoLayout == null) {
        break missingId;
      }
      DayItemBinding dayTwoLayoutBinding = DayItemBinding.bind(dayTwoLayout);

      id = R.id.greenActionDescriptionTextView;
      TextView greenActionDescriptionTextView = rootView.findViewById(id);
      if (greenActionDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.greenActionsTakenNumberTextView;
      TextView greenActionsTakenNumberTextView = rootView.findViewById(id);
      if (greenActionsTakenNumberTextView == null) {
        break missingId;
      }

      id = R.id.greenActionsToTakeNumberTextView;
      TextView greenActionsToTakeNumberTextView = rootView.findViewById(id);
      if (greenActionsToTakeNumberTextView == null) {
        break missingId;
      }

      id = R.id.greenLinearLayout;
      LinearLayout greenLinearLayout = rootView.findViewById(id);
      if (greenLinearLayout == null) {
        break missingId;
      }

      id = R.id.greenProgressBar;
      ProgressBar greenProgressBar = rootView.findViewById(id);
      if (greenProgressBar == null) {
        break missingId;
      }

      id = R.id.purpleActionDescriptionTextView;
      TextView purpleActionDescriptionTextView = rootView.findViewById(id);
      if (purpleActionDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.purpleActionsTakenNumberTextView;
      TextView purpleActionsTakenNumberTextView = rootView.findViewById(id);
      if (purpleActionsTakenNumberTextView == null) {
        break missingId;
      }

      id = R.id.purpleActionsToTakeNumberTextView;
      TextView purpleActionsToTakeNumberTextView = rootView.findViewById(id);
      if (purpleActionsToTakeNumberTextView == null) {
        break missingId;
      }

      id = R.id.purpleLinearLayout;
      LinearLayout purpleLinearLayout = rootView.findViewById(id);
      if (purpleLinearLayout == null) {
        break missingId;
      }

      id = R.id.purpleProgressBar;
      ProgressBar purpleProgressBar = rootView.findViewById(id);
      if (purpleProgressBar == null) {
        break missingId;
      }

      id = R.id.userAvatarCircleImageView;
      CircleImageView userAvatarCircleImageView = rootView.findViewById(id);
      if (userAvatarCircleImageView == null) {
        break missingId;
      }

      id = R.id.userNickNameTextView;
      TextView userNickNameTextView = rootView.findViewById(id);
      if (userNickNameTextView == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a root that is not a LinearLayout
      // throws ClassCastException here, not the missing-view error.
      return new FragmentWeeklyProgressBinding((LinearLayout) rootView, blueActionDescriptionTextView,
          blueActionsTakenNumberTextView, blueActionsToTakeNumberTextView, blueLinearLayout,
          blueProgressBar, dayFiveLayoutBinding, dayFourLayoutBinding, dayOneLayoutBinding,
          daySevenLayoutBinding, daySixLayoutBinding, dayThreeLayoutBinding, dayTwoLayoutBinding,
          greenActionDescriptionTextView,
          greenActionsTakenNumberTextView, greenActionsToTakeNumberTextView, greenLinearLayout,
          greenProgressBar, purpleActionDescriptionTextView, purpleActionsTakenNumberTextView,
          purpleActionsToTakeNumberTextView, purpleLinearLayout, purpleProgressBar,
          userAvatarCircleImageView, userNickNameTextView);
    }
    // getResourceName turns the numeric ID into a package:type/entry string such as
    // com.velnetix.makeme.android:id/dayFourLayout, so the message names the view rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
