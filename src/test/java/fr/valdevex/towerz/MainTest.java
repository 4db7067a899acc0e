/*
 * Runs TowerZ's commands, menus, shop, boss game and saved configuration end to end on a fresh
 * server per test. start swaps standard output for a UTF-8 buffer and loads the plugin, and
 * restore puts the real stream back. type, click and kill each clear the buffer, fire one event
 * through the manager and return only what that event printed: chat lines, sounds, broadcasts and
 * console commands all arrive as text. Saved values are read back from TowerZ/config.yml under the
 * temporary folder. Order matters: a menu must be opened with type before click, and bosses are
 * found by their index in the world's entity list.
 */
package fr.valdevex.towerz;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Zombie;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Loads TowerZ as the stand-in server does (plugin.yml, onEnable, a temporary plugins folder),
 * hands it events through the PluginManager and reads what it printed, opened and saved.
 */
public class MainTest
{
	/**
	 * Default refusal text. Player.sendMessage prints it after a "[name] " prefix, which is why
	 * tests look for it inside the line.
	 */
	static final String NO_PERM = "§cTu n'as pas la permission";
	
	/**
	 * JUnit gives each test a new empty folder, so every test starts with no config.yml and the
	 * first load has to write the defaults.
	 */
	@TempDir
	File plugins;
	/**
	 * The real standard output, saved so restore can put it back; without that, the next test's
	 * start would save this test's buffer in its place.
	 */
	PrintStream stdout;
	ByteArrayOutputStream output;
	/**
	 * Bosses the game spawns are looked up in this world's entity list.
	 */
	World world;
	PluginManager manager;
	/**
	 * Used directly for getConfig, to change values in memory, and for onDisable.
	 */
	Main main;
	
	@BeforeEach
	void start() throws Exception
	{
		stdout = System.out;
		output = new ByteArrayOutputStream();
		// UTF-8 here must match the decoding in out(), or the accented French messages and the §
		// colour codes would not compare equal.
		System.setOut(new PrintStream(output, true, "UTF-8"));
		// Loading after the swap captures the enable banner and the file-creation line that
		// firstStartWritesEveryDefault reads.
		load();
	}
	
	@AfterEach
	void restore()
	{
		System.setOut(stdout);
	}
	
	/**
	 * A new Server is registered before loading because Bukkit's static calls (broadcasts,
	 * console, worlds) go to whichever server was set last. Calling it a second time, as
	 * laterStartReadsEditedFile does, loads again from the same folder, so the file written by the
	 * first load is read.
	 */
	void load() throws Exception
	{
		Server server = new Server();
		Bukkit.setServer(server);
		world = server.createWorld("world");
		manager = server.getPluginManager();
		main = (Main) manager.loadPlugin(plugins);
	}
	
	/**
	 * Returns everything printed since the previous call and empties the buffer. Each helper calls
	 * it before acting to drop older lines, and after acting to get only its own.
	 */
	String out()
	{
		String text = new String(output.toByteArray(), StandardCharsets.UTF_8);
		output.reset();
		return text;
	}
	
	File configFile()
	{
		return new File(plugins, "TowerZ/config.yml");
	}
	
	/**
	 * Reads the file anew instead of main.getConfig(), so a value counts only once it is on disk.
	 * A number comes back as text ("100") and a missing path as null.
	 */
	String saved(String path)
	{
		return FileConfiguration.load(configFile()).getString(path);
	}
	
	/**
	 * Operator status and nodes are separate because hasPermission here is true only for granted
	 * nodes, so an operator without a node can still be refused.
	 */
	Player player(String name, boolean op, String... nodes)
	{
		Player p = new Player(name, new Location(world, 0, 64, 0));
		p.setOp(op);
		for (String node : nodes)
		{
			p.addPermission(node);
		}
		return p;
	}
	
	String type(Player p, String line)
	{
		out();
		manager.callEvent(new PlayerCommandPreprocessEvent(p, line));
		return out();
	}
	
	/**
	 * Clicks a slot of the inventory the player has open, so the menu must have been opened by
	 * type first; with none open the event carries a null inventory.
	 */
	String click(Player p, int slot)
	{
		out();
		manager.callEvent(new InventoryClickEvent(p, p.getOpenInventory(), slot));
		return out();
	}
	
