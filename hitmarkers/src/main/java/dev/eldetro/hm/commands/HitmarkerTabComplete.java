/*
 * Tab completion for /hitmarkers and its aliases. A sender holding ADMIN gets the three subcommand
 * names for the first argument. In every other case it returns null, and Bukkit then falls back to
 * its default completion of player names.
 */
package dev.eldetro.hm.commands;

import dev.eldetro.hm.Hitmarkers;
import dev.eldetro.hm.perms.HMPerm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

public class HitmarkerTabComplete implements TabCompleter {
  private Hitmarkers main;
  public HitmarkerTabComplete(Hitmarkers main) { this.main = main; }

  private List<String> subcommands = new ArrayList<>(Arrays.asList("help", "version", "reload"));

  @Override
  public List<String> onTabComplete(CommandSender cms, Command cmd, String label, String[] args) {
    // Alias names are compared lowercased against the list fetched in onEnable.
    if (cmd.getName().equalsIgnoreCase("hitmarkers") || Hitmarkers.getInstance().getNUtils().getAliases().contains(cmd.getName().toLowerCase())) {
      if (!cms.hasPermission(main.getPermHandler().getPermMap().get(HMPerm.ADMIN))) return null;

      // Returns the shared list as is; it is not filtered by what has been typed so far.
      if (args.length == 1) return subcommands;
    }
    return null;
  }
}
