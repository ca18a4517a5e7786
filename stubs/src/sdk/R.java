// Stand-in for the acquiring (card payment + Google Pay) SDK: its resource ids. With the library's resources merged into the app, they are the app's ids.
package sdk;

public final class R {
    private R() {
    }

    public static final class layout {
        public static final int acq_item_card = io.belledex.telematica.R.layout.acq_item_card;
    }

    public static final class id {
        public static final int acq_item_card_background = io.belledex.telematica.R.id.acq_item_card_background;
        public static final int acq_item_card_logo = io.belledex.telematica.R.id.acq_item_card_logo;
        public static final int acq_item_card_number = io.belledex.telematica.R.id.acq_item_card_number;
        public static final int acq_item_card_date = io.belledex.telematica.R.id.acq_item_card_date;
        public static final int acq_item_card_select = io.belledex.telematica.R.id.acq_item_card_select;
    }

    public static final class color {
        public static final int acq_card_background = io.belledex.telematica.R.color.acq_card_background;
        public static final int acq_card_selected = io.belledex.telematica.R.color.acq_card_selected;
    }
}
