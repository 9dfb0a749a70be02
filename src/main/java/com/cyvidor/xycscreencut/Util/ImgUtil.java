/*
 * Rotates a bitmap into a new one, and writes a bitmap to a file as PNG.
 */
package com.cyvidor.xycscreencut.Util;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImgUtil {

    public static Bitmap rotateBitMap(Bitmap bitmap, int degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // The result takes the size of the rotated bounds, so 90 degrees turns a 100x50 bitmap
        // into 50x100; filtering smooths the edges.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Writes the bitmap as PNG, replacing the file.
     */
    public static void saveBitmpToFile(Bitmap bitmap, File file) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // A failed write is only logged, and the caller gets no sign of it.
            e.printStackTrace();
        }
    }
}
