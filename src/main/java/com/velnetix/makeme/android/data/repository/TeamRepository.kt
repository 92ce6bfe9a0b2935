/*
 * Wraps the MakeMe team endpoints in RxJava 1 Observables. Most methods make a blocking Retrofit
 * call when subscribed, emit the response body's payload if there is one, and complete. On failure
 * they log the parsed error to Logcat and Crashlytics and signal onError. The current team is the
 * id stored in PreferencesService; when none is stored, the first of the user's teams is saved as
 * current. Team, feed and progress are zipped into TeamFeedData and cached by team id, and
 * updateCurrentTeamProgress later reuses that cache. The user's team list, filled once, is what
 * getTeamById falls back to when a team cannot be fetched.
 */
package com.velnetix.makeme.android.data.repository

import android.util.Log

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.velnetix.makeme.android.data.api.MakeMeApi
import com.velnetix.makeme.android.data.api.model.JoinCodePost
import com.velnetix.makeme.android.data.api.model.PostProof
import com.velnetix.makeme.android.model.Action
import com.velnetix.makeme.android.model.Team
import com.velnetix.makeme.android.model.TeamFeed
import com.velnetix.makeme.android.model.TeamFeedData
import com.velnetix.makeme.android.model.TeamFeedItem
import com.velnetix.makeme.android.model.TeamProgress
import com.velnetix.makeme.android.model.api.PostTeamFeedItem
import com.velnetix.makeme.android.services.PreferencesService
import com.velnetix.makeme.android.utils.ErrorUtils

import retrofit2.Retrofit

import rx.Observable
import rx.functions.Func2

class TeamRepository(retrofit: Retrofit) {
    /**
     * The API implementation and the error parser are built from the same Retrofit instance, so
     * error bodies are parsed with the same converters as the responses.
     */
    private val mService: MakeMeApi = retrofit.create(MakeMeApi::class.java)
    private val mErrorUtil: ErrorUtils = ErrorUtils(retrofit)
    /**
     * Assembled TeamFeedData keyed by the id of the team that was actually loaded. Only
     * getCurrentTeamFeedData(teamId) writes it, and clearCachedTeam removes from it.
     */
    internal val teams: HashMap<String, TeamFeedData> = HashMap()
    /**
     * Filled only by the no-argument getCurrentTeamFeedData, and only while empty. Until then
     * getNextTeam finds nothing, so getTeamById has no team to fall back to.
     */
    private val currentTeams =  mutableListOf<Team>()

    /**
     * Null both when no current team id is stored and when that team has not been loaded into the
     * cache yet.
     */
    val currentCachedTeam: TeamFeedData?
        get() {
            val teamId = PreferencesService.getInstance().currentTeamId
            return if (teamId != null) getCachedTeam(teamId) else null
        }

    /**
     * execute() blocks whichever thread subscribes, so the caller's subscribeOn decides where the
     * network call runs.
     */
    fun joinTeam(code: String): Observable<Team> {
        return Observable.create { subscriber ->
            val result = mService
                    .joinTeam(JoinCodePost(code))
                    .execute()

            if (result.isSuccessful) {
                val resource = result.body()
                // A successful response with an empty body completes without emitting, so
                // downstream sees an empty stream rather than an error.
                if (resource != null) {
                    subscriber.onNext(resource.team)
                }
                subscriber.onCompleted()
            } else {
                val error = mErrorUtil.parseError(result)
                Log.e(TAG, "joinTeam:$error")
                FirebaseCrashlytics.getInstance().log("Problems Joining Team: $error")
                subscriber.onError(Throwable(error.error))
            }
        }
    }