	/**
	 * The entity is removed from the world list before its death event, so get(0) on the next call
	 * reaches the next boss: four kills of get(0) empty a list of four. A null killer stands for a
	 * death with no player.
	 */
	String kill(Player killer, LivingEntity zombie)
	{
		out();
		world.getEntities().remove(zombie);
		zombie.setKiller(killer);
		manager.callEvent(new EntityDeathEvent(zombie));
		return out();
	}
	
	/**
	 * Slot 0 of the admin panel starts a game here; adminStartSpawnsFourBossesAndStopEndsGame
	 * expects the same click to stop one that is running.
	 */
	String startGame(Player admin)
	{
		type(admin, "/tz admin");
		return click(admin, 0);
	}
	
	@Test
	void firstStartWritesEveryDefault() throws Exception
	{
		// What was printed while start loaded the plugin.
		String text = out();
		assertTrue(text.contains("- Activation de TowerZ -"));
		assertTrue(text.contains("Fichier cree : config.yml"));
		String config = new String(Files.readAllBytes(configFile().toPath()), StandardCharsets.UTF_8);
		// Splitting on ": " plus any one character, with limit -1 so trailing pieces stay, counts
		// the keys that have a value on their own line: 112. A section header ends its line with
		// ":" and is not counted.
		assertEquals(112, config.split(": .", -1).length - 1);
		assertEquals("100", saved("zombies.life"));
		assertEquals("322:1", saved("lootings.item"));
		assertEquals("16", saved("shop.nombre.glass_bottle"));
	}
	
	@Test
	void laterStartReadsEditedFile() throws Exception
	{
		String config = new String(Files.readAllBytes(configFile().toPath()), StandardCharsets.UTF_8);
		// The file on disk is edited, not the config in memory, so after the reload a refusal
		// reading "Interdit" and bosses with 7 health can only come from the file.
		Files.write(configFile().toPath(), config.replace("Tu n'as pas la permission", "Interdit").replace("life: 100", "life: 7").getBytes(StandardCharsets.UTF_8));
		out();
		load();
		assertFalse(out().contains("Fichier cree"));
		assertTrue(type(player("Bob", false), "/tz").contains("[Bob] §cInterdit"));
		startGame(player("Admin", true));
		assertEquals(7.0, world.getEntities().get(0).getMaxHealth());
	}
	
	@Test
	void unloadPrintsBanner()
	{
		out();
		main.onDisable();
		assertTrue(out().contains("- Desactivation de TowerZ -"));
	}
	
	@Test
	void towerzShowsVersionAndAuthor()
	{
		String text = type(player("Bob", false), "/towerz");
		assertTrue(text.contains("[Bob] §6TowerZ > §eversion §61.1"));
		assertTrue(text.contains("imaginé par §6mapleforge"));
	}
	
	@Test
	void tzOpensMainMenuWithPermission()
	{
		Player p = player("Bob", false, "tz.menu");
		assertTrue(type(p, "/tz").contains("opens §4§lTowerZ - Menu Principal"));
		assertEquals(Material.DIAMOND_SWORD, p.getOpenInventory().getItem(4).getType());
		assertTrue(type(player("Eve", false), "/tz").contains("[Eve] " + NO_PERM));
	}
	
	@Test
	void shopShowsPricedItemsFromConfig()
	{
		// Set in memory only, before the shop opens; slot 30 showing 9 then means the shop reads
		// the live config.
		main.getConfig().set("shop.price.tnt", 9);
		Player p = player("Bob", false, "tz.shop");
		assertTrue(type(p, "/tz shop").contains("opens §6§lTowerZ - Shop (54 slots)"));
		Inventory shop = p.getOpenInventory();
		int priced = 0;
		// toString is called on every slot, so each of the 54 must hold an item; 27 of them carry
		// the price wording.
		for (int slot = 0; slot < 54; slot++)
		{
			String item = shop.getItem(slot).toString();
			priced += item.contains(" §5§opoints les ") ? 1 : 0;
		}
		assertEquals(27, priced);
		assertTrue(shop.getItem(10).toString().startsWith("COAL x1 \"§b§o5 §5§opoints les §b§o32\""));
		assertTrue(shop.getItem(30).toString().contains("§b§o9 §5§opoints les §b§o32"));
		assertEquals(Material.STAINED_GLASS_PANE, shop.getItem(43).getType());
		assertEquals(Material.BED, shop.getItem(53).getType());
	}
	
