/*
 * Catalog of event kinds, each pairing a numeric type with an intrusionType bit and the string
 * resources that describe it. The type-32 constants differ only by intrusionType, single bits from
 * 1 to 128 plus 0 for the plain entry; every other constant has intrusionType 0. A selection is
 * thus held as two values, a list of plain types and an OR-ed bit mask, which event and
 * intrusionFlag produce per constant and isSet reads back.
 */
package io.belledex.telematica.alerts.notifevents;

import io.belledex.telematica.R;

import java.util.List;

public enum NotificationType {
	NT_32_128(32, 128, R.string.notification_event_32_128),
    NT_32_64(32, 64, R.string.notification_event_32_64),
    NT_32_32(32, 32, R.string.notification_event_32_32),
    NT_32_2(32, 2, R.string.notification_event_32_2),
    NT_32_4(32, 4, R.string.notification_event_32_4),
    NT_32_8(32, 8, R.string.notification_event_32_8),
    NT_32_16(32, 16, R.string.notification_event_32_16),
    NT_32(32, 0, R.string.notification_event_32),
    NT_32_1(32, 1, R.string.notification_event_32_1),
    NT_42(42, 0, R.string.notification_event_42),
    NT_41(41, 0, R.string.notification_event_41),
    NT_35(35, 0, R.string.notification_event_35),
    NT_7(7, 0, R.string.notification_event_7),
    NT_46(46, 0, R.string.notification_event_46),
    NT_68(68, 0, R.string.notification_event_68),
    NT_47(47, 0, R.string.notification_event_47),
    NT_36(36, 0, R.string.notification_event_36, R.string.notification_group_autostart),
    NT_37(37, 0, R.string.notification_event_37, R.string.notification_group_autostart),
    NT_67(67, 0, R.string.notification_event_67, R.string.notification_group_autostart),
    NT_61(61, 0, R.string.notification_event_61),
    NT_62(62, 0, R.string.notification_event_62),
    NT_86(86, 0, R.string.notification_event_86),
    NT_1004(1004, 0, R.string.notification_event_1004),
    NT_1005(1005, 0, R.string.notification_event_1005),
    NT_60(60, 0, R.string.notification_event_60),
    ;

    /**
     * groupTitleRes 0 means the constant has no group title.
     */
    NotificationType(int type, int intrusionType, int titleRes) {
        this(type, intrusionType, titleRes, 0);
	}

    NotificationType(int type, int intrusionType, int titleRes, int groupTitleRes) {
        this.type = type;
        this.intrusionType = intrusionType;
        this.titleRes = titleRes;
        this.groupTitleRes = groupTitleRes;
    }

	public final int type;

    public final int intrusionType;

	public final int titleRes;

    public final int groupTitleRes;

	/**
	 * Contributes the plain type only when on and not a bit constant: NT_42.event(true) is 42,
	 * while NT_32_4.event(true) and NT_42.event(false) are null.
	 */
	public Integer event(boolean on) {
		return on && intrusionType == 0 ? type : null;
	}

	/**
	 * Contributes the bit when on, e.g. 8 for NT_32_8, or 0 when off; OR-ing the results builds
	 * the mask isSet tests.
	 */
	public int intrusionFlag(boolean on) {
		return on ? intrusionType : 0;
	}

	public boolean isAlarm() {
		return this == NT_32_128 || this == NT_32_64 || this == NT_32_32 || this == NT_32_2
				|| this == NT_32_4 || this == NT_32_8 || this == NT_32_16 || this == NT_32
				|| this == NT_32_1 || this == NT_42 || this == NT_41 || this == NT_35 || this == NT_47;
	}

	public boolean isAutostart() {
		return this == NT_36 || this == NT_37 || this == NT_67;
	}

	/**
	 * Bit constants test the mask, others search the list: with ni = 12, NT_32_8 and NT_32_4 are
	 * set and NT_32_2 is not; NT_32 has intrusionType 0, so it is set only when 32 is in nt.
	 */
	public boolean isSet(List<Integer> nt, int ni) {
        if (intrusionType != 0) {
            return (ni & intrusionType) != 0;
        } else {
            return nt.indexOf(type) != -1;
        }
	}

    /**
     * The three autostart constants share notification_group_autostart; the rest use their own
     * title.
     */
    public int settingsTitleRes() {
        return groupTitleRes != 0 ? groupTitleRes : titleRes;
    }

}
