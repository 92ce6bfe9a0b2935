/*
 * Drives a RecyclerView for a team forum: position 0 is a horizontal strip of member avatars
 * backed by a nested TeamMembersAdapter, position 1 is a create-post row, and each later position
 * shows the feed item at index position minus BASE_ITEMS_SIZE. No rows appear until setFeedData
 * supplies a feed, because getItemCount returns 0 while teamFeed is null. onCreateViewHolder picks
 * a view binding by view type, and the view holder's init wires different listeners depending on
 * which binding it received. User actions are forwarded to the TeamForumListener, while bump state
 * is also changed locally on the item and on the feed's current participant.
 */
package com.velnetix.makeme.android.ui.adapters

import android.content.Context
import android.content.Intent
import android.text.util.Linkify
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.text.util.LinkifyCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.velnetix.makeme.android.R
import com.velnetix.makeme.android.databinding.ItemTeamActivityBinding
import com.velnetix.makeme.android.databinding.ItemTeamForumUsersBinding
import com.velnetix.makeme.android.databinding.ItemTeamPostBinding
import com.velnetix.makeme.android.model.Participant
import com.velnetix.makeme.android.model.TeamFeed
import com.velnetix.makeme.android.model.TeamFeedItem
import com.velnetix.makeme.android.model.UserProfile
import com.velnetix.makeme.android.model.listeners.TeamForumListener
import com.velnetix.makeme.android.services.PreferencesService
import com.velnetix.makeme.android.ui.activities.FullScreenImageActivity
import com.velnetix.makeme.android.utils.ViewsUtils

class TeamActivityAdapter(private val context: Context, private val listener: TeamForumListener) : RecyclerView.Adapter<TeamActivityAdapter.TeamActivityAdapterViewHolder>() {
    /**
     * Stays null until setFeedData is called. Post binding and click handling dereference it with
     * !!, so they require a feed to have been set.
     */
    private var teamFeed: TeamFeed? = null
    /**
     * Read once in init with !!, so construction throws if no profile is stored, even though the
     * field type is nullable.
     */
    private val userProfile: UserProfile?
    private val teamMembersAdapter: TeamMembersAdapter
    /**
     * Replaces the feed and member list together, then redraws every row, including both header
     * rows.
     */
    fun setFeedData(teamFeed: TeamFeed?, participants: List<Participant?>?) {
        this.teamFeed = teamFeed
        teamMembersAdapter.setMembers(participants)
        notifyDataSetChanged()
    }

    /**
     * Holds exactly one of three binding types. init stores it in the matching field and leaves
     * the other two null, so the post-row methods, which use teamActivityBinding with !!, are only
     * valid on holders created for VIEW_TYPE_SHOW_POST.
     */
    inner class TeamActivityAdapterViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        /**
         * Whether the current user has bumped the shown item. setItem sets it from the feed for
         * other users' posts, and bumpOrUnbump flips it after each tap.
         */
        private var postBumped = false
        private var teamFeedItem: TeamFeedItem? = null
        private var teamUsersBinding: ItemTeamForumUsersBinding? = null
        private var teamPostBinding: ItemTeamPostBinding? = null
        private var teamActivityBinding: ItemTeamActivityBinding? = null
        fun onBumpClick() {
            val position = bindingAdapterPosition
            // Header rows are skipped by subtracting BASE_ITEMS_SIZE, so adapter position 5 maps
            // to feed index 3.
            val teamFeedItem = teamFeed!!.teamFeedItems[position - BASE_ITEMS_SIZE]
            bumpOrUnbump(teamFeedItem)
        }

        fun onEditClick() {
            // Same position-to-index mapping as onBumpClick, e.g. position 2 is feed index 0.
            val teamFeedItem = teamFeed!!.teamFeedItems[adapterPosition - BASE_ITEMS_SIZE]
            // A photo-only post has no comment: the editor opens with empty text.
            listener.editPost(teamFeedItem.id, teamFeedItem.comment ?: "", teamFeedItem.pictureUrl)
        }

        fun onPhotoClick() {
            // Uses the item stored by setItem rather than looking it up by position. The image
            // view is GONE when the post has no picture, so it cannot be tapped then.
            val pictureUrl = teamFeedItem!!.pictureUrl
            val fullScreenIntent = Intent(context, FullScreenImageActivity::class.java)
            fullScreenIntent.putExtra("extra_post_url_image", pictureUrl)
            context.startActivity(fullScreenIntent)
        }

