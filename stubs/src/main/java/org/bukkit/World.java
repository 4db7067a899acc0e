// Stand-in for a Minecraft world (Bukkit API 1.8), not part of TowerZ: a name and the living
// entities spawned in it.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.LivingEntity;

public class World
{
	private final String name;
	private final List<LivingEntity> entities = new ArrayList<LivingEntity>();
	
	public World(String name)
	{
		this.name = name;
	}
	
	public String getName()
	{
		return name;
	}
	
	public List<LivingEntity> getEntities()
	{
		return entities;
	}
	
	public <T extends LivingEntity> T spawn(Location location, Class<T> clazz)
	{
		try
		{
			T entity = clazz.getConstructor(Location.class).newInstance(location);
			entities.add(entity);
			return entity;
		}
		catch (ReflectiveOperationException e)
		{
			throw new IllegalArgumentException("Cannot spawn " + clazz.getSimpleName(), e);
		}
	}
}
