// Stand-in for Bukkit's FileConfiguration: a YAML file's top-level keys.
package org.bukkit.configuration.file;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration
{
    private final Map<String, Object> values;

    public FileConfiguration(InputStream input)
    {
        values = new Yaml().load(input);
    }

    public String getString(String path)
    {
        // Dotted paths are not followed into sections, unlike Bukkit.
        Object value = values.get(path);
        return value == null ? null : value.toString();
    }
}
