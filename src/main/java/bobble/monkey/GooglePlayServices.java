/*
 * Opens Play Games screens: the leader board call goes to the levels board, and quests open on the
 * UI thread with request code 100, or after a connect when the client exists but is not connected.
 */
package bobble.monkey;

import com.google.android.gms.games.Games;
import com.google.android.gms.games.quest.Quests;
import com.ilyon.crosspromotion.CrossPromotion;

public class GooglePlayServices extends GameCenter {
	public GameProgress progress = BubbleShooterOriginal.progress;

	public void _showLeaderBoard()
	{
		_showLevelsLeaderBoard();
	}

	public void _showQuests()
	{
		BubbleShooterOriginal._activity.runOnUiThread(new Runnable()
		{
			@Override
			public void run() {
				 if (BubbleShooterOriginal._activity.mGoogleApiClient != null && BubbleShooterOriginal._activity.mGoogleApiClient.isConnected())
				 {
					 CrossPromotion.nativeOpened();
			    	  BubbleShooterOriginal._activity.startActivityForResult(Games.Quests.
			    			  getQuestsIntent(BubbleShooterOriginal._activity.mGoogleApiClient, Quests.SELECT_ALL_QUESTS), 100);
				 }
					else if (BubbleShooterOriginal._activity.mGoogleApiClient != null)
					{
						// The flag asks for the quests screen once connected; with no client at
						// all nothing happens.
						BubbleShooterOriginal._activity.mShowQuests = true;
						BubbleShooterOriginal._activity.mGoogleApiClient.connect();
					}
			}
			
		});
	}
}
