/*
 * Shows one game entrance image in a recycler list: the constructor binds the image view from the
 * inflated item, and setData loads a task item's image URL into it using the entrance scale type.
 * LiveGameAdapter creates these holders from the entrance layout and calls setData for each
 * position.
 */
package cn.galbelor.zuiyouLite.ui.discovery.holder.LiveGame;

import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.image.ImageLoadBuilder;
import app.network.api.TaskItem;

import cn.galbelor.zuiyouLite.widget.image.WebImageView;

import sg.selsavik.R;

import imagescale.ImageScaleType;

public class GameEntranceHolder extends RecyclerView.ViewHolder {
    /**
     * Layout resource this holder expects; the adapter inflates the same resource when it creates
     * holders.
     */
    public static final int LAYOUT = R.layout.item_discovery_live_game_entrance;

    @BindView(R.id.game_entrance_image)
    WebImageView gameEntrance;

    public GameEntranceHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void setData(TaskItem data) {
        if (data != null) {
            ImageLoadBuilder.with(itemView.getContext())
                    .setActualScaleType(ImageScaleType.ENTRANCE_SCALE)
                    .setImageUri(Uri.parse(data.imageUrl))
                    .into(gameEntrance);

            gameEntrance.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

        }
    }
}
