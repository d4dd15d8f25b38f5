/*
 * Runs the account journeys end to end against the in-process server. Screens are started from the
 * very intents earlier screens started, fields are typed, buttons clicked, and the outcome is
 * checked both on screen and in the server's Store. Photo steps are acted out by the test: it
 * reads the output location from the camera or chooser intent, copies a known PNG there, and feeds
 * back an activity result. Helpers at the end fill forms, register and log in members, fetch
 * uploaded bytes from the Store, and decode QR codes with ZXing; newMember, loginOnScreen and
 * upload are package-visible so the checks test can reuse them.
 */
package com.sylelin.bio.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.CheckBox;
import android.widget.ImageView;

import java.io.File;
import java.nio.file.Files;
import java.util.EnumMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.sylelin.bio.AppTestCase;
import com.sylelin.bio.CommAppContext;
import com.sylelin.bio.R;
import com.sylelin.bio.bean.LoginResultItem;
import com.sylelin.bio.common.JsonParser;
import com.wy.common.AppClient;

import stub.Store;

/**
 * The account jobs (12-18, 28) as a user runs them: login, register with a photo, forgotten password,
 * user center, change info with a photo, change password, logout and session expiry. The camera,
 * gallery and crop apps are hosts: the test plays them by writing the image file they would write and
 * handing back their result.
 */
public class AccountJobsTest extends AppTestCase {
	/** A real image for the camera and gallery stand-ins. */
	private static File photo() {
		// The image sits in the Store's data folder, so expected upload bytes can be read from the
		// same file.
		return new File(server.getStore().dir, "images/green.png");
	}

	/** The app saves photos only with a mounted SD card. */
	@Before
	public void mountSdCard() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	@Test
	public void loginRemembersAndOpensNextPage() {
		// A guest on Home taps the user-center tab.
		HomeActivity home = start(HomeActivity.class, intent(HomeActivity.class));
		home.findViewById(R.id.footer_selecter_user_center_btn).performClick();
		Intent toLogin = nextStarted(home);
		// The redirect to login carries the target screen as nextPage.
		assertEquals(UserCenterActivity.class, toLogin.getSerializableExtra("nextPage"));
		// Starting login from that same intent makes it carry on to the user center after success.
		LoginActivity login = start(LoginActivity.class, toLogin);
		type(login, R.id.login_name_et, "demo");
		type(login, R.id.login_pwd_et, "123456");
		login.findViewById(R.id.login_rember_user_cb).performClick();
		login.findViewById(R.id.login_commit_btn).performClick();
		waitUntil(login::isFinishing);
		assertEquals(UserCenterActivity.class.getName(), nextStarted(login).getComponent().getClassName());
		assertEquals("demo", CommAppContext.getUserInfo().getUsername());

		LoginActivity again = start(LoginActivity.class, intent(LoginActivity.class));
		assertEquals("demo", text(again, R.id.login_name_et));
		assertEquals("123456", text(again, R.id.login_pwd_et));
		assertTrue(((CheckBox) again.findViewById(R.id.login_rember_user_cb)).isChecked());
		// the password is kept encrypted, not as typed
		String kept = again.getSharedPreferences("zhongTieHuaXia", Context.MODE_PRIVATE).getString("LoginPwd", "");
		assertFalse(kept, kept.isEmpty() || kept.contains("123456"));
	}

	@Test
	public void registerWithGalleryPhotoShownInUserCenter() throws Exception {
		LoginActivity login = start(LoginActivity.class, intent(LoginActivity.class));
		login.findViewById(R.id.login_register_btn).performClick();
		RegisterActivity register = start(RegisterActivity.class, nextStarted(login));
		register.findViewById(R.id.register_photo_book_btn).performClick();
		// The photo-book button starts a chooser for a result; the actual pick intent is the
		// chooser's EXTRA_INTENT.
		IntentForResult chooser = shadowOf(register).getNextStartedActivityForResult();
		Intent pick = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		// the gallery app writes the cropped picture where the app asked
		Files.copy(photo().toPath(), new File(((Uri) pick.getParcelableExtra("output")).getPath()).toPath());
		// The result intent is empty, so the photo shown below can only come from the file the app
		// named.
		shadowOf(register).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent());
		assertNotNull(((ImageView) register.findViewById(R.id.register_user_photo_img)).getDrawable());
		// the camera left without a photo keeps the one that is shown
		nextSecond();
		register.findViewById(R.id.register_photo_make_btn).performClick();
		// A cancelled camera returns no data.
		shadowOf(register).receiveResult(shadowOf(register).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);

