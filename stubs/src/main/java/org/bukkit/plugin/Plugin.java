// Stand-in for the Bukkit API (1.8), not part of TowerZ: a loaded plug-in, known by its name.
package org.bukkit.plugin;

public interface Plugin
{
	String getName();
}
