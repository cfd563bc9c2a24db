/*
 * Gson-mapped audio track record: each field is filled from the JSON key in its SerializedName.
 * Renaming a Java field keeps the mapping, while editing an annotation changes which key is read.
 * The wave key nests as a Waveform.
 */
package app.audio3;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AudioTrackBean {

    @SerializedName("cover_id")
    public long coverId;
    @SerializedName("url")
    public String url;
    @SerializedName("dur")
    public long dur;
    @SerializedName("size")
    public long size;
    @SerializedName("cover_url")
    public String coverUrl;
    @SerializedName("cover_thumb")
    public String coverThumb;
    @SerializedName("song_id")
    public String songId;
    @SerializedName("wave")
    public Waveform wave;

    @SerializedName("uri")
    public String uri;

    @SerializedName("arc_id")
    public String arcId;

    @SerializedName("name")
    public String name;

    @SerializedName("author")
    public String author;

    @SerializedName("song_ids")
    public List<String> songIds;

    @SerializedName("rc_status")
    public int rcStatus;

}
