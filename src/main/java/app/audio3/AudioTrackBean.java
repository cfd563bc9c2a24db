package app.audio3;

import th.c_2;

import java.util.List;

/**
 * Plain data holder. wave and songIds are objects, so they stay null when absent, while the
 * numeric fields default to 0.
 */
public class AudioTrackBean {

    @c_2("cover_id")
    public long coverId;
    @c_2("url")
    public String url;
    @c_2("dur")
    public long dur;
    @c_2("size")
    public long size;
    @c_2("cover_url")
    public String coverUrl;
    @c_2("cover_thumb")
    public String coverThumb;
    @c_2("song_id")
    public String songId;
    @c_2("wave")
    public Waveform wave;

    @c_2("uri")
    public String uri;

    @c_2("arc_id")
    public String arcId;

    @c_2("name")
    public String name;

    @c_2("author")
    public String author;

    @c_2("song_ids")
    public List<String> songIds;

    @c_2("rc_status")
    public int rcStatus;

}
