package com.optimizer.test.module.photomanager.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import app.cache.bean.FileItem;

/**
 * 图片工具: 解码, 亮度, 相似度.
 * 相似度用三个 64 位指纹 (存在 FileItem 的三个 mark 里): 均值哈希, 横向差值哈希, 纵向差值哈希.
 */
public class ImageUtils {

    /** 解码时长边不超过该值 */
    private static final int MAX_SIDE = 1024;
    /** 每个指纹允许不同的最多位数 */
    private static final int MAX_DISTANCE = 10;

    public static Bitmap loadBitmap(String path) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / sample > MAX_SIDE || options.outHeight / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    private static int gray(int color) {
        return (Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000;
    }

    /** 平均亮度 0..255 */
    public static long calculateBrightness(int[] pixels, int height, int width) {
        long count = (long) width * height;
        if (pixels == null || count == 0) {
            return 0;
        }
        long sum = 0;
        for (int i = 0; i < count; i++) {
            sum += gray(pixels[i]);
        }
        return sum / count;
    }

    /** 算出三个指纹写入 start/end/finish mark; 解码失败时保持未设 (-1) */
    public static void computeHash(FileItem item) {
        Bitmap bitmap = loadBitmap(item.getPath());
        if (bitmap == null) {
            return;
        }
        int[][] g = grayGrid(bitmap, 9, 9);
        bitmap.recycle();
        long mean = 0;
        for (int y = 0; y < 8; y++) {
            for (int x = 0; x < 8; x++) {
                mean += g[y][x];
            }
        }
        mean /= 64;
        long average = 0, horizontal = 0, vertical = 0;
        for (int y = 0; y < 8; y++) {
            for (int x = 0; x < 8; x++) {
                int bit = y * 8 + x;
                if (g[y][x] > mean) average |= 1L << bit;
                if (g[y][x] > g[y][x + 1]) horizontal |= 1L << bit;
                if (g[y][x] > g[y + 1][x]) vertical |= 1L << bit;
            }
        }
        item.setStartMark(average);
        item.setEndMark(horizontal);
        item.setFinishMark(vertical);
    }

    private static int[][] grayGrid(Bitmap bitmap, int w, int h) {
        Bitmap small = Bitmap.createScaledBitmap(bitmap, w, h, true);
        int[][] g = new int[h][w];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                g[y][x] = gray(small.getPixel(x, y));
            }
        }
        if (small != bitmap) {
            small.recycle();
        }
        return g;
    }

    public static boolean isSimilar(FileItem a, FileItem b) {
        if (a == null || b == null || a.hasUnsetMark() || b.hasUnsetMark()) {
            return false;
        }
        return Long.bitCount(a.getStartMark() ^ b.getStartMark()) <= MAX_DISTANCE
                && Long.bitCount(a.getEndMark() ^ b.getEndMark()) <= MAX_DISTANCE
                && Long.bitCount(a.getFinishMark() ^ b.getFinishMark()) <= MAX_DISTANCE;
    }
}
