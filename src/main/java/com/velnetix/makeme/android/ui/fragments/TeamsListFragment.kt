/*
 * Shows a list of teams fetched by a view model scoped to the host activity. The host must
 * implement both listener interfaces, which are captured when the fragment attaches. Once the view
 * exists, the fragment wires the adapter, observes loading, data and error events, and then
 * requests the teams. Taps and failures check connectivity first, so the host only hears about a
 * chosen team while online.
 */
package com.velnetix.makeme.android.ui.fragments

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velnetix.makeme.android.R
import com.velnetix.makeme.android.model.Team
import com.velnetix.makeme.android.model.listeners.ActivityStateListener
import com.velnetix.makeme.android.model.listeners.ConnectionListener
import com.velnetix.makeme.android.model.listeners.TeamListListener
import com.velnetix.makeme.android.services.receivers.InternetConnectionReceiver
import com.velnetix.makeme.android.ui.adapters.TeamsListAdapter
import com.velnetix.makeme.android.ui.viewmodel.TeamListViewModel
import com.velnetix.makeme.android.utils.ViewsUtils

class TeamsListFragment : BaseFragment(),
    TeamsListAdapter.OnItemClickListener, ConnectionListener {
    companion object {
        val TAG: String = TeamsListFragment::class.java.simpleName
    }

    /**
     * Activity scope means the same view model, and any teams it already loaded, outlives this
     * fragment's view being recreated.
     */
    private val viewModel: TeamListViewModel by activityViewModels()

    lateinit var activityStateListener : ActivityStateListener
    lateinit var teamListListener : TeamListListener
    lateinit var teamsListAdapter: TeamsListAdapter


    override fun onAttach(context: Context) {
        super.onAttach(context)
        Log.e(TAG, "Attaching activity to fragment!")
        // The casts throw ClassCastException if the host activity does not implement both
        // interfaces.
        activityStateListener = context as ActivityStateListener
        teamListListener = context as TeamListListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_teams_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is only created when a context is present, and onTeamsLoaded assumes it
        // exists.
        context?. let {  context ->
            teamsListAdapter = TeamsListAdapter(context, this)
            requireView().findViewById<RecyclerView>(R.id.teamsListView).layoutManager = LinearLayoutManager(context)
            requireView().findViewById<RecyclerView>(R.id.teamsListView).adapter = teamsListAdapter
        }
        // Observers come after the adapter because LiveData replays a value it already holds as
        // soon as it is observed. Tying them to viewLifecycleOwner stops callbacks, and their
        // requireView calls, after the view is destroyed.
        viewModel.teamsLiveData.observe(viewLifecycleOwner, Observer { onTeamsLoaded(it) })
        viewModel.loadingEvent.observe(viewLifecycleOwner, Observer { onLoadingTeams(it) })
        viewModel.errorEvent.observe(viewLifecycleOwner, Observer { onTeamsNotLoaded() })
        // Every view creation starts a fresh load, even when cached teams were just replayed.
        viewModel.getTeams()
        activityStateListener.setTitle(getString(R.string.my_teams))
    }

    override fun refresh() {
        viewModel.getTeams()
    }

    private fun onLoadingTeams(loading : Boolean?) {
        // A null flag changes nothing; true swaps the list for the loading view, and false swaps
        // it back.
        loading?. let {
            if (it) {
                requireView().findViewById<LinearLayout>(R.id.loading_view).visibility = View.VISIBLE
                requireView().findViewById<RecyclerView>(R.id.teamsListView).visibility = View.GONE
            } else {
                requireView().findViewById<LinearLayout>(R.id.loading_view).visibility = View.GONE
                requireView().findViewById<RecyclerView>(R.id.teamsListView).visibility = View.VISIBLE
            }
        }
    }

    private fun onTeamsLoaded(teams : List<Team>?) {
        teams?. let { teamsListAdapter.setTeams(it) }
    }

    private fun onTeamsNotLoaded() {
        // Connectivity decides which dialog explains the failure: offline shows the disconnected
        // dialog, otherwise a server error is assumed.
        if (!InternetConnectionReceiver.isConnected(activity)) {
            ViewsUtils.getInternetDisconnectedDialog(activity).show()
        } else {
            ViewsUtils.getServerErrorDialog(activity).show()
        }
    }

    override fun onItemClick(team: Team) {
        if (!InternetConnectionReceiver.isConnected(activity)) {
            ViewsUtils.getInternetDisconnectedDialog(activity).show()
        } else {
            teamListListener.teamChosen(team)
        }
    }

    override fun onConnected() {
        // A regained connection triggers the same reload as refresh.
        viewModel.getTeams()
    }
}