        /**
         * Compares the position with view-type constants. This works because the header positions
         * 0 and 1 equal the values of VIEW_TYPE_SHOW_USERS_AVATARS and VIEW_TYPE_CREATE_POST.
         */
        override fun onClick(view: View) {
            val position = bindingAdapterPosition
            // The avatar row gets only the item click listener from init, so this branch always
            // reports position 0.
            if (position == VIEW_TYPE_SHOW_USERS_AVATARS) {
                listener.showUserDetails(position)
            } else if (position == VIEW_TYPE_CREATE_POST) {
                // On the create-post row, only addPhotoImageView is routed here. It sends the
                // current text with true, whereas the Enter key path sends false.
                listener.createPost(teamPostBinding?.createPostEditText!!.text.toString(), true)
            } else {
                // Any other position opens the tapped post by id, e.g. position 4 uses feed index
                // 2.
                listener.showPostDetails(teamFeed!!.teamFeedItems[position - BASE_ITEMS_SIZE].id, position)
            }
        }

        /**
         * Updates the item, notifies the listener, swaps the icon and records the change on the
         * feed's current participant, then flips the flag. The counter is redrawn last, so it
         * shows whatever bumpsCount the item holds after bump or unbump.
         */
        private fun bumpOrUnbump(teamFeedItem: TeamFeedItem) {
            if (postBumped) {
                teamFeedItem.unbump()
                listener.unbumpPost(teamFeedItem.id)
                teamActivityBinding?.bumpImageView!!.setImageResource(R.drawable.ux_stream_bump_gray)
                teamFeed!!.currentParticipant.removeBumpedFeedItemId(teamFeedItem.id)
            } else {
                teamFeedItem.bump()
                listener.bumpPost(teamFeedItem.id)
                teamActivityBinding?.bumpImageView!!.setImageResource(R.drawable.ux_stream_bump_red)
                teamFeed!!.currentParticipant.addBumpedFeedItemId(teamFeedItem.id)
            }
            postBumped = !postBumped
            val bumpsCount = teamFeedItem.bumpsCount
            // bumpsCount both selects the plural form and fills the format argument.
            teamActivityBinding?.bumpCounterTextView!!.text = context.resources.getQuantityString(R.plurals.bumps, bumpsCount, bumpsCount)
        }

