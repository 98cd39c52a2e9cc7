// Stand-in for the Bukkit API: hands on to the running stand-in server.
package org.bukkit;

import org.bukkit.entity.Player;

public final class Bukkit{
	static Server server;

	public static Player getPlayer(String name){
		return server.getPlayer(name);
	}
}
