// Stand-in for the Bukkit API (1.8), not part of TowerZ: a class whose @EventHandler methods get
// events.
package org.bukkit.event;

public interface Listener
{
}
