// Stand-in for the Bukkit API: an online player whose messages and sounds go to standard output.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender{
	private final String name;
	private final boolean op;

	public Player(String name, boolean op){
		this.name = name;
		this.op = op;
	}

	public String getName(){
		return name;
	}

	public boolean hasPermission(String permission){
		return op;
	}

	public void sendMessage(String message){
		System.out.println("[" + name + "] " + message);
	}

	public Location getLocation(){
		return new Location();
	}

	public void playSound(Location location, Sound sound, float volume, float pitch){
		System.out.println("[" + name + "] (" + sound + ")");
	}
}
