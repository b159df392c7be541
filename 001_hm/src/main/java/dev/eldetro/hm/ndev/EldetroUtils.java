/*
 * Reads the plugin's own command definitions into a shared alias list and tests whether text
 * parses as an int.
 */
package dev.eldetro.hm.ndev;

import dev.eldetro.hm.Hitmarkers;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/*
    EldetroUtils, a utility tool for providing useful data methods
*/

public class EldetroUtils {

    /**
     * Filled by fetchAliases and returned as the same list object by getAliases.
     */
    public List<String> aliases = new ArrayList<>();

    public boolean isInt(String input) {
        try {
            // Any text outside int range or with non-digit characters throws, so it returns false.
            Integer.parseInt(input);
            return true;
        } catch (final NumberFormatException nfe) {
            return false;
        }
    }

    public void fetchAliases(Hitmarkers main) {
        try {
            String pluginString = main.getServer().getPluginManager().getPlugin("Hitmarkers").getDescription().getCommands().toString();
            Pattern p = Pattern.compile("\\[(.*?)\\]");
            Matcher m = p.matcher(pluginString);
            String extracted = null;
            // Each match overwrites extracted, so only the last bracketed group is kept.
            while (m.find()) {
                extracted = m.group(1);
            }
            String[] splitExtracted = extracted.split(",");
            for (int i = 0; i < splitExtracted.length; i++) {
                aliases.add(splitExtracted[i].trim().toLowerCase());
            }
        } catch (Exception ignored) {
            return;
        }
    }

    public List<String> getAliases() { return aliases; }

}