	@Test
	void adminOpensPanelWithChestSound()
	{
		String text = type(player("Bob", false, "tz.admin"), "/tz admin");
		assertTrue(text.contains("opens §4§lTowerZ - Panel Admin"));
		assertTrue(text.contains("[Bob] hears CHEST_OPEN"));
	}
	
	@Test
	void reloadDuringGameStopsIt()
	{
		Player admin = player("mapleforge", true);
		startGame(admin);
		// The reply to reload shows text set in memory just before it. The kill afterwards brings
		// no kill broadcast, and the status slot reports that no game is running.
		main.getConfig().set("messages.reload.text", "Recharge");
		assertTrue(type(admin, "/tz reload").contains("[mapleforge] §aRecharge"));
		assertFalse(kill(admin, world.getEntities().get(0)).contains("a tué un Boss"));
		type(admin, "/tz admin");
		assertTrue(click(admin, 2).contains("Il n'y a pas de partie"));
	}
	
	@Test
	void setspawnSavesBlockPositionAndTpGoesThere()
	{
		Player p = player("Bob", false, "tz.setspawn", "tz.tp");
		// Off-block coordinates: setspawn is expected to save floored values, 10.7 giving 10 and
		// -3.2 giving -4, and tp goes to exactly those.
		p.teleport(new Location(world, 10.7, 65, -3.2));
		assertTrue(type(p, "/tz setspawn").contains("Le nouveau spawn a été posé"));
		assertEquals("-4", saved("locations.spawn.z"));
		p.teleport(new Location(world, 0, 0, 0));
		assertTrue(type(p, "/tz tp").contains("[Bob] teleported to world 10.0,65.0,-4.0"));
	}
	
	@Test
	void setdoorSavesNumberedDoorsOnly()
	{
		Player p = player("Bob", false, "tz.setdoor");
		p.teleport(new Location(world, 5, 70, 6));
		assertTrue(type(p, "/tz setdoor 3").contains("La porte 3 a été placée"));
		assertEquals("70", saved("portes.door3.y"));
		// Only doors 1 to 4 are accepted; 5 is answered with the list of names.
		assertTrue(type(p, "/tz setdoor 5").contains("Nom des portes: 1, 2, 3, 4."));
	}
	
	@Test
	void setzombieMovesNextBossOnly()
	{
		Player p = player("Bob", true);
		p.teleport(new Location(world, 20, 80, 30));
		// Point 2 is expected to become the second boss spawned, index 1 in the world list, so
		// bosses spawn in point order.
		assertTrue(type(p, "/tz setzombie 2").contains("Le point zombie 2 a été posé"));
		assertEquals("20", saved("locations.zLoc2.x"));
		assertTrue(type(p, "/tz setzombie boss").contains("Nom des points zombie: 1, 2, 3, 4."));
		startGame(p);
		assertEquals("world 20.0,80.0,30.0", world.getEntities().get(1).getLocation().toString());
	}
	
	@Test
	void setzombielifeGivesNextBossesThatHealth()
	{
		Player p = player("Bob", true);
		assertTrue(type(p, "/tz setzombielife 40").contains("mise à 40"));
		assertEquals("40", saved("zombies.life"));
		startGame(p);
		// A health of 40 is above the default maximum of 20, which setHealth refuses, so the
		// bosses must have their maximum raised before their health is set.
		assertEquals(40.0, world.getEntities().get(3).getHealth());
	}
	
	@Test
	void setgiveChangesNextRewardAndSavesIt()
	{
		Player p = player("Bob", true);
		assertTrue(type(p, "/tz setgive 264 2").contains("§3Nombre modifié."));
		assertEquals("264", saved("lootings.item"));
		startGame(p);
		// The reward reaches the console as a command line, printed under the console sender's
		// name.
		assertTrue(kill(p, world.getEntities().get(0)).contains("[console] give Bob 264 2"));
		assertTrue(type(p, "/tz setgive diamant 2").contains("L'item doit être en chiffres"));
		assertTrue(type(p, "/tz setgive 264 deux").contains("Le nombre doit être en chiffres"));
		// The two refused calls leave the saved count at 2.
		assertEquals("2", saved("lootings.nombre"));
	}
	
