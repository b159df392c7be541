/*
 * Executor for /hitmarkers. It checks the ADMIN permission first, then matches the first argument
 * without regard to case and sends it to the reload, version or help handler; no argument or an
 * unknown one shows help. Each handler then checks its own permission again, so reload and version
 * also need ADMIN_RELOAD or ADMIN_VERSION. When the sender lacks a permission, a message and a
 * sound are sent.
 */
package dev.eldetro.hm.commands;

import dev.eldetro.hm.Hitmarkers;
import dev.eldetro.hm.commands.admin.HelpCommand;
import dev.eldetro.hm.commands.admin.ReloadCommand;
import dev.eldetro.hm.commands.admin.VersionCommand;
import dev.eldetro.hm.perms.HMPerm;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class HitmarkerCommand implements CommandExecutor {
  private Hitmarkers main;
  public HitmarkerCommand(Hitmarkers main) { this.main = main; }

  private HelpCommand helpCommand = new HelpCommand();
  private ReloadCommand reloadCommand = new ReloadCommand();
  private VersionCommand versionCommand = new VersionCommand();

  @Override
  public boolean onCommand(CommandSender cms, Command cmd, String label, String[] args) {
    // Bukkit passes the registered command name here even when an alias was typed, so aliases pass
    // this check too.
    if (cmd.getName().equalsIgnoreCase("hitmarkers")) {
      if (!cms.hasPermission(main.getPermHandler().getPermMap().get(HMPerm.ADMIN))) {
        main.getNHandler().getMessageFeedbackHandler().sendMessage(main, cms, "COMMAND_NOPERMISSION", "");
        main.getNHandler().getSoundFeedbackHandler().playSound(main, cms, "COMMAND_NOPERMISSION");
        return true;
      }

      if (args.length == 0) {
        helpCommand.execute(main, cms);
        // Handled branches return true; false would make the server also show the command's usage
        // text.
        return true;
      }

      if (args[0].equalsIgnoreCase("reload")) {
        reloadCommand.execute(main, cms);
        return true;
      }

      if (args[0].equalsIgnoreCase("version")) {
        versionCommand.execute(main, cms);
        return true;
      }

      // Both branches show help, so "help" and any unknown subcommand behave the same.
      if (args[0].equalsIgnoreCase("help")) {
        helpCommand.execute(main, cms);
      } else {
        helpCommand.execute(main, cms);
      }
      return true;
    }
    return false;
  }
}
