// Stand-in server console, not part of TowerZ: starts the stand-in server with the world "world",
// loads the plug-in named by plugin.yml into plugins/<name>/ and lets a person play a player by
// typing lines (see help below).
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Zombie;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Console
{
	private static final String HELP = "join NAME | op | perm NODE | goto X Y Z | /command | click SLOT | kill | mobs | stop";
	
	public static void main(String[] args) throws Exception
	{
		Server server = new Server();
		Bukkit.setServer(server);
		World world = server.createWorld("world");
		PluginManager manager = server.getPluginManager();
		JavaPlugin plugin = manager.loadPlugin(new File("plugins"));
		System.out.println("> " + HELP);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		Set<String> operators = new HashSet<String>(); // kept across joins, as a server keeps its ops
		Player player = null;
		String line;
		while ((line = in.readLine()) != null && !line.trim().equals("stop"))
		{
			String[] words = line.trim().split(" +");
			try
			{
				if (words[0].equals("join"))
				{
					// Each join creates a fresh player at 0, 64, 0 with no permissions and simply
					// replaces the previous one without a quit event, whereas a real server fires
					// a quit event when a player leaves and restores a returning player's saved
					// position.
					player = new Player(words[1], new Location(world, 0, 64, 0));
					player.setOp(operators.contains(words[1]));
					manager.callEvent(new PlayerJoinEvent(player));
				}
				else if (words[0].equals("mobs"))
				{
					for (LivingEntity entity : world.getEntities())
					{
						System.out.println(entity);
					}
				}
				else if (words[0].isEmpty())
				{
					continue;
				}
				else if (player == null)
				{
					System.out.println("> join NAME first");
				}
				else if (words[0].equals("op"))
				{
					player.setOp(true);
					operators.add(player.getName());
				}
				else if (words[0].equals("perm"))
				{
					player.addPermission(words[1]);
				}
				else if (words[0].equals("goto"))
				{
					player.teleport(new Location(player.getLocation().getWorld(), Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3])));
				}
				else if (words[0].startsWith("/"))
				{
					manager.callEvent(new PlayerCommandPreprocessEvent(player, line.trim()));
				}
				else if (words[0].equals("click") && player.getOpenInventory() != null)
				{
					manager.callEvent(new InventoryClickEvent(player, player.getOpenInventory(), Integer.parseInt(words[1])));
				}
				else if (words[0].equals("kill"))
				{
					kill(world, player, manager);
				}
				else
				{
					System.out.println("> " + HELP + (words[0].equals("click") ? " (no inventory open)" : ""));
				}
			}
			catch (RuntimeException e)
			{
				System.out.println("> " + e);
			}
		}
		plugin.onDisable();
	}
	
	// The player kills the first living zombie, which leaves the world.
	private static void kill(World world, Player player, PluginManager manager)
	{
		for (LivingEntity entity : world.getEntities())
		{
			if (entity instanceof Zombie)
			{
				world.getEntities().remove(entity);
				entity.setKiller(player);
				manager.callEvent(new EntityDeathEvent(entity));
				return;
			}
		}
		System.out.println("> no zombie to kill");
	}
}
