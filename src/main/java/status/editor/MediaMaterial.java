/*
 * Describes a downloadable material whose sourceType 2, 3 or 4 selects the audio, image or
 * background-video bean, and derives its URL and cache file path. Files sit in the status cache
 * directory, read once at class load, and are named tagId_recordId plus an extension chosen by
 * type.
 */
package status.editor;

import cn.galbelor.zuiyouLite.common.instance.CacheDirs;

import app.media2.MediaInfo;

import app.audio3.AudioTrackBean;

import app.model.ContentBean;

import image.ImageSourceInfo;

import java.io.File;

import com.google.gson.annotations.SerializedName;

public class MediaMaterial {
    public static final String cacheDir = CacheDirs.getInstance().getStatusDir();
    @SerializedName("_id")
    public long recordId;
    @SerializedName("tag_id")
    public long tagId;
    @SerializedName("source_type")
    public int sourceType;
    @SerializedName("audio")
    public AudioTrackBean audio;
    @SerializedName("text")
    public ContentBean text;
    @SerializedName("bg_video")
    public MediaInfo bgVideo;
    @SerializedName("img")
    public ImageSourceInfo img;
    public int stage;

    public MediaMaterial() {
    }

    /**
     * Types other than 2 to 4 return null, while a matching type whose bean is missing returns an
     * empty string.
     */
    public String getSourceText(){
        switch (sourceType){
            case 2:
                return audio!=null?audio.url:"";
            case 3:
                return img!=null? img.url :"";
            case 4:
                return bgVideo!=null?bgVideo.url:"";
        }
        return null;
    }

    /**
     * For example tagId 7, recordId 42 and type 4 give 7_42.mp4; an unknown type gives an empty
     * name, so getFilePath returns just cacheDir.
     */
    public String getFileName(){
        String name ="";
        switch (sourceType){
            case 2:
                name = tagId+"_"+recordId+".mp3";
                break;
            case 3:
                name = tagId+"_"+recordId+".jpeg";
                break;
            case 4:
                name = tagId+"_"+recordId+".mp4";
                break;
        }
        return name;
    }

    public boolean isFileExists(){
        // For an unknown type this checks the path cacheDir alone.
        return new File(getFilePath()).exists();
    }

    public boolean isImageSource(){
        return sourceType == 3&&img!=null;
    }

    public boolean isVideoSource(){
        return sourceType == 4 && bgVideo!=null;
    }

    public String getFilePath(){
        return cacheDir+getFileName();
    }

    public String getCacheDir(){
        return cacheDir;
    }
}
