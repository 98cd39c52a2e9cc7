// Stand-in for the Bukkit API: a place; the stand-in server has no world.
package org.bukkit;

public class Location{
}
