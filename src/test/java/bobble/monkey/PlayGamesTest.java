/*
 * Tests the Play Games calls through GameCenter: leader boards, achievements, score saving, quests
 * and connection failures. Each screen is read back as the next activity started for a result, by
 * request code: 1 for the leader board, 100 for achievements and quests.
 */
package bobble.monkey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.games.quest.Milestone;
import com.google.android.gms.games.quest.Quest;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PlayGamesTest {
	private static final String LEADERBOARD = "LEADERBOARD_HIGHEST_LEVEL";

	/**
	 * Takes the next screen started for a result and checks its request code; with none started it
	 * throws.
	 */
	private static Intent nextScreen(int requestCode) {
		ShadowActivity.IntentForResult started = shadowOf(BubbleShooterOriginal._activity)
				.getNextStartedActivityForResult();
		assertEquals(requestCode, started.requestCode);
		return started.intent;
	}

	@Test
	public void leaderBoardsShowTheLevelsLeaderBoardWhenConnected() {
		BubbleShooterOriginal activity = Host.launch(true);
		GameCenter.submitScoreLevels(30);
		// Classic, puzzle and levels calls all open the same levels board, so the loop reads three
		// screens with score 30.
		GameCenter.showClassicLeaderBoard();
		GameCenter.showPuzzleLeaderBoard();
		GameCenter.showLevelsLeaderBoard();
		for (int i = 0; i < 3; i++) {
			Intent screen = nextScreen(1);
			assertEquals(LEADERBOARD, screen.getStringExtra("leaderboardId"));
			assertEquals(30, screen.getLongExtra("score", 0));
		}

		activity.mGoogleApiClient.disconnect();
		// Disconnected, the call reconnects but opens no screen.
		GameCenter.showLevelsLeaderBoard();
		assertTrue(activity.mGoogleApiClient.isConnected());
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
	}

	@Test
	public void achievementsShowWhenConnectedAndOnceConnected() {
		BubbleShooterOriginal activity = Host.launch(true);
		GameCenter.submitScoreForAchieve(5);
		GameCenter.showAchievements();
		assertEquals(Arrays.asList("ACHIEVEMENT_WIN_LEVEL_5"), nextScreen(100).getStringArrayListExtra("unlocked"));

		activity.mGoogleApiClient.disconnect();
		// Disconnected, the call connects, shows the screen and then clears the pending flag.
		GameCenter.showAchievements();
		nextScreen(100);
		assertFalse(activity.mShowAchievements);
	}

	@Test
	public void scoresKeepTheBestOnlineAndTheHighestLevelOffline() {
		BubbleShooterOriginal activity = Host.launch(true);
		GameCenter.submitScoreClassic(7);
		GameCenter.submitScorePuzzle(3);
		GameCenter.showLevelsLeaderBoard();
		// Online the board shows the best submitted score, 7 rather than 3, and nothing is saved
		// locally.
		assertEquals(7, nextScreen(1).getLongExtra("score", 0));
		assertFalse(Host.prefs().contains("levelSaved"));

		activity.mGoogleApiClient.disconnect();
		GameCenter.submitScoreLevels(9);
		GameCenter.submitScorePuzzle(4);
		// Offline the levels score 9 is saved and the puzzle score 4 does not replace it.
		assertEquals(9, Host.prefs().getInt("levelSaved", 0));
	}

	@Test
	public void offlineMilestoneAchievementWaitsForTheNextConnection() {
		BubbleShooterOriginal activity = Host.launch(false);
		Host.prefs().edit().putInt("FirstTime", 1).putInt("levelSaved", 9).commit();
		GameCenter.submitScoreForAchievePuzzle(600);
		GameCenter.submitScoreForAchieve(7);
		// Only the level 600 achievement is queued in pubAch; the level 7 call adds nothing.
		assertEquals(Collections.singleton("ACHIEVEMENT_WIN_LEVEL_600"), Host.prefs().getStringSet("pubAch", null));

		Host.installPlayServices();
		activity.mGoogleApiClient.connect();
		GameCenter.showAchievements();
		assertEquals(Arrays.asList("ACHIEVEMENT_WIN_LEVEL_600"), nextScreen(100).getStringArrayListExtra("unlocked"));
		// On connection the queued achievement is unlocked and pubAch removed, leaving only the
		// two keys the test set.
		assertEquals(new HashSet<String>(Arrays.asList("FirstTime", "levelSaved")), Host.prefs().getAll().keySet());
	}

	@Test
	public void completedQuestIsClaimedAndPaysItsCoins() {
		BubbleShooterOriginal activity = Host.launch(true);
		Host.prefs().edit().putInt("coins", 10).commit();
		activity.onQuestCompleted(new Quest("quest1", new Milestone("stage2", "{\"coins\": 25}".getBytes())));
		// The milestone's reward of 25 coins is added to the 10 saved: 35.
		assertEquals(35, Host.prefs().getInt("coins", 0));

		activity.mGoogleApiClient.disconnect();
		activity.mShowQuests = true;
		activity.mGoogleApiClient.connect();
		// With mShowQuests set, connecting opens the quests screen, listing the claimed quest and
		// milestone.
		assertEquals(Arrays.asList("quest1/stage2"), nextScreen(100).getStringArrayListExtra("claimed"));
	}

	@Test
	public void failedConnectionIsResolvedOnlyWhenAScreenWasAskedFor() {
		BubbleShooterOriginal activity = Host.launch(false);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		GameCenter.showAchievements();
		// Without Play services the launch failure shows no dialog until a screen is asked for.
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

		activity.onActivityResult(12321, Activity.RESULT_CANCELED, null);
		PendingIntent resolution = PendingIntent.getActivity(activity, 0, new Intent("resolve"),
				PendingIntent.FLAG_IMMUTABLE);
		activity.onConnectionFailed(new ConnectionResult(4, resolution));
		// After a cancelled resolution, a new failure with a resolution is started as an intent
		// sender with request code 12321.
		assertEquals(12321, shadowOf(activity).getLastIntentSenderRequest().requestCode);

		Host.installPlayServices();
		activity.onActivityResult(12321, Activity.RESULT_OK, null);
		// An OK result for that code reconnects, now that Play services are installed.
		assertTrue(activity.mGoogleApiClient.isConnected());
		activity.onActivityResult(0, 10001, new Intent());
		// Result 10001 disconnects the client.
		assertFalse(activity.mGoogleApiClient.isConnected());
	}
}
