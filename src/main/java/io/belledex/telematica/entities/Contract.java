/*
 * Contract record with signed, begin and cancel dates, its number, a float balance, a time offset
 * and a messaging flag.
 */
package io.belledex.telematica.entities;

public final class Contract {
    public Date signedDate;
    public String contractNumber;
    public Date beginDate;
    public Date cancelDate;
    public float balance;
    public int utcOffsetMinutes;
    public boolean allowInfoMessages;
}