	@Test
	void statsShowsPoints()
	{
		// This name is expected to have 100 points without any give or set.
		assertTrue(type(player("mapleforge", false, "tz.stats"), "/tz stats").contains("§eTu as 100 points de TowerZ"));
	}
	
	@Test
	void giveAddsAndSetOverwritesPoints()
	{
		Player p = player("Admin", true);
		// Two gives of 5 to a player with no entry leave 10, so give adds; set then overwrites the
		// total with 2.
		type(p, "/tz give Bob 5");
		assertTrue(type(p, "/tz give Bob 5").contains("§65 §3points ont été offerts à §6Bob"));
		assertEquals("10", saved("players.Bob"));
		assertTrue(type(p, "/tz set Bob 2").contains("remis à §62"));
		assertEquals("2", saved("players.Bob"));
	}
	
	@Test
	void unknownSubcommandAnswersUnknown()
	{
		assertTrue(type(player("Bob", false), "/tz dance").contains("§4Erreur §7: §cCette command est inconnue."));
	}
	
	@Test
	void mainMenuRulesCloseAndJoin()
	{
		Player p = player("Bob", false, "tz.menu", "tz.play");
		type(p, "/tz");
		assertTrue(click(p, 1).contains("§3Règles du TowerZ"));
		// With no game running, join is refused and there is no teleport.
		assertTrue(click(p, 4).contains("§cIl n'y a pas de TowerZ en ce moment"));
		String closed = click(p, 7);
		assertTrue(closed.contains("[Bob] hears ANVIL_BREAK") && closed.contains("[Bob] closes the inventory"));
		startGame(player("Admin", true));
		type(p, "/tz");
		String joined = click(p, 4);
		// With no spawn set, join teleports to 0,0,0.
		assertTrue(joined.contains("[Bob] teleported to world 0.0,0.0,0.0"));
		assertTrue(joined.contains("[broadcast] §6Bob§e se téléporte au TowerZ !"));
	}
	
	@Test
	void adminStartSpawnsFourBossesAndStopEndsGame()
	{
		Player p = player("Admin", true);
		p.teleport(new Location(world, 1, 2, 3));
		// Moves point 4 to 1,2,3, which index 3 then shows.
		type(p, "/tz setzombie 4");
		assertTrue(startGame(p).contains("[broadcast] §4La partie de TowerZ va démarrer"));
		assertEquals(4, world.getEntities().size());
		for (LivingEntity boss : world.getEntities())
		{
			assertEquals("§4§lBoss", boss.getCustomName());
			assertEquals(100.0, boss.getHealth());
			assertEquals(100.0, boss.getMaxHealth());
			assertTrue(boss.getEquipment().toString().contains("DIAMOND_CHESTPLATE x1 {PROTECTION_ENVIRONMENTAL=1}"));
		}
		assertEquals("world 1.0,2.0,3.0", world.getEntities().get(3).getLocation().toString());
		assertTrue(click(p, 0).contains("[broadcast] §4La partie de TowerZ a été stoppée"));
		assertTrue(click(p, 2).contains("Il n'y a pas de partie"));
	}
	
	@Test
	void adminStatusSetupDoorsInfoClose()
	{
		Player p = player("Admin", true);
		startGame(p);
		assertTrue(click(p, 2).contains("Une partie est en cours"));
		assertTrue(click(p, 3).contains("Cette fonction n'est pas fonctionnelle"));
		assertTrue(click(p, 4).contains("Les portes ne sont pas encore fonctionnelles"));
		assertTrue(click(p, 6).contains("Cette fonction n'est pas fonctionnelle"));
		// Slot 8 closes the panel, so no inventory is left open.
		click(p, 8);
		assertNull(p.getOpenInventory());
	}
	
	@Test
	void shopPurchaseTakesPointsAndGivesItem()
	{
		Player p = player("mapleforge", true);
		type(p, "/tz shop");
		String text = click(p, 10);
		assertTrue(text.contains("§8[§5TZ§8] §6Achat effectué ! §8( §e-5 points §8)"));
		assertTrue(text.contains("[mapleforge] hears ORB_PICKUP"));
		assertTrue(text.contains("[console] give mapleforge 263 32"));
		// 100 points minus the price of 5 for slot 10.
		assertEquals("95", saved("players.mapleforge"));
	}
	
