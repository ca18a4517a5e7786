/*
 * Order statuses that Gson maps from the JSON strings "1" through "4".
 */
package io.belledex.telematica.entities.historyOrders;

import com.google.gson.annotations.SerializedName;

public enum OrderStatusId {
    @SerializedName("1")
    New,
    @SerializedName("2")
    Rejected,
    @SerializedName("3")
    Confirmed,
    @SerializedName("4")
    Cancelled
}
