/*
 * Shows the signed-in user's account screen: a header, a footer of navigation buttons, a list of
 * account entries, the user's avatar, name and level, and a QR code of a per-user URL. initView
 * looks up every view, attaches the click listeners and builds a small QR image; onResume refills
 * the user details on each return. Tapping the small QR image opens a centred dialog holding a
 * larger copy. The field codeUrl carries the encoded URL from initView to the dialog's view
 * builder.
 */
package com.sylelin.bio.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylelin.bio.CommAppContext;
import com.sylelin.bio.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.wy.ui.impl.BaseKeyBackActivity;
import com.wy.widget.RemoteImageView;

import java.util.Hashtable;

public class UserCenterActivity extends BaseKeyBackActivity {
	private TextView tv_title, tv_address_config, tv_group_rent, tv_change_info,
			tv_change_pwd, tv_recharge, tv_integral_inquiry, tv_user_level,
			tv_my_comment, tv_my_favourite, tv_my_order, tv_about_us,tv_user_name;
	private Button btn_home, btn_catalog, btn_user_center, btn_shopping_cart,btn_back,
	btn_logout;
	private ImageView img_qrcode;
	private RemoteImageView img_user_avatar;
	private Dialog showDialog;
	/**
	 * Stays empty until initView runs, and makePageView re-encodes it at a larger size, so the
	 * dialog can only open after initView.
	 */
	private String codeUrl="";
	@Override
	public boolean setOnkeyDown(int keyCode, KeyEvent event) {
		// Back-key handling is left to CommAppContext.onKeyBackMain, and its result tells the
		// caller whether the key was consumed.
		return CommAppContext.onKeyBackMain(this, keyCode, event);
	}

