/*
 * Builds and sends the plugin's user-facing text: console templates with numbered placeholders, a
 * help menu that is clickable for players and plain text for the console, and configurable
 * messages routed to chat, action bar and title. loadConsoleMessages must run before
 * sendConsoleMessage, because a type missing from the map returns null and the for-each over it
 * throws. The menu components stay null until loadTextComponents runs, and sendMenu sends them to
 * players. The cache handler's strip-console flag changes both console output and the menu: it
 * replaces the colored prefix with a bare bracketed tag and removes color codes.
 */
package dev.eldetro.hm.ndev.handlers;

import dev.eldetro.hm.Hitmarkers;
import dev.eldetro.hm.messages.ActionBar;
import dev.eldetro.niridiumcolorapi.IridiumColorAPI;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class MessageFeedbackHandler {

    /**
     * Maps a message type key to its template lines, and sendConsoleMessage sends each line as its
     * own console message. Placeholders are filled by position, and {0} is the prefix slot in
     * every template that has placeholders.
     */
    private HashMap<String, List<String>> consoleMessages = new HashMap<>();

    /**
     * Built once by loadTextComponents and reused on each sendMenu call. wiki_text and
     * resourcepages_text carry their buttons as extras, so sending the parent sends the whole line
     * with its buttons.
     */
    private TextComponent version, reload, wiki_text, wiki_buttondocs, wiki_buttonjavadocs, resourcepages_text, resourcepages_buttonspigot, resourcepages_buttonpolymart;

    /**
     * Load colored console messages.
     */
    public void loadConsoleMessages(){
        // Called with the prefix and the plugin name, this yields one line such as "<prefix>
        // &f<name>, a &afree ..." before coloring.
        consoleMessages.put("STARTUP", Arrays.asList("{0}&r &f{1}, a &afree &fresource by &7Exampledev &f- Thanks for downloading!"));
        // The outer "&7" entries carry no placeholders and print as blank-looking spacer lines
        // around the timing line.
        consoleMessages.put("SHUTDOWN_SAVE_SUCCESS", Arrays.asList("&7", "{0}&r &fSaved data to file... &7{1}ms", "&7"));
        consoleMessages.put("HOOK_START", Arrays.asList("{0}&r &fAttempting hooks..."));
        consoleMessages.put("HOOK_SUCCESS", Arrays.asList("{0}&r &fHooked into &a{1}&f!"));
        consoleMessages.put("HOOK_FAIL", Arrays.asList("{0}&r &fFound &c{1}&f but the hook is disabled!"));
        consoleMessages.put("HOOK_END_SUCCESS", Arrays.asList("{0}&r &fSuccessfully performed &a{1} hooks&f!"));
        consoleMessages.put("HOOK_END_FAIL", Arrays.asList("{0}&r &fDid not find any plugins to hook into!"));
        consoleMessages.put("ERROR_SOUND", Arrays.asList("{0}&r &cError (Sound). Recheck entry: &f{1}"));
        // Takes five placeholders: {0} prefix, {1} current version, {2} latest version, {3} and
        // {4} the two download links. Missing trailing arguments leave their tokens literal.
        consoleMessages.put("UPDATE_AVAILABLE", Arrays.asList(" ", " {0}&r &7New update available!", " &7Current version: &c{1} &7with latest being &a{2}&7!", " ", " &eSpigotMC &f-> &7{3}", " &9Polymart &f-> &7{4}", " "));
        consoleMessages.put("UPDATE_UNAVAILABLE", Arrays.asList(" ", " {0}&r &7Running on latest &a{1}&7!", " "));
    }

    /**
     * Send a string of colored console messages to console.
     *
     * @param type Type of console message to be sent (list of message types can be found above this method)
     * @param placeholders Placeholders (e.g. hooks) to be injected into the message
     */
    public void sendConsoleMessage(String type, String... placeholders){
        // The placeholder counter is reset per line, so the first argument fills {0} in every line
        // of a multi-line template, not only the first line.
        for (String line : consoleMessages.get(type)) {
            int placeholderAmount = 0;
            for (String placeholder : placeholders) {
                // An empty argument stops substitution for it and all later ones. For example,
                // ("HOOK_SUCCESS", prefix, "") leaves "{1}" in the output. A null argument would
                // throw here.
                if(placeholder.isEmpty()) break;
                // With strip-console on, whatever the caller passed for index 0 is replaced by the
                // fixed tag. This is why templates keep the prefix in {0}.
                if(placeholderAmount == 0 && Hitmarkers.getInstance().getNHandler().getCacheHandler().getStripConsole())
                    placeholder = "[Hitmarkers]";
                line = line.replace("{" + placeholderAmount + "}", placeholder);
                // This runs inside the loop, so "&r" is removed only when at least one non-empty
                // placeholder was processed.
                if(Hitmarkers.getInstance().getNHandler().getCacheHandler().getStripConsole())
                    line = line.replace("&r", "");
                placeholderAmount++;
            }

            // Stripped output drops formatting for plain consoles; otherwise the & and hex codes
            // are turned into colors.
            Bukkit.getConsoleSender().sendMessage(Hitmarkers.getInstance().getNHandler().getCacheHandler().getStripConsole() ? IridiumColorAPI.stripColorFormatting(line) : IridiumColorAPI.process(line));
        }
    }

    /**
     * Load text components utilized on Main Menu page
     */
    public void loadTextComponents(Hitmarkers main){
        // General
        version = new TextComponent("  §e§l•§r §7/hitmarkers version");
        // RUN_COMMAND makes the client execute the command as the clicking player, so the player's
        // own permission checks apply.
        version.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/hitmarkers version"));
        version.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§f[/hitmarkers version] §7Run command...").create()));
        reload = new TextComponent("  §e§l•§r §7/hitmarkers reload");
        reload.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/hitmarkers reload"));
        reload.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§f[/hitmarkers reload] §7Run command...").create()));

        // Wiki documentation
        wiki_text = new TextComponent("  §6§l•§r §7Wiki");
        wiki_buttondocs = new TextComponent(" §f[Docs]");
        wiki_buttondocs.setClickEvent(new ClickEvent(ClickEvent.Action.OPEN_URL, "https://docs.example/docs/free/hm/cmds/"));
        wiki_buttondocs.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§6§l• §7Go to §fDocs§7...").create()));
        wiki_buttonjavadocs = new TextComponent(" §c[JavaDocs]");
        wiki_buttonjavadocs.setClickEvent(new ClickEvent(ClickEvent.Action.OPEN_URL, "https://javadocs.example/hm/"));
        wiki_buttonjavadocs.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§6§l• §7Go to §cJavaDocs§7...").create()));
        // Extras render on the same line after the label, giving "Wiki [Docs] [JavaDocs]" as one
        // clickable message.
        wiki_text.addExtra(wiki_buttondocs);
        wiki_text.addExtra(wiki_buttonjavadocs);

        // Resource Page
        resourcepages_text = new TextComponent("  §a§l•§r §7Resource Page");
        resourcepages_buttonspigot = new TextComponent(" §e[SpigotMC]");
        // The link is read from the update handler when the components are built. A later change
        // to the link shows only after loadTextComponents runs again.
        resourcepages_buttonspigot.setClickEvent(new ClickEvent(ClickEvent.Action.OPEN_URL, main.getNHandler().getUpdateHandler().getDownloadLinkSpigot()));
        resourcepages_buttonspigot.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§a§l• §7Go to §eSpigotMC §7Resource Page...").create()));
        resourcepages_text.addExtra(resourcepages_buttonspigot);
        resourcepages_buttonpolymart = new TextComponent(" §9[Polymart]");
        resourcepages_buttonpolymart.setClickEvent(new ClickEvent(ClickEvent.Action.OPEN_URL, main.getNHandler().getUpdateHandler().getDownloadLinkPolymart()));
        resourcepages_buttonpolymart.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§a§l• §7Go to §9Polymart §7Resource Page...").create()));
        resourcepages_text.addExtra(resourcepages_buttonpolymart);
    }

    /**
     * Function to handle the sent CommandSender.
     *
     * @param cms Entity being targeted.
     */
    public void sendMenu(Hitmarkers main, CommandSender cms){
        // Players receive clickable components through the Spigot API. Any other sender, such as
        // the console, gets plain lines with the URLs written out, since it cannot click.
        if (cms instanceof Player) {
            Player p = (Player) cms;
            cms.sendMessage("§8§m----------------------------------------+");
            // The update flag picks the red "Outdated" or green "Latest" header. Only the player
            // variant adds the cross or check mark.
            cms.sendMessage((main.getNHandler().getUpdateHandler().getUpdateAvailable() ? IridiumColorAPI.process(" " + main.prefix + " &f- &7&oRunning on &c" + main.getNHandler().getUpdateHandler().getVersion() + " (Outdated) ❌") : IridiumColorAPI.process(" " + main.prefix + " &f- &7&oRunning on &a" + main.getNHandler().getUpdateHandler().getVersion() + " (Latest) ✔")));
            cms.sendMessage("");
            cms.sendMessage("  §f§nAvailable Commands:§r §7[] = Required, <> = Optional");
            cms.sendMessage("");
            p.spigot().sendMessage(reload);
            p.spigot().sendMessage(version);
            cms.sendMessage("");
            p.spigot().sendMessage(wiki_text);
            p.spigot().sendMessage(resourcepages_text);
            cms.sendMessage("");
            cms.sendMessage("§8§m----------------------------------------+");
        } else {
            // With stripping on, the lines are written without section codes and use the fixed tag
            // instead of main.prefix. IridiumColorAPI.process still runs, but finds no codes to
            // convert.
            if(main.getNHandler().getCacheHandler().getStripConsole()){
                String prefix = "[Hitmarkers]";
                cms.sendMessage("----------------------------------------+");
                cms.sendMessage((main.getNHandler().getUpdateHandler().getUpdateAvailable() ? IridiumColorAPI.process(" " + prefix + " - Running on " + main.getNHandler().getUpdateHandler().getVersion() + " (Outdated)") : IridiumColorAPI.process(" " + prefix + " - Running on " + main.getNHandler().getUpdateHandler().getVersion() + " (Latest)")));
                cms.sendMessage("");
                cms.sendMessage("  Available Commands: [] = Required, <> = Optional");
                cms.sendMessage("");
                cms.sendMessage("  • /hitmarkers reload");
                cms.sendMessage("  • /hitmarkers version");
                cms.sendMessage("");
                cms.sendMessage("  • Visit wiki" + " // https://docs.example/docs/free/hm/cmds/");
                cms.sendMessage("  • Visit Resource Page" + " // " + main.getNHandler().getUpdateHandler().getDownloadLinkSpigot() + ", " + main.getNHandler().getUpdateHandler().getDownloadLinkPolymart());
                cms.sendMessage("");
                cms.sendMessage("----------------------------------------+");
            } else {
                // This is the colored console layout, which mirrors the player menu but inlines
                // the URLs.
                cms.sendMessage("§8§m----------------------------------------+");
                cms.sendMessage((main.getNHandler().getUpdateHandler().getUpdateAvailable() ? IridiumColorAPI.process(" " + main.prefix + " &f- &7&oRunning on &c" + main.getNHandler().getUpdateHandler().getVersion() + " (Outdated)") : IridiumColorAPI.process(" " + main.prefix + " &f- &7&oRunning on &a" + main.getNHandler().getUpdateHandler().getVersion() + " (Latest)")));
                cms.sendMessage("");
                cms.sendMessage("  §f§nAvailable Commands:§r §7[] = Required, <> = Optional");
                cms.sendMessage("");
                cms.sendMessage("  §e§l•§r §7/hitmarkers reload");
                cms.sendMessage("  §e§l•§r §7/hitmarkers version");
                cms.sendMessage("");
                cms.sendMessage("  §9§l•§r §7Visit wiki §f// §9https://docs.example/docs/free/hm/cmds/");
                cms.sendMessage("  §d§l•§r §7Visit Resource Page §f// §e" + main.getNHandler().getUpdateHandler().getDownloadLinkSpigot() + "§f, §9" + main.getNHandler().getUpdateHandler().getDownloadLinkPolymart());
                cms.sendMessage("");
                cms.sendMessage("§8§m----------------------------------------+");
            }
        }
    }

    /**
     * Left-pads a line with spaces so its estimated pixel width sits centered on CENTER_PX. Null
     * or empty input returns an empty string. It only understands section-sign codes, so callers
     * must pass text that has already been color-processed.
     */
    private String centeredMessage(String message) {
        if (message == null || message.equals("")) return "";

        int messagePxSize = 0;
        boolean previousCode = false;
        boolean isBold = false;

        // A section sign marks the next character as a format code, which takes no width. That
        // code character sets bold for "l" or "L" and clears it for any other code, so a color
        // code after bold resets the measured width to normal.
        for (char c : message.toCharArray()) {
            if (c == '§') {
                previousCode = true;
            } else if (previousCode) {
                previousCode = false;
                isBold = c == 'l' || c == 'L';
            } else {
                DefaultFontInfo fontInfo = DefaultFontInfo.getDefaultFontInfo(c);
                // Each visible character adds its glyph width, the bold width if bold is active,
                // plus 1 px for the gap between characters.
                messagePxSize = messagePxSize + (isBold ? fontInfo.getBoldLength() : fontInfo.getLength());
                messagePxSize++;
            }
        }

        // The padding target is CENTER_PX minus half the message width. For example, a 100 px
        // message needs 154 − 50 = 104 px of padding.
        int CENTER_PX = 154;
        int halvedMessageSize = messagePxSize / 2;
        int toCompensate = CENTER_PX - halvedMessageSize;
        int spaceLength = DefaultFontInfo.SPACE.getLength() + 1;
        int compensated = 0;
        StringBuilder sb = new StringBuilder();

        // Whole spaces are added until the padding reaches the target, so it may overshoot by less
        // than one space width. If the message is 308 px or wider, the target is 0 or negative and
        // no padding is added.
        while (compensated < toCompensate) {
            sb.append(" ");
            compensated += spaceLength;
        }

        return sb.toString() + message;
    }

    /**
     * This method allows the plugin to send a message through all possible options: chat message, title (and subtitle), action bar (locale)
     *
     * @param cms        Entity that will be receiving the message
     * @param message    Ex: singleline/description, helpcommandheader ...
     * @param placeholders Ex: {0}, {1}
     */
    public void sendMessage(Hitmarkers main, CommandSender cms, String message, String... placeholders) {
        // Each channel looks the key up in the message map again. An unknown key yields null and
        // throws, which is caught below. Any channel already sent stays sent.
        try {
            // Each chat line gets numbered placeholders, then {PREFIX}. Because {PREFIX} is
            // replaced after the numbered ones, a placeholder value that contains "{PREFIX}" is
            // expanded as well.
            if(main.getNHandler().getCacheHandler().getMessageMap().get(message).getChatMessageEnabled())
                for(String messageLine : main.getNHandler().getCacheHandler().getMessageMap().get(message).getChatMessageContent()){
                    int placeholderAmount = 0;
                    for (String placeholder : placeholders) {
                        if(placeholder.isEmpty()) break;
                        messageLine = messageLine.replace("{" + placeholderAmount + "}", placeholder);
                        placeholderAmount++;
                    }
                    messageLine = messageLine.replace("{PREFIX}", main.getNHandler().getCacheHandler().getEditablePrefix());
                    if (cms instanceof Player) {
                        Player p = ((Player) cms);
                        // Colors are processed before PlaceholderAPI runs, so color codes inside
                        // values that PlaceholderAPI returns are not converted in chat. The action
                        // bar and title paths process a second time, which does convert them.
                        messageLine = IridiumColorAPI.process(messageLine);
                        if(main.getNHandler().getHooksHandler().getPlaceholderAPIAvailable())
                            messageLine = MessageFeedbackPAPI.replacePlaceholders(p, messageLine);
                        // Centering runs after all substitutions so that it measures the final
                        // visible text.
                        if(main.getNHandler().getCacheHandler().getMessageMap().get(message).getChatMessageCentered())
                            cms.sendMessage(centeredMessage(messageLine));
                        else cms.sendMessage(messageLine);
                    } else {
                        // Console lines skip PlaceholderAPI and centering. When stripping is on,
                        // "&r" is removed after formatting is stripped.
                        if(main.getNHandler().getCacheHandler().getStripConsole()){
                            messageLine = IridiumColorAPI.stripColorFormatting(messageLine);
                            messageLine = messageLine.replace("&r", "");
                        } else messageLine = IridiumColorAPI.process(messageLine);
                        cms.sendMessage(messageLine);
                    }
                }
            // The action bar is sent only to players; for the console it is silently skipped.
            if (main.getNHandler().getCacheHandler().getMessageMap().get(message).getActionbarEnabled()){
                if (cms instanceof Player) {
                    Player p = ((Player) cms);
                    String messageLine = main.getNHandler().getCacheHandler().getMessageMap().get(message).getActionbarContent();
                    int placeholderAmount = 0;
                    for (String placeholder : placeholders) {
                        if(placeholder.isEmpty()) break;
                        messageLine = messageLine.replace("{" + placeholderAmount + "}", placeholder);
                        placeholderAmount++;
                    }
                    messageLine = messageLine.replace("{PREFIX}", main.getNHandler().getCacheHandler().getEditablePrefix());
                    messageLine = IridiumColorAPI.process(messageLine);
                    if(main.getNHandler().getHooksHandler().getPlaceholderAPIAvailable())
                        messageLine = MessageFeedbackPAPI.replacePlaceholders(p, messageLine);
                    // This is the second color pass, which converts any codes introduced by
                    // PlaceholderAPI replacements.
                    ActionBar.sendActionBar(p, IridiumColorAPI.process(messageLine));
                }
            }
            // The title and subtitle share the same placeholder arguments, and both are always
            // sent together when the title is enabled, even if the subtitle text is empty.
            if (main.getNHandler().getCacheHandler().getMessageMap().get(message).getTitleEnabled()){
                if (cms instanceof Player) {
                    Player p = ((Player) cms);
                    String titleLine = main.getNHandler().getCacheHandler().getMessageMap().get(message).getTitleContent();
                    int placeholderAmount = 0;
                    for (String placeholder : placeholders) {
                        if(placeholder.isEmpty()) break;
                        titleLine = titleLine.replace("{" + placeholderAmount + "}", placeholder);
                        placeholderAmount++;
                    }
                    titleLine = titleLine.replace("{PREFIX}", main.getNHandler().getCacheHandler().getEditablePrefix());
                    titleLine = IridiumColorAPI.process(titleLine);
                    if(main.getNHandler().getHooksHandler().getPlaceholderAPIAvailable())
                        titleLine = MessageFeedbackPAPI.replacePlaceholders(p, titleLine);
                    String subtitleLine = main.getNHandler().getCacheHandler().getMessageMap().get(message).getSubtitleContent();
                    int subtitlePlaceholderAmount = 0;
                    for (String placeholder : placeholders) {
                        if(placeholder.isEmpty()) break;
                        subtitleLine = subtitleLine.replace("{" + subtitlePlaceholderAmount + "}", placeholder);
                        subtitlePlaceholderAmount++;
                    }
                    subtitleLine = subtitleLine.replace("{PREFIX}", main.getNHandler().getCacheHandler().getEditablePrefix());
                    subtitleLine = IridiumColorAPI.process(subtitleLine);
                    if(main.getNHandler().getHooksHandler().getPlaceholderAPIAvailable())
                        subtitleLine = MessageFeedbackPAPI.replacePlaceholders(p, subtitleLine);
                    // The two-argument sendTitle leaves fade and stay timings to the server
                    // defaults.
                    p.sendTitle(IridiumColorAPI.process(titleLine), IridiumColorAPI.process(subtitleLine));
                }
            }
        } catch (Exception ex){
            // Failures are only printed. The caller gets no signal that a message was partly sent
            // or not sent.
            ex.printStackTrace();
        }
    }

    /**
     * This returns the live map rather than a copy, so changes made by callers alter what
     * sendConsoleMessage sends.
     */
    public HashMap<String, List<String>> getConsoleMessages() {
        return consoleMessages;
    }
}
