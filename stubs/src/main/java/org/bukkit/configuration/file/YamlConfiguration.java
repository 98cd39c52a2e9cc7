// Stand-in for the Bukkit API: a YAML file whose dotted paths are nested sections, read and written by SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration{
	private Map<String, Object> root = new LinkedHashMap<>();

	// A missing or unreadable file reads as empty.
	public static YamlConfiguration loadConfiguration(File file){
		YamlConfiguration config = new YamlConfiguration();
		try(Reader in = Files.newBufferedReader(file.toPath())){
			config.root = new Yaml().load(in);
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
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public String getString(String path){
		return (String) get(path);
	}

	// The section at the path, made along the way where missing.
	@SuppressWarnings("unchecked")
	private Map<String, Object> section(String path){
		Map<String, Object> map = root;
		for(String key : path.split("\\.")){
			map = (Map<String, Object>) map.computeIfAbsent(key, missing -> new LinkedHashMap<>());
		}
		return map;
	}

	public void createSection(String path){
		section(path);
	}

	public void set(String path, Object value){
		int dot = path.lastIndexOf('.');
		(dot < 0 ? root : section(path.substring(0, dot))).put(path.substring(dot + 1), value);
	}

	public void save(File file) throws IOException{
		file.getAbsoluteFile().getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try(Writer out = Files.newBufferedWriter(file.toPath())){
			new Yaml(options).dump(root, out);
		}
	}
}
