/*
 * Plain data holder for one PK: its durations and state, both sides' sid and value, and each
 * side's cheering members.
 */
package cn.galbelor.live.net.data;

import java.util.List;

public class PKInfoModel {
    public int left_duration;
    public int pk_duration;
    public int punish_duration;
    public long sid;
    public long target_sid;
    public int pk_state;


    public List<PKUser> cheer_members;
    public int value;
    public PKUser target_member;
    public int target_value;
    public List<PKUser> target_cheer_members;
}
