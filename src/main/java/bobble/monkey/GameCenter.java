/*
 * Opens the Google Play Games leaderboard and achievement screens, and forwards scores and level
 * milestones to GameProgress. Each static method looks up the GameCenter instance held by
 * BubbleShooterOriginal._activity and calls the matching underscore method. That method posts a
 * Runnable to the activity's UI thread. The show methods launch a Games screen only when the
 * activity's mGoogleApiClient exists and is connected; otherwise they start a connection and show
 * nothing on that call. The submit methods hand off to the shared BubbleShooterOriginal.progress
 * object, which chooses between sending now and storing offline. BubbleShooterOriginal._activity
 * and its gameCenter field must be set before any of these is called.
 */
package bobble.monkey;

import com.google.android.gms.games.Games;
import com.ilyon.crosspromotion.CrossPromotion;

/**
 * Holds no state of its own; every member reads the activity's fields at the moment it runs.
 */
public class GameCenter {
	/**
	 * Static entry point for callers without an instance. It dereferences _activity.gameCenter, so
	 * a null activity or gameCenter throws NullPointerException here, on the caller's thread, not
	 * later on the UI thread.
	 */
	public static void showClassicLeaderBoard()
	{
		BubbleShooterOriginal._activity.gameCenter._showClassicLeaderBoard();
	}
	public void _showClassicLeaderBoard()
	{		
		// runOnUiThread runs the Runnable at once when already on the UI thread and posts it
		// otherwise. The check and launch below may therefore happen after this method has
		// returned.
		BubbleShooterOriginal._activity.runOnUiThread(new Runnable()
		{
			@Override
			public void run() {
				 // The null and connection checks run inside the Runnable, so they see the client
				 // as it is when the Runnable executes, not as it was when the request was made.
				 if (BubbleShooterOriginal._activity.mGoogleApiClient != null && BubbleShooterOriginal._activity.mGoogleApiClient.isConnected())
				 {
					 // Called only on the connected path, immediately before the leaderboard
					 // activity starts.
					 CrossPromotion.nativeOpened();
			    	  // Request code 1 tags the leaderboard screen when its result returns to the
			    	  // activity. The leaderboard id is read from the leaderboard_highest_level
			    	  // string resource.
			    	  BubbleShooterOriginal._activity.startActivityForResult(Games.Leaderboards.
			    			  getLeaderboardIntent(BubbleShooterOriginal._activity.mGoogleApiClient, BubbleShooterOriginal._activity.getResources().getString(R.string.leaderboard_highest_level)), 1);
				 }
					else if (BubbleShooterOriginal._activity.mGoogleApiClient != null)
					{
						// The client exists but is not connected, so connecting starts and nothing
						// is shown; the caller has to ask again once connected. A null client
						// makes the whole call do nothing.
						BubbleShooterOriginal._activity.mGoogleApiClient.connect();
					}
			}
			
		});
	}
	
	/**
	 * Static entry point that delegates to the activity's GameCenter instance, with the same null
	 * requirements as showClassicLeaderBoard.
	 */
	public static void showPuzzleLeaderBoard()
	{
		BubbleShooterOriginal._activity.gameCenter._showPuzzleLeaderBoard();
	}
	
	/**
	 * Queues the puzzle leaderboard request onto the UI thread; the connection is checked when the
	 * Runnable runs.
	 */
	public void _showPuzzleLeaderBoard()
	{		
		BubbleShooterOriginal._activity.runOnUiThread(new Runnable()
		{
			@Override
			public void run() {
				 if (BubbleShooterOriginal._activity.mGoogleApiClient != null && BubbleShooterOriginal._activity.mGoogleApiClient.isConnected())
				 {
					 CrossPromotion.nativeOpened();
			    	  // Uses the same leaderboard_highest_level resource and request code 1 as the
			    	  // classic method, so both open the same leaderboard.
			    	  BubbleShooterOriginal._activity.startActivityForResult(Games.Leaderboards.
			    			  getLeaderboardIntent(BubbleShooterOriginal._activity.mGoogleApiClient, BubbleShooterOriginal._activity.getResources().getString(R.string.leaderboard_highest_level)), 1);
				 }
					else if (BubbleShooterOriginal._activity.mGoogleApiClient != null)
					{
						// Not connected: only a connection attempt is made and no screen opens on
						// this call.
						BubbleShooterOriginal._activity.mGoogleApiClient.connect();
					}
			}
			
		});
	}
	
