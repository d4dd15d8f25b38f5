/*
 * Shows a registration screen with an optional user photo, and sends the registration through a
 * background task. Each photo button calls chooseImage, which builds timestamped file paths and
 * starts either a gallery pick with crop (request 0) or the camera (request TAKEPHOTO). A camera
 * result is then sent to the crop app under request PICKPHOTO. onActivityResult routes pick and
 * crop results to setNewPhoto, which shows the image and records it in the static photoPath and
 * isTakePhoto. The static register reads those two fields to choose the image path for
 * RegisterAsyncTask, which closes the screen when the reply reports success.
 */
package com.sylelin.bio.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylelin.bio.CommAppContext;
import com.sylelin.bio.R;
import com.sylelin.bio.bean.CommonStatus;
import com.sylelin.bio.common.JsonParser;
import com.wy.common.AppClient;
import com.wy.ui.impl.BaseAsyncTask;
import com.wy.ui.impl.BaseKeyBackActivity;
import com.wy.utils.AppUIHelper;
import com.wy.utils.ImageUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class RegisterActivity extends BaseKeyBackActivity{
	/**
	 * Only a successful setNewPhoto sets this, and initView clears it. It is static so that the
	 * static register() can read it without an activity instance.
	 */
	private static boolean isTakePhoto = false;
	/**
	 * Side in pixels of the square crop output, and of the thumbnail that setNewPhoto loads.
	 */
	private static final int CROP = 200;
	private static final String TAG = "UserCenterSettingAVAtarActivity";
	// 相册选图标记
	private static final int PICKPHOTO = 2;
	// 拍照取图片
	private static final int TAKEPHOTO = 1;

	/**
	 * Directory under the external storage root that holds both the original camera file and the
	 * cropped file.
	 */
	public static String WY_PORTRAIT_DIR = "/biofarm/PORTRAIT/";

	/**
	 * File URI the camera writes to; it is later passed to the crop app as the source image.
	 */
	private Uri origUri;
	/**
	 * File URI the crop app writes to; it names the same file as protraitFile.
	 */
	private Uri cropUri;
	private File protraitFile;
	private Bitmap protraitBitmap;
	private String protraitSavePath;
	/**
	 * The cropped file path from the latest chooseImage call.
	 */
	private static String protraitPath;
	/**
	 * Static for the same reason as isTakePhoto: register() passes this path, the photo that is
	 * shown, as the image only when isTakePhoto is true.
	 */
	private static String photoPath;
	private String origFileName;
	/**
	 * Records which picker the latest chooseImage started. setNewPhoto(Intent) needs it because a
	 * camera crop also comes back under request PICKPHOTO.
	 */
	private int chooseType = TAKEPHOTO;

	private TextView tv_title;
	private ImageView img_user;
	private Button btn_back, btn_complete, btn_photo_book, btn_photo_make, btn_catalog,
			btn_home, btn_shopping_cart, btn_user_center;

	/**
	 * Holds the latest task started by the static register().
	 */
	private static RegisterAsyncTask registerAsyncTask;

	@Override
	public boolean setOnkeyDown(int keyCode, KeyEvent event) {
		return CommAppContext.onKeyBackSub(this, keyCode, event);
	}

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_register);
	}

	@Override
	public void initView() {
		tv_title = (TextView) findViewById(R.id.header_back_title_tv);
		tv_title.setText(getResources().getString(R.string.title_register));

		btn_back = (Button) findViewById(R.id.header_back_btn);
		btn_back.setOnClickListener(new MyOnCilckListener(this, false));

		btn_catalog = (Button) findViewById(R.id.footer_selecter_catalog_btn);
		btn_home = (Button) findViewById(R.id.footer_selecter_home_btn);
		btn_shopping_cart = (Button) findViewById(R.id.footer_selecter_shopping_cart_btn);
		btn_user_center = (Button) findViewById(R.id.footer_selecter_user_center_btn);

		btn_catalog.setOnClickListener(new MyOnCilckListener(this));
		btn_home.setOnClickListener(new MyOnCilckListener(this));
		btn_shopping_cart.setOnClickListener(new MyOnCilckListener(this));
		btn_user_center.setOnClickListener(new MyOnCilckListener(this));

		img_user = (ImageView) findViewById(R.id.register_user_photo_img);
		btn_complete = (Button) findViewById(R.id.register_complete_btn);
		btn_photo_book = (Button) findViewById(R.id.register_photo_book_btn);
		btn_photo_make = (Button) findViewById(R.id.register_photo_make_btn);

		btn_complete.setOnClickListener(new MyOnCilckListener(this));
		btn_photo_book.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				chooseImage(PICKPHOTO);
			}
		});
		btn_photo_make.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				chooseImage(TAKEPHOTO);
			}
		});
		
		// The flag is static, so this drops a photo left over from an earlier instance. photoPath
		// is not cleared, but register reads it only while the flag is true.
		isTakePhoto = false;
	}
	
	public static void register(Context context, String username,String realname, 
			String password,String mobile, String email){
		// If no photo step has finished, an empty string is sent as the image path.
		if (isTakePhoto) {
			registerAsyncTask = new RegisterAsyncTask(username, realname, password, mobile, email, photoPath);
		}else {
			registerAsyncTask = new RegisterAsyncTask(username, realname, password, mobile, email, "");
		}
		registerAsyncTask.setDialogCancel(context, false, "注册中", registerAsyncTask);
		registerAsyncTask.execute();
	}

	/**
	 * Nothing happens unless external storage is mounted; otherwise a message is printed and the
	 * earlier paths stay as they were. Each call picks new names from the current second, so for a
	 * timestamp T the camera writes hybus_T.jpg and the crop writes hybus_crop_T.jpg. protraitPath
	 * moves to the new crop file even if the pick is later cancelled, which is why the shown photo
	 * is kept apart in photoPath.
	 */
	private void chooseImage(int type) {
		// 检查是否有存储卡
		if (Environment.getExternalStorageState()
				.equals(Environment.MEDIA_MOUNTED)) {
			// 指定存放ratio裁剪后照片的信息
			protraitSavePath = Environment.getExternalStorageDirectory()
					.getAbsolutePath() + WY_PORTRAIT_DIR;
			File savedir = new File(protraitSavePath);
			if (!savedir.exists()) {
				savedir.mkdirs();
			}
			// The format has one-second resolution: two calls within the same second get the same
			// names and reuse the same files.
			String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss")
					.format(new Date());
			// 定义原始拍照后照片信息
			origFileName = "hybus_" + timeStamp + ".jpg";
			String cropFileName = "hybus_crop_" + timeStamp + ".jpg";
			// 定义最终照片的全路径
			protraitPath = protraitSavePath + cropFileName;
			protraitFile = new File(protraitPath);
			// 指定原始照片目录
			File origFile = new File(protraitSavePath, origFileName);
			origUri = Uri.fromFile(origFile);
			cropUri = Uri.fromFile(protraitFile);
			if (type == TAKEPHOTO) {
				chooseType = TAKEPHOTO;
				startActionCamera(origUri);
			} else if (type == PICKPHOTO) {
				chooseType = PICKPHOTO;
				// A gallery pick is cropped straight into cropUri. The camera instead writes to
				// origUri, and the crop runs afterwards.
				startActionPickCrop(cropUri);
			}
		} else {
			System.out.println("无法保存上传的头像，请检查SD卡是否挂载");
			return;
		}
	}

	// 选择图片裁剪
	private void startActionPickCrop(Uri output) {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		intent.putExtra("output", output);
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", CROP);
		intent.putExtra("outputY", CROP);
		startActivityForResult(
				Intent.createChooser(intent, "选择图片"),
				0);

	}

	// 拍照获取图片
	private void startActionCamera(Uri output) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
		// The camera saves the full image to origUri; onActivityResult then hands that file on to
		// startActionCrop.
		startActivityForResult(intent, TAKEPHOTO);
	}

	/**
	 * "return-data" asks for the cropped bitmap in the result's "data" extra, which
	 * setNewPhoto(Intent) then saves to protraitPath.
	 */
	private void startActionCrop(Uri data, Uri output) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(data, "image/*");
		intent.putExtra("output", output);
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", CROP);
		intent.putExtra("outputY", CROP);
		intent.putExtra("return-data", true);
		// Request code PICKPHOTO, so the crop result goes the same way as a gallery pick.
		startActivityForResult(intent, PICKPHOTO);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		System.out.println("requestCode:" + requestCode);
		System.out.println("resultCode=" + resultCode);
		Log.d(TAG, "=======>onActivityResult");
		// Cancelled or failed results are ignored, so the shown photo, photoPath and isTakePhoto
		// keep their earlier values.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 0:
			case PICKPHOTO:
				setNewPhoto(data);
				break;
			case TAKEPHOTO:
				// origUri is null when no chooseImage ran in this instance and no saved value was
				// restored.
				if (origUri != null) {
					startActionCrop(origUri, cropUri);
				} else {
					Log.d(TAG, "操作出错,请重试！");
				}
				break;
			}
		}
	}

	/**
	 * 相册或相机在前台时本界面可能被重建：保存选图方式和照片地址，重建后onActivityResult仍能取到照片
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("chooseType", chooseType);
		outState.putParcelable("origUri", origUri);
		outState.putParcelable("cropUri", cropUri);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Falls back to TAKEPHOTO if the key is missing.
		chooseType = savedInstanceState.getInt("chooseType", TAKEPHOTO);
		origUri = savedInstanceState.getParcelable("origUri");
		cropUri = savedInstanceState.getParcelable("cropUri");
		// protraitFile is not stored in the Bundle. It is rebuilt from protraitPath, which is
		// static and so outlives the old instance inside the same process.
		if (protraitPath != null) {
			protraitFile = new File(protraitPath);
		}
	}

	/**
	 * Shows the crop file only if it exists: it loads a CROP by CROP thumbnail from protraitPath
	 * and records that path as the photo to send. If the file is missing, it only logs, and the
	 * previous photo stays.
	 */
	private void setNewPhoto() {

		System.out.println("protraitPath=" + protraitPath);
		Log.d(TAG, protraitPath);
		if (protraitPath != null && !"".equals(protraitPath)
				&& protraitFile.exists()) {
			protraitBitmap = ImageUtils.loadImgThumbnail(protraitPath, CROP,
					CROP);

			img_user.setImageBitmap(protraitBitmap);
			isTakePhoto = true;
			photoPath = protraitPath;

		} else {
			Log.d(TAG, "操作失败,请重试!");
		}

	} 

	/**
	 * A gallery pick reads the cropped file through setNewPhoto(). After a camera crop, the "data"
	 * bitmap is saved to protraitPath at quality 100 and reloaded from that file. A result with no
	 * extras falls back to the file. An IOException while saving leaves isTakePhoto and photoPath
	 * unchanged.
	 */
	private void setNewPhoto(Intent picdata) {

		if (chooseType == PICKPHOTO) {
			Log.d(TAG, "chooseType == PICKPHOTO");
			setNewPhoto();
		} else {
			Bundle extras = picdata.getExtras();
			if (extras != null) {
				Log.d(TAG, "extras != null");
				System.out.println("======>extras != null");
				Bitmap photo = extras.getParcelable("data");
				try {
					ImageUtils.saveImageToSD(protraitPath, photo, 100);
					File file = new File(protraitPath);
					protraitBitmap = ImageUtils.getBitmapByFile(file);
					img_user.setImageBitmap(protraitBitmap);
					isTakePhoto = true;
					photoPath = protraitPath;
				} catch (IOException e) {
					e.printStackTrace();
				}

			} else {
				Log.d(TAG, "extras == null");
				setNewPhoto();
			}
		}
	}
	
	/**
	 * Static nested class, so it holds no reference to the activity. It carries the form values
	 * and image path to AppClient.Register in networkRequests, and handleResponse parses the
	 * string that comes back.
	 */
	public static class RegisterAsyncTask extends BaseAsyncTask {
		private String username, realname, password, mobile, email, imageurl;
		
		public RegisterAsyncTask(String username, String realname,String password,
				String mobile, String email, String imageurl){
			this.username = username;
			this.realname = realname;
			this.password = password;
			this.mobile = mobile;
			this.email = email;
			this.imageurl = imageurl;
		}

		@Override
		public String networkRequests() {
			return AppClient.Register(username, realname, password, mobile, email, imageurl);
		}

		@Override
		public void handleResponse() {
			// Code 0 means success: it shows a toast and finishes the context, which must be an
			// Activity for the cast. Code 2 passes the server message to
			// CommAppContext.sessionError, and any other code shows that message as a toast.
			CommonStatus status = JsonParser.getCommonStatus(results);
			if (status.getResultStatus().getCode() == 0) {
				AppUIHelper.ToastMessageMiddle(context, "注册成功");
				((Activity) context).finish();
			}else if(status.getResultStatus().getCode() == 2){
				CommAppContext.sessionError(context, status.getResultStatus().getMessage());
			}else {
				AppUIHelper.ToastMessageMiddle(context, status.getResultStatus().getMessage());
			}
		}
	}
}
