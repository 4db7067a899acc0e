// Stand-in for the Bukkit API (1.8), not part of TowerZ: a living entity keeps its name, health,
// potion effects, equipment and the player who killed it.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.potion.PotionEffect;

public class LivingEntity
{
	private final EntityType type;
	protected Location location;
	private String customName;
	private boolean customNameVisible;
	private double health = 20;
	private double maxHealth = 20;
	private Player killer;
	private final List<PotionEffect> effects = new ArrayList<PotionEffect>();
	private final EntityEquipment equipment = new EntityEquipment();
	
	public LivingEntity(EntityType type, Location location)
	{
		this.type = type;
		this.location = location;
	}
	
	public EntityType getType()
	{
		return type;
	}
	
	public Location getLocation()
	{
		return location;
	}
	
	public String getCustomName()
	{
		return customName;
	}
	
	public void setCustomName(String name)
	{
		customName = name;
	}
	
	public void setCustomNameVisible(boolean visible)
	{
		customNameVisible = visible;
	}
	
	public double getHealth()
	{
		return health;
	}
	
	// As on a server: a health below 0 or above the maximum is refused.
	public void setHealth(double value)
	{
		if (value < 0 || value > maxHealth)
		{
			throw new IllegalArgumentException("Health must be between 0 and " + maxHealth + ", not " + value);
		}
		health = value;
	}
	
	public double getMaxHealth()
	{
		return maxHealth;
	}
	
	// As on a server: the maximum must be above 0, and the health never stays above it.
	public void setMaxHealth(double value)
	{
		if (value <= 0)
		{
			throw new IllegalArgumentException("Max health must be greater than 0, not " + value);
		}
		maxHealth = value;
		health = Math.min(health, value);
	}
	
	public Player getKiller()
	{
		return killer;
	}
	
	public void setKiller(Player player)
	{
		killer = player;
	}
	
	public boolean addPotionEffect(PotionEffect effect)
	{
		return effects.add(effect);
	}
	
	public EntityEquipment getEquipment()
	{
		return equipment;
	}
	
	@Override
	public String toString()
	{
		return type + " " + customName + (customNameVisible ? " (name shown)" : "") + " " + health + "/" + maxHealth
				+ " at " + location + " effects " + effects + " equipment " + equipment;
	}
}
