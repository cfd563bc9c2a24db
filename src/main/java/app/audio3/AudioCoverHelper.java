/*
 * Carries audio metadata in public fields and supplies a random pick from five bundled default
 * cover drawables.
 */
package app.audio3;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;

import java.util.Random;

import javax.annotation.Nullable;

import sg.selsavik.R;

public class AudioCoverHelper {

    public long id;

    public String name;

    public long duration;

    public String coverUrl;

    public String uri;

    public long createTime;

    public String localPath;

    public long fileSize;

    public Waveform waveform;

    public String artist;

    public String album;

    public int albumId;


    public static final int[] DEFAULT_COVERS = {
        R.mipmap.img_edit_audio_cover_a,
        R.mipmap.img_edit_audio_cover_b,
        R.mipmap.img_edit_audio_cover_c,
        R.mipmap.img_edit_audio_cover_d,
        R.mipmap.img_edit_audio_cover_e,
    };

    @Nullable
    public static Drawable getRandomDefaultCover(Context context) {
        // A null context and a failed drawable load both return null, so callers must handle a
        // missing cover.
        if (context == null) {
            return null;
        }
        // nextInt(5) yields 0 to 4, one index per DEFAULT_COVERS entry; the bound is fixed, so an
        // entry added to the array would never be picked.
        int r = new Random().nextInt(5);
        int coverId = DEFAULT_COVERS[r];
        try {
            return ResourcesCompat.getDrawable(context.getResources(), coverId, null);
        } catch (Exception ex) {
            return null;
        }
    }

}
