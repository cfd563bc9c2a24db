/*
 * Gson reads the transferred amount and the balance that the response reports.
 */
package cn.galbelor.live.net.data;

import com.google.gson.annotations.SerializedName;

/**
 * A coin transfer.
 */
public class TransferModel {
    @SerializedName("amount")
    public long amount;

    @SerializedName("balance")
    public long balance;
}
