// Stand-in for the Bukkit API (1.8), not part of TowerZ: a connected player. What the server
// shows or does to the player is printed as one line naming it.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.inventory.Inventory;

public class Player extends LivingEntity
{
	private final String name;
	private boolean op;
	private final Set<String> permissions = new HashSet<String>();
	private Inventory openInventory;
	
	public Player(String name, Location location)
	{
		super(EntityType.PLAYER, location);
		this.name = name;
	}
	
	public String getName()
	{
		return name;
	}
	
	public boolean isOp()
	{
		return op;
	}
	
	public void setOp(boolean value)
	{
		op = value;
	}
	
	// True for a granted node only.
	public boolean hasPermission(String node)
	{
		return permissions.contains(node);
	}
	
	public void addPermission(String node)
	{
		permissions.add(node);
	}
	
	public void sendMessage(String message)
	{
		System.out.println("[" + name + "] " + message);
	}
	
	public void openInventory(Inventory inventory)
	{
		openInventory = inventory;
		System.out.println("[" + name + "] opens " + inventory);
	}
	
	public Inventory getOpenInventory()
	{
		return openInventory;
	}
	
	public void closeInventory()
	{
		openInventory = null;
		System.out.println("[" + name + "] closes the inventory");
	}
	
	public void playSound(Location where, Sound sound, float volume, float pitch)
	{
		System.out.println("[" + name + "] hears " + sound);
	}
	
	public boolean teleport(Location destination)
	{
		location = destination;
		System.out.println("[" + name + "] teleported to " + destination);
		return true;
	}
}
