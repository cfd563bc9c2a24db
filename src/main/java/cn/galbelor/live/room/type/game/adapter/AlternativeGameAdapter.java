package cn.galbelor.live.room.type.game.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import cn.galbelor.live.R;
import cn.galbelor.live.room.type.game.model.GameInfo;

/**
 * The games an anchor can pick for a game room before going live: each one's cover and name.
 */
public class AlternativeGameAdapter extends BaseQuickAdapter<GameInfo, BaseViewHolder> {

    public AlternativeGameAdapter() {
        super(R.layout.item_alternative_game);
    }

    @Override
    public void convert(BaseViewHolder holder, GameInfo game) {
        SimpleDraweeView cover = holder.getView(R.id.sdv_game_cover);
        cover.setImageURI(game.getCover());
        holder.setText(R.id.tv_game_name, game.getName());
    }
}
