// Stand-in for the Bukkit API (1.8), not part of TowerZ: what a mob holds and wears, and the
// chance that each piece drops at its death.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;

public class EntityEquipment
{
	private final Map<String, ItemStack> items = new LinkedHashMap<String, ItemStack>();
	private final Map<String, Float> dropChances = new LinkedHashMap<String, Float>();
	
	public void setItemInHand(ItemStack item)
	{
		items.put("hand", item);
	}
	
	public void setItemInHandDropChance(float chance)
	{
		dropChances.put("hand", chance);
	}
	
	public void setHelmet(ItemStack item)
	{
		items.put("helmet", item);
	}
	
	public void setHelmetDropChance(float chance)
	{
		dropChances.put("helmet", chance);
	}
	
	public void setChestplate(ItemStack item)
	{
		items.put("chestplate", item);
	}
	
	public void setChestplateDropChance(float chance)
	{
		dropChances.put("chestplate", chance);
	}
	
	public void setLeggings(ItemStack item)
	{
		items.put("leggings", item);
	}
	
	public void setLeggingsDropChance(float chance)
	{
		dropChances.put("leggings", chance);
	}
	
	public void setBoots(ItemStack item)
	{
		items.put("boots", item);
	}
	
	public void setBootsDropChance(float chance)
	{
		dropChances.put("boots", chance);
	}
	
	@Override
	public String toString()
	{
		return items + " drop chances " + dropChances;
	}
}