    /**
     * Chooses which team to load. For example, with an empty team list and stored id "t2", it
     * fetches the user's teams, keeps them, then loads "t2". With no stored id and teams [A, B],
     * it saves A as current and loads A.
     */
    fun getCurrentTeamFeedData(): Observable<TeamFeedData?> {

        val teamId = PreferencesService.getInstance().currentTeamId

        // The user's teams are fetched here only on the first call; later calls with a stored id
        // go straight to the team load.
        return if (currentTeams.isEmpty()) {
            getUserTeams().flatMap { teams ->
                currentTeams.addAll(teams)
                // An empty stored id is treated the same as a missing one.
                if (teamId != null && teamId.isNotEmpty()) {
                    getCurrentTeamFeedData(teamId)
                } else {
                    val team = if (teams.size > 0) teams[0] else null
                    if (team != null) {
                        PreferencesService.getInstance().saveCurrentTeam(team)
                        getCurrentTeamFeedData(team.id)
                    } else null
                }
            }
        } else {
            if (teamId != null && teamId.isNotEmpty()) {
                getCurrentTeamFeedData(teamId)
            } else {
                // The team list is already filled on this branch, so the teams fetched here are
                // only used to pick a current team and are not added to it.
                getUserTeams().flatMap { teams ->
                    val team = if (teams.size > 0) teams[0] else null
                    if (team != null) {
                        PreferencesService.getInstance().saveCurrentTeam(team)
                        getCurrentTeamFeedData(team.id)
                    } else null
                }
            }
        }
    }

    /**
     * getTeamById may fall back to a different team, so the emitted data and its cache key use the
     * returned team's id, which can differ from teamId. zip emits once both the feed and the
     * progress have emitted; if either completes empty, nothing is emitted.
     */
    fun getCurrentTeamFeedData(teamId: String): Observable<TeamFeedData?> {
        return getTeamById(teamId)
            .flatMap { team ->
                return@flatMap Observable.zip(
                    getTeamFeed(team.id),
                    getTeamProgress(team.id),
                    object : Func2<TeamFeed, TeamProgress, TeamFeedData?> {
                        override fun call(feed: TeamFeed, progress: TeamProgress): TeamFeedData {
                            val actions = team.challenge.actions
                            // The challenge's actions are attached to each participant's progress
                            // before the data is cached, so cached participants already carry
                            // them.
                            setProgress(progress, actions)
                            val data = TeamFeedData(team, feed, progress.participants)
                            teams[team.id] = data
                            return data
                        }
                    }
                )
            }
    }

    fun getTeamFeed(teamId: String): Observable<TeamFeed> {
        return Observable.create { subscriber ->
            val result = mService
                    .getTeamFeed(teamId)
                    .execute()
            if (result.isSuccessful) {
                val resource = result.body()
                if (resource != null) {
                    subscriber.onNext(resource.feed)
                }
                subscriber.onCompleted()
            } else {
                val error = mErrorUtil.parseError(result)
                Log.e(TAG, "getTeamFeed:$error")
                FirebaseCrashlytics.getInstance().log("Problems getting Team Feed for Team: $teamId: $error")
                subscriber.onError(Throwable(error.error))
            }
        }
    }

    /**
     * The current team id must be set. The !! runs when this method is called, so a missing id
     * throws to the caller instead of reaching onError.
     */
    fun getCurrentTeamFeedItem(feedItemId: String): Observable<TeamFeedItem> {
        val teamId = PreferencesService.getInstance().currentTeamId
        return getTeamFeedItem(teamId!!, feedItemId)
    }

    fun getTeamFeedItem(teamId: String, feedItemId: String): Observable<TeamFeedItem> {
        return Observable.create { subscriber ->
            val result = mService
                    .getTeamFeedItem(teamId, feedItemId)
                    .execute()
            if (result.isSuccessful) {
                val resource = result.body()
                if (resource != null) {
                    subscriber.onNext(resource.feed_item)
                }
                subscriber.onCompleted()
            } else {
                val error = mErrorUtil.parseError(result)
                Log.e(TAG, "getTeamFeedItem:$error")
                FirebaseCrashlytics.getInstance().log("Problems getting Team Feed Item for team: " +
                        teamId + " and FeedId: " + feedItemId + ": " + error)
                subscriber.onError(Throwable(error.error))
            }
        }
    }

    /**
     * Emits the feed item returned by the server after the update, not the posted object.
     */
    fun updateTeamFeedItem(teamId: String, feedItemId: String, feedItem: PostTeamFeedItem): Observable<TeamFeedItem> {
        return Observable.create { subscriber ->
            val result = mService
                    .updateFeedItem(teamId, feedItemId, feedItem)
                    .execute()
            if (result.isSuccessful) {
                val resource = result.body()
                if (resource != null) {
                    subscriber.onNext(resource.feed_item)
                }
                subscriber.onCompleted()
            } else {
                val error = mErrorUtil.parseError(result)
                Log.e(TAG, "updateTeamFeedItem:$error")
                FirebaseCrashlytics.getInstance().log("Problems updating Team Feed Item for team: $teamId and FeedId: $feedItemId: $error")
                subscriber.onError(Throwable(error.error))
            }
        }
    }

