/*
 * Gated by ADMIN_VERSION. It asks the update handler to send its version or update message to the
 * sender, passing false as the flag; senders without the permission get the no-permission message
 * and sound.
 */
package dev.eldetro.hm.commands.admin;

import dev.eldetro.hm.Hitmarkers;
import dev.eldetro.hm.perms.HMPerm;

import org.bukkit.command.CommandSender;

public class VersionCommand {
  public void execute(Hitmarkers instance, CommandSender cms) {
    if (!cms.hasPermission(instance.getPermHandler().getPermMap().get(HMPerm.ADMIN_VERSION))) {
      instance.getNHandler().getMessageFeedbackHandler().sendMessage(instance, cms, "COMMAND_NOPERMISSION", "");
      instance.getNHandler().getSoundFeedbackHandler().playSound(instance, cms, "COMMAND_NOPERMISSION");
      return;
    }

    instance.getNHandler().getUpdateHandler().sendUpdateMessage(instance, cms, false);
  }
}
