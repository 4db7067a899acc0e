/*
 * Runs a zombie-boss mini-game as a Bukkit plugin whose single class is both the plugin and its
 * own event listener. Loading copies message texts, boss settings and block positions from
 * config.yml into fields. The command handler turns "/tz ..." chat lines into menu openings,
 * teleports and config writes, and the click handler reacts to the main, admin and shop chest
 * menus, which it tells apart by their colour-stripped titles. A game is tied together by two
 * fields: the admin emerald button sets active to "true", resets mobs to 4 and spawns four bosses,
 * and each boss a player kills while active lowers mobs until the game ends at zero. Player points
 * live only in the config under players.<name>; stats, give, set, shop purchases and boss kills
 * read and write that entry, and each change is saved at once.
 */
package fr.valdevex.towerz;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Zombie;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * One instance is both the plugin and the listener, because onEnable registers it with itself as
 * the plugin. Every piece of game state is an instance field shared by the command, click, death
 * and join handlers, so a change made by one handler is seen by the next event of any other.
 */
public class Main extends JavaPlugin implements Listener
{
	
	/**
	 * Chat prefix set in onEnable; only the shop purchase confirmation puts it in front of its
	 * text.
	 */
	String tz;
	/**
	 * Message body read from messages.permission.text; Loading joins it with permColor to build
	 * noPerm.
	 */
	String permText;
	/**
	 * Single formatting character placed right after the section sign, so "c" turns into the code
	 * §c.
	 */
	String permColor;
	/**
	 * Full no-permission message, built in Loading as "§" + permColor + permText and sent by every
	 * denied command or menu button.
	 */
	String noPerm;
	/**
	 * Text for the reload confirmation, read from messages.reload.text.
	 */
	String reloadText;
	/**
	 * Formatting character for the reload message.
	 */
	String reloadColor;
	/**
	 * Ready-to-send reload message, built in Loading and sent to the player who ran /tz reload.
	 */
	String reload;
	/**
	 * Text broadcast when an admin stops a game with the emerald button.
	 */
	String arretText;
	/**
	 * Formatting character for the stop message.
	 */
	String arretColor;
	/**
	 * Complete stop broadcast, built by Loading from arretColor and arretText.
	 */
	String arret;
	/**
	 * Text broadcast when an admin starts a game.
	 */
	String demarrageText;
	/**
	 * Formatting character for the start message.
	 */
	String demarrageColor;
	/**
	 * Complete start broadcast; the emerald button sends it before spawning the bosses.
	 */
	String demarrage;
	/**
	 * Message sent when a shop click finds fewer points than the price; built by Loading from the
	 * nostats keys.
	 */
	String noStatsMoney;
	/**
	 * Body of the not-enough-points message.
	 */
	String noStatsMoneyText;
	/**
	 * Formatting character for the not-enough-points message.
	 */
	String noStatsMoneyColor;
	/**
	 * Compared case-insensitively with "true" in the death handler; any other value turns off both
	 * the item reward and the point for a boss kill.
	 */
	String lootingActive;
	/**
	 * Item part of the reward give command, inserted verbatim after the killer's name; changed by
	 * /tz setgive without a reload.
	 */
	String lootingItem;
	/**
	 * Amount part of the reward give command; a string because Loading reads it with getString and
	 * /tz setgive stores the typed text.
	 */
	String lootingNumber;
	
	
	/**
	 * Target player name for /tz give and /tz set; kept as a field, so it keeps the last name used
	 * between commands.
	 */
	String pseudonyme;
	/**
	 * Amount added by the last /tz give; negative values subtract.
	 */
	Integer pointsPlus;
	/**
	 * Total written by the last /tz set, replacing whatever the player had.
	 */
	Integer pointsSet;
	/**
	 * Destination of /tz tp and of the main-menu sword; rebuilt by /tz setspawn so it matches the
	 * saved config.
	 */
	Location spawnLoc;
	
	//Toutes les variables globales de TowerZ
	Integer item;
	/**
	 * Price minus the player's balance in a shop click; a purchase goes ahead when it is zero or
	 * below, e.g. price 5 and balance 7 give -2.
	 */
	Integer calcul;
	/**
	 * Player's balance read from players.<name> at the moment of a shop click.
	 */
	Integer plrStats;
	/**
	 * Point cost of the clicked shop item, read from shop.price.<key> on each click.
	 */
	Integer prix;
	/**
	 * Quantity given by a purchase, read from shop.nombre.<key> on each click.
	 */
	Integer nombre;
	
	/**
	 * Spawn point of the first boss, built from locations.zLoc1 and rebuilt by /tz setzombie 1.
	 */
	Location zomb1;
	/**
	 * Spawn point of the second boss, from locations.zLoc2.
	 */
	Location zomb2;
	/**
	 * Spawn point of the third boss, from locations.zLoc3.
	 */
	Location zomb3;
	/**
	 * Spawn point of the fourth boss, from locations.zLoc4.
	 */
	Location zomb4;
	/**
	 * Position loaded from portes.door1 and rebuilt by /tz setdoor 1.
	 */
	Location door1;
	/**
	 * Position loaded from portes.door2 and rebuilt by /tz setdoor 2.
	 */
	Location door2;
	/**
	 * Position loaded from portes.door3 and rebuilt by /tz setdoor 3.
	 */
	Location door3;
	/**
	 * Position loaded from portes.door4 and rebuilt by /tz setdoor 4.
	 */
	Location door4;
	Location door1_1;
	Location door1_2;
	Location door1_3;
	Location door1_4;
	Location door1_5;
	Location door1_6;
	Location door1_7;
	Location door1_8;
	
	/**
	 * Both maximum and current health given to each boss when it spawns; changed by /tz
	 * setzombielife for later spawns.
	 */
	Integer zombieLife;
	/**
	 * Protection level put on each boss helmet. addEnchantment takes only levels the enchantment
	 * allows, so a value outside 1 to 4 makes the spawn call throw before the zombie exists.
	 */
	Integer zombieHelmet;
	/**
	 * Protection level for each boss chestplate, with the same 1 to 4 range.
	 */
	Integer zombieChestplate;
	/**
	 * Protection level for each boss's leggings, with the same range.
	 */
	Integer zombieLeggings;
	/**
	 * Protection level for each boss's boots, with the same range.
	 */
	Integer zombieBoots;
	/**
	 * When it equals 1, the boss boots also get Feather Falling 4; any other number leaves it off.
	 */
	Integer fallprot;
	
	
	Integer doorOpen = 0;
	
	
	/**
	 * Bosses still alive in the current game: set to 4 on start, lowered by one per counted boss
	 * kill, and set to 255 once it reaches 0.
	 */
	Integer mobs = 4;
	
