// Example server, a stand-in for the host.
import java.io.File;

import org.bukkit.*;
import org.bukkit.block.*;
import org.bukkit.entity.Player;
import org.bukkit.event.block.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.*;

public class ExampleServer {
	public static void main(String[] args) throws Exception {
		Bukkit.setServer(new Server());
		World world = Bukkit.getServer().createWorld("world");
		PluginManager manager = Bukkit.getServer().getPluginManager();
		File jar = new File("target/DeathSigns.jar");
		Plugin plugin = manager.loadPlugin(jar);
		manager.enablePlugin(plugin);
		Player victim = new Player(args.length > 0 ? args[0] : "Steve", new Location(world, 0, 65, 0));
		Player killer = new Player(args.length > 1 ? args[1] : "Alex", null);
		victim.setLastDamageCause(new EntityDamageByEntityEvent(killer, DamageCause.ENTITY_ATTACK));
		manager.callEvent(new PlayerDeathEvent(victim));
		boolean dropped = killer.getInventory().firstEmpty() == 0;
		ItemStack sign = dropped ? world.getDroppedItems().remove(0) : killer.getInventory().getContents()[0];
		System.out.println(killer.getName() + " killed " + victim.getName() + (dropped ? ", picked up " : ", got ") + describe(sign));

		world.getBlockAt(1, 64, 0).setType(Material.STONE);
		Block post = world.getBlockAt(1, 65, 0);
		post.setType(Material.SIGN_POST);
		manager.callEvent(new BlockPlaceEvent(post, sign, killer));
		SignChangeEvent change = new SignChangeEvent(killer);
		manager.callEvent(change);
		System.out.println("Placed, it reads " + String.join(" | ", ((Sign) post.getState()).getLines()) + "; editor's change cancelled: " + change.isCancelled());

		manager.disablePlugin(plugin);
		plugin = manager.loadPlugin(jar);
		manager.enablePlugin(plugin);
		manager.callEvent(new BlockBreakEvent(post, killer));
		manager.disablePlugin(plugin);
		System.out.println("Restarted and broken: dropped " + describe(world.getDroppedItems().get(0)) + "; the block is " + post.getType());
	}

	static String describe(ItemStack item) { return item.getItemMeta().getDisplayName() + " " + item.getItemMeta().getLore(); }
}
