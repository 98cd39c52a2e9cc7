// Stand-in for the Minecraft server: loads the plug-in from plugin.yml and runs its players' commands.
package org.bukkit;

import java.util.Arrays;
import java.util.Map;
import java.util.Scanner;
import java.util.TreeMap;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server{
	private final TreeMap<String, Player> players = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
	private final Map<?, ?> commands;
	private final JavaPlugin plugin;

	// The players online; a leading + makes an op.
	public Server(String... names) throws ReflectiveOperationException{
		for(String name : names){
			boolean op = name.startsWith("+");
			name = name.substring(op ? 1 : 0);
			players.put(name, new Player(name, op));
		}
		Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		commands = (Map<?, ?>) description.get("commands");
		Bukkit.server = this;
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, (String) description.get("name"));
		plugin.onEnable();
	}

	/**
	 * This stub finds only an exact, case-insensitive name, while Bukkit's getPlayer also matches
	 * an online player whose name starts with the given text.
	 */
	public Player getPlayer(String name){
		return players.get(name);
	}

	// Runs a line "<player> /<command> [args]" as that player or the console.
	public void dispatch(String line){
		String[] words = line.trim().split("\\s+");
		CommandSender sender = words[0].equals("console") ? message -> System.out.println("[console] " + message) : players.get(words[0]);
		for(Object name : commands.keySet()){
			if(sender != null && words.length > 1 && words[1].equalsIgnoreCase("/" + name)){
				plugin.onCommand(sender, new Command((String) name), words[1].substring(1), Arrays.copyOfRange(words, 2, words.length));
				return;
			}
		}
		System.out.println("Unknown player or command: " + line);
	}

	public static void main(String[] args) throws ReflectiveOperationException{
		Server server = new Server(args);
		Scanner in = new Scanner(System.in, "UTF-8");
		while(in.hasNextLine()){
			server.dispatch(in.nextLine());
		}
	}
}
