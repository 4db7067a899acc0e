// Stand-in for the Bukkit API (1.8), not part of TowerZ: a plug-in's name, data folder and its
// config.yml there.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin
{
	private String name;
	private File dataFolder;
	private FileConfiguration config;
	
	// Called by the loader before onEnable.
	public final void init(String pluginName, File folder)
	{
		name = pluginName;
		dataFolder = folder;
	}
	
	public String getName()
	{
		return name;
	}
	
	public File getDataFolder()
	{
		return dataFolder;
	}
	
	// Read from <data folder>/config.yml on the first call; empty when the file is missing.
	public FileConfiguration getConfig()
	{
		if (config == null)
		{
			config = FileConfiguration.load(new File(dataFolder, "config.yml"));
		}
		return config;
	}
	
	public void saveConfig()
	{
		try
		{
			getConfig().save(new File(dataFolder, "config.yml"));
		}
		catch (IOException e)
		{
			System.out.println("Could not save config.yml of " + name + ": " + e);
		}
	}
	
	public void onEnable()
	{
	}
	
	public void onDisable()
	{
	}
}
