/*
 * Places phone calls and formats national phone numbers. phoneLength maps a country calling code
 * to a PhoneFormat, and getFormatedPhone uses that format to insert separators at fixed character
 * positions. Both call helpers dial the same configured support number through callToPhone.
 */
package io.belledex.telematica.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import io.belledex.telematica.entities.PhoneFormat;
import io.belledex.telematica.main.AppConfig;

public class PhoneUtility {

    public static void callDispatcher(Activity context) {
        callToPhone(context, AppConfig.supportPhone);
    }

    public static void callService(Activity context) {
        callToPhone(context, AppConfig.supportPhone);
    }

    public static void callToPhone(Activity context, String phoneNumber) {
        // Surrounding whitespace is trimmed before the tel: URI is built.
        String cmdNumber = "tel:" + phoneNumber.trim();
        // ACTION_CALL dials straight away instead of opening the dialer; without call permission
        // startActivity throws SecurityException, which becomes a short toast.
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse(cmdNumber));
        try {
            context.startActivity(intent);
        } catch (java.lang.SecurityException e) {
            Toast.makeText(context, "Could not find an activity to place the call.",
                    Toast.LENGTH_SHORT).show();
        }
    }

    public static String getFormatedPhone(PhoneFormat format, String phone){
        StringBuilder sb = new StringBuilder();
        switch (format){
            case EIGHT:
            case NINE:
                // Adds a space after the third character, so 291234567 becomes 291 234567; eight-
                // and nine-digit formats are grouped the same way.
                for (int i = 0, l = phone.length(); i < l; ++i){
                    sb.append(phone.charAt(i));
                    if (i == 2) sb.append(' ');
                }
                return sb.toString();
            case BRAZIL:
                // Adds a space after the two-digit area code, so 11987654321 becomes 11 987654321.
                for (int i = 0, l = phone.length(); i < l; ++i){
                    sb.append(phone.charAt(i));
                    if (i == 1) sb.append(' ');
                }
                return sb.toString();
            case SPAIN:
                // Groups of three: 612345678 becomes 612 345 678.
                for (int i = 0, l = phone.length(); i < l; ++i){
                    sb.append(phone.charAt(i));
                    if (i == 2 || i == 5) sb.append(' ');
                }
                return sb.toString();
            case DEFAULT:
            default:
                // A space after index 2 and dashes after 5 and 7 turn 9161234567 into 916
                // 123-45-67; shorter input just gets fewer separators.
                for (int i = 0, l = phone.length(); i < l; ++i){
                    sb.append(phone.charAt(i));
                    if (i == 2) sb.append(' ');
                    if (i == 5 || i == 7) sb.append('-');
                }
                return sb.toString();
        }
    }

    public static PhoneFormat phoneLength(String countryCode) {
        // Codes are matched without the plus sign, and any unlisted code falls back to DEFAULT.
        switch (countryCode) {
            //Tajikistan +992
            case "992":
                return PhoneFormat.NINE;
            //Moldova +373
            case "373":
                return PhoneFormat.EIGHT;
            //Belarus +375
            case "375":
                return PhoneFormat.NINE;
            //Ukraine +380
            case "380":
                return PhoneFormat.NINE;
            //Azerbaijan +994
            case "994":
                return PhoneFormat.NINE;
            //Armenia +374
            case "374":
                return PhoneFormat.EIGHT;
            //Turkmenistan +993
            case "993":
                return PhoneFormat.EIGHT;
            //Uzbekistan +998
            case "998":
                return PhoneFormat.NINE;
            //Kyrgyzstan +996
            case "996":
                return PhoneFormat.NINE;
            //Brazil +55
            case "55":
                return PhoneFormat.BRAZIL;
            //Spain +34
            case "34":
                return PhoneFormat.SPAIN;
            default:
                return PhoneFormat.DEFAULT;
        }
    }
}