	String unknown; //Reponse quand la commande tz est inconnue.
	String version; //Version du TowerZ
	/**
	 * Loading sets it to "false", so /tz reload marks a running game as stopped while its bosses
	 * stay in the world.
	 */
	String active; //true = Partie lancé / false = Partie non lancé
	/**
	 * Point total a boss killer gets, i.e. the stored value plus one.
	 */
	Integer pointsTZ;
	
	
	
	
	/**
	 * Fills the message, boss, location and looting fields from the config. When config.yml is
	 * absent, it first registers every default key, copies the defaults into the live config and
	 * saves the file, then reads the values back; otherwise it reads the existing values directly.
	 * Both branches read the same keys and end with active at "false". Bukkit.getWorld returns
	 * null for a world name that isn't loaded, so a Location built from such a name has no world
	 * until the next load or set command.
	 */
	public void Loading() 
	{
		// The presence of this file, not its contents, decides whether defaults are written; an
		// existing file with missing keys goes straight to the reading branch.
		File config = new File(getDataFolder()+File.separator+"config.yml");
		if (!config.exists())
		{
			
			// Printed only on the first run, when the file is created.
			System.out.println("[TowerZ] Fichier cree : config.yml");
			
			//Les bases, les messages
			getConfig().addDefault("messages.permission.text", "Tu n'as pas la permission");
			// Each message comes as a text key and a colour key holding one formatting character,
			// which Loading puts after a section sign.
			getConfig().addDefault("messages.permission.color", "c");
			getConfig().addDefault("messages.reload.text", "TowerZ a été mis à jour !");
			getConfig().addDefault("messages.reload.color", "a");
			getConfig().addDefault("messages.teleportation.spawn", "Vous rejoignez le spawn du TowerZ !");
			getConfig().addDefault("messages.teleportation.color", "a");
			getConfig().addDefault("messages.arret.text", "La partie de TowerZ a été stoppée");
			getConfig().addDefault("messages.arret.color", "4");
			getConfig().addDefault("messages.demarrage.text", "La partie de TowerZ va démarrer dans quelques instants !");
			getConfig().addDefault("messages.demarrage.color", "4");
			getConfig().addDefault("messages.nostats.text", "Vous n'avez pas assez de points !");
			getConfig().addDefault("messages.nostats.color", "c");
			
			
			//Les zombies
			getConfig().addDefault("zombies.life", 100);
			// Protection levels for the four armour pieces; each must stay within the range that
			// addEnchantment accepts.
			getConfig().addDefault("zombies.helmet", 1);
			getConfig().addDefault("zombies.chestplate", 1);
			getConfig().addDefault("zombies.leggings", 1);
			getConfig().addDefault("zombies.boots", 1);
			// 1 turns on Feather Falling 4 on the boss boots; see SpawnMob1.
			getConfig().addDefault("zombies.activefallprot", 1);
			
			//Les points des joueurs
			getConfig().addDefault("players.mapleforge", 100);
			
			//Les lootings
			getConfig().addDefault("lootings.active", "true");
			// lootings.item and lootings.nombre are pasted as text into a console give command
			// after the killer's name, so their format must be what that command accepts.
			getConfig().addDefault("lootings.item", "322:1");
			// Amount of the reward, read back with getString into lootingNumber.
			getConfig().addDefault("lootings.nombre", 1);
			
			
			
			//Les locations
			getConfig().addDefault("locations.zLoc1.x", 0);
			// Every boss and spawn position starts at block 0, 0, 0 in a world named "world" until
			// an admin stands somewhere and runs setzombie or setspawn.
			getConfig().addDefault("locations.zLoc1.y", 0);
			getConfig().addDefault("locations.zLoc1.z", 0);
			getConfig().addDefault("locations.zLoc1.world", "world");
			getConfig().addDefault("locations.zLoc2.x", 0);
			getConfig().addDefault("locations.zLoc2.y", 0);
			getConfig().addDefault("locations.zLoc2.z", 0);
			getConfig().addDefault("locations.zLoc2.world", "world");
			getConfig().addDefault("locations.zLoc3.x", 0);
			getConfig().addDefault("locations.zLoc3.y", 0);
			getConfig().addDefault("locations.zLoc3.z", 0);
			getConfig().addDefault("locations.zLoc3.world", "world");
			getConfig().addDefault("locations.zLoc4.x", 0);
			getConfig().addDefault("locations.zLoc4.y", 0);
			getConfig().addDefault("locations.zLoc4.z", 0);
			getConfig().addDefault("locations.zLoc4.world", "world");
			getConfig().addDefault("locations.spawn.x", 0);
			getConfig().addDefault("locations.spawn.y", 0);
			getConfig().addDefault("locations.spawn.z", 0);
			getConfig().addDefault("locations.spawn.world", "world");
			
			//Les portes
			getConfig().addDefault("portes.door1.x", 0);
			// Door positions use the same x, y, z and world layout as the locations section and
			// are set by /tz setdoor.
			getConfig().addDefault("portes.door1.y", 0);
			getConfig().addDefault("portes.door1.z", 0);
			getConfig().addDefault("portes.door1.world", "world");
			getConfig().addDefault("portes.door2.x", 0);
			getConfig().addDefault("portes.door2.y", 0);
			getConfig().addDefault("portes.door2.z", 0);
			getConfig().addDefault("portes.door2.world", "world");
			getConfig().addDefault("portes.door3.x", 0);
			getConfig().addDefault("portes.door3.y", 0);
			getConfig().addDefault("portes.door3.z", 0);
			getConfig().addDefault("portes.door3.world", "world");
			getConfig().addDefault("portes.door4.x", 0);
			getConfig().addDefault("portes.door4.y", 0);
			getConfig().addDefault("portes.door4.z", 0);
			getConfig().addDefault("portes.door4.world", "world");
			
			
			//Prix du shop
			getConfig().addDefault("shop.price.charbon", 5);
			// Each shop entry has a price (points per purchase) and a nombre (items handed out per
			// purchase); ShopMenu shows both and the click handler reads both on each click. With
			// these defaults, one coal purchase costs 5 points and gives 32.
			getConfig().addDefault("shop.nombre.charbon", 32);
			getConfig().addDefault("shop.price.iron_ingot", 5);
			getConfig().addDefault("shop.nombre.iron_ingot", 16);
			getConfig().addDefault("shop.price.gold_ingot", 6);
			getConfig().addDefault("shop.nombre.gold_ingot", 16);
			getConfig().addDefault("shop.price.redstone", 6);
			getConfig().addDefault("shop.nombre.redstone", 32);
			getConfig().addDefault("shop.price.quartz", 5);
			getConfig().addDefault("shop.nombre.quartz", 16);
			getConfig().addDefault("shop.price.diamond", 1);
			getConfig().addDefault("shop.nombre.diamond", 3);
			getConfig().addDefault("shop.price.emerald", 1);
			getConfig().addDefault("shop.nombre.emerald", 3);
			getConfig().addDefault("shop.price.log", 1);
			getConfig().addDefault("shop.nombre.log", 32);
			getConfig().addDefault("shop.price.cobblestone", 1);
			getConfig().addDefault("shop.nombre.cobblestone", 64);
			getConfig().addDefault("shop.price.dirt", 1);
			getConfig().addDefault("shop.nombre.dirt", 64);
			getConfig().addDefault("shop.price.glass", 1);
			getConfig().addDefault("shop.nombre.glass", 32);
			getConfig().addDefault("shop.price.obsidian", 4);
			getConfig().addDefault("shop.nombre.obsidian", 64);
			getConfig().addDefault("shop.price.stone_bricks", 1);
			getConfig().addDefault("shop.nombre.stone_bricks", 32);
			getConfig().addDefault("shop.price.beacon", 1);
			getConfig().addDefault("shop.nombre.beacon", 1);
			getConfig().addDefault("shop.price.enderpearl", 1);
			getConfig().addDefault("shop.nombre.enderpearl", 4);
			getConfig().addDefault("shop.price.exp_bottle", 2);
			getConfig().addDefault("shop.nombre.exp_bottle", 16);
			getConfig().addDefault("shop.price.tnt", 3);
			getConfig().addDefault("shop.nombre.tnt", 32);
			getConfig().addDefault("shop.price.horse_armour", 1);
			getConfig().addDefault("shop.nombre.horse_armour", 1);
			getConfig().addDefault("shop.price.pomme_or", 1);
			getConfig().addDefault("shop.nombre.pomme_or", 3);
			getConfig().addDefault("shop.price.pomme", 1);
			getConfig().addDefault("shop.nombre.pomme", 32);
			getConfig().addDefault("shop.price.steak", 1);
			getConfig().addDefault("shop.nombre.steak", 32);
			getConfig().addDefault("shop.price.enderchest", 1);
			getConfig().addDefault("shop.nombre.enderchest", 3);
			getConfig().addDefault("shop.price.enchanting_table", 1);
			getConfig().addDefault("shop.nombre.enchanting_table", 3);
			getConfig().addDefault("shop.price.anvil", 1);
			getConfig().addDefault("shop.nombre.anvil", 4);
			getConfig().addDefault("shop.price.brewing_stand", 1);
			getConfig().addDefault("shop.nombre.brewing_stand", 2);
			getConfig().addDefault("shop.price.nether_wart", 1);
			getConfig().addDefault("shop.nombre.nether_wart", 8);
			getConfig().addDefault("shop.price.glass_bottle", 1);
			getConfig().addDefault("shop.nombre.glass_bottle", 16);
			
			// Without copyDefaults(true) the defaults would only act as fallbacks and saveConfig
			// would write a file without them.
			getConfig().options().copyDefaults(true);
			// Writes the newly filled config.yml before anything is read back.
			saveConfig();
			
			
			// Reads back the values just saved, so the fields equal the defaults on the first run.
			permText = getConfig().getString("messages.permission.text");
			permColor = getConfig().getString("messages.permission.color");
			reloadText = getConfig().getString("messages.reload.text");
			reloadColor = getConfig().getString("messages.reload.color");
			arretText = getConfig().getString("messages.arret.text");
			arretColor = getConfig().getString("messages.arret.color");
			demarrageText = getConfig().getString("messages.demarrage.text");
			demarrageColor = getConfig().getString("messages.demarrage.color");
			noStatsMoneyText = getConfig().getString("messages.nostats.text");
			noStatsMoneyColor = getConfig().getString("messages.nostats.color");
			// Boss settings are read as ints; getInt falls back to 0 for a missing key.
			zombieLife = getConfig().getInt("zombies.life");
			zombieHelmet = getConfig().getInt("zombies.helmet");
			zombieChestplate = getConfig().getInt("zombies.chestplate");
			zombieLeggings = getConfig().getInt("zombies.leggings");
			zombieBoots = getConfig().getInt("zombies.boots");
			fallprot = getConfig().getInt("zombies.activefallprot");
			
			
			
			
			// Coordinates are stored as whole block numbers, so the Location sits on the block
			// corner rather than its centre.
			spawnLoc = new Location ( (Bukkit.getWorld(getConfig().getString("locations.spawn.world"))),
					(getConfig().getInt("locations.spawn.x")),
					(getConfig().getInt("locations.spawn.y")),
					(getConfig().getInt("locations.spawn.z")));
						
			zomb1 = new Location ( (Bukkit.getWorld(getConfig().getString("locations.zLoc1.world"))),
			(getConfig().getInt("locations.zLoc1.x")),
			(getConfig().getInt("locations.zLoc1.y")),
			(getConfig().getInt("locations.zLoc1.z")));
			
			zomb2 = new Location ( (Bukkit.getWorld(getConfig().getString("locations.zLoc2.world"))),
			(getConfig().getInt("locations.zLoc2.x")),
			(getConfig().getInt("locations.zLoc2.y")),
			(getConfig().getInt("locations.zLoc2.z")));
			
			zomb3 = new Location ( (Bukkit.getWorld(getConfig().getString("locations.zLoc3.world"))),
			(getConfig().getInt("locations.zLoc3.x")),
			(getConfig().getInt("locations.zLoc3.y")),
			(getConfig().getInt("locations.zLoc3.z")));
			
			zomb4 = new Location ( (Bukkit.getWorld(getConfig().getString("locations.zLoc4.world"))),
			(getConfig().getInt("locations.zLoc4.x")),
			(getConfig().getInt("locations.zLoc4.y")),
			(getConfig().getInt("locations.zLoc4.z")));
			
			door1 = new Location ( (Bukkit.getWorld(getConfig().getString("portes.door1.world"))),
			(getConfig().getInt("portes.door1.x")),
			(getConfig().getInt("portes.door1.y")),
			(getConfig().getInt("portes.door1.z")));
			
			door2 = new Location ( (Bukkit.getWorld(getConfig().getString("portes.door2.world"))),
			(getConfig().getInt("portes.door2.x")),
			(getConfig().getInt("portes.door2.y")),
			(getConfig().getInt("portes.door2.z")));
			
			door3 = new Location ( (Bukkit.getWorld(getConfig().getString("portes.door3.world"))),
			(getConfig().getInt("portes.door3.x")),
			(getConfig().getInt("portes.door3.y")),
			(getConfig().getInt("portes.door3.z")));
			
			door4 = new Location ( (Bukkit.getWorld(getConfig().getString("portes.door4.world"))),
			(getConfig().getInt("portes.door4.x")),
			(getConfig().getInt("portes.door4.y")),
			(getConfig().getInt("portes.door4.z")));
			
			
			// Example: demarrageColor "4" and demarrageText "La partie..." build "§4La partie...",
			// shown in dark red.
			demarrage = "§" + demarrageColor + demarrageText;
			arret = "§" + arretColor + arretText;
			noPerm = "§" + permColor + permText;
			// A freshly loaded plugin has no running game.
			active = "false";
			reload = "§" + reloadColor + reloadText;
			noStatsMoney = "§" + noStatsMoneyColor + noStatsMoneyText;
			// Looting values are kept as strings because they are only ever pasted into a command
			// line.
			lootingActive = getConfig().getString("lootings.active");
			lootingItem = getConfig().getString("lootings.item");
			lootingNumber = getConfig().getString("lootings.nombre");
			
		}
		
		else
		{
			
			// Same reads as the first-run branch, taken from the existing file.
			permText = getConfig().getString("messages.permission.text");
			permColor = getConfig().getString("messages.permission.color");
			reloadText = getConfig().getString("messages.reload.text");
			reloadColor = getConfig().getString("messages.reload.color");
			arretText = getConfig().getString("messages.arret.text");
			arretColor = getConfig().getString("messages.arret.color");
			demarrageText = getConfig().getString("messages.demarrage.text");
			demarrageColor = getConfig().getString("messages.demarrage.color");
			noStatsMoneyText = getConfig().getString("messages.nostats.text");
			noStatsMoneyColor = getConfig().getString("messages.nostats.color");
			zombieLife = getConfig().getInt("zombies.life");
			zombieHelmet = getConfig().getInt("zombies.helmet");
			zombieChestplate = getConfig().getInt("zombies.chestplate");
			zombieLeggings = getConfig().getInt("zombies.leggings");
			zombieBoots = getConfig().getInt("zombies.boots");
			fallprot = getConfig().getInt("zombies.activefallprot");
			
			// Rebuilt on every load, so a reload picks up positions stored in the config.
			spawnLoc = new Location ( (Bukkit.getWorld(getConfig().getString("locations.spawn.world"))),
			(getConfig().getInt("locations.spawn.x")),
			(getConfig().getInt("locations.spawn.y")),
			(getConfig().getInt("locations.spawn.z")));
				
			zomb1 = new Location ( (Bukkit.getWorld(getConfig().getString("locations.zLoc1.world"))),
			(getConfig().getInt("locations.zLoc1.x")),
			(getConfig().getInt("locations.zLoc1.y")),
			(getConfig().getInt("locations.zLoc1.z")));
			
			zomb2 = new Location ( (Bukkit.getWorld(getConfig().getString("locations.zLoc2.world"))),
			(getConfig().getInt("locations.zLoc2.x")),
			(getConfig().getInt("locations.zLoc2.y")),
			(getConfig().getInt("locations.zLoc2.z")));
			
			zomb3 = new Location ( (Bukkit.getWorld(getConfig().getString("locations.zLoc3.world"))),
			(getConfig().getInt("locations.zLoc3.x")),
			(getConfig().getInt("locations.zLoc3.y")),
			(getConfig().getInt("locations.zLoc3.z")));
			
			zomb4 = new Location ( (Bukkit.getWorld(getConfig().getString("locations.zLoc4.world"))),
			(getConfig().getInt("locations.zLoc4.x")),
			(getConfig().getInt("locations.zLoc4.y")),
			(getConfig().getInt("locations.zLoc4.z")));
			
			door1 = new Location ( (Bukkit.getWorld(getConfig().getString("portes.door1.world"))),
			(getConfig().getInt("portes.door1.x")),
			(getConfig().getInt("portes.door1.y")),
			(getConfig().getInt("portes.door1.z")));
			
			door2 = new Location ( (Bukkit.getWorld(getConfig().getString("portes.door2.world"))),
			(getConfig().getInt("portes.door2.x")),
			(getConfig().getInt("portes.door2.y")),
			(getConfig().getInt("portes.door2.z")));
			
			door3 = new Location ( (Bukkit.getWorld(getConfig().getString("portes.door3.world"))),
			(getConfig().getInt("portes.door3.x")),
			(getConfig().getInt("portes.door3.y")),
			(getConfig().getInt("portes.door3.z")));
			
			door4 = new Location ( (Bukkit.getWorld(getConfig().getString("portes.door4.world"))),
			(getConfig().getInt("portes.door4.x")),
			(getConfig().getInt("portes.door4.y")),
			(getConfig().getInt("portes.door4.z")));
			
			
			
			
			// Messages are rebuilt here too, so changed texts or colours apply after a reload.
			demarrage = "§" + demarrageColor + demarrageText;
			arret = "§" + arretColor + arretText;
			noPerm = "§" + permColor + permText;
			// Ends any game flagged as running, even when this branch is reached through /tz
			// reload.
			active = "false";
			reload = "§" + reloadColor + reloadText;
			noStatsMoney = "§" + noStatsMoneyColor + noStatsMoneyText;
			lootingActive = getConfig().getString("lootings.active");
			lootingItem = getConfig().getString("lootings.item");
			lootingNumber = getConfig().getString("lootings.nombre");
			
		}
		
		if (active == "true")
		{
			active = "false";
		}
		
	}
	
	/**
	 * Registers the listener, sets the fixed strings that Loading doesn't read from the config,
	 * then calls Loading so every field is filled before the first event arrives.
	 */
	@Override
	public void onEnable() 
	{
		PluginManager pm = Bukkit.getServer().getPluginManager();
		// The same object is the listener and the plugin it is registered under; without this call
		// none of the handlers would run.
		pm.registerEvents(this, this);
		System.out.println("------------------------");
		System.out.println("- Activation de TowerZ -");
		System.out.println("------------------------");
		// Sent when a line starting with "/tz " has an unknown subcommand.
		unknown = "§4" + "Erreur §7: §c" + "Cette command est inconnue."; 
		// Shown by /towerz and in the join message for operators.
		version = "1.1"; //Version du TowerZ ici 
		// Section-sign codes give a coloured "[TZ]" tag followed by a space.
		tz = "§8[§5TZ§8] "; // Prefix du TowerZ
		// Runs last, after the strings above are set, and fills every config-driven field.
		Loading();
		
	}
   
	
	/**
	 * Only prints a banner. Nothing needs saving here, because every command and purchase saves
	 * the config at the moment it changes it.
	 */
	@Override
	public void onDisable()
    {
	
		System.out.println("---------------------------");
		System.out.println("- Desactivation de TowerZ -");
		System.out.println("---------------------------");   
    }
	
	
	/**
	 * Opens a one-row chest menu with three buttons. The click handler recognises it by its title
	 * with colour codes removed, "TowerZ - Menu Principal", and by item type, so the title and the
	 * materials here must stay in step with PlayerInventoryCLick.
	 */
	public void MainMenu(Player p) 
	{
		// A null holder makes a standalone inventory; 9 slots is a single row.
		Inventory menu = Bukkit.createInventory(null, 9, "§4§lTowerZ - Menu Principal");
		
		// The bed closes the menu; the handler reacts to the BED type, not to its name.
		ItemStack lit = new ItemStack(Material.BED, 1);
		ItemMeta litm = lit.getItemMeta();
		litm.setDisplayName("§4Fermer §c->]");
		lit.setItemMeta(litm);
		
		// Clicking the diamond sword teleports the player to the game spawn when a game is
		// running.
		ItemStack epee = new ItemStack(Material.DIAMOND_SWORD, 1);
		ItemMeta epeem = epee.getItemMeta();
		epeem.setDisplayName("§4§lREJOINDRE LA PARTIE");
		epee.setItemMeta(epeem);
		
		// Clicking the paper prints the rules in chat.
		ItemStack papier = new ItemStack(Material.PAPER, 1);
		ItemMeta papierm = papier.getItemMeta();
		papierm.setDisplayName("§a> Lire les règles");
		papier.setItemMeta(papierm);
		
		// Slots 1, 4 and 7 spread the three buttons across the row; the handler ignores the slot
		// number.
		menu.setItem(1, papier);
		menu.setItem(4, epee);
		menu.setItem(7, lit);
		
		// Opening the menu makes later clicks reach PlayerInventoryCLick with this inventory as
		// the top inventory.
		p.openInventory(menu);
	}
	
