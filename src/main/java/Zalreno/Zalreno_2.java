/*
 * Bukkit plugin that answers four player-only commands: plugin info, a help listing, checking a
 * player's warnings and issuing a warning. Warnings live in one YAML file per player in the
 * plugin's users folder. Each file is keyed by the player's name and holds a count under "menge"
 * and reasons under "Grund.<index>". Issuing a warning appends the reason at the current count,
 * raises the count and saves. Checking reads the count and prints the reasons from index 0 upward.
 * Both need a permission and an online target.
 */
package Zalreno;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Zalreno_2 extends JavaPlugin{
	
	@Override
	public void onEnable(){
		
	}
	
	/**
	 * Console senders are turned away before any command name is matched. Every matched command
	 * returns true so Bukkit shows no usage text, and an unknown name returns false.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		Player p = null;
		if(sender instanceof Player){
			p = (Player) sender;
		}else{
			sender.sendMessage("§c§oDieser Befehl ist nur fuer Spieler.");
			return true;
		}
		if(cmd.getName().equalsIgnoreCase("Zalreno")){
			p.sendMessage("§c§oPlugin von Beispielautor.");
			p.sendMessage("§c§oPluginversion 1.3.");
			return true;
		}
		if(cmd.getName().equalsIgnoreCase("WarnHilfe")){
			p.sendMessage("§c§oNutze /verwarnen <Spieler> <beliebiger Grund>, um einen Spieler zu verwarnen.");
			p.sendMessage("§c§oNutze /check <Spieler>, um zu sehen weshalb und wie oft ein Spieler verwarnt wurde.");
			p.sendMessage("§c§oNutze /warnhilfe, um Hilfe zu bekommen.");
			p.sendMessage("§c§oNutze /zalreno, um Informationen ueber das Plugin zu sehen.");
			return true;
		}
		if(cmd.getName().equalsIgnoreCase("check")){
			// Only holders of verwarnen.check may read warnings; each failure path sends a message
			// plus a bass note sound.
			if(p.hasPermission("verwarnen.check")){
				if(args.length == 1){
					// The target is resolved among online players only, so an offline player
					// cannot be checked even if their file exists.
					if(this.getServer().getPlayer(args[0]) != null){
					Player target = Bukkit.getPlayer(args[0]);
					File User = new File("plugins/" + this.getName() + "/users/", File.separator + target.getName() + ".yml");
					// A missing file loads as an empty configuration, so the count reads 0 and the
					// no-warnings message is shown.
					YamlConfiguration UserData = YamlConfiguration.loadConfiguration(User);
					p.sendMessage("§c§oDieser Spieler wurde hierfuer verwarnt:");
						// Reasons are read by index from 0 to menge-1; with menge 3 it prints
						// Grund.0, Grund.1 and Grund.2.
						for(int i = 0; i < UserData.getInt(target.getName() + ".menge"); i++){
							p.sendMessage("§c§o" + UserData.getString(target.getName() + ".Grund." + i));
						}
						if(UserData.getInt(target.getName() + ".menge") == 0){
							p.sendMessage("§c§oDieser Spieler hat keine Verwarnungen.");
						}
			    		return true;
					}else{
						p.sendMessage("§c§oDer genannte Spieler ist nicht online!");
						p.playSound(p.getLocation(), Sound.NOTE_BASS, 1, 1);
					}
				}else{
					p.sendMessage("§c§oFalsche Argumente. Nutze"
							+ " /check <Spieler> .");
				p.playSound(p.getLocation(), Sound.NOTE_BASS, 1, 1);
				}
			}else{
				p.sendMessage("§c§oDu hast keine Berechtigung um diesen Befehl auszufuehren!");
				p.playSound(p.getLocation(), Sound.NOTE_BASS, 1, 1);	
			}
			return true;
		}
		if(cmd.getName().equalsIgnoreCase("verwarnen")){
			if(p.hasPermission("verwarnen.verwarnen")){
				if(args.length < 1){
					p.sendMessage("§c§oFehlende Argumente. Nutze /verwarnen <Spieler> <Grund>.");
					p.playSound(p.getLocation(), Sound.NOTE_BASS, 1, 1);
				}else{
					if(args.length < 2){
						p.sendMessage("§c§oFehlende Argumente. Nutze /verwarnen <Spieler> <Grund>.");
						p.playSound(p.getLocation(), Sound.NOTE_BASS, 1, 1);
					}else{
						// Joins every word after the player name into args[1]; "/verwarnen Max
						// spam im chat" gives args[1] = "spam im chat".
						for(int i = 2; i < args.length; i++){
							args[1] += " " + args[i];
						}
						if(this.getServer().getPlayer(args[0]) != null){
							Player target = Bukkit.getPlayer(args[0]);
	       					File User = new File("plugins/" + this.getName() + "/users/", File.separator + target.getName() + ".yml");
	       					YamlConfiguration UserData = YamlConfiguration.loadConfiguration(User);
	       					// For a new file the count reads 0, so the first reason goes to
	       					// Grund.0, menge becomes 1, and save writes the file.
	       					if(!User.exists()){
	       					     try{
	       					    	int menge = UserData.getInt(target.getName() + ".menge");
	       					    	UserData.createSection(target.getName());
	       					    	UserData.set(target.getName() + ".menge", menge + 1);
	       					    	UserData.set(target.getName() + ".Grund." + menge,	args[1]);
	       					    	UserData.save(User);
									System.out.println(" §aEs gab keine datei fuer §6" + target.getName() + " §adaher wurde eine erstellt.");
	       					     } catch (IOException exception){
	       					    	exception.printStackTrace();
	       					     }
	       					}else {
	       						try {
	       							// The reason is stored under the old count before the
	       							// increment, which keeps indices contiguous and in step with
	       							// the loop in check.
	       							int menge = UserData.getInt(target.getName() + ".menge");
									UserData.set(target.getName() + ".Grund." + menge, args[1]);
		       						UserData.set(target.getName() + ".menge", menge + 1);
									UserData.save(User);
	       						}catch (IOException exception){
	       							exception.printStackTrace();
	       					     }
						        }
	       					// Both players are notified even when saving threw, because the
	       					// exception is only printed.
	       					target.sendMessage("§c§oDu wurdest von §e§o" + p.getName() + "§c§o fuer " + args[1] + " verwarnt!");
	       					target.playSound(target.getLocation(), Sound.NOTE_BASS, 1, 1);
	       					p.sendMessage("§c§oDu hast §e§o" + target.getName() + " §c§o fuer " + args[1] + " verwarnt!");  
	       					p.playSound(p.getLocation(), Sound.NOTE_PLING, 1, 1);
						}else{
				    		p.sendMessage("§c§oDer genannte Spieler ist nicht online!");
				    		p.playSound(p.getLocation(), Sound.NOTE_BASS, 1, 1);
				    	}
					}
				}
			}else{
				p.sendMessage("§c§oDu hast keine Berechtigung um diesen Befehl auszufuehren!");
				p.playSound(p.getLocation(), Sound.NOTE_BASS, 1, 1);
			}
			// Every branch of this command, including errors, returns true.
			return true;
		}
		return false;
	}
}
