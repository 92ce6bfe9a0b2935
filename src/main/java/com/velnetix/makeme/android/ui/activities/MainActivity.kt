/*
 * Hosts the app's main screen: it sends the user to sign-in when no stored credentials exist,
 * otherwise it builds a navigation drawer whose items swap fragments into the action_fragment
 * container. Notification intents carrying a team id are resolved through the view model, and the
 * loaded team then opens the team forum and, unless the intent is a reply, a post detail screen on
 * top. A connectivity broadcast receiver shows or dismisses a disconnected dialog and notifies the
 * fragment in the container. Fragments call back through the listener interfaces to swap, hide or
 * reveal fragments, adjust the action bar and refresh the drawer header. drawerListPosition is the
 * shared selection state; it is saved across recreation and decides whether a drawer click does
 * anything.
 */
package com.velnetix.makeme.android.ui.activities

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ListView
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager.OnBackStackChangedListener
import androidx.lifecycle.Observer
import com.velnetix.makeme.android.R
import com.velnetix.makeme.android.model.Team
import com.velnetix.makeme.android.model.UserProfile
import com.velnetix.makeme.android.model.listeners.ActivityStateListener
import com.velnetix.makeme.android.model.listeners.ConnectionListener
import com.velnetix.makeme.android.model.listeners.FragmentTransactionListener
import com.velnetix.makeme.android.model.listeners.InternetConnectionListener
import com.velnetix.makeme.android.model.listeners.TeamListListener
import com.velnetix.makeme.android.services.PreferencesService
import com.velnetix.makeme.android.services.receivers.InternetConnectionReceiver
import com.velnetix.makeme.android.ui.adapters.DrawerListAdapter
import com.velnetix.makeme.android.ui.fragments.BaseFragment
import com.velnetix.makeme.android.ui.fragments.SettingsFragment
import com.velnetix.makeme.android.ui.fragments.TeamForumFragment
import com.velnetix.makeme.android.ui.fragments.TeamPostDetailsFragment
import com.velnetix.makeme.android.ui.fragments.TeamsListFragment
import com.velnetix.makeme.android.ui.viewmodel.MainViewModel
import com.velnetix.makeme.android.utils.ViewsUtils

/**
 * Implements the listener interfaces that its fragments call, so all fragment transactions and
 * action bar changes go through this activity.
 */
