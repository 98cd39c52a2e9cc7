// Stand-in for the Minecraft server: loads the plug-in from plugin.yml and runs its players' commands.
package org.bukkit;

import java.util.Arrays;
import java.util.Map;
import java.util.Scanner;
import java.util.TreeMap;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server{
	private final TreeMap<String, Player> players = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
	private final Map<String, Map<String, String>> commands;
	private final JavaPlugin plugin;

	// The players online; a leading + makes an op.
	@SuppressWarnings("unchecked")
	public Server(String... names) throws ReflectiveOperationException{
		for(String name : names){
			boolean op = name.startsWith("+");
			name = name.substring(op ? 1 : 0);
			players.put(name, new Player(name, op));
		}
		Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		commands = (Map<String, Map<String, String>>) description.get("commands");
		Bukkit.server = this;
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, (String) description.get("name"));
		plugin.onEnable();
	}

	// In any case, the player of that name, else the first whose name starts with it.
	public Player getPlayer(String name){
		String found = players.ceilingKey(name);
		return found != null && found.toLowerCase().startsWith(name.toLowerCase()) ? players.get(found) : null;
	}

	// Runs a line "<player> /<command> [args]" as that player.
	public void dispatch(String line){
		String[] words = line.trim().split("\\s+");
		Player player = players.get(words[0]);
		for(String name : commands.keySet()){
			if(player != null && words.length > 1 && words[1].equalsIgnoreCase("/" + name)){
				if(!plugin.onCommand(player, new Command(name), words[1].substring(1), Arrays.copyOfRange(words, 2, words.length))){
					player.sendMessage(commands.get(name).get("usage"));
				}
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
