package dev.eldetro.niridiumcolorapi;

import java.awt.Color;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.md_5.bungee.api.ChatColor;

/**
 * Colours text: gradient tags such as {@code <GRADIENT:FF0000>text</GRADIENT:FFA2A2>} become one
 * hex colour a letter, and {@code &} codes become colour codes.
 */
public class IridiumColorAPI {

    /**
     * The reluctant (.*?) pairs each opening tag with its nearest closing tag, so two gradients on
     * one line stay apart.
     */
    private static final Pattern GRADIENT = Pattern.compile("<GRADIENT:([0-9A-Fa-f]{6})>(.*?)</GRADIENT:([0-9A-Fa-f]{6})>");
    private static final Pattern TAGS_AND_CODES = Pattern.compile("</?GRADIENT:[0-9A-Fa-f]{6}>|[&\u00a7][0-9a-fk-orxA-FK-ORX]");

    public static String process(String string) {
        Matcher matcher = GRADIENT.matcher(string);
        StringBuffer out = new StringBuffer();
        while (matcher.find()) {
            // quoteReplacement keeps $ and backslash in the coloured text from being read as group
            // references.
            matcher.appendReplacement(out, Matcher.quoteReplacement(gradient(matcher.group(2), new Color(Integer.parseInt(matcher.group(1), 16)), new Color(Integer.parseInt(matcher.group(3), 16)))));
        }
        matcher.appendTail(out);
        // Gradients are expanded first; & codes are translated afterwards.
        return ChatColor.translateAlternateColorCodes('&', out.toString());
    }

    // Each letter gets the colour at its place between start and end, e.g. the middle letter of
    // three gets the colour halfway between.
    private static String gradient(String text, Color start, Color end) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            // A single letter takes the start colour, which also avoids dividing by zero.
            double ratio = text.length() == 1 ? 0 : (double) i / (text.length() - 1);
            Color color = new Color(
                    (int) Math.round(start.getRed() + (end.getRed() - start.getRed()) * ratio),
                    (int) Math.round(start.getGreen() + (end.getGreen() - start.getGreen()) * ratio),
                    (int) Math.round(start.getBlue() + (end.getBlue() - start.getBlue()) * ratio));
            out.append(ChatColor.of(color)).append(text.charAt(i));
        }
        return out.toString();
    }

    public static String stripColorFormatting(String string) {
        // Removes codes two characters at a time, so a hex colour of §x and six digit codes goes
        // as 7 pairs, 14 characters.
        return TAGS_AND_CODES.matcher(string).replaceAll("");
    }
}
