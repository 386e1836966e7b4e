// Stand-in for Google Play Games' Quests: the selector of every quest.
package com.google.android.gms.games.quest;

public interface Quests {
	// no state filter: every quest
	int[] SELECT_ALL_QUESTS = {};
}
