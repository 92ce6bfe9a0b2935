/*
 * Builds the app's dialogs, loads remote images and handles small view chores such as keyboard
 * control, fragment swaps and enlarged touch areas, all through static methods. Every
 * single-message dialog funnels into the five-argument getMessageDialog, which inflates one
 * information layout and wires an OK button that dismisses before calling back. The proofs and
 * sub-steps dialogs pick a layout by list size, scale it with the private width and height
 * helpers, and report closing through BlurredViewListener.unblurred. Image loads all go through
 * one lazily built Picasso held in a static field, and every size is derived from the screen's
 * display metrics.
 */
package com.velnetix.makeme.android.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.TouchDelegate;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velnetix.makeme.android.R;
import com.velnetix.makeme.android.model.ActionProgress;
import com.velnetix.makeme.android.model.ImageTextPair;
import com.velnetix.makeme.android.model.listeners.BlurredViewListener;
import com.velnetix.makeme.android.model.listeners.PictureDialogListener;
import com.velnetix.makeme.android.services.PreferencesService;
import com.velnetix.makeme.android.ui.fragments.JoinChallengeFragment;
import com.velnetix.makeme.android.ui.fragments.LoginFragment;
import com.velnetix.makeme.android.ui.fragments.SettingsFragment;
import com.velnetix.makeme.android.ui.fragments.SignInUpFragment;
import com.velnetix.makeme.android.ui.fragments.SignUpFragment;
import com.velnetix.makeme.android.ui.fragments.TeamForumFragment;
import com.velnetix.makeme.android.ui.fragments.TeamsListFragment;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * This class provides general methods for UI related work.
 */
public final class ViewsUtils {
    /**
     * Log tag for the messages this class writes itself; the dialog builders log under their own
     * literal tags.
     */
    private static final String TAG = "ViewsUtils";
    /**
     * Shared image loader, null until getPicasso first runs; read and written only inside that
     * synchronized method.
     */
    private static Picasso picasso;

    /**
     * @param context       Context of the calling activity.
     * @param customMessage if the message is a custom message provide it, otherwise null.
     * @return Returns an unshown dialog.
     */
    public static AlertDialog getWaitingDialog(Context context, String customMessage) {
        // Unlike getMessageDialog, the view is set on the builder and the dialog is created last,
        // after all its settings.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        LayoutInflater inflater = LayoutInflater.from(context);
        LinearLayout dialogView = (LinearLayout) inflater.inflate(R.layout.dialog_waiting, null);

        TextView loadingText = dialogView.findViewById(R.id.loading_text);
        // A null or empty message hides the text view entirely, so only the rest of the waiting
        // layout shows.
        if (customMessage == null || customMessage.length() < 1) {
            loadingText.setVisibility(View.GONE);
        } else {
            loadingText.setText(customMessage);
        }
        builder.setView(dialogView);
        // Not cancelable: the back key and taps outside do not close it, so the caller has to
        // dismiss it.
        builder.setCancelable(false);

        // Returned unshown; the caller decides when to call show().
        return builder.create();
    }

    /**
     * @param context to which the dialog belongs.
     * @return a dialog informing the user about the password reset.
     */
    public static AlertDialog getResetPasswordDialog(Context context) {
        // No OK callback is passed, so the OK button only dismisses; title and description come
        // from string resources.
        return getMessageDialog(context, context.getString(R.string.password_reset_title),
                context.getString(R.string.password_reset_description), null, true);
    }

    /**
     * Creates a dialog to show an invalid qr code messages as defined in "invalid_qr_code" string resource
     *
     * @param context of the activity
     * @return the created dialog
     */
    public static AlertDialog getInvalidQrCodeDialog(Context context) {
        // The resource text becomes the main line and the secondary line is hidden because subText
        // is null.
        return getMessageDialog(context, context.getString(R.string.invalid_qr_code),
            null, null, true);
    }

    /**
     * Creates a dialog to show an invalid scan code messages as defined in "invalid_scan_code" string resource
     *
     * @param context of the activity
     * @return the created dialog
     */
    public static AlertDialog getInvalidScanCodeDialog(Context context) {
        // Same shape as the invalid QR dialog, differing only in the string resource shown.
        return getMessageDialog(context, context.getString(R.string.invalid_scan_code),
            null, null, true);
    }

