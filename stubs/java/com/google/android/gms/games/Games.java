// Stand-in for Google Play Games: the Play Games server in small, kept in the device's preferences. It keeps the best score
// of each leaderboard, the unlocked achievements, the increments and the claimed quests; each screen's Intent carries them.
package com.google.android.gms.games;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.quest.QuestUpdateListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class Games {
	public static final Object API = "Games.API";
	public static final Object SCOPE_GAMES = "https://www.googleapis.com/auth/games";

	/**
	 * Reads the preferences whether or not the client is connected; real Play Games calls throw
	 * IllegalStateException on a client that is not connected.
	 */
	private static SharedPreferences server(GoogleApiClient client) {
		return client.getContext().getSharedPreferences("play_games_server", Context.MODE_PRIVATE);
	}

	private static void add(GoogleApiClient client, String setName, String value) {
		SharedPreferences server = server(client);
		Set<String> values = new HashSet<String>(server.getStringSet(setName, new HashSet<String>()));
		values.add(value);
		server.edit().putStringSet(setName, values).commit();
		Log.i("Games", setName + ": " + value);
	}

	private static ArrayList<String> list(GoogleApiClient client, String setName) {
		return new ArrayList<String>(server(client).getStringSet(setName, new HashSet<String>()));
	}

	public static class Leaderboards {
		public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
			SharedPreferences server = server(client);
			if (!server.contains("score:" + leaderboardId) || score > server.getLong("score:" + leaderboardId, 0))
				server.edit().putLong("score:" + leaderboardId, score).commit();
			Log.i("Games", "score " + score + " submitted to " + leaderboardId);
		}

		public static Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
			Intent intent = new Intent("com.google.android.gms.games.VIEW_LEADERBOARD");
			intent.putExtra("leaderboardId", leaderboardId);
			SharedPreferences server = server(client);
			if (server.contains("score:" + leaderboardId))
				intent.putExtra("score", server.getLong("score:" + leaderboardId, 0));
			return intent;
		}
	}

	public static class Achievements {
		public static void unlock(GoogleApiClient client, String achievementId) {
			add(client, "unlocked", achievementId);
		}

		/**
		 * Only adds to the stored count; Play Games also unlocks an incremental achievement when
		 * its steps reach the total, which this stub never does.
		 */
		public static void increment(GoogleApiClient client, String achievementId, int numSteps) {
			SharedPreferences server = server(client);
			server.edit().putInt("steps:" + achievementId, server.getInt("steps:" + achievementId, 0) + numSteps).commit();
			Log.i("Games", "achievement " + achievementId + " incremented by " + numSteps);
		}

		public static Intent getAchievementsIntent(GoogleApiClient client) {
			Intent intent = new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS");
			intent.putStringArrayListExtra("unlocked", list(client, "unlocked"));
			Bundle steps = new Bundle();
			for (Map.Entry<String, ?> entry : server(client).getAll().entrySet())
				if (entry.getKey().startsWith("steps:"))
					steps.putInt(entry.getKey().substring(6), (Integer) entry.getValue());
			intent.putExtra("steps", steps);
			return intent;
		}
	}

	public static class Quests {
		/**
		 * Only logs: the listener is never called here, while Play Games calls it when a quest
		 * completes.
		 */
		public static void registerQuestUpdateListener(GoogleApiClient client, QuestUpdateListener listener) {
			Log.i("Games", "quest updates go to " + listener);
		}

		public static void claim(GoogleApiClient client, String questId, String milestoneId) {
			add(client, "claimed", questId + "/" + milestoneId);
		}

		public static Intent getQuestsIntent(GoogleApiClient client, int[] questSelectors) {
			Intent intent = new Intent("com.google.android.gms.games.VIEW_QUESTS");
			intent.putStringArrayListExtra("claimed", list(client, "claimed"));
			return intent;
		}
	}
}
