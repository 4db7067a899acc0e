// Stand-in for the Bukkit API (1.8), not part of TowerZ: chat colour codes.
package org.bukkit;

public final class ChatColor
{
	// Removes each section sign and the code character after it.
	public static String stripColor(String text)
	{
		return text == null ? null : text.replaceAll("§.?", "");
	}
}
