/*
 * Stand-in for PromptDialog of the me.leefeng "promptlibrary" Android library (not served by any
 * registry): a loading dialog and a button sheet, built on android.app.ProgressDialog/AlertDialog.
 */
package me.leefeng.promptlibrary;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;

public class PromptDialog {

    private final Activity activity;
    private Dialog dialog;

    public PromptDialog(Activity activity) {
        this.activity = activity;
    }

    /**
     * Shows a spinning loading dialog with the given text until dismiss() is called.
     */
    public void showLoading(String msg) {
        dismiss();
        ProgressDialog progress = new ProgressDialog(activity);
        progress.setMessage(msg);
        progress.setIndeterminate(true);
        progress.setCancelable(false);
        progress.show();
        dialog = progress;
    }

    /**
     * Shows the buttons as a list, in the order given; a tap closes the sheet and runs that
     * button's listener (a null listener only closes it).
     */
    public void showAlertSheet(String title, boolean cancelable, final PromptButton... buttons) {
        dismiss();
        String[] texts = new String[buttons.length];
        for (int i = 0; i < buttons.length; i++) {
            texts[i] = buttons[i].getText();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setCancelable(cancelable)
                .setItems(texts, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        d.dismiss();
                        PromptButton button = buttons[which];
                        if (button.getListener() != null) {
                            button.getListener().onClick(button);
                        }
                    }
                });
        if (title != null && title.length() > 0) {
            builder.setTitle(title);
        }
        dialog = builder.show();
    }

    /**
     * Closes whatever this dialog shows now.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
