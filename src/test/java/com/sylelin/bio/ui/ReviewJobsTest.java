/*
 * Tests adding a photo review from a completed order's detail and listing reviews, using
 * OrderJobsTest's static helpers. The activities that would pick, shoot or crop a photo are not
 * run. The test takes the intent the screen started, writes PHOTO to the file that intent names
 * and hands a result back with receiveResult. sdCard runs before each test and loads PHOTO, which
 * the upload checks compare byte for byte.
 */
package com.sylelin.bio.ui;

import static com.sylelin.bio.ui.OrderJobsTest.checkout;
import static com.sylelin.bio.ui.OrderJobsTest.openDetail;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.sylelin.bio.AppTestCase;
import com.sylelin.bio.R;

import stub.Store;

/**
 * Job 20's review with photo ("晒晒") and job 21: the reviews of all members and mine, paged, and a review's
 * detail. The camera, gallery and crop apps are hosts: the test hands back their results with an image file.
 */
public class ReviewJobsTest extends AppTestCase {
	/** The photo the camera and gallery hand back: one of the stand-in's placeholder images. */
	private static byte[] PHOTO;

	/**
	 * Marks external storage as mounted for the screens that write photo files, and reads the
	 * image file from the store's directory into PHOTO.
	 */
	@Before
	public void sdCard() throws IOException {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		PHOTO = Files.readAllBytes(new File(server.getStore().dir, "images/green.png").toPath());
	}

	/**
	 * Checks that a review needs both text and a photo. The first line's photo comes from the
	 * gallery and the second line's from the camera and crop path.
	 */
	@Test
	public void reviewNeedsTextAndPhotoFromGalleryOrCamera() throws Exception {
		login();
		// Two goods give two lines, one for the gallery path and one for the camera path.
		Store.Order order = checkout(3, 105, 106);
		server.getStore().completeOrder(order.number);
		OrderDetailActivity detail = openDetail(order).get();
		ListView goods = (ListView) detail.findViewById(R.id.order_details_veg_lv);
		OrderJobsTest.row(goods, 0).findViewById(R.id.listview_item_order_shai_btn).performClick();
		ShaiAddActivity add = start(ShaiAddActivity.class, nextStarted(detail));
		assertEquals(order.lines.get(0).name, text(add, R.id.shai_add_name_tv));
		// A blank submit shows the text prompt, and text alone shows the image prompt; the store
		// must gain no review from either.
		int reviews = server.getStore().reviews.size();
		add.findViewById(R.id.shai_add_complete_btn).performClick();
		assertTrue(ShadowToast.showedToast("请填写评价"));
		((EditText) add.findViewById(R.id.shai_add_remark_et)).setText("孩子很爱吃");
		add.findViewById(R.id.shai_add_complete_btn).performClick();
		assertTrue(ShadowToast.showedToast("请添加图片"));
		assertEquals(reviews, server.getStore().reviews.size());

		pickFromGallery(add);
		// a later pick left without choosing keeps the photo that is shown
		nextSecond();
		add.findViewById(R.id.shai_add_photo_btn).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.photo_pick_btn).performClick();
		// A cancelled result with no data must keep the photo picked earlier, so the submit below
		// still succeeds.
		shadowOf(add).receiveResult(nextStarted(add), Activity.RESULT_CANCELED, null);
		add.findViewById(R.id.shai_add_complete_btn).performClick();
		waitForToast("发布晒单成功");
		assertTrue(add.isFinishing());
		// The new review is at index 0. Its image path starts with Store.FILES, and the rest is
		// the key whose uploaded bytes must equal PHOTO.
		Store.Review saved = server.getStore().reviews.get(0);
		assertEquals("孩子很爱吃", saved.remark);
		assertEquals(order.lines.get(0).id, saved.lineId);
		assertArrayEquals(PHOTO, server.getStore().uploads.get(saved.image.substring(Store.FILES.length())));
		// Saving the review sets isevaluation on the order line.
		assertEquals(1, order.lines.get(0).isevaluation);