	/**
	 * Opens the one-row admin panel, matched in the click handler by the stripped title "TowerZ -
	 * Panel Admin". Each button is identified by its material alone, so two buttons of the same
	 * material would behave the same.
	 */
	public void AdminMenu(Player p)
	{
		Inventory admin = Bukkit.createInventory(null, 9, "§4§lTowerZ - Panel Admin");
		
		ItemStack lit = new ItemStack(Material.BED, 1);
		ItemMeta litm = lit.getItemMeta();
		litm.setDisplayName("§4Fermer §c->]");
		lit.setItemMeta(litm);
		
		// The emerald starts a game when none is running and stops it otherwise.
		ItemStack emerald = new ItemStack(Material.EMERALD, 1);
		ItemMeta emeraldm = emerald.getItemMeta();
		emeraldm.setDisplayName("§3Démarrer / Arrêter");
		emerald.setItemMeta(emeraldm);
		
		// The snowball reports whether a game is running.
		ItemStack snowball = new ItemStack(Material.SNOW_BALL, 1);
		ItemMeta snowballm = snowball.getItemMeta();
		snowballm.setDisplayName("§aStatut du TowerZ");
		snowball.setItemMeta(snowballm);
		
		ItemStack enderpearl = new ItemStack(Material.ENDER_PEARL, 1);
		ItemMeta enderpearlm = enderpearl.getItemMeta();
		enderpearlm.setDisplayName("§5§oSetup");
		enderpearl.setItemMeta(enderpearlm);
		
		ItemStack endereye = new ItemStack(Material.EYE_OF_ENDER, 1);
		ItemMeta endereyem = endereye.getItemMeta();
		endereyem.setDisplayName("§aOuvrir / Fermer les portes");
		endereye.setItemMeta(endereyem);
		
		ItemStack head = new ItemStack(Material.SKULL_ITEM, 1);
		ItemMeta headm = head.getItemMeta();
		headm.setDisplayName("§eInformations sur le dernier §6TowerZ");
		head.setItemMeta(headm);
		
		// Slots 0, 2, 3, 4, 6 and 8 hold buttons; slots 1, 5 and 7 stay empty, and clicks on them
		// return early in the handler.
		admin.setItem(0, emerald);
		admin.setItem(2, snowball);
		admin.setItem(3, enderpearl);
		admin.setItem(4, endereye);
		admin.setItem(6, head);
		
		admin.setItem(8, lit); // Ajoute le lit Fermer à la case 8
		
		
		p.openInventory(admin); // Ouvre l'inventaire joueur
	}
	
