// Stand-in for the Minecraft server, not part of TowerZ: its worlds, its plug-in manager, its chat
// and its console, each printed to standard output.
package org.bukkit;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginManager;

public class Server
{
	private final Map<String, World> worlds = new LinkedHashMap<String, World>();
	private final PluginManager pluginManager = new PluginManager();
	
	public World createWorld(String name)
	{
		World world = new World(name);
		worlds.put(name, world);
		return world;
	}
	
	// null when no world has that name
	public World getWorld(String name)
	{
		return worlds.get(name);
	}
	
	public PluginManager getPluginManager()
	{
		return pluginManager;
	}
	
	public void broadcastMessage(String message)
	{
		System.out.println("[broadcast] " + message);
	}
	
	public boolean dispatchCommand(CommandSender sender, String commandLine)
	{
		System.out.println("[" + sender.getName() + "] " + commandLine);
		return true;
	}
}
