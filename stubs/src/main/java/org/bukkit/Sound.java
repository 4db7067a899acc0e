// Stand-in for the Bukkit API (1.8), not part of TowerZ: the sounds TowerZ plays.
package org.bukkit;

public enum Sound
{
	CHEST_OPEN, ANVIL_BREAK, ORB_PICKUP
}
