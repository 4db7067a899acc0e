// Stand-in for the Bukkit API (1.8), not part of TowerZ: the potion effects TowerZ uses.
package org.bukkit.potion;

public enum PotionEffectType
{
	SPEED
}
