package app.audio3;

import th.c_2;

import java.util.List;

public class Waveform {

    @c_2("samps")
    public List<Double> samples;

    @c_2("interval")
    public long interval;

    /**
     * A null list counts as empty, so callers need no separate null check.
     */
    public boolean isSamplesEmpty() {
        return samples == null || samples.isEmpty();
    }

}
