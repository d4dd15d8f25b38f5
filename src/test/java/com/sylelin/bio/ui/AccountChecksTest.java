/*
 * Drives each account form with bad input and taps submit after every single fix. This shows that
 * the local checks fire one at a time, in a fixed order, before any request is sent. Each test
 * then sends input that passes the local checks but that the server refuses, and asserts that the
 * screen stays open and the server state is unchanged. The login test also follows the "remember"
 * box through three launches and the nextPage extra.
 */
package com.sylelin.bio.ui;

import static com.sylelin.bio.ui.AccountJobsTest.newMember;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import com.sylelin.bio.AppTestCase;
import com.sylelin.bio.CommAppContext;
import com.sylelin.bio.R;

/**
 * The checks and error paths of the account screens: each form's field checks in their order, the
 * stub's refusals, "remember" switched off again, and where login continues (nextPage).
 */
public class AccountChecksTest extends AppTestCase {

	@Test
	public void loginChecksRefusalAndNextPage() {
		LoginActivity login = start(LoginActivity.class, intent(LoginActivity.class));
		// With both fields empty the check fires at once; no request is sent.
		expect(login, R.id.login_commit_btn, "用户名或密码未填写");
		type(login, R.id.login_name_et, "demo");
		// A name alone still gives the same message, so one message covers either field missing.
		expect(login, R.id.login_commit_btn, "用户名或密码未填写");
		type(login, R.id.login_pwd_et, "wrong1");
		login.findViewById(R.id.login_commit_btn).performClick();
		// wrong1 passes the local checks, so the refusal comes back from the server; waitForToast
		// idles the main looper until that background answer arrives.
		waitForToast("用户名或密码错误");
		assertNull(CommAppContext.getUserInfo());
		assertFalse(login.isFinishing());

		// remembered once, then "remember" switched off: the stored fields are cleared
		type(login, R.id.login_pwd_et, "123456");
		// The box starts unticked, so this click ticks it, and the successful login below stores
		// the name and password.
		login.findViewById(R.id.login_rember_user_cb).performClick();
		login.findViewById(R.id.login_commit_btn).performClick();
		waitUntil(login::isFinishing);
		// With no nextPage extra, a successful login continues to Home.
		assertEquals(HomeActivity.class.getName(), nextStarted(login).getComponent().getClassName());
		LoginActivity again = start(LoginActivity.class, intent(LoginActivity.class));
		assertEquals("demo", text(again, R.id.login_name_et));
		// This launch opens with the box ticked from the stored state, so the click unticks it;
		// the login still succeeds with the prefilled credentials.
		again.findViewById(R.id.login_rember_user_cb).performClick();
		again.findViewById(R.id.login_commit_btn).performClick();
		waitUntil(again::isFinishing);
		assertEquals(HomeActivity.class.getName(), nextStarted(again).getComponent().getClassName());
		LoginActivity third = start(LoginActivity.class, intent(LoginActivity.class));
		// Unticking and then logging in left nothing stored, so the third launch is blank.
		assertEquals("", text(third, R.id.login_name_et));
		assertEquals("", text(third, R.id.login_pwd_et));
		assertFalse(((CheckBox) third.findViewById(R.id.login_rember_user_cb)).isChecked());

		// from the cart tab the login goes on to the cart; from "buy now" (nextPage = login) back to the goods
		assertEquals(ShoppingCartActivity.class.getName(),
				loginWithNextPage(ShoppingCartActivity.class).getComponent().getClassName());
		// When nextPage names the login screen itself, the screen finishes without starting
		// anything, so nextStarted returns null.
		assertNull(loginWithNextPage(LoginActivity.class));
	}

	@Test
	public void registerChecksInOrderAndTakenName() {
		RegisterActivity register = start(RegisterActivity.class, intent(RegisterActivity.class));
		// Each expect taps with one more field fixed. The messages therefore prove the order:
		// name, nickname, password, its length, confirmation, match, mobile, then email format.
		expect(register, R.id.register_complete_btn, "请填写用户名");
		type(register, R.id.register_info_name_et, "demo");
		expect(register, R.id.register_complete_btn, "请填写昵称");
		type(register, R.id.register_info_nickname_et, "演示");
		expect(register, R.id.register_complete_btn, "请填写密码");
		type(register, R.id.register_info_pwd_et, "12345");
		// Five characters fail the six-character minimum; 123456 passes it.
		expect(register, R.id.register_complete_btn, "填写密码长度未符合要求（最少6位）");
		type(register, R.id.register_info_pwd_et, "123456");
		expect(register, R.id.register_complete_btn, "请确认密码");
		type(register, R.id.register_info_pwd_confirm_et, "123457");
		expect(register, R.id.register_complete_btn, "请确认两次密码填写相同");
		type(register, R.id.register_info_pwd_confirm_et, "123456");
		expect(register, R.id.register_complete_btn, "请填写手机号码");
		type(register, R.id.register_info_phone_et, "13722220000");
		type(register, R.id.register_info_email_et, "demo@");
		// The email is checked only when it is filled: "demo@" fails here, while the emptied field
		// below passes.
		expect(register, R.id.register_complete_btn, "邮箱格式不正确");
		type(register, R.id.register_info_email_et, "");
		register.findViewById(R.id.register_complete_btn).performClick();
		// Every local check now passes, but demo is the seed member, so the server refuses. The
		// Store holds no member with this mobile, which shows nothing was created.
		waitForToast("用户名已存在");
		assertFalse(register.isFinishing());
		assertTrue(server.getStore().members.stream().noneMatch(m -> m.mobile.equals("13722220000")));
	}

