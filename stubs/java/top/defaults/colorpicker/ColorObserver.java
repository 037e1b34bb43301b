package top.defaults.colorpicker;

/**
 * Stand-in for the colorpicker library's observer, which no registry here serves: told of every
 * colour ColorPickerView takes.
 */
public interface ColorObserver {
    void onColor(int color, boolean fromUser, boolean shouldPropagate);
}
