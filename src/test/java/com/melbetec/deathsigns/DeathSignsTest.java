/*
 * Exercises the DeathSigns plugin against the stub server, firing events by hand. JUnit builds a
 * new instance per test, so each test starts with a fresh server, world and temporary plugins
 * folder, and load() enables the plugin with a sign post already standing. A player kill should
 * give the killer a named, enchanted sign. Placing that sign copies its lore onto the block and
 * records the location in plugin.signs, which disabling saves to storage.yml and enabling reads
 * back. Breaking the sign or taking away its support should drop the item again.
 */
package com.melbetec.deathsigns;

import static org.bukkit.event.entity.EntityDamageEvent.DamageCause.*;
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.*;
import java.text.SimpleDateFormat;
import java.util.*;

import org.bukkit.*;
import org.bukkit.block.*;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.*;
import org.bukkit.entity.Skeleton.SkeletonType;
import org.bukkit.event.block.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

import com.sk89q.worldguard.bukkit.WorldGuardPlugin;

public class DeathSignsTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	Server server = new Server();
	World world = server.createWorld("world");
	PluginManager manager = server.getPluginManager();
	/**
	 * Only the victim has a location; the killer and zombie are built with null, so the stub's
	 * getWorld on them would throw.
	 */
	Player victim = new Player("Steve", new Location(world, 0, 65, 0));
	Player killer = new Player("Alex", null);
	Entity zombie = new Entity(EntityType.ZOMBIE, null);
	/**
	 * One block east of the victim; load() puts stone under it as the support that
	 * deathSignDropsWhenItsSupportGoes later removes.
	 */
	Block post = world.getBlockAt(1, 65, 0);
	File jar;
	Main plugin;

	@Before
	public void load() throws Exception {
		Bukkit.setServer(server);
		// plugin.yml must already be built into target/classes; the Main class itself is found
		// through the test classpath, which the stub loader uses as its parent.
		jar = jar("DeathSigns", Files.readAllBytes(Paths.get("target/classes/plugin.yml")));
		plugin = (Main) manager.loadPlugin(jar);
		post.getRelative(BlockFace.DOWN).setType(Material.STONE);
		post.setType(Material.SIGN_POST);
		manager.enablePlugin(plugin);
	}

	File jar(String name, byte[] description) throws Exception {
		// newFolder makes plugins/<name>.jar a directory rather than an archive; the stub loader
		// only reads plugin.yml from it and puts the data folder at plugins/<name>.
		File jar = folder.newFolder("plugins", name + ".jar");
		Files.write(new File(jar, "plugin.yml").toPath(), description);
		return jar;
	}

	Path file(String name) { return plugin.getDataFolder().toPath().resolve(name); }

	String read(String name) throws Exception { return new String(Files.readAllBytes(file(name))); }

	ItemStack kill(Entity attacker) throws Exception {
		victim.setLastDamageCause(new EntityDamageByEntityEvent(attacker, ENTITY_ATTACK));
		manager.callEvent(new PlayerDeathEvent(victim));
		// Slot 0 is where the sign lands in an empty inventory; it stays null when nothing was
		// given.
		return killer.getInventory().getContents()[0];
	}

	boolean placeAndEdit(ItemStack item) throws Exception {
		manager.callEvent(new BlockPlaceEvent(post, item, killer));
		SignChangeEvent change = new SignChangeEvent(killer);
		manager.callEvent(change);
		return change.isCancelled();
	}

	void assertDeathSign(ItemStack item) {
		assertEquals("\u00a7cDeath Sign", item.getItemMeta().getDisplayName());
		// Four lore lines, each prefixed with §8: victim, the phrase, killer, and the current date
		// formatted dd-MM-yyyy.
		assertEquals("[\u00a78Steve, \u00a78was killed by, \u00a78Alex, \u00a78" + new SimpleDateFormat("dd-MM-yyyy").format(new Date()) + "]", item.getItemMeta().getLore().toString());
		// 77 matches the signEnchantLevel the first test finds in config.yml.
		assertEquals(77, item.getEnchantmentLevel(Enchantment.ARROW_DAMAGE));
	}

	String cause(Entity damager, DamageCause cause) {
		victim.setLastDamageCause(damager == null ? new EntityDamageEvent(cause) : new EntityDamageByEntityEvent(damager, cause));
		return DeathUtils.getCauseNiceName(victim) + " ";
	}

	@Test
	public void startWritesConfigAndRestoresStoredSigns() throws Exception {
		assertTrue(read("config.yml").contains("signEnchantLevel: 77"));
		Files.write(file("config.yml"), "disabledWorlds: [nether]".getBytes());
		// Only the first entry should come back: nether is a disabled world the server never
		// created, and 1;64;0 holds stone, not a sign.
		Files.write(file("storage.yml"), "signs: ['world;1;65;0', 'nether;1;65;0', 'world;1;64;0']".getBytes());
		// A second load builds a new Main whose lazily loaded config reads the files just written.
		plugin = (Main) manager.loadPlugin(jar);
		manager.enablePlugin(plugin);
		assertEquals(Arrays.asList("nether"), plugin.disabledWorlds);
		assertEquals(Arrays.asList(post.getLocation()), plugin.signs);
	}

	@Test
	public void stopStoresSignsOrClearsThem() throws Exception {
		plugin.signs.add(post.getLocation());
		manager.disablePlugin(plugin);
		assertEquals("signs: [world;1;65;0]\n", read("storage.yml"));
		plugin.signs.clear();
		plugin.onDisable();
		assertEquals("{}\n", read("storage.yml"));
		Files.delete(file("storage.yml"));
		plugin.saveDefaultStorageConfig();
		assertEquals("signs: []\n", read("storage.yml"));
	}

	@Test
	public void playerKillGivesDeathSign() throws Exception {
		assertDeathSign(kill(killer));
	}

	@Test
	public void deathSignDropsOrIsWithheld() throws Exception {
		// A zombie kill gives nothing; then all 36 slots are filled, so the next sign cannot enter
		// the inventory and becomes dropped item 0.
		assertEquals(null, kill(zombie));
		for (int slot = 0; slot < 36; slot++) {
			killer.getInventory().addItem(new ItemStack(Material.STONE, 1));
		}
		kill(killer);
		killer = new Player("Alex", null);
		plugin.getConfig().set("dropSign", true);
		assertEquals(null, kill(killer));
		assertDeathSign(world.getDroppedItems().get(0));
		assertDeathSign(world.getDroppedItems().get(1));
		// Once the victim's world is disabled the kill drops no further sign, so the count stays
		// at 2.
		plugin.disabledWorlds.add("world");
		kill(killer);
		assertEquals(2, world.getDroppedItems().size());
	}

	@Test
	public void placingDeathSignWritesLoreAndStopsEditor() throws Exception {
		assertEquals(false, placeAndEdit(new ItemStack(Material.SIGN, 1)));
		assertTrue(plugin.signs.isEmpty());
		ItemStack sign = kill(killer);
		assertTrue(placeAndEdit(sign));
		// The placed block's four lines must equal the item's lore exactly.
		assertEquals(sign.getItemMeta().getLore(), Arrays.asList(((Sign) post.getState()).getLines()));
		assertEquals(Arrays.asList(post.getLocation()), plugin.signs);
	}

	@Test
	public void breakingDeathSignDropsItBack() throws Exception {
		placeAndEdit(kill(killer));
		BlockBreakEvent event = new BlockBreakEvent(post, killer);
		manager.callEvent(event);
		assertTrue(event.isCancelled());
		assertEquals(Material.AIR, post.getType());
		assertDeathSign(world.getDroppedItems().get(0));
		assertTrue(plugin.signs.isEmpty());
	}

	@Test
	public void breakingIsLeftAloneWhereWorldGuardDenies() throws Exception {
		((WorldGuardPlugin) manager.loadPlugin(jar("WorldGuard", "name: WorldGuard\nmain: com.sk89q.worldguard.bukkit.WorldGuardPlugin".getBytes()))).addRegion(post.getLocation(), post.getLocation(), "Steve");
		placeAndEdit(kill(killer));
		manager.callEvent(new BlockBreakEvent(post, killer));
		assertEquals(Material.SIGN_POST, post.getType());
		assertTrue(world.getDroppedItems().isEmpty());
	}

	@Test
	public void deathSignDropsWhenItsSupportGoes() throws Exception {
		ItemStack sign = kill(killer);
		placeAndEdit(sign);
		post.getRelative(BlockFace.DOWN).setType(Material.AIR);
		manager.callEvent(new BlockPhysicsEvent(post));
		assertEquals(Material.AIR, post.getType());
		assertDeathSign(world.getDroppedItems().get(0));
		assertTrue(plugin.signs.isEmpty());
		// A wall sign attached west, with stone at 0;65;0 behind it, still has support, so this
		// physics event must leave it.
		post.setType(Material.WALL_SIGN);
		post.setAttachedFace(BlockFace.WEST);
		post.getRelative(BlockFace.WEST).setType(Material.STONE);
		placeAndEdit(sign);
		manager.callEvent(new BlockPhysicsEvent(post));
		assertEquals(Material.WALL_SIGN, post.getType());
	}

	@Test
	public void causeNiceNames() {
		assertEquals("unknown", DeathUtils.getCauseNiceName(victim));
		assertEquals("pvp suicide mob skeleton ", cause(new Arrow(killer), PROJECTILE) + cause(victim, ENTITY_ATTACK) + cause(zombie, ENTITY_ATTACK)
				+ cause(new Arrow(new Skeleton(SkeletonType.NORMAL)), PROJECTILE));
		assertEquals("creeper cactus tnt fire potion fall ", cause(null, ENTITY_EXPLOSION) + cause(null, CONTACT) + cause(null, BLOCK_EXPLOSION) + cause(null, FIRE_TICK)
				+ cause(null, MAGIC) + cause(null, FALL));
	}

	@Test
	public void attackerNames() {
		String names = "";
		for (Entity attacker : new Entity[] { killer, new Skeleton(SkeletonType.NORMAL), new Skeleton(SkeletonType.WITHER), new Arrow(killer), new Wolf(null), new Wolf(killer), zombie }) {
			names += DeathUtils.getAttackerName(attacker) + ", ";
		}
		assertEquals("Alex, Skeleton, Wither Skeleton, Skeleton, Wolf, PvP Wolf, Zombie, ", names);
	}
}
