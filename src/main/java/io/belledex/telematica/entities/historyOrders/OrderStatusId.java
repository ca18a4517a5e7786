package io.belledex.telematica.entities.historyOrders;

import aa.c_2;

/**
 * Annotated values 1 to 4 follow declaration order; ordinal() is one less.
 */
public enum OrderStatusId {
    @c_2("1")
    New,
    @c_2("2")
    Rejected,
    @c_2("3")
    Confirmed,
    @c_2("4")
    Cancelled
}
