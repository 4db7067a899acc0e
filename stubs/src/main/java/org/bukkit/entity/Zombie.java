// Stand-in for the Bukkit API (1.8), not part of TowerZ: a zombie, adult and plain unless set.
package org.bukkit.entity;

import org.bukkit.Location;

public class Zombie extends LivingEntity
{
	private boolean baby;
	private boolean villager;
	
	public Zombie(Location location)
	{
		super(EntityType.ZOMBIE, location);
	}
	
	public void setBaby(boolean flag)
	{
		baby = flag;
	}
	
	public void setVillager(boolean flag)
	{
		villager = flag;
	}
	
	@Override
	public String toString()
	{
		return super.toString() + (baby ? " baby" : " adult") + (villager ? " villager" : "");
	}
}
