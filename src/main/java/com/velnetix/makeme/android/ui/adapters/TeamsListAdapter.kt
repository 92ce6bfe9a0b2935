/*
 * Shows teams as rows, each with its title, challenge name and challenge time description, and
 * reports a tap on a row to the listener. setTeams replaces the whole backing list, and
 * onBindViewHolder reads it by position. Each holder keeps the team it was last bound to, so the
 * click handler set once in init passes the current team.
 */
package com.velnetix.makeme.android.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velnetix.makeme.android.R
import com.velnetix.makeme.android.databinding.ItemTeamsListBinding
import com.velnetix.makeme.android.model.Team
import com.velnetix.makeme.android.utils.ViewsUtils

class TeamsListAdapter(val context: Context, val listener: OnItemClickListener) :
    RecyclerView.Adapter<TeamsListAdapter.TeamItemViewHolder>() {

    /**
     * Backing list read by position when binding rows; setTeams empties and refills it.
     */
    val teams = ArrayList<Team>()

    override fun onBindViewHolder(holder: TeamItemViewHolder, position: Int) {
        val item = teams[position]
        holder.setItemData(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TeamItemViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_teams_list, parent, false)
        return TeamItemViewHolder(view)
    }

    fun setTeams(teams: List<Team>) {
        this.teams.clear()
        this.teams.addAll(teams)
        // The whole list is redrawn, since no per-item change is computed.
        notifyDataSetChanged()
    }

    override fun getItemCount() = teams.size

    inner class TeamItemViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        private val b = ItemTeamsListBinding.bind(view)

        /**
         * Set in setItemData before the row is shown; the click handler from init reads it, so a
         * recycled holder reports the team it was last bound to.
         */
        lateinit var team: Team

        init {
            view.setOnClickListener {
                listener.onItemClick(team)
            }
        }

        fun setItemData(team: Team) {
            this.team = team
            // The image is 1.3 times the shared circle size, truncated by toInt; for example, a
            // size of 100 gives 130.
            val circleImageSize = (ViewsUtils.getCircleImagesSize(view.context) * 1.3f).toInt()
            b.foxImageView.layoutParams.width = circleImageSize
            b.foxImageView.layoutParams.height = circleImageSize
            b.teamTitleTextView.text = team.name
            b.teamChallengeTextView.text = team.challenge.name
            b.teamWeekTextView.text = team.challenge.getChallengeTimeDescription(view.context)
        }
    }

    interface OnItemClickListener {
        fun onItemClick(item: Team)
    }
}
