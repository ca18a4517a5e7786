// Stand-in for the acquiring (card payment + Google Pay) SDK: the payment-system badge of a card, drawn from its number's leading digits.
package utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class CardImageGenerator {
    private final float density;

    public CardImageGenerator(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    public Bitmap generateCardImage(String number) {
        String name = paymentSystem(number);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(12 * density);
        paint.setFakeBoldText(true);
        Bitmap bitmap = Bitmap.createBitmap(Math.round(48 * density), Math.round(24 * density), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawText(name, (bitmap.getWidth() - paint.measureText(name)) / 2, (bitmap.getHeight() + paint.getTextSize()) / 2 - density, paint);
        return bitmap;
    }

    private static String paymentSystem(String number) {
        if (number.startsWith("4")) return "VISA";
        if (number.startsWith("220")) return "MIR";
        if (number.matches("^(5[1-5]|2[2-7]).*")) return "MC";
        if (number.matches("^(50|5[6-9]|6).*")) return "MAES";
        return "CARD";
    }
}
