/*
 * Loads eight raw text resources into public static strings that the stub client serves as canned
 * response bodies: four JSON payloads and a Base64 variant of each. The fields are shared global
 * state and stay null until initConstants runs with a Context.
 */
package io.belledex.telematica.democlient;

import android.content.Context;

import io.belledex.telematica.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;

public class DemoStubJsons {
    public static String JourneysBase64, Journeys;
    public static String InfoEventsBase64, InfoEvents;
    public static String ReportsDayBase64, ReportsDay;
    public static String ReportsMonthBase64, ReportsMonth;

    /**
     * Must run before any stub handler reads these fields. Each call reads all eight resources
     * again and overwrites the previous values.
     */
    public static void initConstants(Context context) {
        Journeys = loadRawRessource(context, R.raw.demo_journeys);
        JourneysBase64 = loadRawRessource(context, R.raw.demo_journeys_base64);
        InfoEvents = loadRawRessource(context, R.raw.demo_info_events);
        InfoEventsBase64 = loadRawRessource(context, R.raw.demo_info_events_base64);
        ReportsDay = loadRawRessource(context, R.raw.demo_reports_day);
        ReportsDayBase64 = loadRawRessource(context, R.raw.demo_reports_day_base64);
        ReportsMonth = loadRawRessource(context, R.raw.demo_reports_month);
        ReportsMonthBase64 = loadRawRessource(context, R.raw.demo_reports_month_base64);
    }

    /**
     * Decodes the resource as UTF-8 in chunks of up to 1024 chars into a StringWriter. If an
     * IOException occurs, the text collected up to that point is returned, possibly empty.
     */
    private static String loadRawRessource(Context context, int ressourceId) {
        InputStream inputStream = context.getResources().openRawResource(
                ressourceId);

        Writer writer = new StringWriter();

        char[] buffer = new char[1024];
        try {
            Reader reader = new BufferedReader(
                    new InputStreamReader(inputStream, "UTF-8"));
            int n;
            while ((n = reader.read(buffer)) != -1) {
                writer.write(buffer, 0, n);
            }
            inputStream.close();
        } catch (IOException e) {
        }

        String jsonString = writer.toString();
        return jsonString;
    }
}