    /**
     * ls runs after the OK button has dismissed the dialog; a null ls makes OK just close it.
     */
    public static AlertDialog getSuccessProofSubmitDialog(Context context, View.OnClickListener ls) {
        return getMessageDialog(context, context.getString(R.string.success_proof), null, ls, true);
    }

    /**
     * Overload for a single line of text that stays cancellable; the listener may be null.
     */
    public static AlertDialog getMessageDialog(Context context, String text, View.OnClickListener onClickListener) {
        return getMessageDialog(context, text, null, onClickListener, true);
    }

    /**
     * Proof already submitted dialog.
     *
     * @param context of the calling activity.
     * @param ls      to call on ok button click.
     * @return an alert dialog telling that the proof was already submitted.
     */
    public static AlertDialog getProofSubmittedDialog(Context context, View.OnClickListener ls) {
        // ls follows the same order as in getMessageDialog: dismiss first, then the callback.
        return getMessageDialog(context, context.getString(R.string.submitted_already), null, ls, true);
    }

    /**
     * @param context context of the  activity.
     * @param desc    the description of sign up failure.
     * @return an alert dialog to show a message containing the sign up failure message.
     */
    public static AlertDialog getSignUpFailureDialog(Context context, String desc) {
        // The fixed failure title is the main line and desc, when non-empty, appears beneath it.
        return getMessageDialog(context, context.getString(R.string.sign_up_fail), desc, null, true);
    }

    /**
     * @param context context of the  activity.
     * @param desc    the description of login failure.
     * @return an alert dialog to show a message containing the login failure message.
     */
    public static AlertDialog getLoginFailureDialog(Context context, String desc) {
        // A null or empty desc hides the secondary line, leaving only the failure title.
        return getMessageDialog(context, context.getString(R.string.sign_in_fail), desc, null, true);
    }

    /**
     * @param context context of the  activity.
     * @return an alert dialog to show a message containing the server error dialog.
     */
    public static AlertDialog getServerErrorDialog(Context context) {
        // The only dialog here built with cancellable false, so the back key and outside taps
        // cannot close it and the OK button is the only way out.
        return getMessageDialog(context, context.getString(R.string.try_again_later), null, null, false);
    }

    /**
     * @param context context of the  activity.
     * @return an alert dialog to show a message that the internet is disconnected.
     */
    public static AlertDialog getInternetDisconnectedDialog(Context context) {
        // Cancellable, with no callback, so any way of closing it has the same effect.
        return getMessageDialog(context, context.getString(R.string.internet_disconnected), null, null, true);
    }


