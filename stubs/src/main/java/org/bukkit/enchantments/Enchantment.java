// Stand-in for the Bukkit API (1.8), not part of TowerZ: the enchantments TowerZ uses, with the
// highest level each accepts.
package org.bukkit.enchantments;

public enum Enchantment
{
	DAMAGE_ALL(5), FIRE_ASPECT(2), PROTECTION_ENVIRONMENTAL(4), PROTECTION_FALL(4);
	
	private final int maxLevel;
	
	Enchantment(int maxLevel)
	{
		this.maxLevel = maxLevel;
	}
	
	public int getMaxLevel()
	{
		return maxLevel;
	}
}
