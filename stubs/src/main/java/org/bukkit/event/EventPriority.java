// Stand-in for the Bukkit API (1.8), not part of TowerZ: when a handler runs among others.
package org.bukkit.event;

public enum EventPriority
{
	NORMAL, HIGHEST
}
