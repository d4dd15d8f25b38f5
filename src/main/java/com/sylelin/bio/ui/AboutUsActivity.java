/*
 * Shows the about-us screen: a titled header with a back button, the shared four-button footer,
 * and a WebView filled from the server. initView wires the buttons and starts AboutAsyncTask. Its
 * handleResponse renders the returned HTML on result code 0, hands code 2 to
 * CommAppContext.sessionError, and shows the server message as a toast for any other code. The
 * back key is passed to CommAppContext.onKeyBackSub.
 */
package com.sylelin.bio.ui;

import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.sylelin.bio.CommAppContext;
import com.sylelin.bio.R;
import com.sylelin.bio.bean.AboutResultItem;
import com.sylelin.bio.bean.CommonStatus;
import com.sylelin.bio.common.JsonParser;
import com.wy.common.AppClient;
import com.wy.ui.impl.BaseAsyncTask;
import com.wy.ui.impl.BaseKeyBackActivity;
import com.wy.utils.AppUIHelper;

public class AboutUsActivity extends BaseKeyBackActivity {

	/**
	 * Static, so it is replaced by each new initView and keeps only the latest request.
	 */
	private static AboutAsyncTask aboutAsyncTask;

	private TextView tv_header_title;
	private Button btn_back;

	private Button btn_catalog;
	private Button btn_home;
	private Button btn_shopping_cart;
	private Button btn_user_center;

	private WebView web_content;

	@Override
	public void initView() {
		tv_header_title = (TextView) this.findViewById(R.id.header_back_title_tv);
		tv_header_title.setText(this.getResources().getString(R.string.about_us));

		btn_back = (Button) this.findViewById(R.id.header_back_btn);
		btn_back.setOnClickListener(new MyOnCilckListener(this, false));

		btn_catalog = (Button) this.findViewById(R.id.footer_selecter_catalog_btn);
		btn_home = (Button) this.findViewById(R.id.footer_selecter_home_btn);
		btn_shopping_cart = (Button) this.findViewById(R.id.footer_selecter_shopping_cart_btn);
		btn_user_center = (Button) this.findViewById(R.id.footer_selecter_user_center_btn);

		btn_catalog.setOnClickListener(new MyOnCilckListener(this));
		btn_home.setOnClickListener(new MyOnCilckListener(this));
		btn_shopping_cart.setOnClickListener(new MyOnCilckListener(this));
		btn_user_center.setOnClickListener(new MyOnCilckListener(this));
		
		web_content = (WebView) this.findViewById(R.id.about_us_content_web);
		// Started only after web_content is looked up, because handleResponse writes into that
		// view.
		aboutAsyncTask = new AboutAsyncTask();
		aboutAsyncTask.setDialogCancel(AboutUsActivity.this, false, "", aboutAsyncTask);
		aboutAsyncTask.execute();
	}

	@Override
	public void setContentView() {
		this.setContentView(R.layout.activity_about_us);
	}

	@Override
	public boolean setOnkeyDown(int keyCode, KeyEvent event) {
		return CommAppContext.onKeyBackSub(AboutUsActivity.this, keyCode, event);
	}

	/**
	 * Non-static inner class so handleResponse can reach the activity's web_content; results and
	 * context come from BaseAsyncTask.
	 */
	public class AboutAsyncTask extends BaseAsyncTask {

		@Override
		public String networkRequests() {
			return AppClient.aboutUs();
		}

		@Override
		public void handleResponse() {
			CommonStatus status = JsonParser.getCommonStatus(results);
			if (status.getResultStatus().getCode() == 0) {
				// A null item leaves the WebView empty with no message shown.
				AboutResultItem temp = JsonParser.getAboutResultValue(results).getResultvalue().getItem();
				if(temp !=null){
					WebSettings settings = web_content.getSettings();
					// SINGLE_COLUMN lays the page out to the screen width instead of a wide
					// desktop layout.
					settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
					// loadDataWithBaseURL reads the HTML string as UTF-8 text as given, so '%', '#'
					// and non-ASCII characters are not taken as URL encoding.
					web_content.loadDataWithBaseURL(null, temp.getContent(), "text/html", "UTF-8", null);
				}
			} else if (status.getResultStatus().getCode() == 2) {
				// session expired
				CommAppContext.sessionError(context, status.getResultStatus().getMessage());
			} else
				AppUIHelper.ToastMessageMiddle(context, status.getResultStatus().getMessage());
		}
	}

}
