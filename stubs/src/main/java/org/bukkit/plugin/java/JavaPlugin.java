// Stand-in for the Bukkit API: the base of a plug-in, set up by the stand-in server.
package org.bukkit.plugin.java;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class JavaPlugin{
	private Server server;
	private String name;

	public final void init(Server server, String name){
		this.server = server;
		this.name = name;
	}

	public Server getServer(){
		return server;
	}

	public String getName(){
		return name;
	}

	public void onEnable(){
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args){
		return false;
	}
}
