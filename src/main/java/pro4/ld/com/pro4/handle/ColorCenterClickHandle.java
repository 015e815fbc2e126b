/*
 * Receives the colour that was picked in the colour picker dialog.
 */
package pro4.ld.com.pro4.handle;

import pro4.ld.com.pro4.model.ColorModel;

public interface ColorCenterClickHandle {
    void handle(ColorModel colorModel);
}