        private fun setCreatePostListeners() {
            // Enter submits a non-empty post; back hides the cursor
            teamPostBinding?.createPostEditText!!.setOnKeyListener(View.OnKeyListener { v, keyCode, event ->
                if (event.action == KeyEvent.ACTION_UP) {
                    // Only ACTION_DOWN is handled, so each key press is processed once. Returning
                    // false lets the event continue normally.
                    return@OnKeyListener false
                }
                // Any key press on the field reveals the cursor. Back or a successful submit hides
                // it again.
                teamPostBinding?.createPostEditText!!.isCursorVisible = true
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    val comment = teamPostBinding?.createPostEditText!!.text.toString()
                    // Enter on an empty field falls through to the final false, so the EditText
                    // handles the key itself.
                    if (comment.isNotEmpty()) {
                        ViewsUtils.hideKeyboard(context, teamPostBinding?.createPostEditText)
                        // The field is cleared only after the text has been handed to the
                        // listener. Returning true consumes the Enter key, so no newline is
                        // inserted.
                        listener.createPost(comment, false)
                        teamPostBinding?.createPostEditText!!.setText("")
                        teamPostBinding?.createPostEditText!!.isCursorVisible = false
                        return@OnKeyListener true
                    }
                } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                    teamPostBinding?.createPostEditText!!.isCursorVisible = false
                }
                false
            })
            // Pointing down-focus at itself keeps focus on the field when navigating down.
            teamPostBinding?.createPostEditText!!.nextFocusDownId = teamPostBinding?.createPostEditText!!.id
            teamPostBinding?.addPhotoImageView!!.setOnClickListener(this)
        }

        /**
         * Holders are recycled, so every view's visibility and text is set in both branches. This
         * keeps state from a previously shown item from lingering.
         */
        fun setItem(teamFeedItem: TeamFeedItem) {
            this.teamFeedItem = teamFeedItem
            val participant = teamFeedItem.participant
            val user = participant!!.user
            ViewsUtils.increaseHitSize(teamActivityBinding?.replyToPost, 100)
            val userPictureUrl = user.pictureUrl
            ViewsUtils.loadScaledUserAvatar(userPictureUrl, teamActivityBinding?.userAvatarCircleImageView)
            teamActivityBinding?.userNameTextView!!.text = user.name
            // Proof posts show their title and never offer the reply (edit) button. Other posts
            // hide the proof label, using INVISIBLE so its space is kept, and show reply only on
            // the user's own posts.
            if ("ProofPost" == teamFeedItem.type) {
                teamActivityBinding?.userProofTextView!!.visibility = View.VISIBLE
                teamActivityBinding?.userProofTextView!!.text = teamFeedItem.title
                teamActivityBinding?.replyToPost!!.visibility = View.GONE
            } else {
                teamActivityBinding?.userProofTextView!!.visibility = View.INVISIBLE
                if (teamFeedItem.isPostCreatedBy(userProfile!!.name)) {
                    teamActivityBinding?.replyToPost!!.visibility = View.VISIBLE
                } else {
                    teamActivityBinding?.replyToPost!!.visibility = View.GONE
                }
            }
            teamActivityBinding?.postDateTextView!!.text = teamFeedItem.createdAtString()
            val bumpsCount = teamFeedItem.bumpsCount
            // Own posts cannot be bumped: the icon and counter are hidden and the icon is
            // disabled. postBumped is only refreshed for other users' posts.
            if (teamFeedItem.isPostCreatedBy(userProfile!!.name)) {
                teamActivityBinding?.bumpImageView!!.visibility = View.INVISIBLE
                teamActivityBinding?.bumpImageView!!.isEnabled = false
                teamActivityBinding?.bumpCounterTextView!!.visibility = View.INVISIBLE
            } else {
                teamActivityBinding?.bumpImageView!!.visibility = View.VISIBLE
                teamActivityBinding?.bumpImageView!!.isEnabled = true
                teamActivityBinding?.bumpCounterTextView!!.visibility = View.VISIBLE
                postBumped = if (teamFeed!!.isTeamFeedItemBumped(teamFeedItem.id)) {
                    teamActivityBinding?.bumpImageView!!.setImageResource(R.drawable.ux_stream_bump_red)
                    true
                } else {
                    teamActivityBinding?.bumpImageView!!.setImageResource(R.drawable.ux_stream_bump_gray)
                    false
                }
            }
            // The counter text is set even when the counter is hidden.
            teamActivityBinding?.bumpCounterTextView!!.text = context.resources.getQuantityString(R.plurals.bumps, bumpsCount, bumpsCount)
            val postPictureUrl = teamFeedItem.pictureUrl
            // A null or empty URL hides the picture with GONE, collapsing its space.
            if (postPictureUrl != null && postPictureUrl.isNotEmpty()) {
                teamActivityBinding?.postPictureImageView!!.visibility = View.VISIBLE
                ViewsUtils.loadTeamScaledPicture(postPictureUrl, teamActivityBinding?.postPictureImageView)
            } else {
                teamActivityBinding?.postPictureImageView!!.visibility = View.GONE
            }
            val comment = teamFeedItem.comment
            if (comment != null && comment.isNotEmpty()) {
                teamActivityBinding?.userPostTextView!!.visibility = View.VISIBLE
                teamActivityBinding?.userPostTextView!!.text = comment
                // Runs after the text is set, because addLinks rewrites the view's current text.
                // Linkify.ALL covers web URLs, emails, phone numbers and map addresses.
                LinkifyCompat.addLinks(teamActivityBinding?.userPostTextView!!, Linkify.ALL)
            } else {
                teamActivityBinding?.userPostTextView!!.visibility = View.INVISIBLE
            }
            // repliesCount is nullable on the model and must be set for every post item.
            val repliesCount = teamFeedItem.repliesCount!!
            teamActivityBinding?.userPostRepliesTextView!!.text = context.resources.getQuantityString(R.plurals.replies, repliesCount, repliesCount)
        }

        /**
         * Create-post rows get only the key and photo listeners. Post rows get bump, edit and
         * photo listeners plus the whole-row click. The avatar row gets only the row click.
         */
        init {
            if (binding is ItemTeamForumUsersBinding) {
                teamUsersBinding = binding
            } else if (binding is ItemTeamPostBinding) {
                teamPostBinding = binding
            } else if (binding is ItemTeamActivityBinding) {
                teamActivityBinding = binding
            }
            if (teamPostBinding?.createPostEditText != null) {
                setCreatePostListeners()
            } else {
                if (teamActivityBinding != null && teamActivityBinding?.bumpImageView != null) {
                    teamActivityBinding?.bumpImageView?.setOnClickListener { onBumpClick() }
                }
                if (teamActivityBinding != null && teamActivityBinding?.replyToPost != null) {
                    teamActivityBinding?.replyToPost?.setOnClickListener { onEditClick() }
                }
                if (teamActivityBinding != null && teamActivityBinding?.postPictureImageView != null) {
                    teamActivityBinding?.postPictureImageView?.setOnClickListener { onPhotoClick() }
                }
                itemView.setOnClickListener(this)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TeamActivityAdapterViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // View types outside the three constants throw, so getItemViewType and this mapping must
        // stay in step.
        val binding: ViewBinding = when (viewType) {
            VIEW_TYPE_SHOW_USERS_AVATARS -> ItemTeamForumUsersBinding.inflate(inflater, parent, false)
            VIEW_TYPE_CREATE_POST -> ItemTeamPostBinding.inflate(inflater, parent, false)
            VIEW_TYPE_SHOW_POST -> ItemTeamActivityBinding.inflate(inflater, parent, false)
            else -> throw IllegalArgumentException("Invalid view type, value of $viewType")
        }
        return TeamActivityAdapterViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TeamActivityAdapterViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        if (viewType == VIEW_TYPE_SHOW_USERS_AVATARS) {
            // A new horizontal layout manager is attached on each bind of the avatar row.
            val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            layoutManager.isSmoothScrollbarEnabled = true
            // The standalone cast smart-casts the val binding, so the next two lines can use the
            // avatar-row fields directly.
            holder.binding as ItemTeamForumUsersBinding
            holder.binding.usersAvatarsRecyclerView.layoutManager = layoutManager
            holder.binding.usersAvatarsRecyclerView.adapter = teamMembersAdapter
        } else if (viewType == VIEW_TYPE_CREATE_POST) {
            if (userProfile != null) {
                val userPictureUrl = userProfile.picture_url
                ViewsUtils.loadScaledUserAvatar(userPictureUrl, (holder.binding as ItemTeamPostBinding).userAvatarCircleImageView)
            }
        } else if (viewType == VIEW_TYPE_SHOW_POST) {
            // Same offset as the click handlers: position 2 shows feed item 0.
            val teamFeedItem = teamFeed!!.teamFeedItems[position - BASE_ITEMS_SIZE]
            holder.setItem(teamFeedItem)
        }
    }

    /**
     * A null feed gives 0 rows, not even headers. A feed with no items gives just the 2 headers.
     * Otherwise, e.g. 5 items give 7 rows.
     */
    override fun getItemCount(): Int {
        if (teamFeed == null) {
            return 0
        }
        if (teamFeed!!.teamFeedItems == null || teamFeed!!.teamFeedItems.size < 1) {
            return BASE_ITEMS_SIZE
        }
        return teamFeed!!.teamFeedItems.size + BASE_ITEMS_SIZE
    }

    /**
     * Only positions 0 and 1 are headers. Every other position is treated as a post.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            VIEW_TYPE_SHOW_USERS_AVATARS
        } else if (position == 1) {
            VIEW_TYPE_CREATE_POST
        } else {
            VIEW_TYPE_SHOW_POST
        }
    }

    companion object {
        private val TAG = TeamActivityAdapter::class.java.simpleName
        /**
         * The values 0 and 1 double as the header positions; onClick relies on that.
         */
        private const val VIEW_TYPE_SHOW_USERS_AVATARS = 0
        private const val VIEW_TYPE_CREATE_POST = 1
        private const val VIEW_TYPE_SHOW_POST = 2
        // Header rows (members avatars, create post) shown before the feed items
        const val BASE_ITEMS_SIZE = 2
    }

    /**
     * Both fields are set here rather than at declaration. The profile lookup fails immediately if
     * preferences hold no profile.
     */
    init {
        userProfile = PreferencesService.getInstance().getUserProfile()!!
        teamMembersAdapter = TeamMembersAdapter(context, listener)
    }
}
