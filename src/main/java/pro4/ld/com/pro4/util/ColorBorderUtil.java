/*
 * Opens a colour picker in a dialog and passes the chosen colour to a callback. Every colour
 * change overwrites the fields of one shared model. A centre click closes the dialog and passes
 * that model to the callback, and the call is skipped when the callback is null.
 */
package pro4.ld.com.pro4.util;

import android.app.Activity;
import android.app.AlertDialog;

import pro4.ld.com.pro4.handle.ColorCenterClickHandle;
import pro4.ld.com.pro4.model.ColorModel;
import pro4.ld.com.pro4.view.ColorPickerView;

public class ColorBorderUtil {
    public static void openColorBorder(final Activity activity, final ColorCenterClickHandle ccch){
        ColorPickerView cpv=new ColorPickerView(activity);
        // If no colour change arrives before the centre click, the callback gets the model in its
        // freshly constructed state.
        final ColorModel cm=new ColorModel();
        cpv.setOnColorBackListener(new ColorPickerView.OnColorBackListener() {
            @Override
            public void onColorBack(int a, int r, int g, int b) {
                cm.setA(a);
                cm.setB(b);
                cm.setG(g);
                cm.setR(r);
            }
        });
        // The dialog has to be created before the centre-click listener, because the listener
        // needs this reference to dismiss it.
        final AlertDialog ad=new AlertDialog.Builder(activity).setView(cpv).setTitle("").show();
        ColorPickerView.OnCenterClick cl=new ColorPickerView.OnCenterClick() {
            @Override
            public void onCenterClick() {
                ad.dismiss();
                if (ccch!=null){
                    ccch.handle(cm);
                }
            }
        };
        cpv.setOnCenterClick(cl);
    }
}