    /**
     * Central builder for the one-button message dialogs: fills the main line, shows subText only
     * when it has content, and wires OK to dismiss and then forward the click.
     */
    public static AlertDialog getMessageDialog(Context context, String text, String subText, View.OnClickListener onClickListener, boolean cancellable) {
        // Created before the view is set, since the OK handler below needs this dialog reference
        // to dismiss it.
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCancelable(cancellable);

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with a null parent; setView below attaches the layout to the dialog.
        LinearLayout dialogView = (LinearLayout) inflater.inflate(R.layout.dialog_information, null);

        TextView messageTextView = dialogView.findViewById(R.id.mainTextView);
        messageTextView.setText(text);
        TextView subTextView = dialogView.findViewById(R.id.secondaryTextView);
        // Null or empty subText collapses the secondary line with GONE, so it takes no space in
        // the layout.
        if (subText == null || subText.length() < 1) {
            subTextView.setVisibility(View.GONE);
        } else {
            subTextView.setText(subText);
        }
        TextView okTextView = dialogView.findViewById(R.id.okButton);
        okTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception while dismissing is logged and swallowed, so the caller's callback
                // below still runs.
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    Log.e(TAG, e.toString());
                }
                // The callback receives the OK button view itself.
                if (onClickListener != null) {
                    onClickListener.onClick(v);
                }
            }
        });
        dialog.setView(dialogView);
        return dialog;
    }

    /**
     * Bottom-sheet-like chooser for a new picture with take, choose and cancel rows, each routed
     * to a PictureDialogListener method.
     */
    public static AlertDialog getPictureChangeDialog(Context context, final PictureDialogListener listener) {
        AlertDialog.Builder builder;
        // The Material alert theme is applied on Lollipop and later; older versions get the
        // default builder theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(context, android.R.style.Theme_Material_Dialog_Alert);
        } else {
            builder = new AlertDialog.Builder(context);
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        LinearLayout dialogView = (LinearLayout) inflater.inflate(R.layout.change_avatar_dialog, null);
        LinearLayout takePhoto = dialogView.findViewById(R.id.takePhoto);
        LinearLayout choosePhoto = dialogView.findViewById(R.id.choosePhoto);
        LinearLayout cancelDialog = dialogView.findViewById(R.id.cancelDialog);
        // None of the three rows dismisses the dialog here, so closing it after a choice is left
        // to the listener.
        takePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.takePictureIfAllowed();
            }
        });
        choosePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.choosePicture();
            }
        });
        cancelDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.cancel();
            }
        });

        builder.setView(dialogView);
        final AlertDialog alertDialog = builder.create();
        // No title bar; requested before the dialog is shown, when window features can still be
        // set.
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Enter and exit animations come from the DialogAnimation style.
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        // Transparent window background so that the built in dialog frame is not drawn.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        return alertDialog;
    }

    /**
     * Two-button confirmation: OK runs the listener and then dismisses, while Cancel only
     * dismisses.
     */
    private static AlertDialog getConfirmationDialog(Context context, String message, final
    View.OnClickListener listener) {
        final AlertDialog dialog = new AlertDialog.Builder(context).create();

        LayoutInflater inflater = LayoutInflater.from(context);
        LinearLayout dialogView = (LinearLayout) inflater.inflate(R.layout.dialog_confirmation, null);

        TextView messageTextView = dialogView.findViewById(R.id.messageTextView);
        messageTextView.setText(message);
        TextView cancel = dialogView.findViewById(R.id.cancelButton);
        TextView ok = dialogView.findViewById(R.id.okButton);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is called without a null check before dismiss, so it must be
                // non-null; an exception thrown there would leave the dialog open.
                listener.onClick(view);
                dialog.dismiss();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.setView(dialogView);
        return dialog;
    }

    public static AlertDialog getPreviousCredentialsDialog(final Context context, final View.OnClickListener listener) {
        // Asks whether to log in with earlier credentials; the listener runs only when OK is
        // tapped.
        return getConfirmationDialog(context, context.getString(R.string.login_in_old), listener);
    }

    public final static int VIEW_PAGER_NUMBER_OF_PAGES = 3;

    /**
     * Builds the overlay listing one to three proofs, each row showing its text, its own click
     * listener and the weekly remaining count from the matching ActionProgress.
     */
    public static AlertDialog getProofsDialog(Context context, List<View.OnClickListener> listeners,
                                              List<String> texts, List<ActionProgress> progresses, final BlurredViewListener listener) {
        // listeners and texts must have the same size; progresses needs at least texts.size()
        // entries because rows read it by the same index.
        if (listeners == null || texts == null || progresses == null || listeners.size() != texts.size()) {
            return null;
        }
        Log.e("ProofDialog", "Create");
        RelativeLayout layoutView = null;
        LinearLayout proofsMainLayout = null;
        // Each count has its own layout, and the card height is scaled to it: with heightPixels
        // 1750, one proof gives 333 px, two give 666 px and three give 1000 px.
        if (texts.size() == 1) {
            layoutView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.proofs_extended_1, null);
            proofsMainLayout = layoutView.findViewById(R.id.proofs_extended_1);
            proofsMainLayout.getLayoutParams().height = getProofsDialogHeight(context, 1);
        } else if (texts.size() == 2) {
            layoutView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.proofs_extended_2, null);
            proofsMainLayout = layoutView.findViewById(R.id.proofs_extended_2);
            proofsMainLayout.getLayoutParams().height = getProofsDialogHeight(context, 2);
        } else if (texts.size() == 3) {
            layoutView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.proofs_extended, null);
            proofsMainLayout = layoutView.findViewById(R.id.proofs_extended);
            proofsMainLayout.getLayoutParams().height = getProofsDialogHeight(context, 3);
        }

        // All three layouts share the same width, five sixths of the screen width.
        if (proofsMainLayout != null) {
            proofsMainLayout.getLayoutParams().width = getProofsDialogWidth(context);
        }

        // Reached for zero or more than three texts, where no layout was inflated, so no dialog is
        // built.
        if (layoutView == null) {
            return null;
        }
        // Sort progress based on sort order.
        Collections.sort(progresses, new Comparator<ActionProgress>() {
            @Override
            public int compare(ActionProgress a1, ActionProgress a2) {
                // Ascending sortOrder; Collections.sort reorders the caller's own list, so the
                // caller sees the new order after this returns.
                return Integer.compare(a1.getSortOrder(), a2.getSortOrder());
            }
        });

        if (!texts.isEmpty()) {
            layoutView.findViewById(R.id.firstProof).setVisibility(View.VISIBLE);
            layoutView.findViewById(R.id.firstProof).setOnClickListener(listeners.get(0));
            TextView firstProofTextView = layoutView.findViewById(R.id.firstProofTextView);
            firstProofTextView.setText(texts.get(0));
            // Read after the sort, so index 0 is the progress with the lowest sortOrder.
            int weekLeft = progresses.get(0).getWeekLeft();
            String finalDescription;
            TextView firstProofTextExtended = layoutView.findViewById(R.id.firstProofExtend);
            // Zero or negative counts show the done text; for example 2 becomes "2 " followed by
            // the left-this-week string.
            if (weekLeft <= 0) {
                finalDescription = context.getString(R.string.done);
            } else {
                finalDescription = weekLeft + " " + context.getString(R.string.string_left_this_week);
            }
            firstProofTextExtended.setText(finalDescription);
        }

        // Second row only when there are at least two proofs; the layouts keep the rows for unused
        // slots out of view until made VISIBLE here.
        if (texts.size() > 1) {
            layoutView.findViewById(R.id.secondProof).setVisibility(View.VISIBLE);
            layoutView.findViewById(R.id.secondProof).setOnClickListener(listeners.get(1));
            TextView secondProofTextView = layoutView.findViewById(R.id.secondProofTextView);
            secondProofTextView.setText(texts.get(1));
            int weekLeft = progresses.get(1).getWeekLeft();
            String finalDescription;
            TextView secondProofTextExtended = layoutView.findViewById(R.id.secondProofExtend);
            if (weekLeft <= 0) {
                finalDescription = context.getString(R.string.done);
            } else {
                finalDescription = weekLeft + " " + context.getString(R.string.string_left_this_week);
            }
            secondProofTextExtended.setText(finalDescription);
        }

        // Third row, reached only for three proofs.
        if (texts.size() > 2) {
            layoutView.findViewById(R.id.thirdProof).setVisibility(View.VISIBLE);
            layoutView.findViewById(R.id.thirdProof).setOnClickListener(listeners.get(2));
            TextView thirdProofTextView = layoutView.findViewById(R.id.thirdProofTextView);
            thirdProofTextView.setText(texts.get(2));
            int weekLeft = progresses.get(2).getWeekLeft();
            String finalDescription;
            TextView thirdProofTextExtended = layoutView.findViewById(R.id.thirdProofExtend);
            if (weekLeft <= 0) {
                finalDescription = context.getString(R.string.done);
            } else {
                finalDescription = weekLeft + " " + context.getString(R.string.string_left_this_week);
            }
            thirdProofTextExtended.setText(finalDescription);
        }
        // A fullscreen translucent theme, so the root layout covers the screen and taps outside
        // the card land on it.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        builder.setView(layoutView);
        final AlertDialog dialog = builder.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        // Transparent window background so that the built in dialog frame is not drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The back key cancels the dialog; the handler dismisses it and lets the listener undo the
        // blur.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                dialog.dismiss();
                listener.unblurred();
            }
        });
        // Taps on the root layout close the dialog through dialogDismiss; taps on proof rows go to
        // the rows' own listeners.
        layoutView.setOnClickListener(dialogDismiss(dialog, listener));
        return dialog;
    }

    /**
     * Shared outside-tap handler for the proofs and sub-steps overlays: it dismisses and calls
     * unblurred only when the clicked view's id is mainRelativeLayout, so the root must carry that
     * id for outside taps to close the overlay.
     */
    private static View.OnClickListener dialogDismiss(final AlertDialog dialog, final BlurredViewListener listener) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getId() == R.id.mainRelativeLayout) {
                    dialog.dismiss();
                    listener.unblurred();
                }
            }
        };
    }

    /**
     * Same overlay pattern as getProofsDialog for one to six sub-steps, with a title line and no
     * progress text.
     */
    public static AlertDialog getSubStepsDialog(Context context, String title, List<String> texts, List<View.OnClickListener> listeners, final BlurredViewListener listener) {
        // Only listeners and texts are checked; a null title is passed straight to setText.
        if (listeners == null || texts == null || listeners.size() != texts.size()) {
            return null;
        }
        RelativeLayout layoutView = null;
        LinearLayout proofsMainLayout = null;

        // Heights scale with the step count: with heightPixels 1200 the full height is 1000 px, so
        // three steps give 500 px and six give 1000 px.
        if (texts.size() == 1) {
            layoutView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.steps_ext_1, null);
            proofsMainLayout = layoutView.findViewById(R.id.steps_dialog_ext_1);
            proofsMainLayout.getLayoutParams().height = getProofsSubStepsDialogHeight(context, 1);

        } else if (texts.size() == 2) {
            layoutView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.steps_ext_2, null);
            proofsMainLayout = layoutView.findViewById(R.id.steps_dialog_ext_2);
            proofsMainLayout.getLayoutParams().height = getProofsSubStepsDialogHeight(context, 2);

        } else if (texts.size() == 3) {
            layoutView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.steps_ext_3, null);
            proofsMainLayout = layoutView.findViewById(R.id.steps_dialog_ext_3);
            proofsMainLayout.getLayoutParams().height = getProofsSubStepsDialogHeight(context, 3);

        } else if (texts.size() == 4) {
            layoutView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.steps_ext_4, null);
            proofsMainLayout = layoutView.findViewById(R.id.steps_dialog_ext_4);
            proofsMainLayout.getLayoutParams().height = getProofsSubStepsDialogHeight(context, 4);

        } else if (texts.size() == 5) {
            layoutView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.steps_ext_5, null);
            proofsMainLayout = layoutView.findViewById(R.id.steps_dialog_ext_5);
            proofsMainLayout.getLayoutParams().height = getProofsSubStepsDialogHeight(context, 5);

        } else if (texts.size() == 6) {
            layoutView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.steps_ext_6, null);
            proofsMainLayout = layoutView.findViewById(R.id.steps_dialog_ext_6);
            proofsMainLayout.getLayoutParams().height = getProofsSubStepsDialogHeight(context, 6);
        }

        // Empty lists or more than six steps leave no layout, so null is returned.
        if (layoutView == null) {
            return null;
        }

        TextView stepDialogTitle = layoutView.findViewById(R.id.titleTextView);
        stepDialogTitle.setText(title);
        if (proofsMainLayout != null) {
            proofsMainLayout.getLayoutParams().width = getProofsDialogWidth(context);
        }

        // Built with the same fullscreen translucent theme as the proofs overlay, so outside taps
        // reach the root layout.
        final AlertDialog dialog = new AlertDialog
                .Builder(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen).setView(layoutView).create();
        Log.e("SubstepsDialog", "Create");
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        // Unlike the other builders, the window is null-checked before the animation and
        // background are set.
        if (window != null) {
            window.getAttributes().windowAnimations = R.style.DialogAnimation;
            // Transparent window background so that the built in dialog frame is not drawn.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Back-key cancel dismisses and undoes the blur, matching the proofs overlay.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                dialog.dismiss();
                listener.unblurred();
            }
        });


        // Rows are revealed in order, one per text, each with the listener at the same index.
        if (!texts.isEmpty()) {
            layoutView.findViewById(R.id.firstStep).setVisibility(View.VISIBLE);
            layoutView.findViewById(R.id.firstStep).setOnClickListener(listeners.get(0));
            TextView firstStepTextView = layoutView.findViewById(R.id.firstStepTextView);
            firstStepTextView.setText(texts.get(0));
        }

        if (texts.size() > 1) {
            layoutView.findViewById(R.id.secondStep).setVisibility(View.VISIBLE);
            layoutView.findViewById(R.id.secondStep).setOnClickListener(listeners.get(1));
            TextView secondStepTextView = layoutView.findViewById(R.id.secondStepTextView);
            secondStepTextView.setText(texts.get(1));
        }

        if (texts.size() > 2) {
            layoutView.findViewById(R.id.thirdStep).setVisibility(View.VISIBLE);
            layoutView.findViewById(R.id.thirdStep).setOnClickListener(listeners.get(2));
            TextView thirdStepTextView = layoutView.findViewById(R.id.thirdStepTextView);
            thirdStepTextView.setText(texts.get(2));
        }

        if (texts.size() > 3) {
            layoutView.findViewById(R.id.fourStep).setVisibility(View.VISIBLE);
            layoutView.findViewById(R.id.fourStep).setOnClickListener(listeners.get(3));
            TextView fourStepTextView = layoutView.findViewById(R.id.fourStepTextView);
            fourStepTextView.setText(texts.get(3));
        }

        if (texts.size() > 4) {
            layoutView.findViewById(R.id.fiveStep).setVisibility(View.VISIBLE);
            layoutView.findViewById(R.id.fiveStep).setOnClickListener(listeners.get(4));
            TextView fiveStepTextView = layoutView.findViewById(R.id.fiveStepTextView);
            fiveStepTextView.setText(texts.get(4));
        }

        if (texts.size() > 5) {
            layoutView.findViewById(R.id.sixStep).setVisibility(View.VISIBLE);
            layoutView.findViewById(R.id.sixStep).setOnClickListener(listeners.get(5));
            TextView sixStepTextView = layoutView.findViewById(R.id.sixStepTextView);
            sixStepTextView.setText(texts.get(5));
        }

        // Outside taps close the overlay only when the root has the mainRelativeLayout id.
        layoutView.setOnClickListener(dialogDismiss(dialog, listener));
        return dialog;
    }

    /**
     * Returns five drawer entries in fixed order; the first pairs a null bitmap with null text,
     * and the four after it each pair a decoded icon with a title.
     */
    public static List<ImageTextPair> getDrawerListData(Context context) {
        List<ImageTextPair> data = new ArrayList<>();
        // Bitmaps are decoded from resources on every call, not cached.
        Bitmap bitmap1 = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_drawer_start);
        String title1 = context.getString(R.string.drawer_title_1);
        Bitmap bitmap2 = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_drawer_challenges);
        String title2 = context.getString(R.string.drawer_title_2);
        Bitmap bitmap3 = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_drawer_made);
        // The third entry shows the current team name from PreferencesService rather than a string
        // resource, so the title follows whatever team is stored when this runs.
        String title3 = PreferencesService.getInstance().getCurrentTeamName();
        Bitmap bitmap4 = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_drawer_settings);
        String title4 = context.getString(R.string.drawer_title_4);
        ImageTextPair firstPair = new ImageTextPair(null, null);
        ImageTextPair pair1 = new ImageTextPair(bitmap1, title1);
        ImageTextPair pair2 = new ImageTextPair(bitmap2, title2);
        ImageTextPair pair3 = new ImageTextPair(bitmap3, title3);
        ImageTextPair pair4 = new ImageTextPair(bitmap4, title4);
        data.add(firstPair);
        data.add(pair1);
        data.add(pair2);
        data.add(pair3);
        data.add(pair4);
        return data;
    }

    /**
     * Hide keyboard using the window token of the given view.
     *
     * @param parentView the view whose window token is used (It can be the main content of the fragment or activity).
     */
    public static void hideKeyboard(Context context, View parentView) {
        // The system service may be null, so nothing happens in that case.
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            // A null parentView is replaced by a fresh unattached View so getWindowToken can be
            // called; such a view has no window, so its token is null.
            if (parentView == null) {
                parentView = new View(context);
            }
            // Hide the soft keyboard.
            inputMethodManager.hideSoftInputFromWindow(parentView.getWindowToken(), 0);
        }
    }

    public static void showKeyboard(Context context, View focusView) {
        // The keyboard is requested only if the view actually took focus; otherwise only the focus
        // attempt happens.
        boolean focused = focusView.requestFocus();
        if (focused) {
            Log.e(TAG, "Trying to show keyboard...");
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Forced show means the keyboard stays up until hidden explicitly, not just when focus
            // moves.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }

    /**
     * Swaps whatever fragment is in containerId for the given fragment under fragmentTag,
     * optionally recording the swap so Back reverses it.
     */
    public static void replaceFragment(FragmentActivity fragmentActivity, int containerId, Fragment fragment, String fragmentTag, boolean shouldAddToBackStack) {
        FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Log.e(TAG, "Should add to back stack?" + shouldAddToBackStack);
        fragmentTransaction.replace(containerId, fragment, fragmentTag);
        if (shouldAddToBackStack) {
            // The back-stack entry has no name, so it cannot be popped by name later.
            fragmentTransaction.addToBackStack(null);
        }

        // Commits even after the activity has saved its state, so no exception is thrown then, but
        // the change can be lost if the activity is later restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    public static float convertPixelsToDp(float px, Context context) {
        // Divides by screen density: at density 3.0, 300 px becomes 100 dp.
        float dp = px / context.getResources().getDisplayMetrics().density;
        return dp;
    }

    public static float pxFromDp(final Context context, final float dp) {
        // Inverse of convertPixelsToDp: at density 3.0, 16 dp becomes 48 px.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * Tags that isMainFragment treats as main screens, read once when the class is initialized.
     */
    private final static String[] mainFragmentTags = {TeamForumFragment.Companion.getTAG(), SignInUpFragment.Companion.getTAG(),
            LoginFragment.Companion.getTAG(), SignUpFragment.Companion.getTAG(),
            SettingsFragment.Companion.getTAG(), TeamsListFragment.Companion.getTAG(), JoinChallengeFragment.Companion.getTAG()};

    /**
     * Linear scan with equals on the stored tags, so a null fragmentTag gives false as long as the
     * stored tags are non-null.
     */
    public static boolean isMainFragment(String fragmentTag) {
        for (int i = 0; i < mainFragmentTags.length; i++) {
            if (mainFragmentTags[i].equals(fragmentTag)) {
                return true;
            }
        }
        return false;
    }

    /**
     * For team snapshots.
     */
    public static void loadTeamScaledPicture(String url, ImageView imageView) {
        // The view's own context supplies the display metrics.
        Context context = imageView.getContext();
        // Height is 40% of the screen height.
        int dimension = (int) (context.getResources().getDisplayMetrics().heightPixels * 0.4f);
        // Full screen width by 40% of the height: on a 1080x1920 screen the image is resized to
        // 1080x768 and center-cropped.
        loadScaledPicture(context, url, imageView, context.getResources().getDisplayMetrics().widthPixels, dimension);
    }

    /**
     * resize plus centerCrop fills the whole width-by-height box and cuts off the overflow; the
     * placeholder shows until the image arrives.
     */
    private static void loadScaledPicture(Context context, String url, ImageView imageView, int width, int height) {
        getPicasso(context)
                .load(url)
                .placeholder(R.drawable.ic_waiting_place_holder)
                .resize(width, height).centerCrop().into(imageView);
    }

    /**
     * Loads at the image's own size, with no placeholder or resize.
     */
    public static void loadPicture(Context context, String url, ImageView imageView) {
        getPicasso(context)
                .load(url)
                .into(imageView);
    }

    /**
     * The one image loader every picture goes through, built on first use, so its threads and
     * memory cache are shared.
     */
    public static synchronized Picasso getPicasso(Context context) {
        // Synchronized, so concurrent first calls build only one instance; later calls return the
        // stored one whatever context they pass.
        if (picasso == null) {
            // Built from the application context, so the long-lived instance keeps no reference to
            // an activity.
            picasso = new Picasso.Builder(context.getApplicationContext()).build();
        }
        return picasso;
    }

    public static void loadScaledUserAvatar(String url, ImageView userImageView) {
        Context context = userImageView.getContext();
        // Square box one seventh of the screen width: 1080 px wide gives 154x154.
        final int size = getCircleImagesSize(context);
        loadScaledPicture(context, url, userImageView, size, size);
    }

    public static void loadScaledBumperAvatar(String url, ImageView bumperImageView) {
        Context context = bumperImageView.getContext();
        // Smaller square: 154 / 1.75 truncates to 88 px on a 1080 px wide screen.
        final int size = (int) (getCircleImagesSize(context) / 1.75f);
        loadScaledPicture(context, url, bumperImageView, size, size);
    }

    public static int getCircleImagesSize(Context context) {
        // Integer division, so the remainder is dropped: 1080 / 7 = 154.
        return context.getResources().getDisplayMetrics().widthPixels / 7;
    }

    public static int getNotificationImageSize(Context context) {
        // Half the circle size, again truncated: 154 / 2 = 77.
        return getCircleImagesSize(context) / 2;
    }

    /**
     * @param context of the containing activity.
     * @return the pixel height of the panel.
     */
    private static int getPanelSize(Context context) {
        // One tenth of the screen height, truncated: 1920 gives 192 px.
        return context.getResources().getDisplayMetrics().heightPixels / 10;
    }

    private static int getProofsDialogWidth(final Context context) {
        // Five sixths of the screen width: 1080 px gives 900 px.
        return (int) (context.getResources().getDisplayMetrics().widthPixels / 1.2f);
    }

    private static int getProofsDialogHeight(final Context context, int numberOfProofs) {
        // Base height is heightPixels / 1.75, truncated; that full value is returned only for
        // counts other than 1 and 2.
        int finalHeight = (int) (context.getResources().getDisplayMetrics().heightPixels / 1.75f);
        // Two proofs double the base before the division by three below, giving two thirds of the
        // full height.
        if (numberOfProofs == 2) {
            finalHeight *= 2;
        } else if (numberOfProofs != 1) {
            // Full height for three proofs.
            return finalHeight;
        }
        // One third of the full height per proof.
        return (int) (finalHeight / 3f);
    }

    private static int getProofsSubStepsDialogHeight(final Context context, int numberOfProofs) {
        // Base height is heightPixels / 1.2, truncated; counts 2 to 5 multiply it before the
        // division by six below, and counts outside 1 to 5 return it whole.
        int finalHeight = (int) (context.getResources().getDisplayMetrics().heightPixels / 1.2f);
        if (numberOfProofs == 5) {
            finalHeight *= 5;
        } else if (numberOfProofs == 4) {
            finalHeight *= 4;
        } else if (numberOfProofs == 3) {
            finalHeight *= 3;
        } else if (numberOfProofs == 2) {
            finalHeight *= 2;
        } else if (numberOfProofs != 1) {
            // Full height for six steps.
            return finalHeight;
        }
        // One sixth of the full height per step.
        return (int) (finalHeight / 6f);
    }

    /**
     * Private constructor so the class, which holds only static members, cannot be instantiated.
     */
    private ViewsUtils() {
    }

    /**
     * Hides the keyboard using whichever view in the activity currently has focus.
     */
    public static void hideKeyboard(Activity context) {
        InputMethodManager inputManager = (InputMethodManager)
                context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Check if no view has focus.
        View currentFocusedView = context.getCurrentFocus();
        // With no focused view there is no window token to use, so nothing is hidden.
        if (inputManager != null && currentFocusedView != null) {
            inputManager.hideSoftInputFromWindow(currentFocusedView.getWindowToken(), 0);
        }
    }

    /**
     * Widens the touch area of view by px on every side through a TouchDelegate on its parent;
     * call it after layout, since the hit rect comes from the view's current bounds.
     */
    public static void increaseHitSize(View view, int px) {
        // Assumes the parent is a View; the parent keeps just one TouchDelegate, so a later call
        // for a sibling replaces this one.
        View parentView = (View) view.getParent();
        Rect rect = new Rect();
        // The hit rect is in the parent's coordinates: a 100x50 view at (10,10) with px 20 becomes
        // the rect (-10,-10) to (130,80).
        view.getHitRect(rect);
        rect.top -= px;
        rect.left -= px;
        rect.bottom += px;
        rect.right += px;

        // Touches inside rect on the parent are forwarded to view as if they landed on it.
        parentView.setTouchDelegate(new TouchDelegate(rect, view));
    }
}