	@Test
	public void forgottenPasswordChecksAndUnknownMobile() {
		ForgetPwdActivity forget = start(ForgetPwdActivity.class, intent(ForgetPwdActivity.class));
		expect(forget, R.id.forget_pwd_code_btn, "手机号未填写");
		// Both buttons check the mobile first; the code button needs only the mobile, while
		// confirm also needs the code and the new password.
		expect(forget, R.id.forget_pwd_confirm_btn, "手机号未填写");
		type(forget, R.id.forget_pwd_mobile_et, "13799999999");
		expect(forget, R.id.forget_pwd_confirm_btn, "验证码未填写");
		type(forget, R.id.forget_pwd_code_et, "123456");
		expect(forget, R.id.forget_pwd_confirm_btn, "新密码未填写");
		forget.findViewById(R.id.forget_pwd_code_btn).performClick();
		// A code is requested for an unregistered mobile; smsCode being null shows that none was
		// issued.
		waitForToast("该手机号码未注册");
		assertNull(server.getStore().smsCode("13799999999"));
	}

	@Test
	public void changeInfoChecksAndEmptyEmail() {
		// A separate member keeps the nickname edit away from the seed member that other tests
		// read.
		newMember("checkinfo", "13722220001");
		loginAs("checkinfo", "123456");
		ChangeInfoActivity info = start(ChangeInfoActivity.class, intent(ChangeInfoActivity.class));
		// Clears the nickname that the screen prefilled from the user info.
		type(info, R.id.change_info_nickname_et, "");
		expect(info, R.id.change_info_complete_btn, "请填写昵称");
		type(info, R.id.change_info_nickname_et, "小白");
		type(info, R.id.change_info_email_et, "no-at.example");
		// "no-at.example" has no @, so the format check fails before any request.
		expect(info, R.id.change_info_complete_btn, "邮箱格式不正确");
		// the email is optional
		type(info, R.id.change_info_email_et, "");
		info.findViewById(R.id.change_info_complete_btn).performClick();
		waitForToast("修改信息成功");
		assertEquals("小白", server.getStore().findMember("checkinfo").realname);
		// Success updates both the server's member and the local user info.
		assertEquals("小白", CommAppContext.getUserInfo().getRealname());
	}

	@Test
	public void changePasswordChecksAndWrongOldPassword() {
		loginAs("demo", "123456");
		ChangePwdActivity change = start(ChangePwdActivity.class, intent(ChangePwdActivity.class));
		expect(change, R.id.change_pwd_complete_btn, "请填写原始密码");
		type(change, R.id.change_pwd_old_et, "654321");
		expect(change, R.id.change_pwd_complete_btn, "请填写新密码");
		type(change, R.id.change_pwd_et, "12345");
		expect(change, R.id.change_pwd_complete_btn, "新密码长度未符合要求");
		type(change, R.id.change_pwd_et, "888888");
		expect(change, R.id.change_pwd_complete_btn, "请确认新密码");
		type(change, R.id.change_pwd_confirm_et, "888887");
		expect(change, R.id.change_pwd_complete_btn, "请确认两次密码填写相同");
		type(change, R.id.change_pwd_confirm_et, "888888");
		// 888888 passes length and match but is refused as the default password before any
		// request.
		expect(change, R.id.change_pwd_complete_btn, "新密码不能为默认密码");
		type(change, R.id.change_pwd_et, "abc123");
		type(change, R.id.change_pwd_confirm_et, "abc123");
		change.findViewById(R.id.change_pwd_complete_btn).performClick();
		// abc123 passes every local check, but 654321 is not demo's password, so the server
		// refuses. The session stays, and the stored password is still 123456.
		waitForToast("原密码错误");
		assertFalse(change.isFinishing());
		assertNotNull(CommAppContext.getUserInfo());
		assertEquals("123456", server.getStore().findMember("demo").password);
	}

	/** Taps the button and expects the check's message at once. */
	private static void expect(Activity activity, int button, String message) {
		// performClick runs the listener synchronously, so a failing check's toast is already the
		// latest one, and no waiting is needed.
		activity.findViewById(button).performClick();
		assertEquals(message, ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
	}

	/** Logs in as demo on a login screen opened with this nextPage; the screen it then starts, or null. */
	private static Intent loginWithNextPage(Class<?> nextPage) {
		// The Class goes in as a Serializable extra, which the login screen reads back as
		// nextPage.
		LoginActivity login = start(LoginActivity.class, intent(LoginActivity.class).putExtra("nextPage", nextPage));
		type(login, R.id.login_name_et, "demo");
		type(login, R.id.login_pwd_et, "123456");
		login.findViewById(R.id.login_commit_btn).performClick();
		// The login answer arrives in the background; finishing marks that it was handled.
		waitUntil(login::isFinishing);
		return nextStarted(login);
	}
}
