package app.data.model;

/**
 * An equalizer preset, the {@code equalizer_table} row: a name and the levels of the five bands.
 */
public class EqualizerPreset {

    public String name;

    public int slider0;

    public int slider1;

    public int slider2;

    public int slider3;

    public int slider4;

    public EqualizerPreset() {
    }
}
