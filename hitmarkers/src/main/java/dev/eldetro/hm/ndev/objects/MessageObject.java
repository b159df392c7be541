/*
 * Mutable holder for one message's delivery settings: whether it goes to chat (optionally
 * centered), the action bar or a title, plus the text for each. Callers fill it through setters
 * and read it back through getters, and nothing is validated or given a default.
 */
package dev.eldetro.hm.ndev.objects;

import java.util.List;

public class MessageObject {

    /**
     * These boxed flags are null until set, so testing an unset flag directly in a condition
     * throws a NullPointerException when it is unboxed.
     */
    private Boolean chatMessageEnabled;
    private Boolean chatMessageCentered;
    private Boolean actionbarEnabled;
    private Boolean titleEnabled;

    private String actionbarContent;
    /**
     * Primitive, so it reads 0 until set.
     */
    private int actionbarDuration;
    private String titleContent;
    private String subtitleContent;

    /**
     * Chat lines, one entry per line; the setter keeps the given list itself, so later changes to
     * that list show through here.
     */
    private List<String> chatMessageContent;

    public Boolean getChatMessageEnabled() {
        return chatMessageEnabled;
    }

    public Boolean getChatMessageCentered() {
        return chatMessageCentered;
    }

    public Boolean getActionbarEnabled() {
        return actionbarEnabled;
    }

    public Boolean getTitleEnabled() {
        return titleEnabled;
    }

    public String getActionbarContent() {
        return actionbarContent;
    }

    public String getTitleContent() {
        return titleContent;
    }

    public String getSubtitleContent() {
        return subtitleContent;
    }

    public List<String> getChatMessageContent() {
        return chatMessageContent;
    }

    public void setChatMessageEnabled(Boolean chatMessageEnabled) {
        this.chatMessageEnabled = chatMessageEnabled;
    }

    public void setChatMessageCentered(Boolean chatMessageCentered) {
        this.chatMessageCentered = chatMessageCentered;
    }

    public void setActionbarEnabled(Boolean actionbarEnabled) {
        this.actionbarEnabled = actionbarEnabled;
    }

    public void setTitleEnabled(Boolean titleEnabled) {
        this.titleEnabled = titleEnabled;
    }

    public void setActionbarContent(String actionbarContent) {
        this.actionbarContent = actionbarContent;
    }

    public void setActionbarDuration(int actionbarDuration) {
        this.actionbarDuration = actionbarDuration;
    }

    public void setTitleContent(String titleContent) {
        this.titleContent = titleContent;
    }

    public void setSubtitleContent(String subtitleContent) {
        this.subtitleContent = subtitleContent;
    }

    public void setChatMessageContent(List<String> chatMessageContent) {
        this.chatMessageContent = chatMessageContent;
    }
}