	/**
	 * Builds the 54-slot shop: a frame of glass panes, a bed at the last slot and 27 priced items
	 * in the inner rows. Each item's display name is rebuilt from the config every time the menu
	 * opens, so shown prices follow the current config. The click handler buys by material, so
	 * each material may appear only once and must have its own case there.
	 */
	public void ShopMenu(Player p)
	{
		// 54 slots is six rows of nine, indexed 0 to 53.
		Inventory shop = Bukkit.createInventory(null, 54, "§6§lTowerZ - Shop");
		
		// Filler for the frame; "§r" only resets formatting, so the pane shows a blank name. Its
		// material has no case in the handler and a click on it does nothing.
		ItemStack VIDE = new ItemStack(Material.STAINED_GLASS_PANE, 1);
		ItemMeta VIDEm = VIDE.getItemMeta();
		VIDEm.setDisplayName("§r");
		VIDE.setItemMeta(VIDEm);
		
		// Closes the shop through the BED case of the click handler.
		ItemStack lit = new ItemStack(Material.BED, 1);
		ItemMeta litm = lit.getItemMeta();
		litm.setDisplayName("§4Fermer §c->]");
		lit.setItemMeta(litm);
		
		ItemStack charbon = new ItemStack(Material.COAL, 1);
		ItemMeta charbonm = charbon.getItemMeta();
		// With the defaults this reads "5 points les 32" plus colour codes: the price comes first,
		// then the quantity.
		charbonm.setDisplayName("§b§o" + getConfig().getInt("shop.price.charbon") + " §5§opoints les §b§o" + getConfig().getInt("shop.nombre.charbon"));
		charbon.setItemMeta(charbonm);
		
		ItemStack iron_ingot = new ItemStack(Material.IRON_INGOT, 1);
		ItemMeta iron_ingotm = iron_ingot.getItemMeta();
		iron_ingotm.setDisplayName("§b§o" + getConfig().getInt("shop.price.iron_ingot") + " §5§opoints les §b§o" + getConfig().getInt("shop.nombre.iron_ingot"));
		iron_ingot.setItemMeta(iron_ingotm);
		
		ItemStack gold_ingot = new ItemStack(Material.GOLD_INGOT, 1);
		ItemMeta gold_ingotm = gold_ingot.getItemMeta();
		gold_ingotm.setDisplayName("§b§o" + getConfig().getInt("shop.price.gold_ingot") + " §5§opoints les §b§o" + getConfig().getInt("shop.nombre.gold_ingot"));
		gold_ingot.setItemMeta(gold_ingotm);
		
		ItemStack redstone = new ItemStack(Material.REDSTONE, 1);
		ItemMeta redstonem = redstone.getItemMeta();
		redstonem.setDisplayName("§b§o" + getConfig().getInt("shop.price.redstone") + " §5§opoints les §b§o" + getConfig().getInt("shop.nombre.redstone"));
		redstone.setItemMeta(redstonem);
		
		ItemStack quartz = new ItemStack(Material.QUARTZ, 1);
		ItemMeta quartzm = quartz.getItemMeta();
		quartzm.setDisplayName("§b§o" + getConfig().getInt("shop.price.quartz") + " §5§opoints les §b§o" + getConfig().getInt("shop.nombre.quartz"));
		quartz.setItemMeta(quartzm);
		
		ItemStack diamond = new ItemStack(Material.DIAMOND, 1);
		ItemMeta diamondm = diamond.getItemMeta();
		diamondm.setDisplayName("§b§o" + getConfig().getInt("shop.price.diamond") + " §5§opoints les §b§o" + getConfig().getInt("shop.nombre.diamond"));
		diamond.setItemMeta(diamondm);
		
		ItemStack emerald = new ItemStack(Material.EMERALD, 1);
		ItemMeta emeraldm = emerald.getItemMeta();
		emeraldm.setDisplayName("§b§o" + getConfig().getInt("shop.price.emerald") + " §5§opoints les §b§o" + getConfig().getInt("shop.nombre.emerald"));
		emerald.setItemMeta(emeraldm);
		
		
		
		// Second row starts here: building blocks, plus the beacon.
		ItemStack log = new ItemStack(Material.LOG, 1);
		ItemMeta logm = log.getItemMeta();
		logm.setDisplayName("§b§o" + getConfig().getInt("shop.price.log") + " §5§opoints les §b§o" + getConfig().getInt("shop.nombre.log"));
		log.setItemMeta(logm);
		
		ItemStack cobblestone = new ItemStack(Material.COBBLESTONE, 1);
		ItemMeta cobblestonem = cobblestone.getItemMeta();
		cobblestonem.setDisplayName("§b§o" + getConfig().getInt("shop.price.cobblestone") + " §5§opoints les §b§o" + getConfig().getInt("shop.nombre.cobblestone"));
		cobblestone.setItemMeta(cobblestonem);
		
		ItemStack dirt = new ItemStack(Material.DIRT, 1);
		ItemMeta dirtm = dirt.getItemMeta();
		dirtm.setDisplayName("§b§o" + getConfig().getInt("shop.price.dirt") + " §5§opoints les §b§o" + getConfig().getInt("shop.nombre.dirt"));
		dirt.setItemMeta(dirtm);
		
		ItemStack glass = new ItemStack(Material.GLASS, 1);
		ItemMeta glassm = glass.getItemMeta();
		glassm.setDisplayName("§b§o" + getConfig().getInt("shop.price.glass") + " §5§opoints les §b§o" + getConfig().getInt("shop.nombre.glass"));
		glass.setItemMeta(glassm);
		
		ItemStack obsidian = new ItemStack(Material.OBSIDIAN, 1);
		ItemMeta obsidianm = obsidian.getItemMeta();
		obsidianm.setDisplayName("§b§o" + getConfig().getInt("shop.price.obsidian") + " §5§opoints les §b§o" + getConfig().getInt("shop.nombre.obsidian"));
		obsidian.setItemMeta(obsidianm);
		
		// SMOOTH_BRICK is the material the click handler matches for the stone_bricks keys.
		ItemStack stone_bricks = new ItemStack(Material.SMOOTH_BRICK, 1);
		ItemMeta stone_bricksm = stone_bricks.getItemMeta();
		stone_bricksm.setDisplayName("§b§o" + getConfig().getInt("shop.price.stone_bricks") + " §5§opoints les §b§o" + getConfig().getInt("shop.nombre.stone_bricks"));
		stone_bricks.setItemMeta(stone_bricksm);
	
		ItemStack beacon = new ItemStack(Material.BEACON, 1);
		ItemMeta beaconm = beacon.getItemMeta();
		beaconm.setDisplayName("§b§o" + getConfig().getInt("shop.price.beacon") + " §5§opoints les §b§o" + getConfig().getInt("shop.nombre.beacon"));
		beacon.setItemMeta(beaconm);
		
		// Third row: pearls, experience, TNT, horse armour and food.
		ItemStack enderpearl = new ItemStack(Material.ENDER_PEARL, 1);
		ItemMeta enderpearlm = enderpearl.getItemMeta();
		enderpearlm.setDisplayName("§b§o" + getConfig().getInt("shop.price.enderpearl") + " §5§opoints les §b§o" + getConfig().getInt("shop.nombre.enderpearl"));
		enderpearl.setItemMeta(enderpearlm);
		
		ItemStack exp_bottle = new ItemStack(Material.EXP_BOTTLE, 1);
		ItemMeta exp_bottlem = exp_bottle.getItemMeta();
		exp_bottlem.setDisplayName("§b§o" + getConfig().getInt("shop.price.exp_bottle") + " §5§opoints les §b§o" + getConfig().getInt("shop.nombre.exp_bottle"));
		exp_bottle.setItemMeta(exp_bottlem);
		
		ItemStack tnt = new ItemStack(Material.TNT, 1);
		ItemMeta tntm = tnt.getItemMeta();
		tntm.setDisplayName("§b§o" + getConfig().getInt("shop.price.tnt") + " §5§opoints les §b§o" + getConfig().getInt("shop.nombre.tnt"));
		tnt.setItemMeta(tntm);
		
		ItemStack horse_armour = new ItemStack(Material.DIAMOND_BARDING, 1);
		ItemMeta horse_armourm = horse_armour.getItemMeta();
		horse_armourm.setDisplayName("§b§o" + getConfig().getInt("shop.price.horse_armour") + " §5§opoints les §b§o" + getConfig().getInt("shop.nombre.horse_armour"));
		horse_armour.setItemMeta(horse_armourm);
		
		ItemStack pomme_or = new ItemStack(Material.GOLDEN_APPLE, 1);
		ItemMeta pomme_orm = pomme_or.getItemMeta();
		pomme_orm.setDisplayName("§b§o" + getConfig().getInt("shop.price.pomme_or") + " §5§opoints les §b§o" + getConfig().getInt("shop.nombre.pomme_or"));
		pomme_or.setItemMeta(pomme_orm);
		
		ItemStack pomme = new ItemStack(Material.APPLE, 1);
		ItemMeta pommem = pomme.getItemMeta();
		pommem.setDisplayName("§b§o" + getConfig().getInt("shop.price.pomme") + " §5§opoints les §b§o" + getConfig().getInt("shop.nombre.pomme"));
		pomme.setItemMeta(pommem);
		
		ItemStack steak = new ItemStack(Material.COOKED_BEEF, 1);
		ItemMeta steakm = steak.getItemMeta();
		steakm.setDisplayName("§b§o" + getConfig().getInt("shop.price.steak") + " §5§opoints les §b§o" + getConfig().getInt("shop.nombre.steak"));
		steak.setItemMeta(steakm);
		
		// Fourth row: crafting stations and brewing supplies; it holds six items and its seventh
		// inner slot is filled with a pane.
		ItemStack enderchest = new ItemStack(Material.ENDER_CHEST, 1);
		ItemMeta enderchestm = enderchest.getItemMeta();
		enderchestm.setDisplayName("§b§o" + getConfig().getInt("shop.price.enderchest") + " §5§opoints les §b§o" + getConfig().getInt("shop.nombre.enderchest"));
		enderchest.setItemMeta(enderchestm);
		
		ItemStack enchanting_table = new ItemStack(Material.ENCHANTMENT_TABLE, 1);
		ItemMeta enchanting_tablem = enchanting_table.getItemMeta();
		enchanting_tablem.setDisplayName("§b§o" + getConfig().getInt("shop.price.enchanting_table") + " §5§opoints les §b§o" + getConfig().getInt("shop.nombre.enchanting_table"));
		enchanting_table.setItemMeta(enchanting_tablem);
		
		ItemStack anvil = new ItemStack(Material.ANVIL, 1);
		ItemMeta anvilm = anvil.getItemMeta();
		anvilm.setDisplayName("§b§o" + getConfig().getInt("shop.price.anvil") + " §5§opoints les §b§o" + getConfig().getInt("shop.nombre.anvil"));
		anvil.setItemMeta(anvilm);
		
		ItemStack brewing_stand = new ItemStack(Material.BREWING_STAND_ITEM, 1);
		ItemMeta brewing_standm = brewing_stand.getItemMeta();
		brewing_standm.setDisplayName("§b§o" + getConfig().getInt("shop.price.brewing_stand") + " §5§opoints les §b§o" + getConfig().getInt("shop.nombre.brewing_stand"));
		brewing_stand.setItemMeta(brewing_standm);
		
		ItemStack nether_wart = new ItemStack(Material.NETHER_STALK, 1);
		ItemMeta nether_wartm = nether_wart.getItemMeta();
		nether_wartm.setDisplayName("§b§o" + getConfig().getInt("shop.price.nether_wart") + " §5§opoints les §b§o" + getConfig().getInt("shop.nombre.nether_wart"));
		nether_wart.setItemMeta(nether_wartm);
		
		ItemStack glass_bottle = new ItemStack(Material.GLASS_BOTTLE, 1);
		ItemMeta glass_bottlem = glass_bottle.getItemMeta();
		glass_bottlem.setDisplayName("§b§o" + getConfig().getInt("shop.price.glass_bottle") + " §5§opoints les §b§o" + getConfig().getInt("shop.nombre.glass_bottle"));
		glass_bottle.setItemMeta(glass_bottlem);
		
		
		// Slots 0 to 8 are the top row of the frame and 9 starts the left edge.
		shop.setItem(0, VIDE);
		shop.setItem(1, VIDE);
		shop.setItem(2, VIDE);
		shop.setItem(3, VIDE);
		shop.setItem(4, VIDE);
		shop.setItem(5, VIDE);
		shop.setItem(6, VIDE);
		shop.setItem(7, VIDE);
		shop.setItem(8, VIDE);
		shop.setItem(9, VIDE);
		
		// Left and right edges: 17/18, 26/27, 35/36, 44/45, plus the bottom row 45 to 52 and slot
		// 43, which the fourth item row leaves free.
		shop.setItem(17, VIDE);
		shop.setItem(18, VIDE);
		shop.setItem(26, VIDE);
		shop.setItem(27, VIDE);
		shop.setItem(35, VIDE);
		shop.setItem(36, VIDE);
		shop.setItem(44, VIDE);
		shop.setItem(45, VIDE);
		shop.setItem(46, VIDE);
		shop.setItem(47, VIDE);
		shop.setItem(48, VIDE);
		shop.setItem(49, VIDE);
		shop.setItem(50, VIDE);
		shop.setItem(51, VIDE);
		shop.setItem(52, VIDE);
		shop.setItem(43, VIDE);
		
		// The bottom-right corner is the only frame slot not filled with a pane.
		shop.setItem(53, lit); // Ajoute le lit Fermer à la case 53
		
		// Items fill columns 1 to 7 of rows 1 to 4: slots 10-16, 19-25, 28-34 and 37-42.
		shop.setItem(10, charbon);
		shop.setItem(11, iron_ingot);
		shop.setItem(12, gold_ingot);
		shop.setItem(13, redstone);
		shop.setItem(14, quartz);
		shop.setItem(15, diamond);
		shop.setItem(16, emerald);
		
		shop.setItem(19, log);
		shop.setItem(20, cobblestone);
		shop.setItem(21, dirt);
		shop.setItem(22, glass);
		shop.setItem(23, obsidian);
		shop.setItem(24, stone_bricks);
		shop.setItem(25, beacon);
		
		shop.setItem(28, enderpearl);
		shop.setItem(29, exp_bottle);
		shop.setItem(30, tnt);
		shop.setItem(31, horse_armour);
		shop.setItem(32, pomme_or);
		shop.setItem(33, pomme);
		shop.setItem(34, steak);
		
		shop.setItem(37, enderchest);
		shop.setItem(38, enchanting_table);
		shop.setItem(39, anvil);
		shop.setItem(40, brewing_stand);
		shop.setItem(41, nether_wart);
		shop.setItem(42, glass_bottle);
		
		// Clicks in this inventory are then handled by the Menu Shop branch of
		// PlayerInventoryCLick.
		p.openInventory(shop); // Ouvre l'inventaire joueur
	}
	
	
	//Gestion de toutes les commandes
	@EventHandler(priority = EventPriority.HIGHEST)
    public void onPlayerCommand(PlayerCommandPreprocessEvent e)
	{
		// Sees every command line a player types before the server dispatches it. The event is
		// never cancelled, so the server still handles the same line afterwards. args[0] keeps the
		// leading slash: "/tz shop" splits into "/tz" and "shop". Trailing empty parts are kept, so
		// "/tz " splits into "/tz" and "".
		Player p = e.getPlayer();
		// The raw line as typed, including the leading slash and any arguments.
		String msg = e.getMessage();
		String[] args = msg.split(" ", -1);
		
		
		// Lines without a space only react to an exact "/tz" or "/towerz" in any letter case; any
		// other single-word command is left alone.
		if(!msg.contains(" "))
		{
			if(msg.equalsIgnoreCase("/tz"))
			{
				// This check accepts tz.menu alone, without the operator fallback used by most
				// subcommands.
				if (p.hasPermission("tz.menu"))
				{
					// Opens the chest menu; what happens next is decided in PlayerInventoryCLick.
					MainMenu(p);
				}
				else 
				{
					p.sendMessage(noPerm);
				}
			}
			
			else if (msg.equalsIgnoreCase("/towerz"))
			{
				// /towerz needs no permission and only prints the version and a hint to use /tz.
				p.sendMessage("§6TowerZ > §eversion §6" + version);
				p.sendMessage("§eDéveloppé et imaginé par §6mapleforge");
				p.sendMessage("§6-----");
				p.sendMessage("§eFais §6/tz §epour afficher le menu !");
			}
			
		}
		
		else if (args[0].equalsIgnoreCase("/tz"))
		{
			// Reached only when the line contains a space, so args[1] is always there. Subcommands
			// that take values check that args[2] and args[3] are there before reading them.
			if(args[1].equalsIgnoreCase("shop"))
			{
				// Shop access needs tz.shop or operator status.
				if (p.hasPermission("tz.shop") || p.isOp())
				{
					ShopMenu(p);
				}
				
				else
				{
					p.sendMessage(noPerm);
				}
				
			}
			
			
			else if(args[1].equalsIgnoreCase("admin"))
			{
				
				// Admin panel access needs tz.admin or operator status.
				if (p.hasPermission("tz.admin") || p.isOp())
				{
					AdminMenu(p);
					// Volume 1.0 at pitch 0, played when the panel opens.
					p.playSound(p.getLocation(), Sound.CHEST_OPEN, (float) 1.0, 0);
				}
				
				else 
				{
					p.sendMessage(noPerm);
				}
			}
			
			else if (args[1].equalsIgnoreCase("reload"))
			{
				// Reload access needs tz.reload or operator status.
				if (p.hasPermission("tz.reload") || p.isOp())
				{
					// Re-reads every field and sets active to "false", so a running game is
					// flagged as over.
					Loading();
					p.sendMessage(reload);	
					System.out.println("------------------");
					System.out.println("- TowerZ reload. -");
					System.out.println("------------------");
				}
				
				else
				{
					p.sendMessage(noPerm);
				}
			}
			
			else if (args[1].equalsIgnoreCase("setdoor"))
			{
				// setdoor checks tz.setdoor only, with no operator fallback.
				if (p.hasPermission("tz.setdoor"))
				{
					// Only "1" to "4" are accepted; anything else, or no number, gets the error
					// message.
					if (args.length < 3)
					{
						p.sendMessage("§4Erreur §7: §cNom des portes: 1, 2, 3, 4.");
					}
					
					else if (args[2].equalsIgnoreCase("1"))
					{
						// Stores the block the player stands in: getBlockX floors, so x = 12.7, y
						// = 64.0, z = -3.2 is saved as 12, 64, -4.
						getConfig().set("portes.door1.world", p.getLocation().getWorld().getName());
						getConfig().set("portes.door1.x", p.getLocation().getBlockX());
						getConfig().set("portes.door1.y", p.getLocation().getBlockY());
						getConfig().set("portes.door1.z", p.getLocation().getBlockZ());
						// Saved before the field is rebuilt, so the file and the door1 field agree
						// even if the server stops right after.
						saveConfig();
						// Rebuilt from the config just written rather than from the player's
						// position, so it matches what Loading would produce.
						door1 = new Location ( (Bukkit.getWorld(getConfig().getString("portes.door1.world"))),
						(getConfig().getInt("portes.door1.x")),
						(getConfig().getInt("portes.door1.y")),
						(getConfig().getInt("portes.door1.z")));
						p.sendMessage("§9La porte 1 a été placée");
					}
					
					else if (args[2].equalsIgnoreCase("2"))
					{
						// Same steps as door 1 with the portes.door2 keys.
						getConfig().set("portes.door2.world", p.getLocation().getWorld().getName());
						getConfig().set("portes.door2.x", p.getLocation().getBlockX());
						getConfig().set("portes.door2.y", p.getLocation().getBlockY());
						getConfig().set("portes.door2.z", p.getLocation().getBlockZ());
						saveConfig();
						door2 = new Location ( (Bukkit.getWorld(getConfig().getString("portes.door2.world"))),
						(getConfig().getInt("portes.door2.x")),
						(getConfig().getInt("portes.door2.y")),
						(getConfig().getInt("portes.door2.z")));
						p.sendMessage("§9La porte 2 a été placée");
					}
					
					else if (args[2].equalsIgnoreCase("3"))
					{
						// Same steps with the portes.door3 keys.
						getConfig().set("portes.door3.world", p.getLocation().getWorld().getName());
						getConfig().set("portes.door3.x", p.getLocation().getBlockX());
						getConfig().set("portes.door3.y", p.getLocation().getBlockY());
						getConfig().set("portes.door3.z", p.getLocation().getBlockZ());
						saveConfig();
						door3 = new Location ( (Bukkit.getWorld(getConfig().getString("portes.door3.world"))),
						(getConfig().getInt("portes.door3.x")),
						(getConfig().getInt("portes.door3.y")),
						(getConfig().getInt("portes.door3.z")));
						p.sendMessage("§9La porte 3 a été placée");
					}
					
					else if (args[2].equalsIgnoreCase("4"))
					{
						// Same steps with the portes.door4 keys.
						getConfig().set("portes.door4.world", p.getLocation().getWorld().getName());
						getConfig().set("portes.door4.x", p.getLocation().getBlockX());
						getConfig().set("portes.door4.y", p.getLocation().getBlockY());
						getConfig().set("portes.door4.z", p.getLocation().getBlockZ());
						saveConfig();
						door4 = new Location ( (Bukkit.getWorld(getConfig().getString("portes.door4.world"))),
						(getConfig().getInt("portes.door4.x")),
						(getConfig().getInt("portes.door4.y")),
						(getConfig().getInt("portes.door4.z")));
						p.sendMessage("§9La porte 4 a été placée");
					}
					
					
					else 
					{
						p.sendMessage("§4Erreur §7: §cNom des portes: 1, 2, 3, 4.");
					}
					
				}
				
				
				else
				{
					p.sendMessage(noPerm);
				}
			}
			
			
			
			else if (args[1].equalsIgnoreCase("setspawn"))
			{
				// setspawn checks tz.setspawn only, with no operator fallback.
				if (p.hasPermission("tz.setspawn"))
				{
					// The spawn is saved as whole block coordinates, like the doors and boss
					// points.
					getConfig().set("locations.spawn.world", p.getLocation().getWorld().getName());
					getConfig().set("locations.spawn.x", p.getLocation().getBlockX());
					getConfig().set("locations.spawn.y", p.getLocation().getBlockY());
					getConfig().set("locations.spawn.z", p.getLocation().getBlockZ());
					saveConfig();
					// Updating the field here lets /tz tp and the join button use the new spawn
					// without a reload.
					spawnLoc = new Location ( (Bukkit.getWorld(getConfig().getString("locations.spawn.world"))),
					(getConfig().getInt("locations.spawn.x")),
					(getConfig().getInt("locations.spawn.y")),
					(getConfig().getInt("locations.spawn.z")));
					p.sendMessage("§2Le nouveau spawn a été posé avec succès !");
				}
				else
				{
					p.sendMessage(noPerm);
				}
			}
			
			
			
			else if (args[1].equalsIgnoreCase("tp"))
			{
				// Unlike the main-menu sword, /tz tp teleports whether or not a game is running.
				if (p.hasPermission("tz.tp"))
				{
					p.teleport(spawnLoc);
				}
				
				else
				{
					p.sendMessage(noPerm);
				}
				
			}
			
			else if (args[1].equalsIgnoreCase("setzombie"))
			{
				// setzombie accepts tz.setzombie or operator status.
				if (p.hasPermission("tz.setzombie") || p.isOp())
				{
					if (args.length < 3)
					{
						p.sendMessage("§4Erreur §7: §cNom des points zombie: 1, 2, 3, 4.");
					}
					
					else if (args[2].equalsIgnoreCase("1"))
					{
						// Records the player's block position as the first boss spawn; a game
						// started afterwards spawns that boss here.
						getConfig().set("locations.zLoc1.world", p.getLocation().getWorld().getName());
						getConfig().set("locations.zLoc1.x", p.getLocation().getBlockX());
						getConfig().set("locations.zLoc1.y", p.getLocation().getBlockY());
						getConfig().set("locations.zLoc1.z", p.getLocation().getBlockZ());
						saveConfig();
						// Rebuilt at once so the next game start uses the new point.
						zomb1 = new Location ( (Bukkit.getWorld(getConfig().getString("locations.zLoc1.world"))),
						(getConfig().getInt("locations.zLoc1.x")),
						(getConfig().getInt("locations.zLoc1.y")),
						(getConfig().getInt("locations.zLoc1.z")));
						p.sendMessage("§9Le point zombie 1 a été posé");
					}
					
					else if (args[2].equalsIgnoreCase("2"))
					{
						// Same steps for the second boss point, locations.zLoc2.
						getConfig().set("locations.zLoc2.world", p.getLocation().getWorld().getName());
						getConfig().set("locations.zLoc2.x", p.getLocation().getBlockX());
						getConfig().set("locations.zLoc2.y", p.getLocation().getBlockY());
						getConfig().set("locations.zLoc2.z", p.getLocation().getBlockZ());
						saveConfig();
						zomb2 = new Location ( (Bukkit.getWorld(getConfig().getString("locations.zLoc2.world"))),
						(getConfig().getInt("locations.zLoc2.x")),
						(getConfig().getInt("locations.zLoc2.y")),
						(getConfig().getInt("locations.zLoc2.z")));
						p.sendMessage("§9Le point zombie 2 a été posé");
					}
					
					else if (args[2].equalsIgnoreCase("3")) 
					{
						// Same steps for the third boss point, locations.zLoc3.
						getConfig().set("locations.zLoc3.world", p.getLocation().getWorld().getName());
						getConfig().set("locations.zLoc3.x", p.getLocation().getBlockX());
						getConfig().set("locations.zLoc3.y", p.getLocation().getBlockY());
						getConfig().set("locations.zLoc3.z", p.getLocation().getBlockZ());
						saveConfig();
						zomb3 = new Location ( (Bukkit.getWorld(getConfig().getString("locations.zLoc3.world"))),
						(getConfig().getInt("locations.zLoc3.x")),
						(getConfig().getInt("locations.zLoc3.y")),
						(getConfig().getInt("locations.zLoc3.z")));
						p.sendMessage("§9Le point zombie 3 a été posé");
					}
					
					else if (args[2].equalsIgnoreCase("4"))
					{
						// Same steps for the fourth boss point, locations.zLoc4.
						getConfig().set("locations.zLoc4.world", p.getLocation().getWorld().getName());
						getConfig().set("locations.zLoc4.x", p.getLocation().getBlockX());
						getConfig().set("locations.zLoc4.y", p.getLocation().getBlockY());
						getConfig().set("locations.zLoc4.z", p.getLocation().getBlockZ());
						saveConfig();
						zomb4 = new Location ( (Bukkit.getWorld(getConfig().getString("locations.zLoc4.world"))),
						(getConfig().getInt("locations.zLoc4.x")),
						(getConfig().getInt("locations.zLoc4.y")),
						(getConfig().getInt("locations.zLoc4.z")));
						p.sendMessage("§9Le point zombie 4 a été posé");
					}
					
					else 
					{
						p.sendMessage("§4Erreur §7: §cNom des points zombie: 1, 2, 3, 4.");
					}
					
				}
				
				else 
				{
					p.sendMessage(noPerm);
				}
				
			
			}
			
			else if (args[1].equalsIgnoreCase("setgive"))
			{
				// setgive accepts tz.setgive or operator status.
				if (p.hasPermission("tz.setgive") || p.isOp())
				{
					// An empty args[2] comes from a doubled space. "/tz setgive  322 1" splits
					// into "/tz", "setgive", "", "322", "1", and then nothing is changed and no
					// message is sent. The same goes for "/tz setgive" with no item.
					if (args.length > 2 && !args[2].isEmpty())
					{
						// Passes when the item text contains at least one digit anywhere, so "a1"
						// passes as well as "17"; the text is not parsed.
						if (args[2].contains("1") || args[2].contains("2") || args[2].contains("3") || args[2].contains("4") || args[2].contains("5") || args[2].contains("6") || args[2].contains("7") || args[2].contains("8") || args[2].contains("9") || args[2].contains("0"))
						{
							// The amount gets the same check: present and containing any digit.
							if (args.length > 3 && (args[3].contains("1") || args[3].contains("2") || args[3].contains("3") || args[3].contains("4") || args[3].contains("5") || args[3].contains("6") || args[3].contains("7") || args[3].contains("8") || args[3].contains("9") || args[3].contains("0")))
							{
								// Saved, and the lootingItem and lootingNumber fields that the death
								// handler reads are updated, so the next boss kill gives the new reward.
								getConfig().set("lootings.item", args[2]);
								// The field is set before saving, so a failure in saveConfig would
								// still leave the new reward active in memory.
								lootingItem = args[2];
								p.sendMessage("§3Item modifié.");
								
								// Stored as text in the config; Loading reads it back with
								// getString, so text and numbers both load.
								getConfig().set("lootings.nombre", args[3]);
								lootingNumber = args[3];
								saveConfig();
								p.sendMessage("§3Nombre modifié.");
							}
							else 
							{
								p.sendMessage("§4Erreur §7: §cLe nombre doit être en chiffres !");
							}
						}
						else
						{
							p.sendMessage("§4Erreur §7: §cL'item doit être en chiffres !");
						}
					}
				}
				else 
				{
					p.sendMessage(noPerm);
				}
				
				
			}
			
			else if (args[1].equalsIgnoreCase("stats"))
			{
				// stats accepts tz.stats or operator status and shows only the sender's own
				// points.
				if (p.hasPermission("tz.stats") || p.isOp())
				{
					p.sendMessage("§3TowerZ -------------------------------");
					p.sendMessage("§6Mes stats");
					// A local variable that hides the field of the same name, so the field is left
					// unchanged. getInt gives 0 when the player has no entry yet.
					Integer pointsTZ = getConfig().getInt("players." + p.getName());
				
					p.sendMessage("§eTu as " + pointsTZ + " points de TowerZ");
					p.sendMessage("§3----------------------------------------");
				
				}
				else 
				{
					p.sendMessage(noPerm);
				}
			}
			
			
			else if (args[1].equalsIgnoreCase("give"))
			{
				// give accepts tz.points.give or operator status.
				if (p.hasPermission("tz.points.give") || p.isOp())
				{
					// The name is taken as typed and need not be online or ever have joined; a new
					// players.<name> entry is created. With 7 points, "/tz give Name 5" stores 12,
					// and a negative amount subtracts. A non-numeric amount makes Integer.valueOf
					// throw NumberFormatException before anything is stored. A missing amount gets the
					// error message.
					if (args.length < 4)
					{
						p.sendMessage("§4Erreur §7: §cLe nombre doit être en chiffres !");
						return;
					}
					// Config keys are case-sensitive, so the typed name must match the player's
					// name exactly in case to change the balance that boss kills and the shop
					// read.
					pseudonyme = args[2];
					pointsPlus = Integer.valueOf(args[3]);
					getConfig().set("players." + pseudonyme, getConfig().getInt("players." + pseudonyme) + pointsPlus);
					saveConfig();
					// Echoes the parsed amount, so "+05" is reported as 5.
					p.sendMessage("§6" + pointsPlus + " §3points ont été offerts à §6" + pseudonyme + " §3!");
				}
				
				else
				{
					p.sendMessage(noPerm);
				}
			}
			
			else if (args[1].equalsIgnoreCase("set"))
			{
				// set accepts tz.points.set or operator status.
				if (p.hasPermission("tz.points.set") || p.isOp())
				{
					// Overwrites the total instead of adding to it. A non-numeric amount throws
					// NumberFormatException before anything is stored. A missing amount gets the
					// error message.
					if (args.length < 4)
					{
						p.sendMessage("§4Erreur §7: §cLe nombre doit être en chiffres !");
						return;
					}
					pseudonyme = args[2];
					// parseInt accepts a leading sign, so "/tz set Name -3" stores -3, which the
					// shop then treats as too few points for any positive price.
					pointsSet = Integer.parseInt(args[3]);
					// Replaces any existing value; other players' entries are not touched.
					getConfig().set("players." + pseudonyme, pointsSet);
					saveConfig();
					p.sendMessage("§3Les points de §6" + pseudonyme + " §3ont été remis à §6" + pointsSet + " §3!");
				}
				
				else 
				{
					p.sendMessage(noPerm);
				}
			}
			
			else if (args[1].equalsIgnoreCase("setzombielife"))
			{
				
				// setzombielife accepts tz.setzombielife or operator status.
				if (p.hasPermission("tz.setzombielife") || p.isOp())
				{
					// Saved, and used by bosses spawned from the next game start on; bosses
					// already alive keep their health. The value must be positive for SpawnMob to
					// accept it. A non-numeric value throws NumberFormatException; a missing one gets
					// the error message.
					if (args.length < 3)
					{
						p.sendMessage("§4Erreur §7: §cLe nombre doit être en chiffres !");
						return;
					}
					// Parsed before anything is written, so a bad number leaves both the field and
					// the file unchanged.
					zombieLife = Integer.parseInt(args[2]);
					// Written back so that Loading and /tz reload keep the new value.
					getConfig().set("zombies.life", zombieLife);
					saveConfig();
					p.sendMessage("§3Vie des zombies modifiée et mise à " + zombieLife);
				}
				
				else
				{
					p.sendMessage(noPerm);
				}
			}
			
			else 
			{
				// Any other word after "/tz " falls here, including an empty one from "/tz " with
				// a trailing space.
				p.sendMessage(unknown);
			}
		}
		
		
	}
		
		
	//Boss zombies
	public void SpawnMob1(Location zomb1)
	{
	// Builds the first boss's gear, then spawns and equips it at the given location, which hides
	// the field of the same name. Every enchantment is added with addEnchantment, which rejects
	// levels outside the enchantment's range, so a bad armour setting throws before the spawn line
	// and no boss appears. Sharpness 5 and Fire Aspect 2 are the top levels those enchantments
	// allow.
	ItemStack sword = new ItemStack (Material.DIAMOND_SWORD, 1);
	sword.addEnchantment(Enchantment.DAMAGE_ALL, 5);
	sword.addEnchantment(Enchantment.FIRE_ASPECT, 2);
	ItemStack chestplate = new ItemStack(Material.DIAMOND_CHESTPLATE, 1);
	// Protection level from zombies.chestplate; the same range check applies.
	chestplate.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, zombieChestplate);
	ItemStack leggings = new ItemStack(Material.DIAMOND_LEGGINGS, 1);
	leggings.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, zombieLeggings);
	ItemStack helmet = new ItemStack(Material.DIAMOND_HELMET, 1);
	helmet.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, zombieHelmet);
	ItemStack boots = new ItemStack(Material.DIAMOND_BOOTS, 1);
	boots.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, zombieBoots);
	// The fall-protection switch only adds an enchantment; the boots keep their Protection in
	// either case.
	if (fallprot == 1)
	{
	boots.addEnchantment(Enchantment.PROTECTION_FALL, 4);
	}
	// Needs a Location with a loaded world; getWorld() on a Location whose world name wasn't found
	// is null and this call would fail.
	Zombie zombie = zomb1.getWorld().spawn(zomb1, Zombie.class);
	zombie.setBaby(false);
	// Max health is raised first because setHealth rejects a value above the current maximum; with
	// the default 100, a zombie's usual 20 becomes 100 for both.
	zombie.setMaxHealth(zombieLife);
	// Starts at full health, equal to the maximum just set.
	zombie.setHealth(zombieLife);
	zombie.setCustomNameVisible(true);
	// This exact name, colour codes included, is what the death handler matches to count a kill;
	// changing it here means changing it there too.
	zombie.setCustomName("§4§lBoss");
	zombie.setVillager(false);
	// Speed with amplifier 1, i.e. level II, for 9999999 ticks, which at 20 ticks per second lasts
	// about 5.8 days of game time.
	zombie.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 9999999, 1));
	zombie.getEquipment().setItemInHand(sword);
	// A drop chance of 0 keeps the sword from dropping; the only reward for a kill is the
	// configured give command.
	zombie.getEquipment().setItemInHandDropChance((float) 0.0);
	// Each armour piece also gets a drop chance of 0, so none of the diamond gear reaches players.
	zombie.getEquipment().setBoots(boots);
	zombie.getEquipment().setBootsDropChance((float) 0.0);
	zombie.getEquipment().setLeggings(leggings);
	zombie.getEquipment().setLeggingsDropChance((float) 0.0);
	zombie.getEquipment().setChestplate(chestplate);
	zombie.getEquipment().setChestplateDropChance((float) 0.0);
	zombie.getEquipment().setHelmet(helmet);
	zombie.getEquipment().setHelmetDropChance((float) 0.0);
	}
	
	
	/**
	 * Same gear, health, name and effects as SpawnMob1, placed at the second boss point; a change
	 * to one boss has to be copied to all four methods to keep them identical.
	 */
	public void SpawnMob2(Location zomb2)
	{
	ItemStack sword = new ItemStack (Material.DIAMOND_SWORD, 1); //Ajoute une épée en main
	sword.addEnchantment(Enchantment.DAMAGE_ALL, 5);
	sword.addEnchantment(Enchantment.FIRE_ASPECT, 2);
	ItemStack chestplate = new ItemStack(Material.DIAMOND_CHESTPLATE, 1); //Ajoute une armure complète
	chestplate.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, zombieChestplate);
	ItemStack leggings = new ItemStack(Material.DIAMOND_LEGGINGS, 1);
	leggings.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, zombieLeggings);
	ItemStack helmet = new ItemStack(Material.DIAMOND_HELMET, 1);
	helmet.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, zombieHelmet);
	ItemStack boots = new ItemStack(Material.DIAMOND_BOOTS, 1);
	boots.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, zombieBoots);
	if (fallprot == 1)
	{
	boots.addEnchantment(Enchantment.PROTECTION_FALL, 4);
	}
	// The parameter hides the zomb2 field; the admin button passes that field in.
	Zombie zombie = zomb2.getWorld().spawn(zomb2, Zombie.class); //On ajoute les options au zombie
	zombie.setBaby(false);
	zombie.setMaxHealth(zombieLife);
	zombie.setHealth(zombieLife);
	zombie.setCustomNameVisible(true);
	// Same marker name as every other boss, so the death handler counts this one too.
	zombie.setCustomName("§4§lBoss");
	zombie.setVillager(false);
	zombie.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 9999999, 1));
	zombie.getEquipment().setItemInHand(sword);
	zombie.getEquipment().setItemInHandDropChance((float) 0.0);
	zombie.getEquipment().setBoots(boots);
	zombie.getEquipment().setBootsDropChance((float) 0.0);
	zombie.getEquipment().setLeggings(leggings);
	zombie.getEquipment().setLeggingsDropChance((float) 0.0);
	zombie.getEquipment().setChestplate(chestplate);
	zombie.getEquipment().setChestplateDropChance((float) 0.0);
	zombie.getEquipment().setHelmet(helmet);
	zombie.getEquipment().setHelmetDropChance((float) 0.0);
	}
	
	/**
	 * Third copy of the boss setup, placed at the third point; keep it in step with SpawnMob1.
	 */
	public void SpawnMob3(Location zomb3)
	{
	ItemStack sword = new ItemStack (Material.DIAMOND_SWORD, 1); //Ajoute une épée en main
	sword.addEnchantment(Enchantment.DAMAGE_ALL, 5);
	sword.addEnchantment(Enchantment.FIRE_ASPECT, 2);
	ItemStack chestplate = new ItemStack(Material.DIAMOND_CHESTPLATE, 1); //Ajoute une armure complète
	chestplate.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, zombieChestplate);
	ItemStack leggings = new ItemStack(Material.DIAMOND_LEGGINGS, 1);
	leggings.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, zombieLeggings);
	ItemStack helmet = new ItemStack(Material.DIAMOND_HELMET, 1);
	helmet.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, zombieHelmet);
	ItemStack boots = new ItemStack(Material.DIAMOND_BOOTS, 1);
	boots.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, zombieBoots);
	if (fallprot == 1)
	{
	boots.addEnchantment(Enchantment.PROTECTION_FALL, 4);
	}
	// Spawned at the location passed in, which the admin button supplies from zomb3.
	Zombie zombie = zomb3.getWorld().spawn(zomb3, Zombie.class); //On ajoute les options au zombie
	zombie.setBaby(false);
	zombie.setMaxHealth(zombieLife);
	zombie.setHealth(zombieLife);
	zombie.setCustomNameVisible(true);
	zombie.setCustomName("§4§lBoss");
	zombie.setVillager(false);
	zombie.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 9999999, 1));
	zombie.getEquipment().setItemInHand(sword);
	zombie.getEquipment().setItemInHandDropChance((float) 0.0);
	zombie.getEquipment().setBoots(boots);
	zombie.getEquipment().setBootsDropChance((float) 0.0);
	zombie.getEquipment().setLeggings(leggings);
	zombie.getEquipment().setLeggingsDropChance((float) 0.0);
	zombie.getEquipment().setChestplate(chestplate);
	zombie.getEquipment().setChestplateDropChance((float) 0.0);
	zombie.getEquipment().setHelmet(helmet);
	zombie.getEquipment().setHelmetDropChance((float) 0.0);
	}
	
	
	/**
	 * Fourth copy of the boss setup, placed at the fourth point; keep it in step with SpawnMob1.
	 */
	public void SpawnMob4(Location zomb4)
	{
	ItemStack sword = new ItemStack (Material.DIAMOND_SWORD, 1); //Ajoute une épée en main
	sword.addEnchantment(Enchantment.DAMAGE_ALL, 5);
	sword.addEnchantment(Enchantment.FIRE_ASPECT, 2);
	ItemStack chestplate = new ItemStack(Material.DIAMOND_CHESTPLATE, 1); //Ajoute une armure complète
	chestplate.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, zombieChestplate);
	ItemStack leggings = new ItemStack(Material.DIAMOND_LEGGINGS, 1);
	leggings.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, zombieLeggings);
	ItemStack helmet = new ItemStack(Material.DIAMOND_HELMET, 1);
	helmet.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, zombieHelmet);
	ItemStack boots = new ItemStack(Material.DIAMOND_BOOTS, 1);
	boots.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, zombieBoots);
	if (fallprot == 1)
	{
	boots.addEnchantment(Enchantment.PROTECTION_FALL, 4);
	}
	// Spawned at the location passed in, which the admin button supplies from zomb4.
	Zombie zombie = zomb4.getWorld().spawn(zomb4, Zombie.class); //On ajoute les options au zombie
	zombie.setBaby(false);
	zombie.setMaxHealth(zombieLife);
	zombie.setHealth(zombieLife);
	zombie.setCustomNameVisible(true);
	zombie.setCustomName("§4§lBoss");
	zombie.setVillager(false);
	zombie.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 9999999, 1));
	zombie.getEquipment().setItemInHand(sword);
	zombie.getEquipment().setItemInHandDropChance((float) 0.0);
	zombie.getEquipment().setBoots(boots);
	zombie.getEquipment().setBootsDropChance((float) 0.0);
	zombie.getEquipment().setLeggings(leggings);
	zombie.getEquipment().setLeggingsDropChance((float) 0.0);
	zombie.getEquipment().setChestplate(chestplate);
	zombie.getEquipment().setChestplateDropChance((float) 0.0);
	zombie.getEquipment().setHelmet(helmet);
	zombie.getEquipment().setHelmetDropChance((float) 0.0);
	}
	
	
	//Gestion des clics dans les menus
	@EventHandler(priority = EventPriority.HIGHEST)
    public void PlayerInventoryCLick(InventoryClickEvent e)
	{
        //Menu Principal
        Player p = (Player) e.getWhoClicked();
        // getInventory is the top inventory of the open view, so this matches while the main menu
        // is open, whichever part of the window was clicked; colour codes are stripped before the
        // case-insensitive comparison with the title set in MainMenu.
        if (ChatColor.stripColor(e.getInventory().getName()).equalsIgnoreCase("TowerZ - Menu Principal"))
        {
            // Cancelled before anything else, so menu items can't be taken out, even on clicks
            // that return early.
            e.setCancelled(true);
            // Empty slots have no item or an AIR item and return early, as does ENDER_PORTAL.
            if (e.getCurrentItem() == null || e.getCurrentItem().getType() == Material.AIR || e.getCurrentItem().getType() == Material.ENDER_PORTAL)
            {
                return;
            }
            // Buttons are told apart by material only.
            switch (e.getCurrentItem().getType()) 
            {
                
                // Prints the rules; the text states four bosses per game, which matches the four
                // spawn calls and the reset of mobs to 4.
                case PAPER:
                	p.sendMessage("§3Règles du TowerZ -----------------------");
                	p.sendMessage("");
                	p.sendMessage("§61§8. §eUn admin lance la partie de TowerZ.");
                	p.sendMessage("§62§8. §eLes joueurs peuvent rentrer dans la tour en escaladant, enderpearl, ou tp.");
                	p.sendMessage("§63§8. §eLes Boss zombies se trouvent au sommet de la tour.");
                	p.sendMessage("§64§8. §eEn tuant un Boss zombie, le joueur remporte un cadeau défini par les admins ainsi qu'un point de TowerZ.");
                	p.sendMessage("§65§8. §eLa partie se termine quand il n'y a plus de mobs. (4 par parties)");
                	p.sendMessage("");
                	p.sendMessage("§3---------------------------------------");
                	break;
                
                // Plays an anvil-break sound at volume 1.0, pitch 0, then closes the menu.
                case BED:
                	p.playSound(p.getLocation(), Sound.ANVIL_BREAK, (float) 1.0, 0);
                	p.closeInventory();
                	break;
                	
                // Joining needs tz.play or operator status; the game check comes after it, so a
                // player without permission gets the permission message even when no game is
                // running.
                case DIAMOND_SWORD:
                	if (p.hasPermission("tz.play") || p.isOp())
					{
                		// Teleports only while a game is flagged as running; /tz tp skips this
                		// check.
                		if (active == "true")
                    	{
                    		p.teleport(spawnLoc);
                    		// Every online player is told who joined.
                    		Bukkit.getServer().broadcastMessage("§6" + p.getName() + "§e se téléporte au TowerZ !");
                    	}
                    	else
                    	{
                    		p.sendMessage("§cIl n'y a pas de TowerZ en ce moment");
                    	}
                    	
					}
            		
                	else
                	{
                		p.sendMessage(noPerm);
                	}
                	break;
                	
                default:
                	break;
            }
        }
        
        //Panel Admin
        else if (ChatColor.stripColor(e.getInventory().getName()).equalsIgnoreCase("TowerZ - Panel Admin"))
        {
            // Same cancel-first rule as the main menu, so admin buttons are never taken out.
            e.setCancelled(true);
            // Empty slots in the admin row fall out here.
            if (e.getCurrentItem() == null || e.getCurrentItem().getType() == Material.AIR || e.getCurrentItem().getType() == Material.ENDER_PORTAL) 
            {
                return;
            }
            switch (e.getCurrentItem().getType()) 
            {
                
                // Toggles the game. Starting resets mobs to 4, sets active, broadcasts the start
                // and spawns four bosses; stopping only flips the flag and broadcasts, so bosses
                // already alive remain in the world, and their later deaths are not counted
                // because the death handler needs active to be "true".
                case EMERALD:
                	if (active == "false")
                	{
                		// Reset first because the previous game left mobs at 255 or at however
                		// many bosses survived a stop.
                		mobs = 4;
                		// Set before the spawns, so if one spawn throws (for example with a
                		// missing world) the game is flagged as running with fewer than four
                		// bosses.
                		active = "true";
                		Bukkit.broadcastMessage(demarrage);
                		// Bosses appear in order 1 to 4, each at its configured block.
                		SpawnMob1(zomb1);
                		SpawnMob2(zomb2);
                		SpawnMob3(zomb3);
                		SpawnMob4(zomb4);
        				
                	}  
                	else
                	{
                		active = "false";
                		Bukkit.broadcastMessage(arret);
                	} 
                	break;
                
                // Reports the game state only to the player who clicked.
                case SNOW_BALL:
                	if (active == "true")
                	{
                		p.sendMessage("§5Une partie est en cours actuellement...");
                	}
                	
                	else 
                	{
                		p.sendMessage("§5Il n'y a pas de partie en ce moment.");
                	}
                	break;
                
                case ENDER_PEARL:
                	p.sendMessage("§5§lCette fonction n'est pas fonctionnelle dans cette version.");
                	break;
                	
                case EYE_OF_ENDER:
                	p.sendMessage("§5§lLes portes ne sont pas encore fonctionnelles dans cette version.");
                	break;
                	
                case SKULL_ITEM:
                	p.sendMessage("§5§lCette fonction n'est pas fonctionnelle dans cette version.");
                	break;
                
                // Closes the panel; unlike the main menu, no sound is played.
                case BED:
                	p.closeInventory();
                	break;
                	
                default:
                	break;
            }
        }
        
        //Menu Shop
        else if (ChatColor.stripColor(e.getInventory().getName()).equalsIgnoreCase("TowerZ - Shop"))
        {
            // Cancelled first so shop display items can't be taken.
            e.setCancelled(true);
            // Only a null item returns early; AIR and glass panes reach the switch and hit the
            // default case.
            if (e.getCurrentItem() == null)
            {
                return;
            }
            switch (e.getCurrentItem().getType()) 
            {
                
                // Each purchase case follows the same steps: read price and quantity fresh from
                // the config, read the balance, buy when the balance covers the price, deduct and
                // save, then give the items through a console command. The number passed to the
                // command is fixed in the code per case, so changing the handed-out item means
                // editing that number here, not the config.
                case COAL:
                	prix = getConfig().getInt("shop.price.charbon");
                	nombre = getConfig().getInt("shop.nombre.charbon");
                	item = 263;
                	plrStats = getConfig().getInt("players." + p.getName());
        			// Example with the defaults: price 5 and balance 12 give calcul = -7, so the
        			// purchase goes ahead.
        			calcul = prix - plrStats;
        			
        			// A balance equal to the price is enough: price 5 and balance 5 give 0.
        			if (calcul <= 0)
        			{
        				// The balance becomes 12 - 5 = 7 in the example, and is saved before the
        				// items are given.
        				getConfig().set("players." + p.getName(), plrStats - prix);
        				saveConfig();
        				p.sendMessage(tz + "§6Achat effectué ! §8( §e-" + prix + " points §8)");
        				// Volume 1.0, pitch 1, played on a successful purchase.
        				p.playSound(p.getLocation(), Sound.ORB_PICKUP, (float) 1.0, 1);
        				// Builds "give <name> <number> <quantity>" and runs it as the console, so
        				// the buyer needs no permission for give; what the command does is not
        				// checked, and the points are already deducted.
        				Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), "give "+ p.getName() +" "+ item +" "+ nombre);
        			}
        			
        			else
        			{
        				// Nothing is deducted or given when the balance is below the price.
        				p.sendMessage(noStatsMoney);
        			}
                	break;
                	
                // Same purchase steps with the iron_ingot keys; by default 5 points buy 16.
                case IRON_INGOT:
                	prix = getConfig().getInt("shop.price.iron_ingot");
                	nombre = getConfig().getInt("shop.nombre.iron_ingot");
                	item = 265;
                	plrStats = getConfig().getInt("players." + p.getName());
        			calcul = prix - plrStats;
        			
        			if (calcul <= 0)
        			{
        				getConfig().set("players." + p.getName(), plrStats - prix);
        				saveConfig();
        				p.sendMessage(tz + "§6Achat effectué ! §8( §e-" + prix + " points §8)");
        				p.playSound(p.getLocation(), Sound.ORB_PICKUP, (float) 1.0, 1);
        				Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), "give "+ p.getName() +" "+ item +" "+ nombre);
        			}
        			
        			else
        			{
        				p.sendMessage(noStatsMoney);
        			}
                	break;
                	
                // Same steps with the gold_ingot keys; by default 6 points buy 16.
                case GOLD_INGOT:
                	prix = getConfig().getInt("shop.price.gold_ingot");
                	nombre = getConfig().getInt("shop.nombre.gold_ingot");
                	item = 266;
                	plrStats = getConfig().getInt("players." + p.getName());
        			calcul = prix - plrStats;
        			
        			if (calcul <= 0)
        			{
        				getConfig().set("players." + p.getName(), plrStats - prix);
        				saveConfig();
        				p.sendMessage(tz + "§6Achat effectué ! §8( §e-" + prix + " points §8)");
        				p.playSound(p.getLocation(), Sound.ORB_PICKUP, (float) 1.0, 1);
        				Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), "give "+ p.getName() +" "+ item +" "+ nombre);
        			}
        			
        			else
        			{
        				p.sendMessage(noStatsMoney);
        			}
                	break;
                	
                // Same steps with the redstone keys; by default 6 points buy 32.
                case REDSTONE:
                	prix = getConfig().getInt("shop.price.redstone");
                	nombre = getConfig().getInt("shop.nombre.redstone");
                	item = 331;
                	plrStats = getConfig().getInt("players." + p.getName());
        			calcul = prix - plrStats;
        			
        			if (calcul <= 0)
        			{
        				getConfig().set("players." + p.getName(), plrStats - prix);
        				saveConfig();
        				p.sendMessage(tz + "§6Achat effectué ! §8( §e-" + prix + " points §8)");
        				p.playSound(p.getLocation(), Sound.ORB_PICKUP, (float) 1.0, 1);
        				Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), "give "+ p.getName() +" "+ item +" "+ nombre);
        			}
        			
        			else
        			{
        				p.sendMessage(noStatsMoney);
        			}
                	break;
                	
                // Same steps with the quartz keys; by default 5 points buy 16.
                case QUARTZ:
                	prix = getConfig().getInt("shop.price.quartz");
                	nombre = getConfig().getInt("shop.nombre.quartz");
                	item = 406;
                	plrStats = getConfig().getInt("players." + p.getName());
        			calcul = prix - plrStats;
        			
        			if (calcul <= 0)
        			{
        				getConfig().set("players." + p.getName(), plrStats - prix);
        				saveConfig();
        				p.sendMessage(tz + "§6Achat effectué ! §8( §e-" + prix + " points §8)");
        				p.playSound(p.getLocation(), Sound.ORB_PICKUP, (float) 1.0, 1);
        				Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), "give "+ p.getName() +" "+ item +" "+ nombre);
        			}
        			
        			else
        			{
        				p.sendMessage(noStatsMoney);
        			}
                	break;
                	
                // Same steps with the diamond keys; by default 1 point buys 3.
                case DIAMOND:
                	prix = getConfig().getInt("shop.price.diamond");
                	nombre = getConfig().getInt("shop.nombre.diamond");
                	item = 264;
                	plrStats = getConfig().getInt("players." + p.getName());
        			calcul = prix - plrStats;
        			
        			if (calcul <= 0)
        			{
        				getConfig().set("players." + p.getName(), plrStats - prix);
        				saveConfig();
        				p.sendMessage(tz + "§6Achat effectué ! §8( §e-" + prix + " points §8)");
        				p.playSound(p.getLocation(), Sound.ORB_PICKUP, (float) 1.0, 1);
        				Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), "give "+ p.getName() +" "+ item +" "+ nombre);
        			}
        			
        			else
        			{
        				p.sendMessage(noStatsMoney);
        			}
                	break;
                	
                // The admin panel also has an emerald, but this case only runs for the shop title;
                // with the emerald keys, by default 1 point buys 3.
                case EMERALD:
                	prix = getConfig().getInt("shop.price.emerald");
                	nombre = getConfig().getInt("shop.nombre.emerald");
                	item = 388;
                	plrStats = getConfig().getInt("players." + p.getName());
        			calcul = prix - plrStats;
        			
        			if (calcul <= 0)
        			{
        				getConfig().set("players." + p.getName(), plrStats - prix);
        				saveConfig();
        				p.sendMessage(tz + "§6Achat effectué ! §8( §e-" + prix + " points §8)");
        				p.playSound(p.getLocation(), Sound.ORB_PICKUP, (float) 1.0, 1);
        				Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), "give "+ p.getName() +" "+ item +" "+ nombre);
        			}
        			
        			else
        			{
        				p.sendMessage(noStatsMoney);
        			}
                	break;
                	
                // Same steps with the log keys; by default 1 point buys 32.
                case LOG:
                	prix = getConfig().getInt("shop.price.log");
                	nombre = getConfig().getInt("shop.nombre.log");
                	item = 17;
                	plrStats = getConfig().getInt("players." + p.getName());
        			calcul = prix - plrStats;
        			
        			if (calcul <= 0)
        			{
        				getConfig().set("players." + p.getName(), plrStats - prix);
        				saveConfig();
        				p.sendMessage(tz + "§6Achat effectué ! §8( §e-" + prix + " points §8)");
        				p.playSound(p.getLocation(), Sound.ORB_PICKUP, (float) 1.0, 1);
        				Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), "give "+ p.getName() +" "+ item +" "+ nombre);
        			}
        			
        			else
        			{
        				p.sendMessage(noStatsMoney);
        			}
                	break;
                	
                // Same steps with the cobblestone keys; by default 1 point buys 64.
                case COBBLESTONE:
                	prix = getConfig().getInt("shop.price.cobblestone");
                	nombre = getConfig().getInt("shop.nombre.cobblestone");
                	item = 4;
                	plrStats = getConfig().getInt("players." + p.getName());
        			calcul = prix - plrStats;
        			
        			if (calcul <= 0)
        			{
        				getConfig().set("players." + p.getName(), plrStats - prix);
        				saveConfig();
        				p.sendMessage(tz + "§6Achat effectué ! §8( §e-" + prix + " points §8)");
        				p.playSound(p.getLocation(), Sound.ORB_PICKUP, (float) 1.0, 1);
        				Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), "give "+ p.getName() +" "+ item +" "+ nombre);
        			}
        			
        			else
        			{
        				p.sendMessage(noStatsMoney);
        			}
                	break;
                	
                // Same steps with the dirt keys; by default 1 point buys 64.
                case DIRT:
                	prix = getConfig().getInt("shop.price.dirt");
                	nombre = getConfig().getInt("shop.nombre.dirt");
                	item = 3;
                	plrStats = getConfig().getInt("players." + p.getName());
        			calcul = prix - plrStats;
        			
        			if (calcul <= 0)
        			{
        				getConfig().set("players." + p.getName(), plrStats - prix);
        				saveConfig();
        				p.sendMessage(tz + "§6Achat effectué ! §8( §e-" + prix + " points §8)");
        				p.playSound(p.getLocation(), Sound.ORB_PICKUP, (float) 1.0, 1);
        				Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), "give "+ p.getName() +" "+ item +" "+ nombre);
        			}
        			
        			else
        			{
        				p.sendMessage(noStatsMoney);
        			}
                	break;
                	
                // Same steps with the glass keys; by default 1 point buys 32.
                case GLASS:
                	prix = getConfig().getInt("shop.price.glass");
                	nombre = getConfig().getInt("shop.nombre.glass");
                	item = 20;
                	plrStats = getConfig().getInt("players." + p.getName());
        			calcul = prix - plrStats;
        			
        			if (calcul <= 0)
        			{
        				getConfig().set("players." + p.getName(), plrStats - prix);
        				saveConfig();
        				p.sendMessage(tz + "§6Achat effectué ! §8( §e-" + prix + " points §8)");
        				p.playSound(p.getLocation(), Sound.ORB_PICKUP, (float) 1.0, 1);
        				Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), "give "+ p.getName() +" "+ item +" "+ nombre);
        			}
        			
        			else
        			{
        				p.sendMessage(noStatsMoney);
        			}
                	break;
                	
                // Same steps with the obsidian keys; by default 4 points buy 64.
                case OBSIDIAN:
                	prix = getConfig().getInt("shop.price.obsidian");
                	nombre = getConfig().getInt("shop.nombre.obsidian");
                	item = 49;
                	plrStats = getConfig().getInt("players." + p.getName());
        			calcul = prix - plrStats;
        			
        			if (calcul <= 0)
        			{
        				getConfig().set("players." + p.getName(), plrStats - prix);
        				saveConfig();
        				p.sendMessage(tz + "§6Achat effectué ! §8( §e-" + prix + " points §8)");
        				p.playSound(p.getLocation(), Sound.ORB_PICKUP, (float) 1.0, 1);
        				Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), "give "+ p.getName() +" "+ item +" "+ nombre);
        			}
        			
        			else
        			{
        				p.sendMessage(noStatsMoney);
        			}
                	break;
                	
                // Matches the SMOOTH_BRICK item placed by ShopMenu and reads the stone_bricks
                // keys; by default 1 point buys 32.
                case SMOOTH_BRICK:
                	prix = getConfig().getInt("shop.price.stone_bricks");
                	nombre = getConfig().getInt("shop.nombre.stone_bricks");
                	item = 98;
                	plrStats = getConfig().getInt("players." + p.getName());
        			calcul = prix - plrStats;
        			
        			if (calcul <= 0)
        			{
        				getConfig().set("players." + p.getName(), plrStats - prix);
        				saveConfig();
        				p.sendMessage(tz + "§6Achat effectué ! §8( §e-" + prix + " points §8)");
        				p.playSound(p.getLocation(), Sound.ORB_PICKUP, (float) 1.0, 1);
        				Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), "give "+ p.getName() +" "+ item +" "+ nombre);
        			}
        			
        			else
        			{
        				p.sendMessage(noStatsMoney);
        			}
                	break;
                	
                // Same steps with the beacon keys; by default 1 point buys 1.
                case BEACON:
                	prix = getConfig().getInt("shop.price.beacon");
                	nombre = getConfig().getInt("shop.nombre.beacon");
                	item = 138;
                	plrStats = getConfig().getInt("players." + p.getName());
        			calcul = prix - plrStats;
        			
        			if (calcul <= 0)
        			{
        				getConfig().set("players." + p.getName(), plrStats - prix);
        				saveConfig();
        				p.sendMessage(tz + "§6Achat effectué ! §8( §e-" + prix + " points §8)");
        				p.playSound(p.getLocation(), Sound.ORB_PICKUP, (float) 1.0, 1);
        				Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), "give "+ p.getName() +" "+ item +" "+ nombre);
        			}
        			
        			else
        			{
        				p.sendMessage(noStatsMoney);
        			}
                	break;
                	
                // The admin panel's ender pearl is handled in its own branch; here the enderpearl
                // keys apply, and by default 1 point buys 4.
                case ENDER_PEARL:
                	prix = getConfig().getInt("shop.price.enderpearl");
                	nombre = getConfig().getInt("shop.nombre.enderpearl");
                	item = 368;
                	plrStats = getConfig().getInt("players." + p.getName());
        			calcul = prix - plrStats;
        			
        			if (calcul <= 0)
        			{
        				getConfig().set("players." + p.getName(), plrStats - prix);
        				saveConfig();
        				p.sendMessage(tz + "§6Achat effectué ! §8( §e-" + prix + " points §8)");
        				p.playSound(p.getLocation(), Sound.ORB_PICKUP, (float) 1.0, 1);
        				Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), "give "+ p.getName() +" "+ item +" "+ nombre);
        			}
        			
        			else
        			{
        				p.sendMessage(noStatsMoney);
        			}
                	break;
                	
                // Same steps with the exp_bottle keys; by default 2 points buy 16.
                case EXP_BOTTLE:
                	prix = getConfig().getInt("shop.price.exp_bottle");
                	nombre = getConfig().getInt("shop.nombre.exp_bottle");
                	item = 384;
                	plrStats = getConfig().getInt("players." + p.getName());
        			calcul = prix - plrStats;
        			
        			if (calcul <= 0)
        			{
        				getConfig().set("players." + p.getName(), plrStats - prix);
        				saveConfig();
        				p.sendMessage(tz + "§6Achat effectué ! §8( §e-" + prix + " points §8)");
        				p.playSound(p.getLocation(), Sound.ORB_PICKUP, (float) 1.0, 1);
        				Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), "give "+ p.getName() +" "+ item +" "+ nombre);
        			}
        			
        			else
        			{
        				p.sendMessage(noStatsMoney);
        			}
                	break;
                	
                // Same steps with the tnt keys; by default 3 points buy 32.
                case TNT:
                	prix = getConfig().getInt("shop.price.tnt");
                	nombre = getConfig().getInt("shop.nombre.tnt");
                	item = 46;
                	plrStats = getConfig().getInt("players." + p.getName());
        			calcul = prix - plrStats;
        			
        			if (calcul <= 0)
        			{
        				getConfig().set("players." + p.getName(), plrStats - prix);
        				saveConfig();
        				p.sendMessage(tz + "§6Achat effectué ! §8( §e-" + prix + " points §8)");
        				p.playSound(p.getLocation(), Sound.ORB_PICKUP, (float) 1.0, 1);
        				Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), "give "+ p.getName() +" "+ item +" "+ nombre);
        			}
        			
        			else
        			{
        				p.sendMessage(noStatsMoney);
        			}
                	break;
                	
                // Matches DIAMOND_BARDING and reads the horse_armour keys; by default 1 point buys
                // 1.
                case DIAMOND_BARDING:
                	prix = getConfig().getInt("shop.price.horse_armour");
                	nombre = getConfig().getInt("shop.nombre.horse_armour");
                	item = 419;
                	plrStats = getConfig().getInt("players." + p.getName());
        			calcul = prix - plrStats;
        			
        			if (calcul <= 0)
        			{
        				getConfig().set("players." + p.getName(), plrStats - prix);
        				saveConfig();
        				p.sendMessage(tz + "§6Achat effectué ! §8( §e-" + prix + " points §8)");
        				p.playSound(p.getLocation(), Sound.ORB_PICKUP, (float) 1.0, 1);
        				Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), "give "+ p.getName() +" "+ item +" "+ nombre);
        			}
        			
        			else
        			{
        				p.sendMessage(noStatsMoney);
        			}
                	break;
                	
                // Same steps with the pomme_or keys; by default 1 point buys 3.
                case GOLDEN_APPLE:
                	prix = getConfig().getInt("shop.price.pomme_or");
                	nombre = getConfig().getInt("shop.nombre.pomme_or");
                	item = 322;
                	plrStats = getConfig().getInt("players." + p.getName());
        			calcul = prix - plrStats;
        			
        			if (calcul <= 0)
        			{
        				getConfig().set("players." + p.getName(), plrStats - prix);
        				saveConfig();
        				p.sendMessage(tz + "§6Achat effectué ! §8( §e-" + prix + " points §8)");
        				p.playSound(p.getLocation(), Sound.ORB_PICKUP, (float) 1.0, 1);
        				Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), "give "+ p.getName() +" "+ item +" "+ nombre);
        			}
        			
        			else
        			{
        				p.sendMessage(noStatsMoney);
        			}
                	break;
                	
                // Same steps with the pomme keys; by default 1 point buys 32.
                case APPLE:
                	prix = getConfig().getInt("shop.price.pomme");
                	nombre = getConfig().getInt("shop.nombre.pomme");
                	item = 260;
                	plrStats = getConfig().getInt("players." + p.getName());
        			calcul = prix - plrStats;
        			
        			if (calcul <= 0)
        			{
        				getConfig().set("players." + p.getName(), plrStats - prix);
        				saveConfig();
        				p.sendMessage(tz + "§6Achat effectué ! §8( §e-" + prix + " points §8)");
        				p.playSound(p.getLocation(), Sound.ORB_PICKUP, (float) 1.0, 1);
        				Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), "give "+ p.getName() +" "+ item +" "+ nombre);
        			}
        			
        			else
        			{
        				p.sendMessage(noStatsMoney);
        			}
                	break;
                	
                // Matches COOKED_BEEF and reads the steak keys; by default 1 point buys 32.
                case COOKED_BEEF:
                	prix = getConfig().getInt("shop.price.steak");
                	nombre = getConfig().getInt("shop.nombre.steak");
                	item = 364;
                	plrStats = getConfig().getInt("players." + p.getName());
        			calcul = prix - plrStats;
        			
        			if (calcul <= 0)
        			{
        				getConfig().set("players." + p.getName(), plrStats - prix);
        				saveConfig();
        				p.sendMessage(tz + "§6Achat effectué ! §8( §e-" + prix + " points §8)");
        				p.playSound(p.getLocation(), Sound.ORB_PICKUP, (float) 1.0, 1);
        				Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), "give "+ p.getName() +" "+ item +" "+ nombre);
        			}
        			
        			else
        			{
        				p.sendMessage(noStatsMoney);
        			}
                	break;
                	
                // Same steps with the enderchest keys; by default 1 point buys 3.
                case ENDER_CHEST:
                	prix = getConfig().getInt("shop.price.enderchest");
                	nombre = getConfig().getInt("shop.nombre.enderchest");
                	item = 130;
                	plrStats = getConfig().getInt("players." + p.getName());
        			calcul = prix - plrStats;
        			
        			if (calcul <= 0)
        			{
        				getConfig().set("players." + p.getName(), plrStats - prix);
        				saveConfig();
        				p.sendMessage(tz + "§6Achat effectué ! §8( §e-" + prix + " points §8)");
        				p.playSound(p.getLocation(), Sound.ORB_PICKUP, (float) 1.0, 1);
        				Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), "give "+ p.getName() +" "+ item +" "+ nombre);
        			}
        			
        			else
        			{
        				p.sendMessage(noStatsMoney);
        			}
                	break;
                	
                // Matches ENCHANTMENT_TABLE and reads the enchanting_table keys; by default 1
                // point buys 3.
                case ENCHANTMENT_TABLE:
                	prix = getConfig().getInt("shop.price.enchanting_table");
                	nombre = getConfig().getInt("shop.nombre.enchanting_table");
                	item = 116;
                	plrStats = getConfig().getInt("players." + p.getName());
        			calcul = prix - plrStats;
        			
        			if (calcul <= 0)
        			{
        				getConfig().set("players." + p.getName(), plrStats - prix);
        				saveConfig();
        				p.sendMessage(tz + "§6Achat effectué ! §8( §e-" + prix + " points §8)");
        				p.playSound(p.getLocation(), Sound.ORB_PICKUP, (float) 1.0, 1);
        				Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), "give "+ p.getName() +" "+ item +" "+ nombre);
        			}
        			
        			else
        			{
        				p.sendMessage(noStatsMoney);
        			}
                	break;
                	
                // Same steps with the anvil keys; by default 1 point buys 4.
                case ANVIL:
                	prix = getConfig().getInt("shop.price.anvil");
                	nombre = getConfig().getInt("shop.nombre.anvil");
                	item = 145;
                	plrStats = getConfig().getInt("players." + p.getName());
        			calcul = prix - plrStats;
        			
        			if (calcul <= 0)
        			{
        				getConfig().set("players." + p.getName(), plrStats - prix);
        				saveConfig();
        				p.sendMessage(tz + "§6Achat effectué ! §8( §e-" + prix + " points §8)");
        				p.playSound(p.getLocation(), Sound.ORB_PICKUP, (float) 1.0, 1);
        				Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), "give "+ p.getName() +" "+ item +" "+ nombre);
        			}
        			
        			else
        			{
        				p.sendMessage(noStatsMoney);
        			}
                	break;
                	
                // Matches BREWING_STAND_ITEM and reads the brewing_stand keys; by default 1 point
                // buys 2.
                case BREWING_STAND_ITEM:
                	prix = getConfig().getInt("shop.price.brewing_stand");
                	nombre = getConfig().getInt("shop.nombre.brewing_stand");
                	item = 379;
                	plrStats = getConfig().getInt("players." + p.getName());
        			calcul = prix - plrStats;
        			
        			if (calcul <= 0)
        			{
        				getConfig().set("players." + p.getName(), plrStats - prix);
        				saveConfig();
        				p.sendMessage(tz + "§6Achat effectué ! §8( §e-" + prix + " points §8)");
        				p.playSound(p.getLocation(), Sound.ORB_PICKUP, (float) 1.0, 1);
        				Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), "give "+ p.getName() +" "+ item +" "+ nombre);
        			}
        			
        			else
        			{
        				p.sendMessage(noStatsMoney);
        			}
                	break;
                	
                // Matches NETHER_STALK and reads the nether_wart keys; by default 1 point buys 8.
                case NETHER_STALK:
                	prix = getConfig().getInt("shop.price.nether_wart");
                	nombre = getConfig().getInt("shop.nombre.nether_wart");
                	item = 372;
                	plrStats = getConfig().getInt("players." + p.getName());
        			calcul = prix - plrStats;
        			
        			if (calcul <= 0)
        			{
        				getConfig().set("players." + p.getName(), plrStats - prix);
        				saveConfig();
        				p.sendMessage(tz + "§6Achat effectué ! §8( §e-" + prix + " points §8)");
        				p.playSound(p.getLocation(), Sound.ORB_PICKUP, (float) 1.0, 1);
        				Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), "give "+ p.getName() +" "+ item +" "+ nombre);
        			}
        			
        			else
        			{
        				p.sendMessage(noStatsMoney);
        			}
                	break;
                	
                // Same steps with the glass_bottle keys; by default 1 point buys 16.
                case GLASS_BOTTLE:
                	prix = getConfig().getInt("shop.price.glass_bottle");
                	nombre = getConfig().getInt("shop.nombre.glass_bottle");
                	item = 374;
                	plrStats = getConfig().getInt("players." + p.getName());
        			calcul = prix - plrStats;
        			
        			if (calcul <= 0)
        			{
        				getConfig().set("players." + p.getName(), plrStats - prix);
        				saveConfig();
        				p.sendMessage(tz + "§6Achat effectué ! §8( §e-" + prix + " points §8)");
        				p.playSound(p.getLocation(), Sound.ORB_PICKUP, (float) 1.0, 1);
        				Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), "give "+ p.getName() +" "+ item +" "+ nombre);
        			}
        			
        			else
        			{
        				p.sendMessage(noStatsMoney);
        			}
                	break;
                	
                	
                // Closes the shop without a sound.
                case BED:
                	p.closeInventory();
                	break;
                	
                default:
                	break;
            }
        }
    }
	
	/**
	 * Counts boss kills and ends the game. A death counts when a player killed a zombie that
	 * carries the boss name while active is "true": mobs drops by one, the kill is announced, and,
	 * if looting is on, the killer gets the configured items and one point. When mobs reaches 0
	 * during a game, everyone is told, and the game is marked over.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
    public void onentityDeath(EntityDeathEvent e)
    {
        EntityType entity = e.getEntity().getType();
        String name = e.getEntity().getCustomName();
        // getKiller is null when no player dealt the killing blow; the instanceof test below is
        // false for null, so such deaths are ignored.
        Player killer = e.getEntity().getKiller();
        
        if((killer instanceof Player) && (entity == EntityType.ZOMBIE))
        {
        	// getCustomName is null for unnamed zombies, hence the null test before the
        	// comparison.
        	if (name != null && name.equalsIgnoreCase("§4§lBoss") && (active == "true") && (mobs != 0 || mobs != 255))
        	{
        		// With four bosses this goes 4, 3, 2, 1, 0 over a full game.
        		mobs = mobs - 1;
        		// Shows the remaining count out of a fixed 4, e.g. "il en reste 3/4" after the
        		// first kill.
        		Bukkit.getServer().broadcastMessage("§6" + killer.getName() + "§e a tué un Boss zombie ! il en reste §c"+mobs+"§7/§64");
        		// The item reward and the point are both inside this check, so lootings.active
        		// other than "true" withholds both, while the kill still lowers mobs.
        		if (lootingActive.equalsIgnoreCase("true"))
        		{
        			// Runs as the console, with lootingItem and lootingNumber pasted in as text
        			// after the killer's name.
        			Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), "give "+ killer.getName() +" "+ lootingItem + " " + lootingNumber);
        			killer.sendMessage("§3Bravo §b" + killer.getName() + "§3, tu gagnes un cadeau !");
        			// A killer with no entry reads as 0 and ends with 1.
        			pointsTZ = getConfig().getInt("players." + killer.getName()) + 1;
    				getConfig().set("players." + killer.getName(), pointsTZ);
    				// Saved at once so the point survives a restart and shows up in /tz stats and
    				// the shop.
    				saveConfig();
        		}
        	}
        	
        	// Checked after every player-caused zombie death, but mobs only changes on counted
        	// boss kills, so it fires right after the last boss of a running game.
        	if (mobs == 0 && active == "true")
        	{
        		Bukkit.getServer().broadcastMessage("§6* §cTous les mobs ont étés tués ! §6*");
        		// 255 and "false" stay until the next start resets mobs to 4.
        		mobs = 255;
        		active = "false";
        	}
    		
        }
    }
	
	
	 /**
	  * Greets operators on join with the plugin version; other players get nothing from this
	  * handler.
	  */
	 @EventHandler(priority = EventPriority.HIGHEST)
	    public void onPlayerJoin(PlayerJoinEvent e)
	    {
		 	Player p = e.getPlayer();
	        // Only operators receive the line; the check uses operator status rather than a
	        // permission.
	        if (p.isOp()) 
	        {
	            p.sendMessage("§3§oTowerZ §8- §3ver " + version + " §8- §3par mapleforge");
	        }
	    }
	
}
