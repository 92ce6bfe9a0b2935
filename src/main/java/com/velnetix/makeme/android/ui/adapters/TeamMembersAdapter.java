/*
 * RecyclerView adapter that lists team participants. Each row shows an avatar inside a round
 * progress bar that reports the participant's overall completion. The list arrives later through
 * setMembers, so the adapter shows nothing until then. Row clicks are passed to the
 * TeamForumListener with the row's position.
 */
package com.velnetix.makeme.android.ui.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velnetix.makeme.android.R;
import com.velnetix.makeme.android.model.Participant;
import com.velnetix.makeme.android.model.listeners.TeamForumListener;
import com.velnetix.makeme.android.utils.ViewsUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class TeamMembersAdapter extends RecyclerView.Adapter<TeamMembersAdapter.TeamMembersAdapterViewHolder> {

    private static final String LOG_TAG = TeamMembersAdapter.class.getSimpleName();

    /**
     * Null until setMembers is called.
     */
    private List<Participant> participants;

    // Context in which the adapter is created. Used to obtain the size of the circle images
    private Context context;

    // Listener to the clicks. Used to delegate the click to the owner of the adapter
    private TeamForumListener listener;

    public TeamMembersAdapter(Context context, TeamForumListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Replaces the list reference and redraws every row.
     */
    public void setMembers(List<Participant> participants) {
        this.participants = participants;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TeamMembersAdapter.TeamMembersAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A null parent drops the item root's layout size attributes.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_team_forum_user, null);
        TeamMembersAdapter.TeamMembersAdapterViewHolder viewHolder = new TeamMembersAdapter.TeamMembersAdapterViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull TeamMembersAdapter.TeamMembersAdapterViewHolder holder, int position) {
        Participant participant = participants.get(position);

        // Load the user's avatar
        ViewsUtils.loadScaledUserAvatar(participant.getUser().getPictureUrl(), holder.userAvatarCircleImageView);

        // The same size is used for the avatar, so the progress ring can be scaled from it.
        int circleImagesSize = ViewsUtils.getCircleImagesSize(context);

        // Adapt the progress bar to the size of the user avatar image

        Log.e("TAG", "Progress for " + participant.getUser().getName());
        // The ring is made 10% larger than the avatar so it surrounds it. For example, 100 px
        // becomes 110.
        holder.userWeeklyProgressBar.getLayoutParams().width = (int) (1.1f * circleImagesSize);
        holder.userWeeklyProgressBar.getLayoutParams().height = (int) (1.1f * circleImagesSize);

        // Show the progress of the user in the weekly progress bar
        holder.userWeeklyProgressBar.setMax(100);
        Log.e("TAG", "Progress: " + participant.getOverallCompletion());
        // Completion is a fraction scaled to the 0–100 range set above, and intValue truncates.
        // For example, 0.456 becomes 45.6 and then 45.
        holder.userWeeklyProgressBar.setProgress(Double.valueOf(participant.getOverallCompletion() * 100).intValue());

    }

    @Override
    public int getItemCount() {
        // Before setMembers has run, the list is null and counts as zero rows.
        if (participants == null) {
            return 0;
        } else {
            return participants.size();
        }
    }


    // Inner Class as View Holder for the team members Recycler View.
    class TeamMembersAdapterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private CircleImageView userAvatarCircleImageView;
        private ProgressBar userWeeklyProgressBar;

        public TeamMembersAdapterViewHolder(View itemView) {
            super(itemView);
            userAvatarCircleImageView = itemView.findViewById(R.id.userAvatarCircleImageView);
            userWeeklyProgressBar = itemView.findViewById(R.id.userWeeklyProgressBar);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // This can be RecyclerView.NO_POSITION (-1) while the row is being removed, and the
            // listener receives it unchanged.
            int adapterPosition = getAdapterPosition();
            Log.e(LOG_TAG, "Clicked on user - " + adapterPosition);
            listener.showUserDetails(adapterPosition);
        }
    }

}
