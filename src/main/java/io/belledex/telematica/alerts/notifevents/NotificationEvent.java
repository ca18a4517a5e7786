/*
 * Event record filled by NotifEventsStorage.read: each field is set from the value under its
 * NotifEventName key, parsed according to the field's int, long or String type.
 */
package io.belledex.telematica.alerts.notifevents;

public class NotificationEvent {

    @NotifEventName("id")
    public long id;

	@NotifEventName("type")
	public int type;

	@NotifEventName("intrusionType")
	public int intrusionType;

	@NotifEventName("text")
	public String text;

	@NotifEventName("receiveTime")
	public int receiveTime;

	@NotifEventName("deviceId")
	public int deviceId;

	@NotifEventName("lat")
	public int lat;

	@NotifEventName("lon")
	public int lon;

	@NotifEventName("azimuth")
	public int azimuth;

}
