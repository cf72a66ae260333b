/*
 * A Picasso transformation that blurs a copy a quarter as wide and tall as the source: the copy's
 * pixels are read into an array, blurred in two one-dimensional passes that swap between two
 * arrays, and turned back into a bitmap. The source and every intermediate bitmap are recycled,
 * leaving only the returned one.
 */
package com.galbeto.sdk.transformations;

import android.content.Context;
import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

/**
 * Blurs a loaded photo: the bitmap is scaled down, box-blurred across and down, and scaled back.
 */
public class BlurTransformation implements Transformation {

    private static final int SCALE = 4;
    private static final int RADIUS = 6;

    /**
     * The context is the caller's; the blur needs none of its resources.
     */
    public BlurTransformation(Context context) {
    }

    @Override
    public Bitmap transform(Bitmap source) {
        // Each side is divided by SCALE and kept at least 1, so a 100x60 source works at 25x15 and
        // a 3x3 one at 1x1.
        int width = Math.max(source.getWidth() / SCALE, 1);
        int height = Math.max(source.getHeight() / SCALE, 1);
        Bitmap small = Bitmap.createScaledBitmap(source, width, height, true);
        int[] pixels = new int[width * height];
        small.getPixels(pixels, 0, width, 0, 0, width, height);
        // createScaledBitmap can hand back the source itself when no scaling is needed, and the
        // source must stay alive until it is recycled at the end.
        if (small != source) {
            small.recycle();
        }
        int[] buffer = new int[pixels.length];
        // The first pass runs along rows (neighbours 1 apart, rows width apart) into buffer; the
        // second runs down columns (neighbours width apart, columns 1 apart) back into pixels,
        // which then holds the result.
        blur(pixels, buffer, width, height, 1, width);
        blur(buffer, pixels, height, width, width, 1);
        Bitmap blurred = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        Bitmap result = Bitmap.createScaledBitmap(blurred, source.getWidth(), source.getHeight(), true);
        if (result != blurred) {
            blurred.recycle();
        }
        // Picasso expects the source to be recycled when a different bitmap is returned.
        source.recycle();
        return result;
    }

    /**
     * Averages each pixel with its RADIUS neighbours on either side along one direction; step is the
     * distance between neighbours, lineStep the distance between lines.
     */
    private static void blur(int[] in, int[] out, int length, int lines, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int start = line * lineStep;
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, count = 0;
                // The window is clipped at the ends, so with RADIUS 6 an edge pixel averages 7
                // values and an inner one 13; each channel's division rounds down.
                for (int k = Math.max(0, i - RADIUS); k <= Math.min(length - 1, i + RADIUS); k++) {
                    int c = in[start + k * step];
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    count++;
                }
                out[start + i * step] = (a / count) << 24 | (r / count) << 16 | (g / count) << 8 | (b / count);
            }
        }
    }

    @Override
    public String key() {
        // Picasso uses this string in its cache key, here "blur4x6", so the key changes whenever
        // SCALE or RADIUS does.
        return "blur" + SCALE + "x" + RADIUS;
    }
}
