// Stand-in (stubs/) for the Bukkit API: only the members that Hitmarkers and bStats call.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Values in nested maps, one map a section; paths are dotted, e.g. "settings.mobs.enabled". */
public class MemorySection implements ConfigurationSection {
    protected final Map<String, Object> map;
    protected final Map<String, Object> defaults = new LinkedHashMap<>();

    public MemorySection() { this(new LinkedHashMap<>()); }

    protected MemorySection(Map<String, Object> map) { this.map = map; }

    @SuppressWarnings("unchecked")
    private Object find(String path) {
        Object current = map;
        for (String key : path.split("\\.")) {
            if (!(current instanceof Map)) return null;
            current = ((Map<String, Object>) current).get(key);
        }
        return current;
    }

    @Override
    public Set<String> getKeys(boolean deep) {
        Set<String> keys = new LinkedHashSet<>();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            keys.add(entry.getKey());
            if (deep && entry.getValue() instanceof Map) {
                for (String child : getConfigurationSection(entry.getKey()).getKeys(true)) keys.add(entry.getKey() + "." + child);
            }
        }
        return keys;
    }

    @Override
    public boolean contains(String path) { return isSet(path) || defaults.containsKey(path); }

    @Override
    public boolean isSet(String path) { return find(path) != null; }

    @Override
    public boolean isConfigurationSection(String path) { return find(path) instanceof Map; }

    @Override
    @SuppressWarnings("unchecked")
    public ConfigurationSection getConfigurationSection(String path) {
        Object value = find(path);
        // The new wrapper starts with empty defaults, so a parent's defaults are not seen through
        // it, unlike Bukkit, whose sections read the root's defaults.
        return value instanceof Map ? new MemorySection((Map<String, Object>) value) : null;
    }

    @Override
    public Object get(String path) {
        Object value = find(path);
        return value != null ? value : defaults.get(path);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void set(String path, Object value) {
        String[] keys = path.split("\\.");
        Map<String, Object> section = map;
        for (int i = 0; i < keys.length - 1; i++) {
            Object child = section.get(keys[i]);
            // Missing parents are created even when value is null, where Bukkit returns without
            // creating them.
            if (!(child instanceof Map)) section.put(keys[i], child = new LinkedHashMap<String, Object>());
            section = (Map<String, Object>) child;
        }
        if (value == null) section.remove(keys[keys.length - 1]);
        else section.put(keys[keys.length - 1], value);
    }

    @Override
    public void addDefault(String path, Object value) { defaults.put(path, value); }

    @Override
    public String getString(String path) {
        Object value = get(path);
        return value == null || value instanceof Map ? null : value.toString();
    }

    @Override
    public boolean getBoolean(String path) { return getBoolean(path, false); }

    @Override
    public boolean getBoolean(String path, boolean def) {
        Object value = get(path);
        return value instanceof Boolean ? (Boolean) value : def;
    }

    @Override
    public int getInt(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    @Override
    public double getDouble(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).doubleValue() : 0;
    }

    @Override
    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        Object value = get(path);
        // Any non-null item is kept as its toString, where Bukkit keeps only strings and primitive
        // wrappers.
        if (value instanceof List) for (Object item : (List<?>) value) if (item != null) list.add(item.toString());
        return list;
    }
}