	/**
	 * Static entry point that delegates to the activity's GameCenter instance.
	 */
	public static void showLevelsLeaderBoard()
	{
		BubbleShooterOriginal._activity.gameCenter._showLevelsLeaderBoard();
	}
	/**
	 * Follows the same connected-or-connect pattern as the other leaderboard methods, reading the
	 * same leaderboard_highest_level id.
	 */
	public void _showLevelsLeaderBoard() {
		
		BubbleShooterOriginal._activity.runOnUiThread(new Runnable()
		{
			@Override
			public void run() {
				 if (BubbleShooterOriginal._activity.mGoogleApiClient != null && BubbleShooterOriginal._activity.mGoogleApiClient.isConnected())
				 {
					 CrossPromotion.nativeOpened();
			    	  BubbleShooterOriginal._activity.startActivityForResult(Games.Leaderboards.
			    			  getLeaderboardIntent(BubbleShooterOriginal._activity.mGoogleApiClient, BubbleShooterOriginal._activity.getResources().getString(R.string.leaderboard_highest_level)), 1);
				 }
					else if (BubbleShooterOriginal._activity.mGoogleApiClient != null)
					{
						// A null client skips both branches, so nothing happens at all.
						BubbleShooterOriginal._activity.mGoogleApiClient.connect();
					}
			}
			
		});
		
	}
	
	/**
	 * Static entry point; it needs _activity and its gameCenter to be non-null.
	 */
	public static void showAchievements() {
		BubbleShooterOriginal._activity.gameCenter._showAchievements();
	}
	/**
	 * Unlike the leaderboard methods, the not-connected path also records that achievements were
	 * requested before it connects.
	 */
	public void _showAchievements() {

		BubbleShooterOriginal._activity.runOnUiThread(new Runnable()
		{
			@Override
			public void run() {
				 if (BubbleShooterOriginal._activity.mGoogleApiClient != null && BubbleShooterOriginal._activity.mGoogleApiClient.isConnected())
				 {
					 CrossPromotion.nativeOpened();
			    	  // Request code 100 tells this screen's result apart from the leaderboards'
			    	  // code 1; no achievement id is needed to build the intent.
			    	  BubbleShooterOriginal._activity.startActivityForResult(Games.Achievements.
			    			  getAchievementsIntent(BubbleShooterOriginal._activity.mGoogleApiClient), 100);
				 }
					else if (BubbleShooterOriginal._activity.mGoogleApiClient != null)
					{
						// Sets the activity's mShowAchievements flag before connect(); none of the
						// leaderboard paths set such a flag.
						BubbleShooterOriginal._activity.mShowAchievements = true;
						BubbleShooterOriginal._activity.mGoogleApiClient.connect();
					}
			}
			
		});
		
	}
	
	/**
	 * Static entry point that delegates to the activity's GameCenter instance.
	 */
	public static void submitScoreClassic(int score)
	{
		BubbleShooterOriginal._activity.gameCenter._submitScoreClassic(score);
	}

	/**
	 * No connection check here: GameProgress.SubmitScore submits immediately when connected and
	 * otherwise keeps the best value offline. The score parameter is captured by the Runnable
	 * because it is effectively final.
	 */
	public void _submitScoreClassic(int score) {
		
		BubbleShooterOriginal._activity.runOnUiThread(new Runnable()
		{
			@Override
			public void run() {
				// The score is passed unchanged, with the leaderboard id read from the
				// leaderboard_highest_level resource.
				BubbleShooterOriginal.progress.SubmitScore(BubbleShooterOriginal._activity.mGoogleApiClient, BubbleShooterOriginal._activity.getResources().getString(R.string.leaderboard_highest_level), score);
			}
			
		});
		
	}
	
