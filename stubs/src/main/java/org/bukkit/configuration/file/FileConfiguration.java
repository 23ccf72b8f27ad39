// Bukkit stand-in.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

import org.yaml.snakeyaml.Yaml;

/**
 * Concrete here, though abstract in Bukkit; paths are flat keys, never split on dots into
 * sections.
 */
public class FileConfiguration {
	Map<String, Object> values = new LinkedHashMap<String, Object>();
	Map<String, Object> defaults = new LinkedHashMap<String, Object>();
	boolean copyDefaults;

	public void addDefault(String path, Object value) { defaults.put(path, value); }
	public void setDefaults(FileConfiguration defaults) { this.defaults = defaults.values; }
	public FileConfiguration options() { return this; }
	/**
	 * Returns nothing, where Bukkit's options return themselves for chaining.
	 */
	public void copyDefaults(boolean value) { copyDefaults = value; }
	public Object get(String path) { return values.containsKey(path) ? values.get(path) : defaults.get(path); }
	public boolean contains(String path) { return get(path) != null; }
	public boolean getBoolean(String path) { return Boolean.TRUE.equals(get(path)); }
	public int getInt(String path) { return get(path) instanceof Number ? ((Number) get(path)).intValue() : 0; }
	public String getString(String path) { return get(path) == null ? null : get(path).toString(); }
	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<String>();
		for (Object item : get(path) instanceof List ? (List<?>) get(path) : Collections.emptyList()) {
			list.add(String.valueOf(item));
		}
		return list;
	}
	public void set(String path, Object value) {
		if (value == null) {
			values.remove(path);
		} else {
			values.put(path, value);
		}
	}
	public void save(File file) throws IOException {
		Map<String, Object> saved = new LinkedHashMap<String, Object>();
		if (copyDefaults) {
			saved.putAll(defaults);
		}
		saved.putAll(values);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), new Yaml().dump(saved).getBytes("UTF-8"));
	}
}
