// Stand-in for the Bukkit API (1.8), not part of TowerZ: something the server hands to listeners.
package org.bukkit.event;

public abstract class Event
{
}
