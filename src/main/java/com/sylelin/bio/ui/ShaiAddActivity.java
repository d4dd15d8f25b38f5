/*
 * Lets the user attach a required photo and a remark to an order item passed in the "order" extra,
 * then posts them through a background task. The photo button and the image both open a dialog
 * whose two buttons call chooseImage for the camera or the gallery. The result then goes through
 * onActivityResult, an optional crop step and setNewPhoto, much as in RegisterActivity, but here
 * isTakePhoto and photoPath are instance fields. addShai sends only after a photo step has
 * finished. ShaiAddAsyncTask posts the item id, remark and photo path, and on success it closes
 * the screen and flags the order detail for refresh.
 */
package com.sylelin.bio.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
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
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sylelin.bio.CommAppContext;
import com.sylelin.bio.R;
import com.sylelin.bio.bean.CommonStatus;
import com.sylelin.bio.bean.OrderDetailsVegResultItem;
import com.sylelin.bio.common.JsonParser;
import com.sylelin.bio.common.util.StringUtils;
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
public class ShaiAddActivity extends BaseKeyBackActivity{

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
	 * Only a finished photo step sets this; while it is false, addShai refuses to send.
	 */
	private boolean isTakePhoto = false;
	/**
	 * File URI the camera writes to; it is later passed to the crop app as the source image.
	 */
	private Uri origUri;
	private Uri cropUri;
	private File protraitFile;
	private Bitmap protraitBitmap;
	private String protraitSavePath;
	/**
	 * Unlike the other photo fields this is static, so onRestoreInstanceState can rebuild
	 * protraitFile after the screen is recreated. Each chooseImage call overwrites it, even when
	 * the pick is then cancelled.
	 */
	private static String protraitPath;
	/** The file of the photo that is shown; a later pick that is cancelled or fails leaves it. */
	private String photoPath;
	private String origFileName;
	/**
	 * setNewPhoto(Intent) reads this because a camera crop also comes back under request
	 * PICKPHOTO.
	 */
	private int chooseType = TAKEPHOTO;

	private ShaiAddAsyncTask shaiAddAsyncTask;
	
	private OrderDetailsVegResultItem orderItem;
	/**
	 * Order detail id sent with the post; it stays 0 unless an order item was passed in.
	 */
	private int itemId = 0;
	
	private TextView tv_title, tv_name;
	private EditText et_remark;
	private RemoteImageView img_user;
	private Button btn_back, btn_complete, btn_catalog,
			btn_home, btn_shopping_cart, btn_user_center, btn_photo;

	Button btn_photo_pick, btn_photo_make;
	Dialog dialog;
	
