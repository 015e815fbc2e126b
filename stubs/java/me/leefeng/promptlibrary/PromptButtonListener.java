/*
 * Stand-in for PromptButtonListener of the me.leefeng "promptlibrary" Android library (not served
 * by any registry): called when a PromptDialog sheet button is tapped.
 */
package me.leefeng.promptlibrary;

public interface PromptButtonListener {

    void onClick(PromptButton promptButton);
}
