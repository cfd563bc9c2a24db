/*
 * Gson-mapped waveform: sample values from samps, an interval, and a check for missing or empty
 * samples.
 */
package app.audio3;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Waveform {

    @SerializedName("samps")
    public List<Double> samples;

    @SerializedName("interval")
    public long interval;

    public boolean isSamplesEmpty() {
        return samples == null || samples.isEmpty();
    }

}
