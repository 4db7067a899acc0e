// Stand-in for the Bukkit API (1.8), not part of TowerZ: a YAML configuration whose dotted paths
// ("players.mapleforge") are nested sections in the file. SnakeYAML reads and writes it.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration
{
	private final Map<String, Object> values = new LinkedHashMap<String, Object>();
	private final Map<String, Object> defaults = new LinkedHashMap<String, Object>();
	private final Options options = new Options();
	
	public static class Options
	{
		private boolean copyDefaults;
		
		public Options copyDefaults(boolean value)
		{
			copyDefaults = value;
			return this;
		}
	}
	
	public static FileConfiguration load(File file)
	{
		FileConfiguration config = new FileConfiguration();
		if (file.exists())
		{
			try (InputStream in = Files.newInputStream(file.toPath()))
			{
				Object root = new Yaml().load(in);
				if (root instanceof Map)
				{
					flatten("", (Map<?, ?>) root, config.values);
				}
			}
			catch (IOException e)
			{
				System.out.println("Could not read " + file + ": " + e);
			}
		}
		return config;
	}
	
	private static void flatten(String prefix, Map<?, ?> section, Map<String, Object> into)
	{
		for (Map.Entry<?, ?> entry : section.entrySet())
		{
			String path = prefix + entry.getKey();
			if (entry.getValue() instanceof Map)
			{
				flatten(path + ".", (Map<?, ?>) entry.getValue(), into);
			}
			else
			{
				into.put(path, entry.getValue());
			}
		}
	}
	
	public Options options()
	{
		return options;
	}
	
	public void addDefault(String path, Object value)
	{
		defaults.put(path, value);
	}
	
	/**
	 * A null value is stored here and then hides the default in get; Bukkit instead removes the
	 * entry, so the default shows again.
	 */
	public void set(String path, Object value)
	{
		values.put(path, value);
	}
	
	private Object get(String path)
	{
		return values.containsKey(path) ? values.get(path) : defaults.get(path);
	}
	
	// The value as text: a stored 1 gives "1".
	public String getString(String path)
	{
		Object value = get(path);
		return value == null ? null : value.toString();
	}
	
	// A stored number's int value, 0 when the path holds no number.
	public int getInt(String path)
	{
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}
	
	// Writes the set values, and with copyDefaults the defaults not set, nested by their dotted
	// paths.
	@SuppressWarnings("unchecked")
	public void save(File file) throws IOException
	{
		Map<String, Object> flat = new LinkedHashMap<String, Object>();
		if (options.copyDefaults)
		{
			flat.putAll(defaults);
		}
		flat.putAll(values);
		Map<String, Object> root = new LinkedHashMap<String, Object>();
		for (Map.Entry<String, Object> entry : flat.entrySet())
		{
			String[] keys = entry.getKey().split("\\.");
			Map<String, Object> section = root;
			for (int i = 0; i < keys.length - 1; i++)
			{
				if (!(section.get(keys[i]) instanceof Map))
				{
					section.put(keys[i], new LinkedHashMap<String, Object>());
				}
				section = (Map<String, Object>) section.get(keys[i]);
			}
			section.put(keys[keys.length - 1], entry.getValue());
		}
		DumperOptions dump = new DumperOptions();
		dump.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getParentFile().mkdirs();
		try (Writer out = new OutputStreamWriter(Files.newOutputStream(file.toPath()), StandardCharsets.UTF_8))
		{
			new Yaml(dump).dump(root, out);
		}
	}
}