	/**
	 * Static entry point that delegates to the activity's GameCenter instance.
	 */
	public static void submitScoreLevels(int score)
	{
		BubbleShooterOriginal._activity.gameCenter._submitScoreLevels(score);
	}
	/**
	 * Routes through the same SubmitScore call and leaderboard resource as the classic variant.
	 */
	public void _submitScoreLevels(int score)
	{
		BubbleShooterOriginal._activity.runOnUiThread(new Runnable()
		{
			@Override
			public void run() {
				// Connected or not, the decision is made inside SubmitScore when this Runnable
				// runs.
				BubbleShooterOriginal.progress.SubmitScore(BubbleShooterOriginal._activity.mGoogleApiClient, BubbleShooterOriginal._activity.getResources().getString(R.string.leaderboard_highest_level), score);
			}
			
		});
		
	}
	
	/**
	 * Static entry point that delegates to the activity's GameCenter instance.
	 */
	public static void submitScorePuzzle(int score)
	{
		BubbleShooterOriginal._activity.gameCenter._submitScorePuzzle(score);
	}

	/**
	 * Same path as the other score submitters: UI thread, then GameProgress.SubmitScore with the
	 * leaderboard_highest_level id.
	 */
	public void _submitScorePuzzle(int score) {
		
		BubbleShooterOriginal._activity.runOnUiThread(new Runnable()
		{
			@Override
			public void run() {
				// Offline, only a value above the stored best is kept, so a lower puzzle score
				// changes nothing.
				BubbleShooterOriginal.progress.SubmitScore(BubbleShooterOriginal._activity.mGoogleApiClient, BubbleShooterOriginal._activity.getResources().getString(R.string.leaderboard_highest_level), score);
			}
			
		});
		
	}
	
	/**
	 * Static entry point that delegates to the activity's GameCenter instance.
	 */
	public static void submitScoreForAchieve(int score)
	{
		BubbleShooterOriginal._activity.gameCenter._submitScoreForAchieve(score);
	}