	@Override
	public void initView() {
		// Every lookup assumes setContentView has already inflated activity_user_center; otherwise
		// findViewById returns null and the next call throws.
		tv_title=(TextView)findViewById(R.id.header_back_title_tv);
		tv_title.setText( getResources().getString(R.string.title_user_center));
		btn_back=(Button)findViewById(R.id.header_back_btn);
		btn_back.setVisibility(View.GONE);
		btn_catalog = (Button) findViewById(R.id.footer_selecter_catalog_btn);
		btn_home = (Button) findViewById(R.id.footer_selecter_home_btn);
		btn_shopping_cart = (Button) findViewById(R.id.footer_selecter_shopping_cart_btn);
		btn_user_center = (Button) findViewById(R.id.footer_selecter_user_center_btn);
		btn_logout = (Button) findViewById(R.id.user_center_logout_btn);
		tv_address_config = (TextView) findViewById(R.id.user_center_address_config_tv);
		tv_group_rent = (TextView) findViewById(R.id.user_center_group_rent_config_tv);
		tv_change_info = (TextView) findViewById(R.id.user_center_change_info_tv);
		tv_change_pwd = (TextView) findViewById(R.id.user_center_change_password_tv);
		tv_recharge = (TextView) findViewById(R.id.user_center_recharge_tv);
		tv_integral_inquiry = (TextView) findViewById(R.id.user_center_integral_inquiry_tv);
		tv_my_comment = (TextView) findViewById(R.id.user_center_my_comment_tv);
		tv_my_favourite = (TextView) findViewById(R.id.user_center_my_favourite_tv);
		tv_my_order = (TextView) findViewById(R.id.user_center_my_order_tv);
		tv_about_us = (TextView) findViewById(R.id.user_center_about_us_tv);
		img_user_avatar = (RemoteImageView) findViewById(R.id.user_center_user_avatar);
		tv_user_name = (TextView) findViewById(R.id.user_center_user_name);
		tv_user_level = (TextView) findViewById(R.id.user_center_user_level);
		img_qrcode = (ImageView) findViewById(R.id.user_center_user_qrcode);

		btn_home.setOnClickListener(new MyOnCilckListener(this));
		btn_catalog.setOnClickListener(new MyOnCilckListener(this));
		btn_shopping_cart.setOnClickListener(new MyOnCilckListener(this));
		// Unlike the other three footer buttons, this one gets only the selected background and no
		// listener, so tapping it does nothing here.
		btn_user_center.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.selecter_user_center_selected));
		btn_logout.setOnClickListener(new MyOnCilckListener(this, false));
		tv_address_config.setOnClickListener(new MyOnCilckListener(this, true));
		tv_group_rent.setOnClickListener(new MyOnCilckListener(this, true));
		tv_change_info.setOnClickListener(new MyOnCilckListener(this, true));
		tv_change_pwd.setOnClickListener(new MyOnCilckListener(this, true));
		tv_integral_inquiry.setOnClickListener(new MyOnCilckListener(this, true));
		tv_my_comment.setOnClickListener(new MyOnCilckListener(this, true));
		tv_my_favourite.setOnClickListener(new MyOnCilckListener(this, true));
		tv_my_order.setOnClickListener(new MyOnCilckListener(this, true));
		tv_recharge.setOnClickListener(new MyOnCilckListener(this, true));
		tv_about_us.setOnClickListener(new MyOnCilckListener(this, true));
		// The user id is embedded in the URL, so each account gets its own code.
		codeUrl= "http://www.shop.example/member/mobileregister-"
				+ CommAppContext.getUserInfo().getUserid() + ".html";
		// createQRImage returns null for an empty URL or a failed encode; in that case the image
		// and its click handler are left unset.
		if (createQRImage(codeUrl,
				60,60) != null) {
			img_qrcode.setImageBitmap(createQRImage(codeUrl,
					60,60));
			img_qrcode.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					showAlertDialog();
				}
			});
		}
	}

	@Override
	protected void onResume() {
		super.onResume();	
		// Re-read on every resume, so values changed while the screen was in the background appear
		// when it returns.
		img_user_avatar.setImageUrl(CommAppContext.getUserInfo().getImage());
		tv_user_name.setText(CommAppContext.getUserInfo().getUsername());
		// Builds three lines joined by newlines: the level, the money value and the integral
		// value, each after a fixed label.
		tv_user_level.setText("会员级别:"+CommAppContext.getUserInfo().getLevel()+"\n余额："+CommAppContext.getUserInfo().getMoney()+"\n菜豆："+CommAppContext.getUserInfo().getIntegral());
		
		

	}

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_user_center);
	}

	public Bitmap createQRImage(String url, final int width, final int height) {
		try {
			// 判断URL合法性
			if (url == null || "".equals(url) || url.length() < 1) {
				return null;
			}
			Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
			// Sets the encoder's character set to UTF-8 so non-ASCII text in the URL is encoded in
			// a known charset.
			hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
			// 生成二维矩阵,编码时指定大小
			BitMatrix matrix = new QRCodeWriter().encode(url,
					BarcodeFormat.QR_CODE, width, height, hints);
			// 二维矩阵转为一维像素数组,也就是一直横着排了
			int[] pixels = new int[width * height];
			for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++) {
					if (matrix.get(x, y)) {
						// Row-major index: with width 60, the module at x=5, y=2 lands at 2*60+5 =
						// 125. Set modules become opaque black and the rest opaque white.
						pixels[y * width + x] = 0xff000000;
					} else {
						pixels[y * width + x] = 0xffffffff;
					}

				}
			}

			Bitmap bitmap = Bitmap.createBitmap(width, height,
					Bitmap.Config.ARGB_8888);
			bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
			return bitmap;
		} catch (WriterException e) {
			// Only WriterException is caught; it is printed and the method falls through to return
			// null, while any other exception propagates.
			e.printStackTrace();
		}
		return null;
	}
	private void showAlertDialog() {
		Display display = getWindowManager().getDefaultDisplay();
		showDialog = new Dialog(this, R.style.FullScreenDialog);
		// Integer arithmetic multiplies before dividing, so a 1080x1920 display gives a 720x1280
		// dialog.
		FrameLayout.LayoutParams myParams = new FrameLayout.LayoutParams(
				display.getWidth() * 2 / 3, display.getHeight() *2/3);
		// A new Dialog is built on each tap and replaces the one held in showDialog.
		showDialog.setContentView(makePageView(this), myParams);
		showDialog.show();
		Window dialogWindow = showDialog.getWindow();
		// Gravity and animation are applied to the dialog's window after show().
		dialogWindow.setGravity(Gravity.CENTER);

		dialogWindow.setWindowAnimations(R.style.AnimationPreviewPop);

	}

	@SuppressLint("InflateParams")
	private View makePageView(final Context context) {
		// With a null root, the layout's own root params are ignored, and the size passed in
		// showAlertDialog applies instead.
		View main = LayoutInflater.from(this).inflate(
				R.layout.dialog_qrcode, null);
		ImageView img = (ImageView) main.findViewById(R.id.dialog_qrcode_img);
		// The image is encoded again at 200x200 rather than scaled up from the 60x60 one, so the
		// modules stay sharp.
		img.setImageBitmap(createQRImage(codeUrl,
				200,200));
		return main;
	}

}
