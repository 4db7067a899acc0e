// Stand-in for the Bukkit API (1.8), not part of TowerZ: static access to the one running server.
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

public final class Bukkit
{
	private static Server server;
	private static final CommandSender console = new CommandSender("console");
	
	public static Server getServer()
	{
		return server;
	}
	
	public static void setServer(Server newServer)
	{
		server = newServer;
	}
	
	public static World getWorld(String name)
	{
		return server.getWorld(name);
	}
	
	public static Inventory createInventory(InventoryHolder owner, int size, String title)
	{
		// The owner is dropped here; in Bukkit it becomes the inventory's holder.
		return new Inventory(size, title);
	}
	
	public static void broadcastMessage(String message)
	{
		server.broadcastMessage(message);
	}
	
	public static CommandSender getConsoleSender()
	{
		return console;
	}
}