	/**
	 * Maps exact level numbers to achievement resource ids. Only 17 values unlock anything: 5, 10,
	 * then every 20 up to 100, then every 50 up to 600.
	 */
	public void _submitScoreForAchieve(int score) {
		
		BubbleShooterOriginal._activity.runOnUiThread(new Runnable()
		{
			@Override
			public void run() {
				// Matching is exact. A score of 40 publishes achievement_win_level_40, while 45
				// falls through to default and publishes nothing.
				switch(score)
				{
				case 5:
					// PublishAchievement unlocks now when connected and queues the id in
					// preferences otherwise, so an offline milestone is held for
					// GameProgress.Save.
					BubbleShooterOriginal.progress.PublishAchievement(BubbleShooterOriginal._activity.mGoogleApiClient, BubbleShooterOriginal._activity.getResources().getString(R.string.achievement_win_level_5));
					break;
				case 10:
					BubbleShooterOriginal.progress.PublishAchievement(BubbleShooterOriginal._activity.mGoogleApiClient, BubbleShooterOriginal._activity.getResources().getString(R.string.achievement_win_level_10));
					break;
				case 20:
					BubbleShooterOriginal.progress.PublishAchievement(BubbleShooterOriginal._activity.mGoogleApiClient, BubbleShooterOriginal._activity.getResources().getString(R.string.achievement_win_level_20));
					break;
				case 40:
					BubbleShooterOriginal.progress.PublishAchievement(BubbleShooterOriginal._activity.mGoogleApiClient, BubbleShooterOriginal._activity.getResources().getString(R.string.achievement_win_level_40));
					break;
				case 60:
					BubbleShooterOriginal.progress.PublishAchievement(BubbleShooterOriginal._activity.mGoogleApiClient, BubbleShooterOriginal._activity.getResources().getString(R.string.achievement_win_level_60));
					break;
				case 80:
					BubbleShooterOriginal.progress.PublishAchievement(BubbleShooterOriginal._activity.mGoogleApiClient, BubbleShooterOriginal._activity.getResources().getString(R.string.achievement_win_level_80));
					break;
				case 100:
					BubbleShooterOriginal.progress.PublishAchievement(BubbleShooterOriginal._activity.mGoogleApiClient, BubbleShooterOriginal._activity.getResources().getString(R.string.achievement_win_level_100));
					break;
				case 150:
					BubbleShooterOriginal.progress.PublishAchievement(BubbleShooterOriginal._activity.mGoogleApiClient, BubbleShooterOriginal._activity.getResources().getString(R.string.achievement_win_level_150));
					break;
				case 200:
					BubbleShooterOriginal.progress.PublishAchievement(BubbleShooterOriginal._activity.mGoogleApiClient, BubbleShooterOriginal._activity.getResources().getString(R.string.achievement_win_level_200));
					break;
				case 250:
					BubbleShooterOriginal.progress.PublishAchievement(BubbleShooterOriginal._activity.mGoogleApiClient, BubbleShooterOriginal._activity.getResources().getString(R.string.achievement_win_level_250));
					break;
				case 300:
					BubbleShooterOriginal.progress.PublishAchievement(BubbleShooterOriginal._activity.mGoogleApiClient, BubbleShooterOriginal._activity.getResources().getString(R.string.achievement_win_level_300));
					break;
				case 350:
					BubbleShooterOriginal.progress.PublishAchievement(BubbleShooterOriginal._activity.mGoogleApiClient, BubbleShooterOriginal._activity.getResources().getString(R.string.achievement_win_level_350));
					break;
				case 400:
					BubbleShooterOriginal.progress.PublishAchievement(BubbleShooterOriginal._activity.mGoogleApiClient, BubbleShooterOriginal._activity.getResources().getString(R.string.achievement_win_level_400));
					break;
				case 450:
					BubbleShooterOriginal.progress.PublishAchievement(BubbleShooterOriginal._activity.mGoogleApiClient, BubbleShooterOriginal._activity.getResources().getString(R.string.achievement_win_level_450));
					break;
				case 500:
					BubbleShooterOriginal.progress.PublishAchievement(BubbleShooterOriginal._activity.mGoogleApiClient, BubbleShooterOriginal._activity.getResources().getString(R.string.achievement_win_level_500));
					break;
				case 550:
					BubbleShooterOriginal.progress.PublishAchievement(BubbleShooterOriginal._activity.mGoogleApiClient, BubbleShooterOriginal._activity.getResources().getString(R.string.achievement_win_level_550));
					break;
				case 600:
					BubbleShooterOriginal.progress.PublishAchievement(BubbleShooterOriginal._activity.mGoogleApiClient, BubbleShooterOriginal._activity.getResources().getString(R.string.achievement_win_level_600));
					break;
				// Any unlisted value, including 0 and negative numbers, is ignored.
				default:
					break;
				}
			}
			
		});
		
	}
	
