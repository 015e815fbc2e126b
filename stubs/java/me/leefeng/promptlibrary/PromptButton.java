/*
 * Stand-in for PromptButton of the me.leefeng "promptlibrary" Android library (not served by any
 * registry): the text and click listener of one button in a PromptDialog sheet.
 */
package me.leefeng.promptlibrary;

public class PromptButton {

    private final String text;
    private final PromptButtonListener listener;

    public PromptButton(String text, PromptButtonListener listener) {
        this.text = text;
        this.listener = listener;
    }

    public String getText() {
        return text;
    }

    public PromptButtonListener getListener() {
        return listener;
    }
}