    /**
     * For each participant, stores the week start date, then links every challenge action to the
     * participant's progress entry with the same action id. Actions with no entry are skipped.
     * Both participants and actionsProgressHash must be non-null, or !! throws.
     */
    internal fun setProgress(progress: TeamProgress, actions: List<Action>) {
        for (participant in progress.participants!!) {
            participant.setWeekStartDate(progress.week_start_date)
            for (action in actions) {
                val actionProgress = participant.actionsProgressHash!![action.id]
                actionProgress?.setAction(action)
            }
        }
    }

    /**
     * Returns null instead of an Observable when no current team id is stored or the team is not
     * cached, so callers must check. Only progress is refetched; the cached team and feed are
     * reused, and the new data is not written back to the cache.
     */
    fun updateCurrentTeamProgress(): Observable<TeamFeedData?>? {
        val teamId = PreferencesService.getInstance().currentTeamId
        if (teamId != null) {
            val cached = getCachedTeam(teamId)
            if (cached != null) {
                return getTeamProgress(teamId).map { teamProgress ->
                    val challenge = cached.team.challenge
                    val actions = challenge.actions
                    setProgress(teamProgress, actions)
                    TeamFeedData(cached.team, cached.teamFeed, teamProgress.participants)
                }
            } else {
                return null
            }
        } else {
            return null
        }
    }

    fun getCachedTeam(teamId: String): TeamFeedData? {
        return teams[teamId]
    }

    /**
     * After removal, updateCurrentTeamProgress returns null until the team is loaded again.
     */
    fun clearCachedTeam(teamId: String) {
        teams.remove(teamId)
    }

    fun getUserTeams(): Observable<List<Team>> {
        return Observable.create { subscriber ->
            val result = mService
                    .getUserTeams()
                    .execute()
            if (result.isSuccessful) {
                val resource = result.body()
                if (resource != null) {
                    subscriber.onNext(resource.teams)
                }
                subscriber.onCompleted()
            } else {
                val error = mErrorUtil.parseError(result)
                Log.e(TAG, "getUserTeams:$error")
                FirebaseCrashlytics.getInstance().log("Problems getting User Teams: $error")
                subscriber.onError(Throwable(error.error))
            }
        }
    }

    /**
     * Here is how the fallback works. If the current team is "t1", its fetch fails, and the team
     * list is [t1, t2], then the stored team is deleted, t1's cache entry is dropped, t2 is saved
     * as current, and t2 is fetched and emitted in the same subscription.
     */
    fun getTeamById(teamId: String): Observable<Team> {
        return Observable.create { subscriber ->
            val result = mService
                    .getTeamById(teamId)
                    .execute()
            if (result.isSuccessful) {
                val resource = result.body()
                if (resource != null) {
                    subscriber.onNext(resource.team)
                }
                subscriber.onCompleted()
            } else {
                //If fetching the Team fails, fall back to another of the user's teams
                PreferencesService.getInstance().deleteCurrentTeam()
                clearCachedTeam(teamId)
                val team = getNextTeam(teamId)
                if (team != null) {
                    PreferencesService.getInstance().saveCurrentTeam(team)
                    val newResult = mService.getTeamById(team.id).execute()
                    if (newResult.isSuccessful) {
                        val resource = newResult.body()
                        if (resource != null) {
                            subscriber.onNext(resource.team)
                        }
                        subscriber.onCompleted()
                    } else {
                        val error = mErrorUtil.parseError(newResult)
                        // This method signals failure with Exception, while the others use
                        // Throwable. The log still names the originally requested teamId even
                        // though the failed call was for the fallback team.
                        subscriber.onError(Exception(error.error))
                        Log.e(TAG, "getTeamById:$error")
                        FirebaseCrashlytics.getInstance().log("Problems Get Team by id: $teamId Message: $error")
                    }
                } else {
                    // With no other team to fall back to, the original response's error is
                    // reported, after the stored current team has already been deleted.
                    val error = mErrorUtil.parseError(result)
                    subscriber.onError(Exception(error.error))
                    Log.e(TAG, "getTeamById:$error")
                    FirebaseCrashlytics.getInstance().log("Problems Get Team by id: $teamId Message: $error")
                }
            }
        }
    }

