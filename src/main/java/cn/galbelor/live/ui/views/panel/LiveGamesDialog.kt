/*
 * Shows a bottom sheet listing the live room's games in a four-column grid and opens the chosen
 * game's page. show() stores the room and anchor flag before showing, and initContentView wires
 * the grid to the adapter and starts the request. The result is appended to the items list, which
 * the adapter reads on the main thread. Tapping a cell hands that game's url to LiveH5Dialog and
 * closes this sheet, and a request still pending is cancelled when the sheet is dismissed.
 */
package cn.galbelor.live.ui.views.panel

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.galbelor.live.R
import cn.galbelor.live.net.data.GameEntryModel
import cn.galbelor.live.net.data.LiveGameModel
import cn.galbelor.live.ui.widgets.LiveBottomEnterDlg
import com.facebook.drawee.view.SimpleDraweeView
import common.live.core.bridge.ApiClient
import common.live.core.room.LiveRoom
import app.live.core.net.ResultCallback
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class LiveGamesDialog : LiveBottomEnterDlg() {

    /**
     * Backing list for ItemAdapter; only getGameEntry adds to it, and the adapter has to be
     * notified after each change.
     */
    private var items = arrayListOf<LiveGameModel>()
    private var adapter: ItemAdapter = ItemAdapter()
    /**
     * Held so onDismiss can cancel a request still in flight, keeping its callback from touching a
     * dismissed sheet.
     */
    private var subscription: Subscription? = null

    override fun getLayoutId(): Int {
        return cn.galbelor.live.R.layout.live_dialog_games
    }

    var liveRoom: LiveRoom? = null
    var isAnchor = false

    companion object {
        @JvmStatic
        fun show(
            activity: FragmentActivity?,
            liveRoom: LiveRoom,
            isAnchor: Boolean
        ): LiveGamesDialog {
            val dlg = LiveGamesDialog()
            dlg.activity = activity
            dlg.liveRoom = liveRoom
            dlg.isAnchor = isAnchor
            // The fields are set before showImp so initContentView and the click handler, which
            // read liveRoom, see them.
            showImp(dlg, Gravity.BOTTOM, true, false)
            return dlg
        }
    }

    override fun initContentView() {
        val rvGames = requireView().findViewById<android.view.View>(R.id.rvGames) as RecyclerView
        rvGames.layoutManager = GridLayoutManager(activity, 4)
        rvGames.adapter = adapter
        getGameEntry()
    }

    private fun getGameEntry() {
        // Without a room there is no anchorMid to query, so the grid stays empty.
        liveRoom ?: return
        // The request runs on the io scheduler and is observed on the main thread, so the callback
        // may change items and the adapter directly.
        subscription = ApiClient.getLiveRoomApi().getGameEntry(liveRoom!!.anchorMid, sid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResultCallback<GameEntryModel>() {
                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onResult(response: GameEntryModel?) {
                    val list = response?.list as ArrayList<LiveGameModel>
                    // New games are appended to whatever items already holds, then the whole grid
                    // is redrawn.
                    items.addAll(list)
                    adapter.notifyDataSetChanged()
                }
            })
    }

    override fun willShow() {

    }


    override fun onDismiss() {
        super.onDismiss()
        subscription?.unsubscribe()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    inner class ItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(viewGroup.context)
            val nameV = inflater.inflate(R.layout.item_live_game, null)
            return ItemViewHolder(
                nameV
            )
        }

        override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
            (viewHolder as ItemViewHolder).setData(items[position])
        }


    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var gameModel: LiveGameModel? = null

        init {
            // The listener is set once per holder, so it reads gameModel, which setData replaces
            // each time the holder is rebound to another position.
            itemView.setOnClickListener {
                if (liveRoom == null) {
                    return@setOnClickListener
                }
                gameModel?.let { game ->
                    LiveH5Dialog.show(
                        activity,
                        true,
                        false,
                        liveRoom!!.sid,
                        game.url,
                        isAnchor,
                        liveRoom!!.tabModels,
                        liveRoom!!.anchorMid
                    )
                    // The sheet closes only after the web dialog has been opened, and only when a
                    // game has been bound to this cell.
                    dismiss()
                }
            }
        }

        fun setData(model: LiveGameModel) {
            gameModel = model
            (itemView.findViewById<android.view.View>(R.id.sdvIcon) as SimpleDraweeView).setImageURI(model.icon)
            val tvName = itemView.findViewById<android.view.View>(R.id.tvName) as TextView
            tvName.text = model.name
        }
    }

}
