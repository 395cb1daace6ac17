// Stand-in for the Bukkit server API (org.bukkit.configuration.file.FileConfiguration): a YAML file's
// top-level values, read with snakeyaml, falling back on the defaults that the plug-in's jar holds.
package org.bukkit.configuration.file;

import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

    private final Map<String, Object> values;
    private final Map<String, Object> defaults;

    public FileConfiguration(String yaml, String defaultsYaml) {
        this.values = parse(yaml);
        this.defaults = parse(defaultsYaml);
    }

    public String getString(String path) {
        Object value = values.containsKey(path) ? values.get(path) : defaults.get(path);
        return value == null ? null : value.toString();
    }

    private static Map<String, Object> parse(String yaml) {
        Map<String, Object> map = new Yaml().load(yaml);
        return map == null ? Map.of() : map;
    }
}
