package cn.galbelor.live.net.data;

import cn.galbelor.live.room.type.livehouse.model.LiveHouseProgramDetailModel;
import com.google.gson.annotations.SerializedName;

/**
 * A room with its current session, PK and novice task, as the room detail and room creation return it.
 */
public class RoomSessionInfo {
    @SerializedName("session")
    public RoomSessionBean session;

    @SerializedName("room")
    public RoomInfo.RoomBean room;

    @SerializedName("pk_data")
    public PkDataModel pk_data;

    @SerializedName("novice_task")
    public LiveNoviceTaskModel noviceTask;

    @SerializedName("live_house_info")
    public LiveHouseProgramDetailModel liveHouseInfoDetail;
}
