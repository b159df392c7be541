/*
 * Reload for senders holding ADMIN_RELOAD. It reruns file generation and caching, times both
 * steps, and reports the elapsed milliseconds with a message and a sound. The toggled list,
 * listeners and permission map are not rebuilt.
 */
package dev.eldetro.hm.commands.admin;

import dev.eldetro.hm.Hitmarkers;
import dev.eldetro.hm.perms.HMPerm;

import java.util.concurrent.TimeUnit;

import org.bukkit.command.CommandSender;

public class ReloadCommand {
  public void execute(Hitmarkers instance, CommandSender cms) {
    if (!cms.hasPermission(instance.getPermHandler().getPermMap().get(HMPerm.ADMIN_RELOAD))) {
      instance.getNHandler().getMessageFeedbackHandler().sendMessage(instance, cms, "COMMAND_NOPERMISSION", "");
      instance.getNHandler().getSoundFeedbackHandler().playSound(instance, cms, "COMMAND_NOPERMISSION");
      return;
    }

    long nt = System.nanoTime();

    instance.generateFiles();
    instance.cache();
    nt = System.nanoTime() - nt;
    // toMillis truncates, so 12,700,000 ns is reported as 12.
    int millis = (int)TimeUnit.NANOSECONDS.toMillis(nt);
    instance.getNHandler().getMessageFeedbackHandler().sendMessage(instance, cms, "COMMAND_RELOAD", Integer.toString(millis));
    instance.getNHandler().getSoundFeedbackHandler().playSound(instance, cms, "COMMAND_RELOAD");
  }
}
