package dev.eldetro.hm.ndev;

import dev.eldetro.hm.Hitmarkers;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EldetroUtils {
    public List<String> aliases = new ArrayList<String>();

    // Check if a String is an Integer
    public boolean isInt(String s) {
        // Any text parseInt rejects returns false. That includes null, blanks, decimals and values
        // outside the int range, e.g. "2147483648".
        try {
            Integer.parseInt(s);
            return true;
        } catch (NumberFormatException nfe) {
            return false;
        }
    }

    // Grab all registered command aliases
    public void fetchAliases(Hitmarkers main) {
        try {
            String pluginString = main.getServer().getPluginManager().getPlugin("Hitmarkers").getDescription().getCommands().toString();

            Pattern p = Pattern.compile("\\[(.*?)\\]");
            Matcher m = p.matcher(pluginString);
            String extracted = null;
            // Only the last bracketed group in the string is kept. If none is found, extracted
            // stays null, the split below throws, and the catch leaves aliases unchanged.
            while (m.find()) {
                extracted = m.group(1);
            }

            // Example: "[hm, Hit]" yields "hm" and "hit"; the space after each comma is dropped.
            String[] splitExtracted = extracted.split(",");

            for (int i = 0; i < splitExtracted.length; i++) {
                // Entries are appended, and nothing here clears the list first.
                aliases.add(splitExtracted[i].trim().toLowerCase());
            }
        } catch (Exception ignored) { }
    }

    // Return aliases list
    public List<String> getAliases() {
        return aliases;
    }
}
