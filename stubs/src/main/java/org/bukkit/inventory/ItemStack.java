// Stand-in for the Bukkit API (1.8), not part of TowerZ: an item keeps its material, amount,
// display name and enchantments.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack
{
	private final Material type;
	private final int amount;
	private String displayName;
	private final Map<Enchantment, Integer> enchantments = new LinkedHashMap<Enchantment, Integer>();
	
	public ItemStack(Material type, int amount)
	{
		this.type = type;
		this.amount = amount;
	}
	
	public Material getType()
	{
		return type;
	}
	
	// A copy: changes count once given back with setItemMeta.
	public ItemMeta getItemMeta()
	{
		ItemMeta meta = new ItemMeta();
		meta.setDisplayName(displayName);
		return meta;
	}
	
	public boolean setItemMeta(ItemMeta meta)
	{
		displayName = meta.getDisplayName();
		return true;
	}
	
	// As on a server: a level from 1 to the enchantment's highest, else refused.
	public void addEnchantment(Enchantment enchantment, int level)
	{
		if (level < 1 || level > enchantment.getMaxLevel())
		{
			throw new IllegalArgumentException("Enchantment level " + level + " of " + enchantment + " is not between 1 and " + enchantment.getMaxLevel());
		}
		enchantments.put(enchantment, level);
	}
	
	@Override
	public String toString()
	{
		return type + " x" + amount + (displayName == null ? "" : " \"" + displayName + "\"") + (enchantments.isEmpty() ? "" : " " + enchantments);
	}
}
