// Stand-in for the Bukkit API (1.8), not part of TowerZ: who runs a command, here the console.
package org.bukkit.command;

public class CommandSender
{
	private final String name;
	
	public CommandSender(String name)
	{
		this.name = name;
	}
	
	public String getName()
	{
		return name;
	}
}
