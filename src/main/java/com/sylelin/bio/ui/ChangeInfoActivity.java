/*
 * Profile edit screen: initView fills the name, phone, email, nickname and portrait from the
 * cached login user. Two buttons start either a gallery pick with crop or a camera shot followed
 * by a crop. onActivityResult routes each returned request code, and setNewPhoto shows the
 * CROP-sized portrait and records its file in static fields. The static changeInfo reads those
 * statics to choose between uploading that path and sending an empty image argument, then runs
 * ChangeInfoAsyncTask, whose reply updates the cached user and closes the screen. The portrait
 * state is static, so it outlives each instance and is reset in initView.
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
import android.widget.EditText;
import android.widget.TextView;

import com.sylelin.bio.CommAppContext;
import com.sylelin.bio.R;
import com.sylelin.bio.bean.CommonStatus;
import com.sylelin.bio.bean.LoginResultItem;
import com.sylelin.bio.common.JsonParser;
import com.wy.common.AppClient;
import com.wy.ui.impl.BaseAsyncTask;
import com.wy.ui.impl.BaseKeyBackActivity;
import com.wy.utils.AppUIHelper;
import com.wy.utils.ImageUtils;
import com.wy.widget.RemoteImageView;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class ChangeInfoActivity extends BaseKeyBackActivity {

	/**
	 * Log tag used by every Log.d call in this class.
	 */
	private static final String TAG = "UserCenterSettingAVAtarActivity";
	/**
	 * 头像名称
	 */
	private String origFileName;
	/**
	 * 拍照的照片的存储位置
	 */
	public static String WY_PORTRAIT_DIR = "/biofarm/PORTRAIT/";

	// 拍照选择
	private static final int TAKEPHOTO = 1;
	// 选择图库中图片
	private static final int PICKPHOTO = 2;
	/**
	 * Records which flow the current pick started. setNewPhoto(Intent) uses this value rather than
	 * the request code to decide whether the portrait comes from the file at protraitPath
	 * (gallery) or from the crop result's extras (camera). It is kept across recreation through
	 * the saved Bundle.
	 */
	private int chooseType = TAKEPHOTO;
	// 头像尺寸
	private static final int CROP = 200;

	/**
	 * Output for the full camera shot, which onActivityResult then crops; a null value there is
	 * logged as an error.
	 */
	private Uri origUri;
	/**
	 * Target of both kinds of crop request; chooseImage always points it at the file for
	 * protraitPath.
	 */
	private Uri cropUri;
	/**
	 * File for protraitPath; its exists() check decides whether setNewPhoto() shows anything.
	 */
	private File protraitFile;
	private Bitmap protraitBitmap;
	private String protraitSavePath;
	/**
	 * The cropped file path from the latest chooseImage call.
	 */
	private static String protraitPath;
	/**
	 * Static so the static changeInfo can read it; it holds the file of the portrait that is shown,
	 * which a later pick that is cancelled or fails leaves as it is.
	 */
	private static String photoPath;

	/**
	 * Becomes true only after a new portrait is shown; changeInfo then sends photoPath instead
	 * of an empty image argument.
	 */
	private static boolean isTakePhoto = false;

	private Button btn_back;
	private Button btn_catalog;
	private Button btn_home;
	private Button btn_shopping_cart;
	private Button btn_user_center;

	private Button btn_photo_book;
	private Button btn_photo_make;
	private Button btn_complete;
	private TextView tv_title;

	private TextView tv_name;
	private TextView tv_phone;

	private EditText et_email;
	private EditText et_nickName;

	private RemoteImageView img_user;

	/**
	 * Holds the latest update task; each changeInfo call replaces it.
	 */
	private static ChangeInfoAsyncTask changeInfoAsyncTask;

	@Override
	public boolean setOnkeyDown(int keyCode, KeyEvent event) {
		return CommAppContext.onKeyBackSub(this, keyCode, event);
	}

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_change_info);
	}

	@Override
	public void initView() {
		tv_title = (TextView) findViewById(R.id.header_back_title_tv);
		tv_title.setText(getResources().getString(R.string.title_change_info));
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

		img_user = (RemoteImageView) findViewById(R.id.change_info_user_photo_img);
		tv_name = (TextView) findViewById(R.id.change_info_name_tv);
		tv_phone = (TextView) findViewById(R.id.change_info_phone_tv);
		et_email = (EditText) findViewById(R.id.change_info_email_et);
		et_nickName = (EditText) findViewById(R.id.change_info_nickname_et);
		btn_complete = (Button) findViewById(R.id.change_info_complete_btn);
		btn_photo_book = (Button) findViewById(R.id.change_info_photo_book_btn);
		btn_photo_make = (Button) findViewById(R.id.change_info_photo_make_btn);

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
		// isTakePhoto is static, so without this reset a portrait chosen on an earlier visit would
		// still be sent with the next update.
		isTakePhoto = false;

		// The form starts from the cached login user, so fields left untouched keep those values;
		// the nickname box is filled from getRealname.
		LoginResultItem u = CommAppContext.getUserInfo();
		tv_name.setText(u.getUsername());
		tv_phone.setText(u.getMobile());
		et_email.setText(u.getEmail());
		et_nickName.setText(u.getRealname());
		img_user.setImageUrl(u.getImage());

	}

	/**
	 * Static so it can run without a reference to this instance. It takes the image argument from
	 * the static flag: after a new portrait it sends photoPath, otherwise an empty string, e.g.
	 * editing only the email sends realname, email and "".
	 */
	public static void changeInfo(Context context, String realname,
			String email) {

		if (isTakePhoto) {
			changeInfoAsyncTask = new ChangeInfoAsyncTask(realname, email,
					photoPath);
		} else {
			changeInfoAsyncTask = new ChangeInfoAsyncTask(realname, email, "");
		}

		changeInfoAsyncTask.setDialogCancel(context, false, "修改信息中",
				changeInfoAsyncTask);
		changeInfoAsyncTask.execute();
	}

	/**
	 * Sends the three values through AppClient.changeInfo in its network step and reacts to the
	 * JSON reply in handleResponse.
	 */
	public static class ChangeInfoAsyncTask extends BaseAsyncTask {

		private String realname;
		private String email;
		private String imageurl;

		public ChangeInfoAsyncTask(String realname, String email,
				String imageurl) {
			super();
			this.realname = realname;
			this.email = email;
			this.imageurl = imageurl;
		}

		@Override
		public String networkRequests() {
			return AppClient.changeInfo(realname, email, imageurl);
		}

		@Override
		public void handleResponse() {
			// results holds the JSON reply. Code 0 means success, code 2 is passed to
			// CommAppContext.sessionError, and any other code shows the server's message.
			CommonStatus cs = JsonParser.getCommonStatus(results);

			if (cs.getResultStatus().getCode() == 0) {
				AppUIHelper.ToastMessageMiddle(context, "修改信息成功");

				// The same reply is parsed again as a login result so the cached user matches what
				// the server returned. The context is then cast to Activity to finish it, so it
				// must be an Activity.
				CommAppContext
						.setUserInfo(JsonParser.getLoginSuccess(results)
								.getResultvalue().getLoginItem());
				((Activity) context).finish();
			} else if (cs.getResultStatus().getCode() == 2) {
				CommAppContext.sessionError(context, cs.getResultStatus()
						.getMessage());
			} else {
				AppUIHelper.ToastMessageMiddle(context, cs.getResultStatus()
						.getMessage());
			}
		}

	}

	/**
	 * Creates the portrait folder on external storage and builds a matching pair of names from one
	 * yyyyMMddHHmmss stamp: hybus_<stamp>.jpg for the raw shot and hybus_crop_<stamp>.jpg for the
	 * crop. It then starts the camera flow or the gallery flow. Two picks in the same second reuse
	 * the same names. If storage is not mounted, it only prints a message and nothing starts.
	 */
	private void chooseImage(int which) {

		// 保存到Sd卡中
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			protraitSavePath = Environment.getExternalStorageDirectory()
					.getAbsolutePath() + this.WY_PORTRAIT_DIR;
			File dir = new File(protraitSavePath);
			if (!dir.exists()) {
				dir.mkdirs(); // 创建文件夹
			}

			String sysCurrentTime = new SimpleDateFormat("yyyyMMddHHmmss")
					.format(new Date());

			origFileName = "hybus_" + sysCurrentTime + ".jpg";
			String protraitFileName = "hybus_crop_" + sysCurrentTime + ".jpg";

			// protraitPath changes before any result comes back. A cancelled pick therefore moves
			// it, while photoPath still names the portrait on screen.
			protraitPath = protraitSavePath + protraitFileName;
			protraitFile = new File(protraitPath);
			origUri = Uri.fromFile(new File(protraitSavePath, origFileName)); // 这个是拍摄获取的原始图片名
			cropUri = Uri.fromFile(protraitFile); // 这个是选择图片并经过剪裁后结果图片的名字

			if (which == TAKEPHOTO) {
				// 构建拍照的INTENT
				chooseType = TAKEPHOTO;
				startActionCamera(origUri);
			} else if (which == PICKPHOTO) {
				// 构建选择图片的INTENT
				chooseType = PICKPHOTO;
				startActionPickCrop(cropUri);
			}
		} else {
			System.out.println("无法保存上传的头像，请检查SD卡是否挂载");
		}
	}

	/**
	 * 选择图片裁剪
	 * 
	 * @param output
	 */
	private void startActionPickCrop(Uri output) {
		// The crop extras ask for a 1:1 image of CROP by CROP written to output. The result uses
		// request code 0, which onActivityResult handles like PICKPHOTO; because chooseType is
		// PICKPHOTO, the image is then read from the file.
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		intent.putExtra("output", output);
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", CROP);
		intent.putExtra("outputY", CROP);

		startActivityForResult(Intent.createChooser(intent, "选择图片"), 0);
	}

	// 拍照获取图片
	private void startActionCamera(Uri output) {
		// The camera writes the full photo to output, and the TAKEPHOTO result leads on to
		// startActionCrop.
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, output);

		startActivityForResult(intent, TAKEPHOTO);
	}

	// 裁剪拍摄的照片
	private void startActionCrop(Uri data, Uri output) {
		// Crops the camera shot. The request code is PICKPHOTO, but chooseType is still TAKEPHOTO,
		// so setNewPhoto(Intent) takes its extras branch.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(data, "image/*");
		intent.putExtra(MediaStore.EXTRA_OUTPUT, output);

		// 下面这个crop = true是设置在开启的Intent中设置显示的VIEW可裁剪
		intent.putExtra("crop", "true");
		// aspectX , aspectY 是宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// outputX , outputY 是裁剪图片宽高
		intent.putExtra("outputX", CROP);
		intent.putExtra("outputY", CROP);
		// return-data asks for the cropped bitmap under "data" in the result extras; the extras
		// branch saves that bitmap to protraitPath.
		intent.putExtra("return-data", true);

		startActivityForResult(intent, PICKPHOTO);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		System.out.println("requestCode:" + requestCode);
		System.out.println("resultCode=" + resultCode);
		Log.d(TAG, "=======>onActivityResult");

		// Results other than RESULT_OK are ignored, so the previous portrait and flags stay as
		// they were.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case TAKEPHOTO:
				// origUri can be null if the screen was restored from a Bundle that had no saved
				// value for it.
				if (origUri != null) {
					startActionCrop(origUri, cropUri); // 拍照后裁剪
				} else {
					Log.d(TAG, "操作出错,请重试！");
				}
				break;
			case PICKPHOTO:
			// Both the gallery chooser result (code 0) and the crop of a camera shot end in
			// setNewPhoto(data).
			case 0:
				setNewPhoto(data);
		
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
		chooseType = savedInstanceState.getInt("chooseType", TAKEPHOTO);
		origUri = savedInstanceState.getParcelable("origUri");
		cropUri = savedInstanceState.getParcelable("cropUri");
		// protraitPath is static and is not stored in the Bundle, so it exists only while the
		// process lives; when it is present, the File is rebuilt from it.
		if (protraitPath != null) {
			protraitFile = new File(protraitPath);
		}
	}

	/**
	 * 不裁剪，直接设定图片
	 */
	private void setNewPhoto() {
		
		System.out.println("protraitPath="+protraitPath);

		Log.d(TAG, protraitPath);

		// Shows the portrait only if the cropped file was actually written. It then marks the
		// portrait for upload by copying its path into photoPath. Otherwise the earlier portrait
		// and flags stay.
		if (protraitPath != null && !"".equals(protraitPath)
				&& protraitFile.exists()) {
			
			 protraitBitmap = ImageUtils.loadImgThumbnail(protraitPath,
			 CROP, CROP);
			
			 img_user.setImageBitmap(protraitBitmap);

			isTakePhoto = true;
			photoPath = protraitPath;

		} else {
			Log.d(TAG, "操作失败,请重试!");
		}

	}

	private void setNewPhoto(Intent picdata) {

		if (chooseType == PICKPHOTO) {
			Log.d(TAG, "chooseType == PICKPHOTO");

			setNewPhoto();

		} else {
			// Camera flow: the crop result carries the bitmap in its extras. It is saved as a JPEG
			// at quality 100 to protraitPath, read back and shown. If there are no extras, the
			// file path is tried instead.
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

}
