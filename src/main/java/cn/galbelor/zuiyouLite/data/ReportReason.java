package cn.galbelor.zuiyouLite.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One report reason: its id (sent to the server), its text, and the finer reasons under it.
 */
public class ReportReason implements Serializable {
    @SerializedName("id")
    public int reasonId;

    @SerializedName("desc")
    public String reasonDesc;

    @SerializedName("sub_reasons")
    public List<ReportReason> subReasons;

    public ReportReason() {
    }

    public ReportReason(int reasonId, String reasonDesc) {
        this.reasonId = reasonId;
        this.reasonDesc = reasonDesc;
    }

    public ReportReason(int reasonId, String reasonDesc, List<ReportReason> subReasons) {
        this(reasonId, reasonDesc);
        this.subReasons = subReasons;
    }
}
