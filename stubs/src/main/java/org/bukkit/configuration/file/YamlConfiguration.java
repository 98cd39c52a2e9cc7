// Stand-in for the Bukkit API: a YAML file whose dotted paths are nested sections, read and written by SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration{
	private Map<String, Object> root = new LinkedHashMap<>();

	// A missing or unreadable file reads as empty.
	public static YamlConfiguration loadConfiguration(File file){
		YamlConfiguration config = new YamlConfiguration();
		try{
			config.root = new Yaml().load(new String(Files.readAllBytes(file.toPath()), "UTF-8"));
		}catch(IOException missing){
		}
		return config;
	}

	private Object get(String path){
		Object node = root;
		for(String key : path.split("\\.")){
			node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
		}
		return node;
	}

	public int getInt(String path){
		Object value = get(path);
		return value == null ? 0 : (Integer) value;
	}

	/**
	 * A value that is not a string throws a ClassCastException in this stub, while Bukkit returns
	 * that value's toString().
	 */
	public String getString(String path){
		return (String) get(path);
	}

	@SuppressWarnings("unchecked")
	public Map<String, Object> createSection(String path){
		Map<String, Object> map = root;
		for(String key : path.split("\\.")){
			map = (Map<String, Object>) map.computeIfAbsent(key, missing -> new LinkedHashMap<>());
		}
		return map;
	}

	public void set(String path, Object value){
		int dot = path.lastIndexOf('.');
		(dot < 0 ? root : createSection(path.substring(0, dot))).put(path.substring(dot + 1), value);
	}

	public void save(File file) throws IOException{
		file.getAbsoluteFile().getParentFile().mkdirs();
		Files.write(file.toPath(), new Yaml().dumpAsMap(root).getBytes("UTF-8"));
	}
}
