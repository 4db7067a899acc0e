// Stand-in for the Bukkit API (1.8), not part of TowerZ: a chest inventory with a title and its
// slots.
package org.bukkit.inventory;

public class Inventory
{
	private final String title;
	private final ItemStack[] slots;
	
	public Inventory(int size, String title)
	{
		this.title = title;
		this.slots = new ItemStack[size];
	}
	
	public String getName()
	{
		return title;
	}
	
	public void setItem(int slot, ItemStack item)
	{
		slots[slot] = item;
	}
	
	// Slots past the chest are the player's own: empty here.
	public ItemStack getItem(int slot)
	{
		return slot < slots.length ? slots[slot] : null;
	}
	
	// The title, then each filled slot: number, material and display name.
	@Override
	public String toString()
	{
		StringBuilder text = new StringBuilder(title + " (" + slots.length + " slots)");
		for (int slot = 0; slot < slots.length; slot++)
		{
			if (slots[slot] != null)
			{
				text.append(System.lineSeparator()).append("  ").append(slot).append(": ").append(slots[slot]);
			}
		}
		return text.toString();
	}
}
