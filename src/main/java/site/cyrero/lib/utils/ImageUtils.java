package site.cyrero.lib.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

/**
 * Turns a picture into the black and white dots a label printer draws.
 */
public class ImageUtils {

    public static Bitmap toGrayscale(Bitmap src) {
        Bitmap gray = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(gray);
        // White first, so transparent areas come out white rather than dark.
        canvas.drawColor(Color.WHITE);
        ColorMatrix matrix = new ColorMatrix();
        // Zero saturation leaves only gray.
        matrix.setSaturation(0);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        canvas.drawBitmap(src, 0, 0, paint);
        return gray;
    }

    public static Bitmap resizeImage(Bitmap src, int width, int height) {
        // filter true smooths while scaling.
        return Bitmap.createScaledBitmap(src, width, height, true);
    }

    /**
     * One byte a pixel, row by row: 1 for a dark pixel (luminance below half), 0 for a light one.
     */
    public static byte[] bitmapToBWPix(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        byte[] dots = new byte[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            // Weights 0.299, 0.587 and 0.114 in thousandths; luminance 127 is dark, 128 light.
            int luminance = (Color.red(p) * 299 + Color.green(p) * 587 + Color.blue(p) * 114) / 1000;
            // A mostly transparent pixel is always light.
            dots[i] = (byte) (Color.alpha(p) > 127 && luminance < 128 ? 1 : 0);
        }
        return dots;
    }

    /**
     * Packs the dots eight to a byte, the first dot in the high bit, as raster image data.
     */
    public static byte[] pixToEscRastBitImageCmd(byte[] dots) {
        // Example: 10 dots need 2 bytes; the last 6 bits stay 0.
        byte[] data = new byte[(dots.length + 7) / 8];
        for (int i = 0; i < dots.length; i++) {
            // Dot 0 of a byte sets 0x80, dot 7 sets 0x01.
            if (dots[i] != 0) data[i / 8] |= (byte) (0x80 >> (i % 8));
        }
        return data;
    }
}
