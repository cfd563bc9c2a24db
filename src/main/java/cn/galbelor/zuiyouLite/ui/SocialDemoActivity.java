/*
 * Demo screen that starts social login and share flows through SocialManager. Two buttons look up
 * a platform by id and call login with this activity as the AuthListener. Four share buttons use
 * one click listener, which opens a dialog of platform ids, builds a ShareMedia for the clicked
 * button and passes it to that platform's share with this activity as the ShareErrorListener.
 * onActivityResult forwards every result to SocialManager so that flows started for a result can
 * complete. The callbacks only log, and the two error callbacks also show a toast.
 */
package cn.galbelor.zuiyouLite.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.solvevio.auth.SocialException;

import java.io.File;
import java.util.Arrays;

import media.metadata.LabelInfo;
import media.metadata.MediaMetadata;
import media.metadata.ResourceMetadata;
import media.metadata.ShareMedia;
import media.metadata.TrackMetadata;

import org.json.JSONObject;

import sg.selsavik.R;

import social.AuthListener;
import social.ShareErrorListener;
import social.SocialManager;
import social.SocialPlatform;

public class SocialDemoActivity extends AppCompatActivity implements AuthListener, ShareErrorListener {

    private static final String TAG = "SocialApi";

    /**
     * Static entry point so callers do not build the Intent themselves.
     */
    public static void open(Activity activity) {
        activity.startActivity(new Intent(activity, SocialDemoActivity.class));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from login or share screens reach SocialManager only through this call.
        SocialManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCancel(String platformId) {
        Log.d(TAG, platformId + " cancel");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_social_demo);

        findViewById(R.id.fake_facebook).setOnClickListener(view -> {
            SocialPlatform platform = SocialManager.getInstance().getPlatform("facebook");
            // A null platform means nothing is registered under this id, so the click does
            // nothing.
            if (platform == null) {
                return;
            }
            platform.login(this, this);
        });

        findViewById(R.id.fake_google).setOnClickListener(view -> {
            SocialPlatform platform = SocialManager.getInstance().getPlatform("google");
            if (platform == null) {
                return;
            }
            platform.login(this, this);
        });

        // The same strings are both the dialog labels and the ids passed to getPlatform, so the
        // picked index which maps straight back to a platform id.
        String[] shareTargets = new String[]{"ins_media", "facebook", "whatsapp", "twitter", "default"};

        // The lambda's view is the clicked button, and its id alone decides which kind of media is
        // built.
        View.OnClickListener shareClick = view -> {
            new AlertDialog.Builder(SocialDemoActivity.this)
                    .setItems(shareTargets, (dialog, which) -> {
                        dialog.dismiss();
                        String platformId = shareTargets[which];
                        SocialPlatform platform = SocialManager.getInstance().getPlatform(platformId);
                        if (platform == null) {
                            return;
                        }
                        // If the view id matches none of the four buttons, media stays null and
                        // nothing is shared.
                        ShareMedia media = null;
                        if (view.getId() == R.id.fake_text_share) {
                            media = new LabelInfo("share test");
                        } else if (view.getId() == R.id.fake_image_share) {
                            // The Uri is built from a fixed file path and the given authority
                            // string, so the share only works if that file exists on the device.
                            Uri uri = SocialManager.toUri(getApplicationContext(), new File("/storage/emulated/0/Download/cxk.png"), "sg.selsavik.fileprovider");
                            media = new MediaMetadata(uri);
                        } else if (view.getId() == R.id.fake_video_share) {
                            Uri uri = SocialManager.toUri(getApplicationContext(), new File("/storage/emulated/0/Download/644282236.mp4"), "sg.selsavik.fileprovider");
                            media = new ResourceMetadata(uri);
                        } else if (view.getId() == R.id.fake_web_share) {
                            // For the web share, the URL goes into the builder's id.
                            media = TrackMetadata.Builder.create().setId("https://stackoverflow.com/")
                                    .setTitle("StackOverFlow").setArtist("omg").setAlbum("Ref:").build();
                        }
                        if (media != null) {
                            // The single media item is wrapped in a one-element list, and the
                            // chosen platformId is passed along with the platform found from it.
                            platform.share(platformId, this, Arrays.asList(media), this);
                        }
                    }).show();
        };
        findViewById(R.id.fake_text_share).setOnClickListener(shareClick);
        findViewById(R.id.fake_image_share).setOnClickListener(shareClick);
        findViewById(R.id.fake_video_share).setOnClickListener(shareClick);
        findViewById(R.id.fake_web_share).setOnClickListener(shareClick);
    }

    @Override
    public void onError(String platformId, SocialException throwable) {
        Log.d(TAG, platformId + " error:" + throwable.getMessage());
        throwable.printStackTrace();
        // The exception message is shown to the user as well as logged.
        Toast.makeText(this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Share cancel and success are only logged, with no toast.
     */
    public void onShareCancel(String platform) {
        Log.d(TAG, platform + " cancel");
    }

    @Override
    public void onShareError(String platform, SocialException throwable) {
        Log.d(TAG, platform + " error:" + throwable.getMessage());
        throwable.printStackTrace();
        Toast.makeText(this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
    }

    public void onShareSuccess(String platform) {
        Log.d(TAG, platform + " share success");
    }

    @Override
    public void onSuccess(String platformId, JSONObject data) {
        Log.d(TAG, platformId + " success:" + data);
    }
}
