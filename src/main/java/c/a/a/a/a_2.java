/*
 * Holds seven int index constants numbered 0 to 6 and a seven-entry int array. Each constant names
 * one position in that array, so the constants and the array order must stay aligned.
 */
package c.a.a.a;

public final class a_2 {
    public static final int Pulsator4Droid_pulse_color = 0;
    public static final int Pulsator4Droid_pulse_count = 1;
    public static final int Pulsator4Droid_pulse_duration = 2;
    public static final int Pulsator4Droid_pulse_interpolator = 3;
    public static final int Pulsator4Droid_pulse_maxScale = 4;
    public static final int Pulsator4Droid_pulse_repeat = 5;
    public static final int Pulsator4Droid_pulse_startFromScratch = 6;
    public static final int[] Pulsator4Droid = new int[]{2130969111, 2130969112,
            2130969113, 2130969114, 2130969115,
            2130969116, 2130969117};
}
