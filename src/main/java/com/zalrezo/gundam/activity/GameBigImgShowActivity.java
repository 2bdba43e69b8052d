/*
 * Builds Drawables from the URIs in mImgList using the Universal Image Loader singleton. Type 1
 * rotates each image 90 degrees, type 2 uses images unchanged, and any other type gives an empty
 * list. exit simply finishes the activity.
 */
package com.zalrezo.gundam.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.bangcle.andjni.JniLib;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class GameBigImgShowActivity extends Activity{
	
	private List<String> mImgList;
	private int mImgType;

	// 类型1时将缓存的图片旋转90度后展示
	private List<Drawable> getImgResoult(int id) {
		List<Drawable> imgresoult = new ArrayList<Drawable>();
		try {
			if (id == 1) {
				for (String uri : mImgList) {
					// loadImageSync blocks the calling thread until the image is loaded or fails.
					Bitmap bitmap = ImageLoader.getInstance().loadImageSync(uri);
					Matrix matrix = new Matrix();   
					// A 1:1 scale keeps the size, and the rotation swaps the sides, so an 800x600
					// image becomes 600x800.
					matrix.postScale(1, 1); //长和宽放大缩小的比例
					matrix.postRotate(90);
					// A null bitmap skips the rotation but is still wrapped and added.
					if (bitmap != null) bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
					Drawable imgdDrawable = new BitmapDrawable(bitmap);
					imgresoult.add(imgdDrawable);
				}
			} else if (id == 2) {
				for (String uri : mImgList) {
					Bitmap bitmap = ImageLoader.getInstance().loadImageSync(uri);
					Drawable imgdDrawable = new BitmapDrawable(bitmap);
					imgresoult.add(imgdDrawable);
				}
			}
		} catch (Exception e) {
			// An exception stops the loop, so the images converted before it are still returned.
			e.printStackTrace();
		}

		return imgresoult;

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		JniLib.cV(this, savedInstanceState, 82);
	}

	public void exit() {
		finish();
	}
}