		// Sends the form with password abcdef and an email built from the username.
		register(register, "newbie", "新人", "13711110000");
		// The screen finishes after the server accepts the registration.
		assertTrue(register.isFinishing());
		Store.Member m = server.getStore().findMember("newbie");
		assertEquals("新人", m.realname);
		assertEquals("newbie@vegshop.example", m.email);
		// The uploaded bytes match the PNG exactly, so the picked file was sent unchanged.
		assertArrayEquals(Files.readAllBytes(photo().toPath()), upload(m.image));

		// abcdef is the password the register helper typed.
		loginAs("newbie", "abcdef");
		UserCenterActivity center = start(UserCenterActivity.class, intent(UserCenterActivity.class));
		assertEquals(m.image, CommAppContext.getUserInfo().getImage());
		ImageView avatar = (ImageView) center.findViewById(R.id.user_center_user_avatar);
		// The avatar downloads in the background, so the test waits for the drawable.
		waitUntil(() -> avatar.getDrawable() != null);
	}

	@Test
	public void galleryPhotoKeptWhenTheScreenIsRecreatedMeanwhile() throws Exception {
		// register: the screen is recreated while the gallery is in front
		ActivityController<RegisterActivity> controller = Robolectric.buildActivity(RegisterActivity.class,
				intent(RegisterActivity.class)).setup();
		controller.get().findViewById(R.id.register_photo_book_btn).performClick();
		Intent pick = shadowOf(controller.get()).getNextStartedActivityForResult().intent.getParcelableExtra(Intent.EXTRA_INTENT);
		// recreate() destroys the activity and builds a new one, as a configuration change does,
		// so the result goes to a fresh instance. That instance still has to find the file written
		// to the earlier instance's output path.
		RegisterActivity register = controller.recreate().get();
		Files.copy(photo().toPath(), new File(((Uri) pick.getParcelableExtra("output")).getPath()).toPath());
		// Delivers the result straight to the new instance, with request code 0 and an empty data
		// intent.
		shadowOf(register).callOnActivityResult(0, Activity.RESULT_OK, new Intent());
		register(register, "turned", "转屏", "13711110004");
		Store.Member m = server.getStore().findMember("turned");
		assertArrayEquals(Files.readAllBytes(photo().toPath()), upload(m.image));

		// change info: the same
		String registered = m.image;
		loginAs("turned", "abcdef");
		// A new second gives the change-info pick a file name different from the registration
		// pick's.
		nextSecond();
		ActivityController<ChangeInfoActivity> infoController = Robolectric.buildActivity(ChangeInfoActivity.class,
				intent(ChangeInfoActivity.class)).setup();
		infoController.get().findViewById(R.id.change_info_photo_book_btn).performClick();
		pick = shadowOf(infoController.get()).getNextStartedActivityForResult().intent.getParcelableExtra(Intent.EXTRA_INTENT);
		ChangeInfoActivity info = infoController.recreate().get();
		Files.copy(photo().toPath(), new File(((Uri) pick.getParcelableExtra("output")).getPath()).toPath());
		shadowOf(info).callOnActivityResult(0, Activity.RESULT_OK, new Intent());
		info.findViewById(R.id.change_info_complete_btn).performClick();
		waitForToast("修改信息成功");
		// m is the Store's member object fetched earlier; its image field now holds the URL of the
		// new upload.
		assertNotEquals(registered, m.image);
		assertArrayEquals(Files.readAllBytes(photo().toPath()), upload(m.image));
	}

	@Test
	public void forgottenPasswordResetWithTextedCode() {
		// A separate member, so the password reset leaves the seed member alone.
		newMember("forgot", "13711110001");
		LoginActivity login = start(LoginActivity.class, intent(LoginActivity.class));
		login.findViewById(R.id.login_forget_pwd_btn).performClick();
		ForgetPwdActivity forget = start(ForgetPwdActivity.class, nextStarted(login));
		type(forget, R.id.forget_pwd_mobile_et, "13711110001");
		forget.findViewById(R.id.forget_pwd_code_btn).performClick();
		waitForToast("验证码已发送");
		// Reads the code the server issued, as if from the text message.
		String code = server.getStore().smsCode("13711110001");
		// Picks a code certain to be wrong: 111111 if the issued code is 000000, otherwise 000000.
		type(forget, R.id.forget_pwd_code_et, code.equals("000000") ? "111111" : "000000");
		type(forget, R.id.forget_pwd_new_pwd_et, "654321");
		forget.findViewById(R.id.forget_pwd_confirm_btn).performClick();
		// A wrong code is refused by the server, and the screen stays open for another try.
		waitForToast("验证码错误");
		assertFalse(forget.isFinishing());
		type(forget, R.id.forget_pwd_code_et, code);
		forget.findViewById(R.id.forget_pwd_confirm_btn).performClick();
		waitForToast("修改密码成功");
		assertTrue(forget.isFinishing());

		// Each call logs in on a fresh screen; the old password now fails and the new one works.
		assertFalse(loginOnScreen("forgot", "123456"));
		assertTrue(loginOnScreen("forgot", "654321"));
	}

	@Test
	public void userCenterShowsMemberQrCodeAndLinks() throws Exception {
		loginAs("demo", "123456");
		HomeActivity home = start(HomeActivity.class, intent(HomeActivity.class));
		home.findViewById(R.id.footer_selecter_user_center_btn).performClick();
		UserCenterActivity center = start(UserCenterActivity.class, nextStarted(home));
		Store store = server.getStore();
		Store.Member m = store.findMember("demo");
		assertEquals("demo", text(center, R.id.user_center_user_name));
		// The line joins the Store's level for the member, its money as Store.money formats it,
		// and its points, with the labels and newlines shown.
		assertEquals("会员级别:" + store.level(m) + "\n余额：" + Store.money(m.money) + "\n菜豆：" + m.integral,
				text(center, R.id.user_center_user_level));
		ImageView avatar = (ImageView) center.findViewById(R.id.user_center_user_avatar);
		waitUntil(() -> avatar.getDrawable() != null);

		// The expected QR text embeds the member's id.
		String link = "http://www.shop.example/member/mobileregister-" + m.id + ".html";
		ImageView qrcode = (ImageView) center.findViewById(R.id.user_center_user_qrcode);
		assertEquals(link, decode(qrcode));
		qrcode.performClick();
		// Tapping the small code opens a dialog showing the same link.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(link, decode((ImageView) dialog.findViewById(R.id.dialog_qrcode_img)));
		dialog.dismiss();

		// links and screens are parallel arrays: tapping links[i] must start screens[i], so both
		// arrays must change together.
		int[] links = { R.id.user_center_my_order_tv, R.id.user_center_my_comment_tv,
				R.id.user_center_my_favourite_tv, R.id.user_center_address_config_tv,
				R.id.user_center_group_rent_config_tv, R.id.user_center_about_us_tv, R.id.user_center_change_info_tv,
				R.id.user_center_change_password_tv, R.id.user_center_integral_inquiry_tv,
				R.id.user_center_recharge_tv, R.id.footer_selecter_home_btn, R.id.footer_selecter_catalog_btn,
				R.id.footer_selecter_shopping_cart_btn };
		Class<?>[] screens = { OrderListActivity.class, ShaiListActivity.class, MyFavouriteActivity.class,
				AddressConfigActivity.class, GroupRentActivity.class, AboutUsActivity.class, ChangeInfoActivity.class,
				ChangePwdActivity.class, IntegralInquiryActivity.class, RechargeActivity.class, HomeActivity.class,
				CatalogActivity.class, ShoppingCartActivity.class };
		for (int i = 0; i < links.length; i++) {
			center.findViewById(links[i]).performClick();
			// nextStarted consumes the intent, so each click's intent is checked on its own.
			Intent next = nextStarted(center);
			assertEquals(screens[i].getName(), next.getComponent().getClassName());
			if (links[i] == R.id.user_center_my_comment_tv) {
				assertEquals(4002, next.getIntExtra("pageId", 0)); // my own reviews
			}
		}
	}

	@Test
	public void changeInfoWithCameraPhoto() throws Exception {
		newMember("info", "13711110002");
		loginAs("info", "123456");
		UserCenterActivity center = start(UserCenterActivity.class, intent(UserCenterActivity.class));
		center.findViewById(R.id.user_center_change_info_tv).performClick();
		ChangeInfoActivity info = start(ChangeInfoActivity.class, nextStarted(center));
		assertEquals("info", text(info, R.id.change_info_name_tv));
		assertEquals("13711110002", text(info, R.id.change_info_phone_tv));
		// newMember set the nickname to 昵称 followed by the username.
		assertEquals("昵称info", text(info, R.id.change_info_nickname_et));

		info.findViewById(R.id.change_info_photo_make_btn).performClick();
		IntentForResult camera = shadowOf(info).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		File shot = new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		Files.copy(photo().toPath(), shot.toPath());
		shadowOf(info).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
		// After the camera returns OK, the app starts a crop on the shot file.
		IntentForResult crop = shadowOf(info).getNextStartedActivityForResult();
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		assertEquals(Uri.fromFile(shot), crop.intent.getData());
		// the crop app hands back the cropped picture (return-data)
		Bitmap cropped = BitmapFactory.decodeFile(shot.getPath());
		shadowOf(info).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
		// the gallery left without a photo keeps the one that is shown
		nextSecond();
		info.findViewById(R.id.change_info_photo_book_btn).performClick();
		shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);

		type(info, R.id.change_info_nickname_et, "新昵称");
		type(info, R.id.change_info_email_et, "info@vegshop.example");
		info.findViewById(R.id.change_info_complete_btn).performClick();
		waitForToast("修改信息成功");
		assertTrue(info.isFinishing());
		Store.Member m = server.getStore().findMember("info");
		assertEquals("新昵称", m.realname);
		assertEquals("info@vegshop.example", m.email);
		// Only a non-empty upload is checked here.
		assertTrue(upload(m.image).length > 0);

		// Reopening the screen must show the saved nickname and email.
		ChangeInfoActivity shown = start(ChangeInfoActivity.class, intent(ChangeInfoActivity.class));
		assertEquals("新昵称", text(shown, R.id.change_info_nickname_et));
		assertEquals("info@vegshop.example", text(shown, R.id.change_info_email_et));
		assertEquals(m.image, CommAppContext.getUserInfo().getImage());
		ImageView photo = (ImageView) shown.findViewById(R.id.change_info_user_photo_img);
		waitUntil(() -> photo.getDrawable() != null);
	}

	@Test
	public void changePasswordThenLogInWithTheNewOne() {
		newMember("pwd", "13711110003");
		loginAs("pwd", "123456");
		UserCenterActivity center = start(UserCenterActivity.class, intent(UserCenterActivity.class));
		center.findViewById(R.id.user_center_change_password_tv).performClick();
		ChangePwdActivity change = start(ChangePwdActivity.class, nextStarted(center));
		type(change, R.id.change_pwd_old_et, "123456");
		type(change, R.id.change_pwd_et, "abc123");
		type(change, R.id.change_pwd_confirm_et, "abc123");
		change.findViewById(R.id.change_pwd_complete_btn).performClick();
		waitForToast("修改密码成功");
		assertTrue(change.isFinishing());
		// After a password change the app goes Home and clears the user info, so the member has to
		// log in again.
		assertEquals(HomeActivity.class.getName(), nextStarted(change).getComponent().getClassName());
		assertNull(CommAppContext.getUserInfo());

		assertFalse(loginOnScreen("pwd", "123456"));
		assertTrue(loginOnScreen("pwd", "abc123"));
	}

	@Test
	public void logoutClearsUserAndMemberScreensAskToLogIn() {
		loginAs("demo", "123456");
		UserCenterActivity center = start(UserCenterActivity.class, intent(UserCenterActivity.class));
		center.findViewById(R.id.user_center_logout_btn).performClick();
		// Logout clears the user info during the click itself, with no waiting.
		assertNull(CommAppContext.getUserInfo());
		HomeActivity home = start(HomeActivity.class, nextStarted(center));
		// As a guest again, the member tabs on Home redirect to login with their own nextPage.
		home.findViewById(R.id.footer_selecter_user_center_btn).performClick();
		Intent next = nextStarted(home);
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(UserCenterActivity.class, next.getSerializableExtra("nextPage"));
		home.findViewById(R.id.footer_selecter_shopping_cart_btn).performClick();
		next = nextStarted(home);
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(ShoppingCartActivity.class, next.getSerializableExtra("nextPage"));
	}

	@Test
	public void memberCallWithoutSessionSendsToLogin() throws Exception {
		loginAs("demo", "123456");
		LoginResultItem user = CommAppContext.getUserInfo();
		// resetSession clears both the cookie and the user. The user is then restored, so the
		// screen looks logged in while the server has no session.
		resetSession(); // the session is gone, the screens still show the member
		CommAppContext.setUserInfo(user);
		ChangePwdActivity change = start(ChangePwdActivity.class, intent(ChangePwdActivity.class));
		type(change, R.id.change_pwd_old_et, "123456");
		type(change, R.id.change_pwd_et, "abc123");
		type(change, R.id.change_pwd_confirm_et, "abc123");
		change.findViewById(R.id.change_pwd_complete_btn).performClick();
		// The server's "not logged in" answer makes the app toast and open login, and the password
		// is left unchanged.
		waitForToast("请先登录");
		assertEquals(LoginActivity.class.getName(), nextStarted(change).getComponent().getClassName());
		assertEquals("123456", server.getStore().findMember("demo").password);
	}

	// ---- helpers, shared with AccountChecksTest ----

	/** Registers a member with password 123456 and nickname 昵称NAME through the app's client. */
	/** Fills the registration form with the password abcdef and an email of the name, and sends it. */
	private static void register(RegisterActivity register, String username, String nickname, String mobile) {
		type(register, R.id.register_info_name_et, username);
		type(register, R.id.register_info_nickname_et, nickname);
		type(register, R.id.register_info_pwd_et, "abcdef");
		type(register, R.id.register_info_pwd_confirm_et, "abcdef");
		type(register, R.id.register_info_phone_et, mobile);
		type(register, R.id.register_info_email_et, username + "@vegshop.example");
		register.findViewById(R.id.register_complete_btn).performClick();
		// Returns once the server's success toast appears; the screen may still be finishing.
		waitForToast("注册成功");
	}

	static void newMember(String username, String mobile) {
		// The email and image arguments are empty; an answer status code of 0 means the server
		// accepted the member.
		String answer = AppClient.Register(username, "昵称" + username, "123456", mobile, "", "");
		assertEquals(0, JsonParser.getCommonStatus(answer).getResultStatus().getCode());
	}

	/** Logs in on a new login screen; true when it logged in. */
	static boolean loginOnScreen(String username, String password) {
		// Clearing first stops a user left from an earlier login from making the result true.
		CommAppContext.setUserInfo(null);
		LoginActivity login = start(LoginActivity.class, intent(LoginActivity.class));
		type(login, R.id.login_name_et, username);
		type(login, R.id.login_pwd_et, password);
		// The toast count is taken before the click, so the wait ends on either finishing or any
		// new toast, such as a refusal.
		int toasts = ShadowToast.shownToastCount();
		login.findViewById(R.id.login_commit_btn).performClick();
		waitUntil(() -> login.isFinishing() || ShadowToast.shownToastCount() > toasts);
		// Success is judged from the user info, which must be this username.
		return CommAppContext.getUserInfo() != null && username.equals(CommAppContext.getUserInfo().getUsername());
	}

	/** The bytes the stub keeps for an uploaded image URL. */
	static byte[] upload(String url) {
		// Upload URLs are Store.FILES followed by a key starting with "up"; for example FILES +
		// "upX" maps to the key "upX" in uploads.
		assertTrue(url, url.startsWith(Store.FILES + "up"));
		return server.getStore().uploads.get(url.substring(Store.FILES.length()));
	}

	/** The text of the QR code an ImageView shows. */
	private static String decode(ImageView view) throws Exception {
		// Assumes the view holds a BitmapDrawable, as a bitmap set on an ImageView gives.
		Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
		int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
		// Copies all ARGB pixels row by row, using the bitmap width as the stride.
		bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
		Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
		// PURE_BARCODE tells the reader that the image holds only an upright code, so it can skip
		// locating it.
		hints.put(DecodeHintType.PURE_BARCODE, Boolean.TRUE);
		// QRCodeReader throws when no code is found, which fails the test.
		return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))), hints).getText();
	}
}
