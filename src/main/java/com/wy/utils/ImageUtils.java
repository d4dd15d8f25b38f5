/*
 * Holds bitmap file helpers that write a bitmap as JPEG (creating parent folders first), read a
 * file back into a bitmap, and build a thumbnail of an exact size. The thumbnail helper subsamples
 * while decoding, so a large file is never decoded at full size, and then centre-crops the result
 * to the requested width and height.
 */
package com.wy.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片工具类
 * 
 */
public class ImageUtils {

	/**
	 * 保存图片到文件(JPEG格式)，目录不存在时创建
	 * 
	 * @param filePath 文件全路径
	 * @param bitmap 图片，为null时不保存
	 * @param quality 压缩质量 0-100
	 * @throws IOException
	 */
	public static void saveImageToSD(String filePath, Bitmap bitmap, int quality) throws IOException {
		if (bitmap != null) {
			File file = new File(filePath);
			File dir = file.getParentFile();
			if (dir != null && !dir.exists()) {
				// The result of mkdirs is not checked; if the folder cannot be made, the
				// FileOutputStream below throws FileNotFoundException to the caller.
				dir.mkdirs();
			}
			FileOutputStream fos = new FileOutputStream(file);
			try {
				bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos);
				fos.flush();
			} finally {
				// Closing in finally means the file handle is released even when compress or flush
				// throws.
				fos.close();
			}
		}
	}

	/**
	 * 读取图片文件
	 * 
	 * @param file
	 * @return 图片，文件不存在或无法解码时为null
	 */
	public static Bitmap getBitmapByFile(File file) {
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(file);
			return BitmapFactory.decodeStream(fis);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 取得图片文件的缩略图：按目标大小缩小采样读入，再居中裁成width x height
	 * 
	 * @param filePath 文件全路径
	 * @param width 缩略图宽
	 * @param height 缩略图高
	 * @return 缩略图，无法解码时为null
	 */
	public static Bitmap loadImgThumbnail(String filePath, int width, int height) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, opts);
		int sample = 1;
		// Doubles the sample size while the halved image would still cover the target in both
		// dimensions. Example: a 1000x800 source with a 200x200 target passes at 500x400 and at
		// 250x200, then fails at 125x100, so sample is 4 and the decode gives about 250x200.
		while (opts.outWidth / (sample * 2) >= width && opts.outHeight / (sample * 2) >= height) {
			sample *= 2;
		}
		opts.inJustDecodeBounds = false;
		opts.inSampleSize = sample;
		Bitmap bitmap = BitmapFactory.decodeFile(filePath, opts);
		if (bitmap == null) {
			return null;
		}
		// OPTIONS_RECYCLE_INPUT recycles the subsampled bitmap after the centre crop, so only the
		// returned thumbnail remains usable.
		return ThumbnailUtils.extractThumbnail(bitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
	}

}
