// Stand-in for the Bukkit API (1.8), not part of TowerZ: a player clicks a slot of the inventory
// it has open.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event
{
	private final Player whoClicked;
	private final Inventory inventory;
	private final int slot;
	private boolean cancelled;
	
	public InventoryClickEvent(Player whoClicked, Inventory inventory, int slot)
	{
		this.whoClicked = whoClicked;
		this.inventory = inventory;
		this.slot = slot;
	}
	
	public Player getWhoClicked()
	{
		return whoClicked;
	}
	
	public Inventory getInventory()
	{
		return inventory;
	}
	
	public ItemStack getCurrentItem()
	{
		return inventory.getItem(slot);
	}
	
	public void setCancelled(boolean cancel)
	{
		cancelled = cancel;
	}
}