	@Override
	public boolean setOnkeyDown(int keyCode, KeyEvent event) {
		return CommAppContext.onKeyBackSub(this, keyCode, event);
	}

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_shai_add);
	}

	@Override
	public void initView() {
		tv_title = (TextView) findViewById(R.id.header_back_title_tv);
		tv_title.setText(getResources().getString(R.string.title_add_shai));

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

		btn_complete = (Button) findViewById(R.id.shai_add_complete_btn);
		btn_photo = (Button) findViewById(R.id.shai_add_photo_btn);
		tv_name = (TextView) findViewById(R.id.shai_add_name_tv);
		et_remark = (EditText) findViewById(R.id.shai_add_remark_et);
		img_user = (RemoteImageView) findViewById(R.id.shai_add_user_photo_img);
		
		orderItem = (OrderDetailsVegResultItem) getIntent().getSerializableExtra("order");
		// If the extra is absent, the name view keeps its layout text and itemId stays 0.
		if (orderItem != null) {
			tv_name.setText(orderItem.getVegname());
			itemId = orderItem.getOrderdetailsid();
		}

		btn_complete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// An empty remark is stopped here with a toast, before addShai checks for a photo.
				if (StringUtils.isEmpty(et_remark.getText().toString())) {
					AppUIHelper.ToastMessageMiddle(ShaiAddActivity.this, "请填写评价");
				}else {
					addShai(itemId, et_remark.getText().toString());
				}
			}
		});
		// The button and the image open the same chooser dialog.
		btn_photo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showDialog();
			}

		});
		img_user.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showDialog();
			}

		});
	}

	/**
	 * A photo is required: nothing is sent until a completed photo step sets isTakePhoto, and
	 * photoPath, the photo that is shown, is then passed as the image.
	 */
	public void addShai(int orderdetailid, String remark){
		if (isTakePhoto) {
			shaiAddAsyncTask = new ShaiAddAsyncTask(orderdetailid, remark, photoPath);
			shaiAddAsyncTask.setDialogCancel(this, false, "晒单发布中", shaiAddAsyncTask);
			shaiAddAsyncTask.execute();
		}else {
			AppUIHelper.ToastMessageMiddle(this, "请添加图片");
		}
		
	}
	
	private void showDialog() {
		// Each call builds a new Dialog and replaces the dialog field, so the dialog buttons
		// always dismiss the latest one.
		dialog = new Dialog(this, R.style.MyDialog);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		dialog.setContentView(getView(), params);
		dialog.show();
	}

	private View getView() {
		// The view is inflated fresh on each call, so btn_photo_make and btn_photo_pick point at
		// the buttons of the newest dialog.
		View dialogView = getLayoutInflater().inflate(R.layout.dialog_photo, null);
		btn_photo_make = (Button) dialogView.findViewById(R.id.photo_take_btn);
		btn_photo_pick = (Button) dialogView.findViewById(R.id.photo_pick_btn);
		btn_photo_make.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The camera is launched first, and then the dialog is dismissed.
				chooseImage(TAKEPHOTO);
				dialog.dismiss();
			}
		});
		btn_photo_pick.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				chooseImage(PICKPHOTO);
				dialog.dismiss();
			}
		});
		return dialogView;
	}
	
	/**
	 * Nothing happens unless external storage is mounted; otherwise a message is printed and the
	 * earlier paths stay as they were. For a timestamp T the camera writes hybus_T.jpg and the
	 * crop writes hybus_crop_T.jpg, both in WY_PORTRAIT_DIR.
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
		// Asks the chosen gallery app for a 1:1 crop of CROP by CROP pixels, written to output.
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		intent.putExtra("output", output);
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", CROP);
		intent.putExtra("outputY", CROP);
		// Request code 0 is handled by the same branch as PICKPHOTO in onActivityResult.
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
	 * Crops the camera file to a CROP by CROP square. "return-data" asks for the result bitmap in
	 * the "data" extra, which setNewPhoto(Intent) prefers over the file.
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
	 * The camera, gallery or crop app may be in front long enough for this screen to be
	 * recreated: the pick's type and files are kept so that its result still finds them.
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
		// protraitPath is static and outlives the old instance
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
	 * After a camera crop the "data" bitmap is saved to protraitPath at quality 100 and then
	 * reloaded from that file. Missing extras or a missing bitmap fall back to the file the
	 * cropper wrote; an IOException leaves isTakePhoto unchanged.
	 */
	private void setNewPhoto(Intent picdata) {

		// A gallery pick always reads the cropped file; only the camera path looks for a bitmap in
		// the result extras.
		if (chooseType == PICKPHOTO) {
			Log.d(TAG, "chooseType == PICKPHOTO");
			setNewPhoto();
		} else {
			Bundle extras = picdata.getExtras();
			if (extras != null && extras.getParcelable("data") != null) {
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
	 * Inner (non-static) class, so handleResponse can toast on and finish the enclosing
	 * ShaiAddActivity directly. networkRequests sends the item id, remark and photo path through
	 * AppClient.addShai.
	 */
	public class ShaiAddAsyncTask extends BaseAsyncTask {

		private int orderdetailid;
		private String remark;
		private String imageurl;

		public ShaiAddAsyncTask(int orderdetailid, String remark,
				String imageurl) {
			this.orderdetailid = orderdetailid;
			this.remark = remark;
			this.imageurl = imageurl;
		}

		@Override
		public String networkRequests() {
			return AppClient.addShai(this.orderdetailid, this.remark,
					this.imageurl);
		}

		@Override
		public void handleResponse() {
			// Code 0 means success: it shows a toast, finishes the screen and asks for the order
			// detail to be refreshed. Code 2 passes the server message to
			// CommAppContext.sessionError, and any other code shows that message as a toast.
			CommonStatus status = JsonParser.getCommonStatus(results);
			if (status.getResultStatus().getCode() == 0) {
				AppUIHelper.ToastMessageMiddle(ShaiAddActivity.this,
						"发布晒单成功");
				ShaiAddActivity.this.finish();
				// finish() only schedules the close, so this line still runs and sets the flag.
				CommAppContext.setNeedRefreshOrderDetail(true);
			} else if (status.getResultStatus().getCode() == 2) {
				CommAppContext.sessionError(context, status.getResultStatus()
						.getMessage());
			} else {
				AppUIHelper.ToastMessageMiddle(ShaiAddActivity.this, status
						.getResultStatus().getMessage());
			}
		}

	}
}