    /**
     * Returns the first listed team whose id differs. It returns null when the list is empty or
     * holds only the current team.
     */
    fun getNextTeam(currentTeamId: String): Team? {
        return currentTeams.firstOrNull { it.id != currentTeamId  }
    }

    fun getTeamProgress(teamId: String): Observable<TeamProgress> {
        return Observable.create { subscriber ->
            val result = mService
                    .getTeamProgress(teamId)
                    .execute()
            if (result.isSuccessful) {
                val resource = result.body()
                if (resource != null) {
                    subscriber.onNext(resource.team_progress)
                }
                subscriber.onCompleted()
            } else {
                val error = mErrorUtil.parseError(result)
                Log.e(TAG, "getTeamProgress:$error")
                FirebaseCrashlytics.getInstance().log("Problems Getting Team Progress: $error")
                subscriber.onError(Throwable(error.error))
            }
        }
    }

    /**
     * The API call already returns an Observable, so there is no create wrapper and no error
     * logging here. The team id is read, and the !! checked, when this method is called.
     */
    fun bumpPost(feedItemId: String): Observable<Int> {
        val teamId = PreferencesService.getInstance().currentTeamId
        return mService.bumpPost(teamId!!, feedItemId).map { bumpResponse -> bumpResponse.bumps_count }
    }

    fun unBumpPost(feedItemId: String): Observable<Int> {
        val teamId = PreferencesService.getInstance().currentTeamId
        return mService.unBumpPost(teamId!!, feedItemId).map { bumpResponse -> bumpResponse.bumps_count }
    }

    /**
     * A plain text post: no reply target and no picture.
     */
    fun postText(text: String?): Observable<TeamFeedItem> {
        return createPost(null, null, text)
    }

    fun replyPost(replyToItemId: String, comment: String?): Observable<TeamFeedItem> {
        return createPost(replyToItemId, null, comment)
    }

    /**
     * Unlike bumpPost, the current team id is read inside the create lambda, that is, when
     * subscribed and not when createPost is called.
     */
    fun createPost(replyToItemId: String?, pictureUrl: String?, comment: String?): Observable<TeamFeedItem> {
        return Observable.create { subscriber ->
            val teamId = PreferencesService.getInstance().currentTeamId
            val result = mService
                    .createPost(teamId!!, PostTeamFeedItem(comment, pictureUrl, replyToItemId))
                    .execute()
            if (result.isSuccessful) {
                val resource = result.body()
                if (resource != null) {
                    subscriber.onNext(resource.feed_item)
                }
                subscriber.onCompleted()
            } else {
                val error = mErrorUtil.parseError(result)
                Log.e(TAG, "createPost:$error")
                FirebaseCrashlytics.getInstance().log("Problems Creating Post: $error")
                subscriber.onError(Throwable(error.error))
            }
        }
    }

    fun createProofsPost(proof: PostProof): Observable<Boolean> {
        return Observable.create { subscriber ->
            val teamId = PreferencesService.getInstance().currentTeamId
            val result = mService
                .createProofsPost(teamId!!, proof)
                .execute()

            // The body is read before the success check; only a non-null body on success leads to
            // emitting true, otherwise the stream just completes.
            val resource = result.body()

            if(result.isSuccessful) {
                if (resource != null) {
                    subscriber.onNext(true)
                }
                subscriber.onCompleted()
            } else {
                val error = mErrorUtil.parseError(result)
                Log.e(TAG, "createProofsPost:$error")
                FirebaseCrashlytics.getInstance().log("Problems Creating Proofs Post: $error")
                subscriber.onError(Throwable(error.error))
            }

        }
    }

    companion object {
        /**
         * Tag used for every Logcat error in this class.
         */
        const val TAG = "TeamRepository"
    }
}