		// the camera: its photo goes to the crop app, whose bitmap the screen saves and uploads
		OrderJobsTest.row(goods, 1).findViewById(R.id.listview_item_order_shai_btn).performClick();
		ShaiAddActivity camera = start(ShaiAddActivity.class, nextStarted(detail));
		camera.findViewById(R.id.shai_add_photo_btn).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.photo_take_btn).performClick();
		// The capture intent names an output Uri. The test writes PHOTO there, as a camera would,
		// and an OK result makes the screen start the crop on that same Uri.
		Intent capture = nextStarted(camera);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		Uri original = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		Files.write(new File(original.getPath()).toPath(), PHOTO);
		shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, new Intent());
		Intent crop = nextStarted(camera);
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		assertEquals(original, crop.getData());
		((EditText) camera.findViewById(R.id.shai_add_remark_et)).setText("自己拍的");
		// a crop that answers without its picture and writes no file leaves no photo chosen
		shadowOf(camera).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("return-data", true));
		// Clears earlier toasts so showedToast reports only the next click.
		ShadowToast.reset();
		camera.findViewById(R.id.shai_add_complete_btn).performClick();
		assertTrue(ShadowToast.showedToast("请添加图片"));
		// The 200x200 bitmap in "data" is what the screen saves and uploads; its bytes differ from
		// PHOTO, so only a non-empty upload is checked.
		Bitmap cropped = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
		shadowOf(camera).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
		camera.findViewById(R.id.shai_add_complete_btn).performClick();
		waitUntil(camera::isFinishing);
		saved = server.getStore().reviews.get(0);
		assertEquals(order.lines.get(1).id, saved.lineId);
		assertTrue(server.getStore().uploads.get(saved.image.substring(Store.FILES.length())).length > 0);
	}

	@Test
	public void reviewsOfAllAndMinePagedWithDetail() throws IOException {
		login();
		// Adds nine reviews, one per line. The all-reviews list then waits for a full first page
		// of 10, so the store must hold more than 10 reviews once these are added.
		Store.Order order = checkout(3, 101, 102, 103, 104, 105, 106, 107, 108, 109);
		server.getStore().completeOrder(order.number);
		OrderDetailActivity detail = openDetail(order).get();
		ListView goods = (ListView) detail.findViewById(R.id.order_details_veg_lv);
		for (int i = 0; i < order.lines.size(); i++) {
			OrderJobsTest.row(goods, i).findViewById(R.id.listview_item_order_shai_btn).performClick();
			ShaiAddActivity add = start(ShaiAddActivity.class, nextStarted(detail));
			((EditText) add.findViewById(R.id.shai_add_remark_et)).setText("晒单" + i);
			pickFromGallery(add);
			add.findViewById(R.id.shai_add_complete_btn).performClick();
			waitUntil(add::isFinishing);
		}

		HomeActivity home = start(HomeActivity.class, new Intent());
		home.findViewById(R.id.home_shai_list_ly).performClick();
		// The home screen's link opens the all-members list, titled title_all_shai.
		ShaiListActivity all = start(ShaiListActivity.class, nextStarted(home));
		assertEquals(all.getString(R.string.title_all_shai), text(all, R.id.header_back_title_tv));
		ListView lv = (ListView) all.findViewById(R.id.shai_list_lv);
		waitUntil(() -> lv.getCount() == 10);
		OrderJobsTest.scrollToEnd(lv);
		waitUntil(() -> lv.getCount() == server.getStore().reviews.size());
		OrderJobsTest.scrollToEnd(lv);
		waitForToast("已经没有数据了");

		UserCenterActivity center = start(UserCenterActivity.class, new Intent());
		center.findViewById(R.id.user_center_my_comment_tv).performClick();
		// The user center's link opens the same activity, titled title_my_shai, showing member
		// demo's reviews.
		ShaiListActivity mine = start(ShaiListActivity.class, nextStarted(center));
		assertEquals(mine.getString(R.string.title_my_shai), text(mine, R.id.header_back_title_tv));
		ListView my = (ListView) mine.findViewById(R.id.shai_list_lv);
		waitUntil(() -> my.getCount() > 0);
		int own = 0;
		for (Store.Review r : server.getStore().reviews) {
			own += r.member.equals("demo") ? 1 : 0;
		}
		OrderJobsTest.scrollToEnd(my);
		// Copied into a new local because the lambda needs a variable that does not change, and
		// own changed in the loop.
		int expected = own;
		waitUntil(() -> my.getCount() == expected);
		assertEquals(order.lines.get(8).name, text(OrderJobsTest.row(my, 0), R.id.listview_item_shai_list_name_tv));

		OrderJobsTest.row(my, 0).findViewById(R.id.listview_item_shai_list_detail_btn).performClick();
		ShaiDetailActivity shown = start(ShaiDetailActivity.class, nextStarted(mine));
		// The detail must show review 8's remark and name, then load its image into the ImageView.
		waitUntil(() -> "晒单8".equals(text(shown, R.id.shai_details_remark_tv)));
		assertEquals(order.lines.get(8).name, text(shown, R.id.shai_details_name_tv));
		ImageView photo = (ImageView) shown.findViewById(R.id.shai_details_img);
		waitUntil(() -> photo.getDrawable() != null);
	}

	/** The gallery (with crop) writes the photo to the output the screen asked for and answers OK. */
	private static void pickFromGallery(ShaiAddActivity add) throws IOException {
		// The photo button opens a dialog whose pick button starts an ACTION_CHOOSER wrapping
		// ACTION_GET_CONTENT. Its "output" extra names the file to write, and the result goes back
		// on the chooser intent.
		add.findViewById(R.id.shai_add_photo_btn).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.photo_pick_btn).performClick();
		Intent chooser = nextStarted(add);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		Uri output = pick.getParcelableExtra("output");
		assertNotNull(output);
		Files.write(new File(output.getPath()).toPath(), PHOTO);
		shadowOf(add).receiveResult(chooser, Activity.RESULT_OK, new Intent());
	}
}
