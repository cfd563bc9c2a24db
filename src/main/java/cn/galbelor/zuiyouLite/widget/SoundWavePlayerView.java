/*
 * Audio clip view that inflates two wave views, a duration label, a play button and a downloading
 * indicator, and drives them from callbacks of the object held in player. setAudio stores the
 * clip's url and duration. A click passes the url, progress and the host's position to player
 * through playFrom and then calls player.a(). The callbacks update currentPosition, the button's
 * selected state and the active wave view, and setSoundWaveViewType picks which wave view they
 * animate.
 */
package cn.galbelor.zuiyouLite.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.s;
import util.ColorUtils;
import util.ToastUtils;
import cn.galbelor.zuiyouLite.R;
import cn.galbelor.zuiyouLite.data.media.AudioBean;

public class SoundWavePlayerView extends LinearLayout {
    public SoundWavePlayerView(Context context) {
        this(context, null);
    }

    public SoundWavePlayerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public SoundWavePlayerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        // Runs after initView because the button field is only set by ButterKnife.bind there.
        setupPlayButton();
    }

    private void setupPlayButton() {
        btn_soundwaveplayer_play.setColorFilter(ColorUtils.getColor(R.color.layer_cover_skin_model));
    }

    @BindView(R.id.soundWaveView_s)
    SoundWaveView soundWaveViewS;

    @BindView(R.id.soundWaveView)
    SoundWaveView soundWaveViewB;

    @BindView(R.id.duration)
    TextView durationTextView;

    @BindView(R.id.btn_soundwaveplayer_play)
    ImageView btn_soundwaveplayer_play;
    @BindView(R.id.vDownloading)
    View vDownloading;

    /**
     * Value given by setAudio, compared with player.b in playFrom and passed on with each new
     * source.
     */
    long progress;
    s player;
    /**
     * url and duration keep the values of the last non-null AudioBean; duration is shown with an
     * "S" suffix.
     */
    String url;
    int duration;
    /**
     * Set by the three-argument callback and used as the start offset whenever the wave view
     * restarts; e() resets it to 0.
     */
    long currentPosition;
    /**
     * Points at soundWaveViewS or soundWaveViewB, whichever setSoundWaveViewType last made
     * visible; initView picks the large one.
     */
    private SoundWaveView activeWaveView;
    PositionProvider positionProvider;

    /**
     * Supplied by the host through setOnSoundWavePlayerViewListener; its position is passed to
     * player with each new source.
     */
    public interface PositionProvider {
        int getPosition();
    }


    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_soundwaveplayer, this);
        // Must run after inflation so the annotated fields resolve; every callback below reads
        // those fields.
        ButterKnife.bind(this);
        if (this.player == null) {
            this.player = new s();
        }
        this.player.a(new s.a_2() {
            @Override
            public void a(long j, long j2, int i) {
                // Only the first argument is kept; j2 and i are not used.
                currentPosition = j;
            }

            @Override // cn.jzvd.s.a_2
            public void a() {
                btn_soundwaveplayer_play.setSelected(true);
                // duration is multiplied by 1000 before it reaches the wave view, so a 15 from
                // setAudio becomes 15000.
                activeWaveView.start(duration * 1000, currentPosition);
            }

            @Override // cn.jzvd.s.a_2
            public void b() {
                activeWaveView.start(duration * 1000, currentPosition);
                // Swaps the downloading indicator back to the duration label; c() does the reverse
                // and stops the wave.
                vDownloading.setVisibility(View.GONE);
                durationTextView.setVisibility(View.VISIBLE);
            }

            @Override // cn.jzvd.s.a_2
            public void c() {
                activeWaveView.stop();
                vDownloading.setVisibility(View.VISIBLE);
                durationTextView.setVisibility(View.GONE);
            }

            @Override // cn.jzvd.s.a_2
            public void d() {
                btn_soundwaveplayer_play.setSelected(false);
                stopWave();
            }

            @Override // cn.jzvd.s.a_2
            public void e() {
                currentPosition = 0;
                btn_soundwaveplayer_play.setSelected(false);
                activeWaveView.reset();
            }

            @Override // cn.jzvd.s.a_2
            public void f() {
                btn_soundwaveplayer_play.setSelected(false);
                if (activeWaveView != null) {
                    activeWaveView.reset();
                }
                // Unlike d() and e(), this callback also shows a toast on top of resetting the
                // button and the wave.
                ToastUtils.show("audio file broken");
            }
        });


        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // playFrom hands over a source only when needed, while player.a() is called on
                // every click whether or not a new source was set.
                playFrom(progress);
                player.a();
            }
        });
        setSoundWaveViewType(false);
    }

    public void setAudio(long progress, AudioBean audioBean) {
        this.progress = progress;
        // A null bean updates only progress and leaves url, duration and the label as they were.
        if (audioBean != null) {
            this.url = audioBean.url;
            this.duration = audioBean.dur;
            durationTextView.setText(duration + "S");
        }
    }

    public void playFrom(long progress) {

        // Only hand a new source to the player when it is not already on this one
        if (player != null && player.b != progress) {
            // Without a position provider no source is handed over, though the click handler still
            // calls player.a().
            if (positionProvider != null) {
                this.player.a(url, progress, positionProvider.getPosition());
            }
        }
    }

    public void stopWave() {
        // Stops only the wave view in use; the hidden one is left as it is.
        activeWaveView.stop();
    }

    public void setSoundWaveViewType(boolean isSmall) {
        // Example: true shows soundWaveViewS, hides soundWaveViewB and sends later callbacks to
        // the small view.
        if (isSmall) {
            soundWaveViewS.setVisibility(View.VISIBLE);
            soundWaveViewB.setVisibility(View.GONE);
            activeWaveView = soundWaveViewS;
        } else {
            soundWaveViewB.setVisibility(View.VISIBLE);
            soundWaveViewS.setVisibility(View.GONE);
            activeWaveView = soundWaveViewB;
        }
    }


    public void setOnSoundWavePlayerViewListener(PositionProvider positionProvider) {
        this.positionProvider = positionProvider;
    }

}
