/*
 * Sends achievement unlocks, achievement increments and leaderboard scores to Google Play Games
 * when the activity's client is connected, and records them in the default SharedPreferences when
 * it is not. Unlocks are queued in the string set pubAch. Increments are queued in pubAchInc, and
 * each achievement id also serves as an int key holding its summed increment. Scores are kept as a
 * single best value under levelSaved. Save replays both achievement queues through the Games API
 * and then clears them.
 */
package bobble.monkey;

import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

import java.util.HashSet;
import java.util.Set;

public class GameProgress {
	void PublishAchievement(GoogleApiClient mGoogleApiClient, String achievement)
	{
		// The connection test reads the activity's own client, while the unlock uses the
		// parameter; every shown caller passes that same field.
		if (BubbleShooterOriginal._activity.mGoogleApiClient != null && BubbleShooterOriginal._activity.mGoogleApiClient.isConnected())
		{
			Games.Achievements.unlock(mGoogleApiClient, achievement);
		}
		else
		{
			// Offline: remember the achievement so Save() can unlock it later
			SharedPreferences prefs = PreferenceManager
			          .getDefaultSharedPreferences(BubbleShooterOriginal._activity);
			// Copied into a new HashSet because the set returned by getStringSet must not be
			// modified. Adding an id that is already queued leaves the set unchanged.
			Set<String> achieved = new HashSet<String>(prefs.getStringSet("pubAch", new HashSet<String>()));
			achieved.add(achievement);
			SharedPreferences.Editor edits = prefs.edit();
			edits.putStringSet("pubAch", achieved);
			// commit writes synchronously on the calling thread, which is the UI thread for calls
			// coming from GameCenter.
			edits.commit();
		}
	}
	void IncrementAchievement(GoogleApiClient mGoogleApiClient, String achievement, int incr)
	{
		if (BubbleShooterOriginal._activity.mGoogleApiClient != null && BubbleShooterOriginal._activity.mGoogleApiClient.isConnected())
		{
			Games.Achievements.increment(mGoogleApiClient, achievement, incr);
			
		}
		else
		{
			SharedPreferences prefs = PreferenceManager
			          .getDefaultSharedPreferences(BubbleShooterOriginal._activity);
			Set<String> achieved = new HashSet<String>(prefs.getStringSet("pubAchInc", new HashSet<String>()));
			achieved.add(achievement);
			// Offline increments accumulate. Calls with incr 3 and then 2 leave 5 under the
			// achievement's key, and Save later sends a single increment of 5.
			int preInc = prefs.getInt(achievement, 0);
			SharedPreferences.Editor edits = prefs.edit();
			edits.putStringSet("pubAchInc", achieved);
			edits.putInt(achievement, preInc+incr);
			edits.commit();
		}
	}
	void SubmitEvent(GoogleApiClient mGoogleApiClient, String event, int score)
	{

	}
	/**
	 * Does not check the connection itself and calls the Games API directly with the given client.
	 */
	void Save(GoogleApiClient mGoogleApiClient) {
		SharedPreferences prefs = PreferenceManager
		          .getDefaultSharedPreferences(BubbleShooterOriginal._activity);
		Set<String> achieved = prefs.getStringSet("pubAch", new HashSet<String>());
		for(String currVal : achieved)
		{
			Games.Achievements.unlock(mGoogleApiClient, currVal);
		}
		// Wipe the pending queue as it is published
		SharedPreferences.Editor edits = prefs.edit();
		achieved = prefs.getStringSet("pubAchInc", new HashSet<String>());
		for(String currVal : achieved)
		{
			// Sends each id's summed increment, then removes that per-id counter through the same
			// editor.
			Games.Achievements.increment(mGoogleApiClient, currVal, prefs.getInt(currVal, 0));
			edits.remove(currVal);
		}
		edits.remove("pubAch");
		edits.remove("pubAchInc");
		// A single commit removes the counters and both queue sets together.
		edits.commit();
	}
	void SubmitScore(GoogleApiClient mGoogleApiClient, String type, int level_or_score)
	{
		// Connected: submit right away. Offline on Honeycomb or later: keep only the highest
		// value, so with 12 stored, submitting 9 writes nothing and submitting 15 stores 15. Below
		// Honeycomb, nothing is kept.
		if (BubbleShooterOriginal._activity.mGoogleApiClient != null && BubbleShooterOriginal._activity.mGoogleApiClient.isConnected())
		{
			  Games.Leaderboards.submitScore(mGoogleApiClient, type, level_or_score);
		}
		else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
		{
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(BubbleShooterOriginal._activity);
			int val = prefs.getInt("levelSaved", 0);
			if(level_or_score > val)
			{
				SharedPreferences.Editor edits = prefs.edit();
				edits.putInt("levelSaved", level_or_score);
				edits.commit();
			}
		}
	}
}