	/**
	 * Static entry point that delegates to the activity's GameCenter instance.
	 */
	public static void submitScoreForAchievePuzzle(int score)
	{
		BubbleShooterOriginal._activity.gameCenter._submitScoreForAchievePuzzle(score);
	}
	/**
	 * Uses the same table and the same achievement resources as _submitScoreForAchieve, so a
	 * puzzle level and a classic level with the same number unlock the same achievement.
	 */
	public void _submitScoreForAchievePuzzle(int score)
	{
		BubbleShooterOriginal._activity.runOnUiThread(new Runnable()
		{
			@Override
			public void run() {
				// Exact match on score; for example, 600 publishes achievement_win_level_600 and
				// 601 publishes nothing.
				switch(score)
				{
				case 5:
					BubbleShooterOriginal.progress.PublishAchievement(BubbleShooterOriginal._activity.mGoogleApiClient, BubbleShooterOriginal._activity.getResources().getString(R.string.achievement_win_level_5));
					break;
				case 10:
					BubbleShooterOriginal.progress.PublishAchievement(BubbleShooterOriginal._activity.mGoogleApiClient, BubbleShooterOriginal._activity.getResources().getString(R.string.achievement_win_level_10));
					break;
				case 20:
					BubbleShooterOriginal.progress.PublishAchievement(BubbleShooterOriginal._activity.mGoogleApiClient, BubbleShooterOriginal._activity.getResources().getString(R.string.achievement_win_level_20));
					break;
				case 40:
					BubbleShooterOriginal.progress.PublishAchievement(BubbleShooterOriginal._activity.mGoogleApiClient, BubbleShooterOriginal._activity.getResources().getString(R.string.achievement_win_level_40));
					break;
				case 60:
					BubbleShooterOriginal.progress.PublishAchievement(BubbleShooterOriginal._activity.mGoogleApiClient, BubbleShooterOriginal._activity.getResources().getString(R.string.achievement_win_level_60));
					break;
				case 80:
					BubbleShooterOriginal.progress.PublishAchievement(BubbleShooterOriginal._activity.mGoogleApiClient, BubbleShooterOriginal._activity.getResources().getString(R.string.achievement_win_level_80));
					break;
				case 100:
					BubbleShooterOriginal.progress.PublishAchievement(BubbleShooterOriginal._activity.mGoogleApiClient, BubbleShooterOriginal._activity.getResources().getString(R.string.achievement_win_level_100));
					break;
				case 150:
					BubbleShooterOriginal.progress.PublishAchievement(BubbleShooterOriginal._activity.mGoogleApiClient, BubbleShooterOriginal._activity.getResources().getString(R.string.achievement_win_level_150));
					break;
				case 200:
					BubbleShooterOriginal.progress.PublishAchievement(BubbleShooterOriginal._activity.mGoogleApiClient, BubbleShooterOriginal._activity.getResources().getString(R.string.achievement_win_level_200));
					break;
				case 250:
					BubbleShooterOriginal.progress.PublishAchievement(BubbleShooterOriginal._activity.mGoogleApiClient, BubbleShooterOriginal._activity.getResources().getString(R.string.achievement_win_level_250));
					break;
				case 300:
					BubbleShooterOriginal.progress.PublishAchievement(BubbleShooterOriginal._activity.mGoogleApiClient, BubbleShooterOriginal._activity.getResources().getString(R.string.achievement_win_level_300));
					break;
				case 350:
					BubbleShooterOriginal.progress.PublishAchievement(BubbleShooterOriginal._activity.mGoogleApiClient, BubbleShooterOriginal._activity.getResources().getString(R.string.achievement_win_level_350));
					break;
				case 400:
					BubbleShooterOriginal.progress.PublishAchievement(BubbleShooterOriginal._activity.mGoogleApiClient, BubbleShooterOriginal._activity.getResources().getString(R.string.achievement_win_level_400));
					break;
				case 450:
					BubbleShooterOriginal.progress.PublishAchievement(BubbleShooterOriginal._activity.mGoogleApiClient, BubbleShooterOriginal._activity.getResources().getString(R.string.achievement_win_level_450));
					break;
				case 500:
					BubbleShooterOriginal.progress.PublishAchievement(BubbleShooterOriginal._activity.mGoogleApiClient, BubbleShooterOriginal._activity.getResources().getString(R.string.achievement_win_level_500));
					break;
				case 550:
					BubbleShooterOriginal.progress.PublishAchievement(BubbleShooterOriginal._activity.mGoogleApiClient, BubbleShooterOriginal._activity.getResources().getString(R.string.achievement_win_level_550));
					break;
				case 600:
					BubbleShooterOriginal.progress.PublishAchievement(BubbleShooterOriginal._activity.mGoogleApiClient, BubbleShooterOriginal._activity.getResources().getString(R.string.achievement_win_level_600));
					break;
				// Values outside the table leave both Games and preferences untouched.
				default:
					break;
				}
			}
			
		});
	}
}
