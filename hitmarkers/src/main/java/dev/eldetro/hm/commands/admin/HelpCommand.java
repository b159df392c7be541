/*
 * Sends the help menu to senders with ADMIN and otherwise sends the no-permission message and
 * sound. HitmarkerCommand has already checked ADMIN before calling this, so here the check
 * repeats.
 */
package dev.eldetro.hm.commands.admin;

import dev.eldetro.hm.Hitmarkers;
import dev.eldetro.hm.perms.HMPerm;

import org.bukkit.command.CommandSender;

public class HelpCommand {
  public void execute(Hitmarkers instance, CommandSender cms) {
    if (!cms.hasPermission(instance.getPermHandler().getPermMap().get(HMPerm.ADMIN))) {
      instance.getNHandler().getMessageFeedbackHandler().sendMessage(instance, cms, "COMMAND_NOPERMISSION", "");
      instance.getNHandler().getSoundFeedbackHandler().playSound(instance, cms, "COMMAND_NOPERMISSION");
      return;
    }
    instance.getNHandler().getMessageFeedbackHandler().sendMenu(instance, cms);
  }
}
