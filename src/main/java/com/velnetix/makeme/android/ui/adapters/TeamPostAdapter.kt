/*
 * Lays out one team feed post and its replies as a single list: position 0 binds the post itself,
 * and position n binds replies[n - 1]. setTeamFeed swaps in the data and rebinds every row.
 * setCallback supplies the listener that row clicks and reply edit taps report to. The current
 * user's profile is read once, when the adapter is built, and decides which replies show the edit
 * icon. Each row uses one of two layouts chosen by getItemViewType, and a single holder type finds
 * its views in either layout.
 */
package com.velnetix.makeme.android.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.velnetix.makeme.android.R
import com.velnetix.makeme.android.model.TeamFeedItem
import com.velnetix.makeme.android.model.UserProfile
import com.velnetix.makeme.android.services.PreferencesService
import com.velnetix.makeme.android.utils.ViewsUtils

class TeamPostAdapter(private val context: Context) :
    RecyclerView.Adapter<TeamPostAdapter.TeamPostAdapterViewHolder>() {

    companion object {
        private const val VIEW_TYPE_POST = 0
        private const val VIEW_TYPE_POST_REPLY = 1

        private val TAG = TeamPostAdapter::class.java.simpleName
    }

    private var callback: TeamPostCallback? = null
    private var teamFeedItem: TeamFeedItem? = null
    /**
     * Read once at construction, so a profile change made after that is not seen by this adapter.
     */
    private val userProfile: UserProfile = PreferencesService.getInstance().userProfile

    fun setTeamFeed(teamFeedItem: TeamFeedItem?) {
        this.teamFeedItem = teamFeedItem
        notifyDataSetChanged()
    }

    fun setCallback(callback: TeamPostCallback?) {
        this.callback = callback
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TeamPostAdapterViewHolder {

        // Only the two types returned by getItemViewType are expected; any other value throws.
        val layoutRes = when (viewType) {
            VIEW_TYPE_POST -> R.layout.item_team_post_detail
            VIEW_TYPE_POST_REPLY -> R.layout.item_team_post_detail_reply
            else -> throw IllegalArgumentException("Invalid view type, value of $viewType")
        }

        // attachToRoot is false because RecyclerView adds the item view itself. parent is still
        // passed so that its layout params apply.
        val itemView = LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)

        return TeamPostAdapterViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: TeamPostAdapterViewHolder, position: Int) {

        holder.itemView.setOnClickListener {
            // For the post row the position is 0, so getOrNull(-1) gives null and the callback
            // receives null. A reply row at position 2 passes replies[1]. The position used is the
            // one captured at bind time.
            val reply = teamFeedItem!!.replies?.getOrNull(position - 1)
            callback?.onCommentClicked(reply)
        }
        val viewType = getItemViewType(position)

        if (viewType == VIEW_TYPE_POST) {
            val item = teamFeedItem!!

            val user = item.participant?.user

            ViewsUtils.loadScaledUserAvatar(user?.pictureUrl, holder.userAvatarCircleImageView)
            holder.userNameTextView?.text = user?.name

            val userProof = item.title
            // Each optional view is set in both branches because holders are recycled; without the
            // GONE branch a row would keep the visibility left by an earlier bind.
            if (userProof != null && userProof.isNotEmpty()) {
                holder.userProofTextView?.visibility = View.VISIBLE
                holder.userProofTextView?.text = userProof
            } else {
                holder.userProofTextView?.visibility = View.GONE
            }

            holder.postDateTextView?.text = item.createdAtString()

            val pictureUrl = item.pictureUrl
            if (pictureUrl != null && pictureUrl.isNotEmpty()) {
                holder.postPictureImageView?.visibility = View.VISIBLE
                ViewsUtils.loadTeamScaledPicture(pictureUrl, holder.postPictureImageView)
            } else {
                holder.postPictureImageView?.visibility = View.GONE
            }

            val userPostText = item.comment
            if (userPostText != null && userPostText.isNotEmpty()) {
                holder.userPostTextView?.visibility = View.VISIBLE
                holder.userPostTextView?.text = item.comment
            } else {
                holder.userPostTextView?.visibility = View.GONE
            }

            // The bump row shows whenever bumpsCount is positive. A new horizontal layout manager
            // and a new BumpersAdapter over item.bumpers are created on every bind.
            if (item.bumpsCount > 0) {
                val bumpedByLinearLayout = holder.bumpedByLinearLayout
                bumpedByLinearLayout?.visibility = View.VISIBLE

                val bumpRecyclerView = bumpedByLinearLayout?.findViewById<RecyclerView>(R.id.bumpersRecyclerView)
                val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                bumpRecyclerView?.layoutManager = layoutManager
                bumpRecyclerView?.setHasFixedSize(true)
                bumpRecyclerView?.adapter = BumpersAdapter(item.bumpers)
            } else {
                holder.bumpedByLinearLayout?.visibility = View.GONE
            }

        } else { // VIEW_TYPE_POST_REPLY

            val replyToIndex = position - 1

            val replies = teamFeedItem!!.replies
            // getItemCount makes reply rows only when replies is non-empty, so this check matches
            // it.
            if (replies != null && replies.isNotEmpty()) {

                val item = replies[replyToIndex]

                holder.userPostTextView?.text = item.comment
                val participant = item.participant

                if (participant != null) {

                    val user = participant.user

                    ViewsUtils.loadScaledUserAvatar(
                        user.pictureUrl,
                        holder.userAvatarCircleImageView
                    )
                    holder.userNameTextView?.text = user.name

                    // The edit icon shows only when the stored profile's name equals the author's
                    // username. The click listener is set either way, but a GONE icon cannot be
                    // tapped.
                    if (userProfile.name == user.username) {
                        holder.replyToPost?.visibility = View.VISIBLE
                    } else {
                        holder.replyToPost?.visibility = View.GONE
                    }
                    holder.replyToPost?.setOnClickListener {
                        callback?.onEditComment(item)
                    }
                } else {
                    // No author: nothing of the reply this recycled row showed before stays, and
                    // there is no edit.
                    ViewsUtils.loadScaledUserAvatar(null, holder.userAvatarCircleImageView)
                    holder.userNameTextView?.text = null
                    holder.replyToPost?.visibility = View.GONE
                }

            }
        }
    }

    override fun getItemCount(): Int {
        // A null feed gives 0 rows. A feed with 3 replies gives 4 rows. A feed with null or empty
        // replies gives only the post row.
        teamFeedItem?.let {
            val replies = it.replies
            return if (replies != null && replies.isNotEmpty()) {
                1 + replies.size
            } else {
                1
            }
        }

        return 0
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            VIEW_TYPE_POST
        } else {
            VIEW_TYPE_POST_REPLY
        }
    }

    inner class TeamPostAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Looked up in whichever layout was inflated. An id that layout lacks gives null, which
         * the ?. calls in onBindViewHolder tolerate.
         */
        val userAvatarCircleImageView = itemView.findViewById<ImageView>(R.id.userAvatarCircleImageView)
        val userNameTextView = itemView.findViewById<TextView>(R.id.userNameTextView)
        val userProofTextView = itemView.findViewById<TextView>(R.id.userProofTextView)
        val postPictureImageView = itemView.findViewById<ImageView>(R.id.postPictureImageView)
        val postDateTextView = itemView.findViewById<TextView>(R.id.postDateTextView)
        val userPostTextView = itemView.findViewById<TextView>(R.id.userPostTextView)
        val bumpedByLinearLayout = itemView.findViewById<LinearLayout>(R.id.bumpedByLinearLayout)
        val replyToPost = itemView.findViewById<ImageView>(R.id.replyToPost)
    }

}
