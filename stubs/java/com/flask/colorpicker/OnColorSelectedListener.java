package com.flask.colorpicker;

/**
 * Stand-in for the QuadFlask colour picker (com.flask.colorpicker, not served by the registry):
 * told of each colour picked on the wheel.
 */
public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