	@Test
	void shopRefusesPurchaseWithTooFewPoints()
	{
		Player p = player("Bob", true);
		// 4 points, one less than the price of slot 10.
		type(p, "/tz set Bob 4");
		type(p, "/tz shop");
		String text = click(p, 10);
		assertTrue(text.contains("§cVous n'avez pas assez de points !"));
		assertFalse(text.contains("give"));
		assertEquals("4", saved("players.Bob"));
	}
	
	@Test
	void bossKillCountsRewardsAndGivesPoint()
	{
		Player p = player("mapleforge", true);
		startGame(p);
		String text = kill(p, world.getEntities().get(0));
		assertTrue(text.contains("[broadcast] §6mapleforge§e a tué un Boss zombie ! il en reste §c3§7/§64"));
		assertTrue(text.contains("[console] give mapleforge 322:1 1"));
		assertTrue(text.contains("tu gagnes un cadeau"));
		// 100 points plus one for the kill.
		assertEquals("101", saved("players.mapleforge"));
	}
	
	@Test
	void fourthKillEndsGameAndLaterKillsDoNotCount()
	{
		Player p = player("Bob", true);
		startGame(p);
		kill(p, world.getEntities().get(0));
		kill(p, world.getEntities().get(0));
		kill(p, world.getEntities().get(0));
		assertTrue(kill(p, world.getEntities().get(0)).contains("Tous les mobs ont étés tués"));
		// Spawned after the game ended and given the boss name by hand, so only the ended game
		// explains the silent kill.
		Zombie late = world.spawn(new Location(world, 0, 0, 0), Zombie.class);
		late.setCustomName("§4§lBoss");
		assertEquals("", kill(p, late));
		type(p, "/tz admin");
		assertTrue(click(p, 2).contains("Il n'y a pas de partie"));
	}
	
	@Test
	void killsWithoutPlayerOrBossNameAreNotCounted()
	{
		Player p = player("Bob", true);
		startGame(p);
		assertEquals("", kill(null, world.getEntities().get(0)));
		// A zombie without the boss name is not counted. kill removes it, so get(0) is still the
		// first boss and the count drops to 3 only on the next line.
		assertEquals("", kill(p, world.spawn(new Location(world, 0, 0, 0), Zombie.class)));
		assertTrue(kill(p, world.getEntities().get(0)).contains("il en reste §c3"));
	}
	
	@Test
	void lootingsOffGivesNoRewardNorPoint()
	{
		// Stored as text and read back through reload before the game starts.
		main.getConfig().set("lootings.active", "false");
		Player p = player("Bob", true);
		type(p, "/tz reload");
		startGame(p);
		String text = kill(p, world.getEntities().get(0));
		assertTrue(text.contains("il en reste §c3"));
		assertFalse(text.contains("give"));
		// No point was given, so Bob has no saved entry.
		assertNull(saved("players.Bob"));
	}
	
	@Test
	void nodeOnlyCommandsRefuseOperatorWithoutNode()
	{
		Player op = player("Admin", true);
		// An operator without the node is refused for the menu, setspawn, setdoor and tp, but
		// still sees stats. A non-operator without tz.stats is refused.
		assertTrue(type(op, "/tz").contains(NO_PERM));
		assertTrue(type(op, "/tz setspawn").contains(NO_PERM));
		assertTrue(type(op, "/tz setdoor 1").contains(NO_PERM));
		assertTrue(type(op, "/tz tp").contains(NO_PERM));
		assertTrue(type(op, "/tz stats").contains("Tu as 0 points"));
		assertTrue(type(player("Bob", false), "/tz stats").contains(NO_PERM));
	}
	
	@Test
	void joinShowsVersionToOperatorsOnly()
	{
		out();
		manager.callEvent(new PlayerJoinEvent(player("Admin", true)));
		assertTrue(out().contains("[Admin] §3§oTowerZ §8- §3ver 1.1 §8- §3par mapleforge"));
		manager.callEvent(new PlayerJoinEvent(player("Bob", false)));
		// A player who is not an operator gets no message on join.
		assertEquals("", out());
	}
}
