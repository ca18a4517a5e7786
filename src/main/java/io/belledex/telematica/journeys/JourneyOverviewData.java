package io.belledex.telematica.journeys;

import io.belledex.telematica.entities.JourneyMessage;

/**
 * Holds the journey message shown by the journey overview screen.
 */
public final class JourneyOverviewData {
    public static final JourneyOverviewData INSTANCE = new JourneyOverviewData();

    /**
     * A static field, so every access shares one value until it is replaced.
     */
    private static JourneyMessage journeyMessage;

    private JourneyOverviewData() {
    }

    /**
     * @return null if not set
     */
    public final JourneyMessage getJourneyMessage() {
        return journeyMessage;
    }

    public final void setJourneyMessage(JourneyMessage journeyMessage) {
        JourneyOverviewData.journeyMessage = journeyMessage;
    }
}
