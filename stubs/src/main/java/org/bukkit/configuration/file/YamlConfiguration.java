// Bukkit stand-in.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
	public static YamlConfiguration loadConfiguration(File file) {
		try {
			return loadConfiguration(new StringReader(new String(Files.readAllBytes(file.toPath()), "UTF-8")));
		} catch (IOException e) {
			return new YamlConfiguration();
		}
	}
	public static YamlConfiguration loadConfiguration(Reader reader) {
		YamlConfiguration config = new YamlConfiguration();
		// Bad YAML throws here; Bukkit logs it and returns an empty configuration.
		Map<String, Object> loaded = new Yaml().load(reader);
		if (loaded != null) {
			config.values.putAll(loaded);
		}
		return config;
	}
}
