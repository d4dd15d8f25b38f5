/*
 * Shows the knowledge-base category list. initView looks up the header and footer views in the
 * layout loaded by setContentView, attaches an empty adapter to the list and starts a
 * KnowledgeTypeAsyncTask at once. That task's handleResponse fills the same adapter from the
 * parsed server reply. A status code of 0 fills the list, 2 hands off to the session-error flow,
 * and any other code shows the server's message.
 */
package com.sylelin.bio.ui;

import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.sylelin.bio.CommAppContext;
import com.sylelin.bio.R;
import com.sylelin.bio.adapter.KnowledgeTypeAdapter;
import com.sylelin.bio.bean.CommonStatus;
import com.sylelin.bio.common.JsonParser;
import com.wy.common.AppClient;
import com.wy.ui.impl.BaseAsyncTask;
import com.wy.ui.impl.BaseKeyBackActivity;
import com.wy.utils.AppUIHelper;

/**
 * 生物知识库主页
 */
public class KnowledgeTypeActivity extends BaseKeyBackActivity {
	// 头各部分
	private TextView tv_title;
	private Button btn_back;
	// 尾各部分
	private Button btn_catalog;
	private Button btn_home;
	private Button btn_shopping_cart;
	private Button btn_user_center;
	// 获取数据
	private KnowledgeTypeAsyncTask knowledgeTypeAsyncTask;
	// 页面初始化
	private ListView lv_knowledge;
	private KnowledgeTypeAdapter adapter;

	@Override
	public void initView() {
		// 设置标题
		tv_title = (TextView) findViewById(R.id.header_back_title_tv);
		tv_title.setText(getResources().getString(R.string.title_knowledge));
		// header
		btn_back = (Button) findViewById(R.id.header_back_btn);
		// The back button is given the two-argument listener with false, while the footer buttons
		// below use the one-argument form.
		btn_back.setOnClickListener(new MyOnCilckListener(this, false));
		// footer
		btn_catalog = (Button) findViewById(R.id.footer_selecter_catalog_btn);
		btn_home = (Button) findViewById(R.id.footer_selecter_home_btn);
		btn_shopping_cart = (Button) findViewById(R.id.footer_selecter_shopping_cart_btn);
		btn_user_center = (Button) findViewById(R.id.footer_selecter_user_center_btn);
		btn_catalog.setOnClickListener(new MyOnCilckListener(this));
		btn_home.setOnClickListener(new MyOnCilckListener(this));
		btn_shopping_cart.setOnClickListener(new MyOnCilckListener(this));
		btn_user_center.setOnClickListener(new MyOnCilckListener(this));
		lv_knowledge = (ListView) findViewById(R.id.knowlegde_type_lv);
		// The adapter must be attached before the task starts, because handleResponse writes
		// straight into this field.
		adapter = new KnowledgeTypeAdapter(this);
		lv_knowledge.setAdapter(adapter);
		knowledgeTypeAsyncTask = new KnowledgeTypeAsyncTask();
		// The task is set up with this activity, a false flag and the loading text before execute
		// runs the request.
		knowledgeTypeAsyncTask.setDialogCancel(this, false, "数据加载中",
				knowledgeTypeAsyncTask);
		knowledgeTypeAsyncTask.execute();
	}

	private class KnowledgeTypeAsyncTask extends BaseAsyncTask {

		@Override
		public String networkRequests() {
			// The string returned here becomes the results parsed in handleResponse.
			return AppClient.getKnowledgeType();
		}

		@Override
		public void handleResponse() {
			CommonStatus status = JsonParser.getCommonStatus(results);
			if (status.getResultStatus().getCode() == 0) {// 服务器返回的是否成功
				// On success with an empty category list, the adapter is left unchanged and no
				// message is shown. The reply is parsed a second time to get the list itself.
				if (JsonParser.getKnowledgeTypeSuccess(results).getResultvalue()
						.getKnowledgeTypelist().size() != 0) {
					adapter.setList(JsonParser.getKnowledgeTypeSuccess(results)
							.getResultvalue().getKnowledgeTypelist());
					adapter.notifyDataSetChanged();
				}
			} else if (status.getResultStatus().getCode() == 2) {
				// 需要登錄
				CommAppContext.sessionError(context, status.getResultStatus()
						.getMessage());// 跳转到登录界面
			} else {
				// 其他问题
				AppUIHelper.ToastMessageMiddle(context, status
						.getResultStatus().getMessage());
			}
		}
	}

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_knowledge_type);
	}

	@Override
	public boolean setOnkeyDown(int keyCode, KeyEvent event) {
		// Back-key handling is delegated to the shared CommAppContext helper.
		return CommAppContext.onKeyBackSub(this, keyCode, event);

	}

}
