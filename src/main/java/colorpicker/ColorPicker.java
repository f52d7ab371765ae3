package colorpicker;

import app.model.ColorItem;

/**
 * Told which colour the user tapped in the colour grid.
 */
public interface ColorPicker {

    void pick(ColorItem item);
}