class MainActivity : AppCompatActivity(), TeamListListener,
        FragmentTransactionListener,
        ActivityStateListener {

    /**
     * Scoped to this activity, so it survives configuration changes; its teamLiveData and
     * errorLiveData feed onTeamLoaded and onErrorMessage.
     */
    val viewModel: MainViewModel by viewModels()
    /**
     * Assigned only in setUpDrawer and read later by the options, configuration and home-up
     * methods.
     */
    private lateinit var actionBarDrawerToggle: ActionBarDrawerToggle
    /**
     * The fragment last chosen from the drawer, or the one restored into the container;
     * onActivityResult uses its type to choose what to refresh.
     */
    private var currentFragment: Fragment? = null
    /**
     * Index of the drawer item last applied. A click on the same index only closes the drawer, and
     * 0 means nothing has been applied yet.
     */
    private var drawerListPosition: Int = 0
    /**
     * Created on the first disconnect and reused for later ones.
     */
    private var disconnectedDialog: AlertDialog? = null
    /**
     * Kept so onDestroy can unregister it; it stays null when onCreate exits early.
     */
    private var receiver: InternetConnectionReceiver? = null
    /**
     * Null until setDrawerData finds a stored user profile; the drawerSet methods do nothing while
     * it is null.
     */
    private var drawerListAdapter: DrawerListAdapter? = null

    /**
     * Each read builds a new listener, and onCreate reads it once. The listener runs after every
     * back stack change and calls onResume on the forum fragment found by tag, so it re-runs its
     * resume logic when a pop reveals it again.
     */
    private val onbackStackFragmentListener: OnBackStackChangedListener get() {
        return object: OnBackStackChangedListener {
            override fun onBackStackChanged() {
                val fragmentManager = supportFragmentManager
                val fragment = fragmentManager.findFragmentByTag(TeamForumFragment.TAG)
                (fragment as? TeamForumFragment)?.let {
                    it.onResume()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Once the sign-in redirect has started, no layout, observer, receiver or drawer is set
        // up.
        if (goToPreviousActivityIfTokenNotAvailable())
            return
        setContentView(R.layout.activity_main)

        // Observers are attached before setUpDrawer, which at first start opens the forum by clicking
        // drawer item 3.
        viewModel.teamLiveData.observe(this, object: Observer<Team> {
            override fun onChanged(t: Team?) {
                onTeamLoaded(t)
            }
        })

        viewModel.errorLiveData.observe(this, object: Observer<String> {
            override fun onChanged(t: String?) {
                onErrorMessage(t)
            }
        })

        // Registered before any fragment is created, so connectivity changes are tracked from the
        // start of the screen.
        registerReceiver()
        // A recreated activity keeps the drawer item and the fragment that the system restored.
        drawerListPosition = savedInstanceState?.getInt(DRAWER_LIST_POSITION) ?: 0
        // Null at first start; on recreation the fragment manager has already restored the
        // container's fragment.
        currentFragment = supportFragmentManager.findFragmentById(R.id.action_fragment)
        setUpDrawer()
        setDrawerData()
        // Push registration is delegated to the view model.
        viewModel.registerOneSignal()

        supportFragmentManager.addOnBackStackChangedListener(onbackStackFragmentListener)
        // The intent is handled last, after the drawer has applied its start item.
        getDataFromIntentAndStartFragmentsBasedOnIt(intent)
    }

    /**
     * Returns true after starting SignInUpActivity with AUTO_LOG_KEY set to false, and the caller
     * must stop. finish() removes this activity, so Back does not return to it.
     */
    private fun goToPreviousActivityIfTokenNotAvailable(): Boolean {
        if (!PreferencesService.getInstance().haveCredentials()) {
            val intent = Intent(this, SignInUpActivity::class.java)
            intent.putExtra(SignInUpActivity.AUTO_LOG_KEY, false)
            startActivity(intent)
            finish()
            Log.e(TAG, "Do not have credentials!")
            return true
        }
        return false
    }

    private fun registerReceiver() {
        // The listener is created here and kept by the receiver, which calls connected or
        // disconnected.
        receiver = InternetConnectionReceiver(createInternetConnectionListener())
        val intentFilter = IntentFilter()
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
        // Registered at runtime for the connectivity action, and unregistered in onDestroy.
        registerReceiver(receiver, intentFilter)
    }

    /**
     * connected() dismisses the dialog if it is showing, then tells the fragment in the container
     * if it implements ConnectionListener. disconnected() builds the dialog once and shows it on
     * every call.
     */
    private fun createInternetConnectionListener(): InternetConnectionListener {
        return object: InternetConnectionListener {
            override fun connected() {
                if (disconnectedDialog != null) {
                    disconnectedDialog?.let {
                        if (it.isShowing)
                            disconnectedDialog?.dismiss()
                    }
                }

                val fm = supportFragmentManager
                // Only the fragment that currently occupies the container is notified; other
                // fragments get no callback.
                val fragment = fm.findFragmentById(R.id.action_fragment)
                if (fragment is ConnectionListener) {
                    fragment.onConnected()
                }
            }

            override fun disconnected() {
                if (disconnectedDialog == null) {
                    disconnectedDialog = ViewsUtils.getInternetDisconnectedDialog(this@MainActivity)
                }
                // Non-null here because the branch above assigns it when it is missing.
                disconnectedDialog!!.show()
            }
        }
    }

    /**
     * setIntent makes onTeamLoaded read feed_item_id and reply from this newest intent, not from
     * the intent that first started the activity.
     */
    override fun onNewIntent(intent: Intent) {
        Log.e(TAG, "onNewIntent = !")
        super.onNewIntent(intent)
        setIntent(intent)
        getDataFromIntentAndStartFragmentsBasedOnIt(intent);
    }

    private fun getDataFromIntentAndStartFragmentsBasedOnIt(intent: Intent) {
        // Only a notification's intent carries "team_id"; without it nothing changes.
        val teamId: String = intent.getStringExtra("team_id") ?: return
        viewModel.getTeam(teamId)
    }

    /**
     * Saves the loaded team as current. With a non-empty feed_item_id it also shows the forum and,
     * for non-reply notifications, the post details. Example: the forum is selected and the
     * notification is for another team. A drawer click on the same position would only close the
     * drawer, so the else branch replaces the forum directly. For the same team, or for another
     * drawer position, the click path is used instead.
     */
    @Suppress("SENSELESS_COMPARISON")
    fun onTeamLoaded(team: Team?) {
        // A null team from the LiveData is ignored.
        team ?: return
        val feedItemId = intent.getStringExtra("feed_item_id")
        val isReply = intent.getBooleanExtra("reply", false)
        val fm = supportFragmentManager
        val fragment = fm.findFragmentById(R.id.action_fragment)
        // Hides the forum's dialog before the screen changes.
        if (fragment != null && TeamForumFragment.TAG == fragment.tag) {
            (fragment as TeamForumFragment).hideDialog()
        }

        // Computed before popping, so it describes the screen the notification arrived on.
        val hasNonMainFragment = fragment != null && !ViewsUtils.isMainFragment(fragment.tag)
        // Read before saveCurrentTeam overwrites it, so the same-team check compares against the
        // previously selected team.
        val currentSavedTeamId = PreferencesService.getInstance().currentTeamId
        PreferencesService.getInstance().saveCurrentTeam(team)
        // Without a feed item id the team is only stored, and the screen does not change.
        if (feedItemId != null && feedItemId.isNotEmpty()) {
            Log.e(TAG, "drawerListPosition = $drawerListPosition")
            if (hasNonMainFragment) {
                try {
                    // Pops the last back stack entry, such as a detail screen pushed by
                    // addGivenAndHideCurrentFragment. Errors are only logged.
                    supportFragmentManager.popBackStack()
                } catch (e: Exception) {
                    Log.e(TAG, e.toString())
                }
            }
            Log.e(TAG, team.name)
            val isSameTeamNotification = team.id.equals(currentSavedTeamId)
            if (drawerListPosition != DrawerListAdapter.MENU_CURRENT_TEAM || isSameTeamNotification) {
                findViewById<ListView>(R.id.drawer_list)
                        .performItemClick(findViewById(R.id.drawer_list), DrawerListAdapter.MENU_CURRENT_TEAM, 0)
            } else {
                findViewById<DrawerLayout>(R.id.drawer_layout)
                        .closeDrawer(findViewById<ListView>(R.id.drawer_list))
                replaceFragment(R.id.action_fragment, TeamForumFragment(), TeamForumFragment.TAG)
            }
            Log.e(TAG, " replacing...")

            // A reply notification stops at the forum. Otherwise the post details are pushed above
            // the hidden forum, and Back returns to the forum.
            if (!isReply) {
                TeamPostDetailsFragment.createInstance(feedItemId).also {
                    addGivenAndHideCurrentFragment(R.id.action_fragment, it, TeamPostDetailsFragment.TAG)
                }
            }
        }
    }

    /**
     * Any non-null message shows the same server error dialog, and the message text itself is not
     * displayed.
     */
    private fun onErrorMessage(message: String?) {
        message?.let {
            ViewsUtils.getServerErrorDialog(this).show()
        }
    }

    private fun setUpDrawer() {
        actionBarDrawerToggle = object : ActionBarDrawerToggle(this,
                findViewById(R.id.drawer_layout), R.string.open_drawer,
                R.string.close_drawer) {

            // Rebuilds the options menu for the closed state.
            override fun onDrawerClosed(view: View) {
                super.onDrawerClosed(view)
                invalidateOptionsMenu()
            }

            override fun onDrawerOpened(view: View) {
                super.onDrawerOpened(view)
                invalidateOptionsMenu()
                // Opening the drawer also hides the soft keyboard for the focused view.
                ViewsUtils.hideKeyboard(this@MainActivity, this@MainActivity.currentFocus)
            }

        }
        val layout = findViewById<DrawerLayout>(R.id.drawer_layout)
        layout.addDrawerListener(actionBarDrawerToggle)
        val displayMetrics = resources.displayMetrics
        val halfScreenWidth = displayMetrics.widthPixels / 2
        // The drawer takes three quarters of the screen width. Example: 1080 px gives a half of
        // 540 and a drawer of 540 + 270 = 810 px.
        val drawerWidth = halfScreenWidth + halfScreenWidth / 2
        val params = findViewById<ListView>(R.id.drawer_list).layoutParams as DrawerLayout.LayoutParams
        params.width = drawerWidth
        actionBarDrawerToggle.isDrawerIndicatorEnabled = true
        findViewById<ListView>(R.id.drawer_list).layoutParams = params
        findViewById<ListView>(R.id.drawer_list).onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The avatar row never triggers navigation.
                if (DrawerListAdapter.MENU_AVATAR != position)
                    selectItemFromDrawerList(position)
            }
        }
        // At first start drawerListPosition is 0, so this click on item 3 is not swallowed and the
        // forum is shown. A restored position is clicked again, which only closes the drawer.
        val startPosition = if (drawerListPosition == 0) DrawerListAdapter.MENU_CURRENT_TEAM else drawerListPosition
        findViewById<ListView>(R.id.drawer_list).performItemClick(findViewById(R.id.drawer_list), startPosition, 0)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Restored in onCreate, so a recreated activity neither re-applies nor loses its drawer
        // selection.
        outState.putInt(DRAWER_LIST_POSITION, drawerListPosition)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        if (actionBarDrawerToggle != null) {
            // Brings the indicator in line with the drawer's restored open or closed state.
            actionBarDrawerToggle.syncState()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (actionBarDrawerToggle != null) {
            actionBarDrawerToggle.onConfigurationChanged(newConfig)
        }
    }

    /**
     * The toggle consumes the home tap while the drawer indicator is enabled. Otherwise home acts
     * as Back. Every item is reported as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (actionBarDrawerToggle.onOptionsItemSelected(item)) return true
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return true
    }

    /**
     * Applies a drawer item. The add-team item starts AddNewChallengeActivity for a result and
     * leaves drawerListPosition unchanged, so choosing it again restarts that activity. The team
     * list, forum and settings items build a new fragment, record the position and replace the
     * container. Any other index only logs.
     */
    private fun selectItemFromDrawerList(position: Int) {
        var fragmentTag: String? = null
        if (drawerListPosition == position) {
            findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(findViewById<ListView>(R.id.drawer_list))
            Log.e(TAG, "Drawer - return!")
            return
        } else {
            Log.e(TAG, "Drawer - set up!$position")
        }
        when (position) {
            DrawerListAdapter.MENU_ADD_TEAM -> {
                val intent = Intent(this, AddNewChallengeActivity::class.java)
                startActivityForResult(intent, NEW_CHALLENGE_ACTIVITY_RESULT)
                findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(findViewById<ListView>(R.id.drawer_list))
            }
            DrawerListAdapter.MENU_TEAM_LIST -> {
                currentFragment = TeamsListFragment()
                fragmentTag = TeamsListFragment.TAG
                drawerListPosition = position
            }

            DrawerListAdapter.MENU_CURRENT_TEAM -> {
                currentFragment = TeamForumFragment()
                fragmentTag = TeamForumFragment.TAG
                drawerListPosition = position
            }

            DrawerListAdapter.MENU_SETTINGS -> {
                currentFragment = SettingsFragment()
                fragmentTag = SettingsFragment.TAG
                drawerListPosition = position
            }
        }
        // Only a branch that set both a tag and a fragment leads to a replace.
        if (fragmentTag != null && currentFragment != null) {
            Log.e(TAG, "Replacing fragment with tag..." + fragmentTag)
            replaceFragment(R.id.action_fragment, currentFragment!!, fragmentTag)
            findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(findViewById<ListView>(R.id.drawer_list))
        }
    }

    /**
     * After a successful new challenge, refreshes the team list or the forum, depending on which
     * fragment was chosen last.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (Activity.RESULT_OK == resultCode && requestCode == NEW_CHALLENGE_ACTIVITY_RESULT) {
            if (currentFragment is TeamsListFragment) {
                (currentFragment as TeamsListFragment).refresh()
            } else if (currentFragment is TeamForumFragment) {
                (currentFragment as TeamForumFragment).refresh()
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The adapter is built only when a user profile is stored and the drawer list exists.
     */
    fun setDrawerData() {
        val userProfile = PreferencesService.getInstance().userProfile
        if (null != userProfile) {
            if (null != findViewById<View>(R.id.drawer_list)) {
                drawerListAdapter = DrawerListAdapter(this,
                        ViewsUtils.getDrawerListData(this), userProfile)
                findViewById<ListView>(R.id.drawer_list).adapter = drawerListAdapter
            }
        }
    }

    /**
     * Stores the chosen team, then clicks the forum item. If the forum is already selected, that
     * click only closes the drawer.
     */
    override fun teamChosen(team: Team) {
        PreferencesService.getInstance().saveCurrentTeam(team)
        findViewById<ListView>(R.id.drawer_list).performItemClick(findViewById(R.id.drawer_list), DrawerListAdapter.MENU_CURRENT_TEAM, 0)
    }

    /**
     * Hides the keyboard before the fragment swap.
     */
    override fun replaceFragment(viewId: Int, fragment: Fragment, fragmentTag: String) {
        ViewsUtils.hideKeyboard(this)
        ViewsUtils.replaceFragment(this, viewId, fragment, fragmentTag, false)
    }

    /**
     * Hides the top fragment of the container and adds the new one with a back stack entry, so a
     * pop removes it and shows the hidden one again. commitAllowingStateLoss lets this run after
     * the state has been saved.
     */
    override fun addGivenAndHideCurrentFragment(viewId: Int, fragment: Fragment, fragmentTag: String) {
        ViewsUtils.hideKeyboard(this)
        val currentFragment = supportFragmentManager.findFragmentById(viewId)
        val transaction = supportFragmentManager.beginTransaction()

        if (null != currentFragment) {
            transaction.hide(currentFragment)
        }

        transaction.add(viewId, fragment, fragmentTag).addToBackStack(null).commitAllowingStateLoss()
    }

    /**
     * popBackStack is asynchronous, so the show transaction is queued after the pop.
     */
    override fun removeCurrentAndShowGivenFragment(viewId: Int, fragment: Fragment) {
        ViewsUtils.hideKeyboard(this)
        supportFragmentManager.popBackStack()
        val transaction = supportFragmentManager.beginTransaction()
        transaction.show(fragment).commitAllowingStateLoss()
    }

    override fun removeCurrentAndShowHiddenFragment(fragmentTag: String) {
        ViewsUtils.hideKeyboard(this)
        supportFragmentManager.popBackStack()
        // The lookup runs before the queued pop executes. A BaseFragment found by tag is shown and
        // refreshed.
        val fragment = supportFragmentManager.findFragmentByTag(fragmentTag)
        if (null != fragment) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.show(fragment).commitAllowingStateLoss()
            if (fragment is BaseFragment) {
                fragment.refresh()
            }
        }
    }

    /**
     * Turning the drawer indicator off makes the toggle show the up arrow and lets
     * onOptionsItemSelected treat home as Back.
     */
    override fun enableHomeUp() {
        supportActionBar?.let {
            it.show()
            it.setDisplayHomeAsUpEnabled(true)
        }
        actionBarDrawerToggle.isDrawerIndicatorEnabled = false
    }

    /**
     * Shows the action bar and restores the drawer icon, so home taps open the drawer again.
     */
    override fun enableDrawerIndicator() {
        supportActionBar?.let {
            it.show()
            it.setDisplayHomeAsUpEnabled(true)
        }
        actionBarDrawerToggle.isDrawerIndicatorEnabled = true
    }

    override fun setTitle(title: String) {
        supportActionBar?.setTitle(title)
    }

    override fun drawerSetUserProfile(userProfile: UserProfile) {
        drawerListAdapter?.refreshUserProfile(userProfile)
    }

    override fun drawerSetCurrentTeam(teamName: String) {
        drawerListAdapter ?: return
        drawerListAdapter!!.refreshCurrentTeam(teamName)
    }

    /**
     * The title comes from the stored current team name, not from the fragment.
     */
    override fun setTeamForumTitle() {
        supportActionBar?.let {
            val teamName = PreferencesService.getInstance().currentTeamName
            it.setTitle(teamName)
        }
    }

    /**
     * Clears the view hierarchy, then unregisters the receiver if it was registered.
     */
    override fun onDestroy() {
        super.onDestroy()
        val rootViewGroup = window.decorView as ViewGroup
        rootViewGroup.removeAllViews()
        receiver?.let {
            unregisterReceiver(it)
        }
    }

    /**
     * When the drawer is open, Back only closes it.
     */
    override fun onBackPressed() {
        if (findViewById<DrawerLayout>(R.id.drawer_layout)!!.isDrawerOpen(Gravity.START)) {
            findViewById<DrawerLayout>(R.id.drawer_layout)!!.closeDrawer(Gravity.LEFT)
        } else {
            super.onBackPressed()
        }
    }



    companion object {
        private val TAG = MainActivity::class.java.simpleName

        /**
         * Request code matched in onActivityResult.
         */
        const val NEW_CHALLENGE_ACTIVITY_RESULT = 100
        /**
         * Bundle key for drawerListPosition.
         */
        val DRAWER_LIST_POSITION = "drawerListPosition"
        val WELCOME_SCREEN_DELAY_DURATION_MILLIS = 2000
    }

}
