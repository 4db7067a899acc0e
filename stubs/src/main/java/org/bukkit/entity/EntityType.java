// Stand-in for the Bukkit API (1.8), not part of TowerZ: the kinds of entity the stand-in has.
package org.bukkit.entity;

public enum EntityType
{
	ZOMBIE, PLAYER
}
