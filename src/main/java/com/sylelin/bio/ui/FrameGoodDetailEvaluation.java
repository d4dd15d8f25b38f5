/*
 * Shows a product's evaluations in a list and loads them page by page from the server.
 * onCreateView reads vegid from the fragment's arguments and calls initView, which sets up the
 * adapter and a scroll listener and requests the first page. Every request runs through a new
 * EvaluationAsyncTask, and its handleResponse updates the shared pageindex, isFirst and
 * isLoadToEnd fields and either replaces or extends the adapter's list.
 */
package com.sylelin.bio.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.sylelin.bio.CommAppContext;
import com.sylelin.bio.R;
import com.sylelin.bio.adapter.EvaluationAdapter;
import com.sylelin.bio.bean.CommonStatus;
import com.sylelin.bio.bean.EvaluationResult;
import com.sylelin.bio.bean.EvaluationResultItem;
import com.sylelin.bio.common.JsonParser;
import com.wy.common.AppClient;
import com.wy.ui.impl.BaseAsyncTask;
import com.wy.utils.AppUIHelper;

import java.util.ArrayList;

/**
 * The constructor with arguments puts vegid into the fragment's arguments, so the system can
 * re-create the fragment through the no-argument one. The context is the activity it is shown in.
 */
public class FrameGoodDetailEvaluation extends Fragment{

	// 存放frame_product_evaluation.xml视图  
	private View layout;  
	private Context context;
	private ListView lv_evaluation;
	private EvaluationAdapter adapter;

	private EvaluationAsyncTask evaluationAsyncTask;
	/**
	 * Last page that came back with success; the first request uses 1 and the scroll listener asks
	 * for this value plus one.
	 */
	private int pageindex=1;
	/**
	 * Once set, the scroll listener stops asking for pages for as long as this fragment instance
	 * lives.
	 */
	private boolean isLoadToEnd=false;//是否加载到底了
	/**
	 * The first successful reply replaces the adapter's list; every later one is appended to it.
	 */
	private boolean isFirst=true;
	private int vegid;
	
	
	public FrameGoodDetailEvaluation(){
	}

	public FrameGoodDetailEvaluation(Context context,int vegid){
		this.context=context;
		this.vegid=vegid;
		Bundle args=new Bundle();
		args.putInt("vegid", vegid);
		setArguments(args);
	}
	@Override  
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {  
		layout=inflater.inflate(R.layout.frame_product_evaluation, null);
		// Both values are read here, so they are set even when the fragment was built through the
		// no-argument constructor.
		context=getActivity();
		vegid=getArguments().getInt("vegid");
		initView();
		return layout;  
	} 

	public void initView(){
		lv_evaluation=(ListView)layout.findViewById(R.id.frame_product_evaluation_lv);
		adapter=new EvaluationAdapter((Activity) context);
		lv_evaluation.setAdapter(adapter);
		lv_evaluation.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// The next page is requested only when scrolling stops with the last row visible
				// and the end has not been reached. The page number moves to the requested page
				// only when the answer is a success, so a failed page is asked for again.
				if((scrollState==SCROLL_STATE_IDLE)&&view.getLastVisiblePosition()==view.getCount()-1){
					if(!isLoadToEnd){
						getData(vegid, pageindex+1);
					}
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}
		});

		// Requests page 1 as soon as the list is ready.
		getData(vegid,pageindex);

	}

	private void getData(int vegid,int pageindex){
		evaluationAsyncTask=new EvaluationAsyncTask(vegid, pageindex);
		evaluationAsyncTask.setDialogCancel(context, false,"数据加载中", evaluationAsyncTask);
		evaluationAsyncTask.execute();
	}

	private class EvaluationAsyncTask extends BaseAsyncTask{

		private int vegid;
		/**
		 * Page asked for by this task; it is copied to the fragment's pageindex only after a
		 * success.
		 */
		private int pageindex;

		public EvaluationAsyncTask(int vegid,int pageindex){
			this.vegid=vegid;
			this.pageindex=pageindex;
		}

		@Override
		public String networkRequests() {
			return AppClient.getEvaluationList(vegid,pageindex);
		}

		@Override
		public void handleResponse() {
			CommonStatus commonStatus=JsonParser.getCommonStatus(results);
			if(commonStatus.getResultStatus().getCode()==0){
				FrameGoodDetailEvaluation.this.pageindex=pageindex;
				EvaluationResult evaluationResult=JsonParser.getEvaluationSuccess(results).getResultvalue();
				if(isFirst){
					isFirst=false;
					adapter.setList(evaluationResult.getTotalItem());
				}
				else {
					// Example: with page 2 loaded, reaching the bottom requests page 3; if it
					// returns no items, pageindex still becomes 3, isLoadToEnd turns true and a
					// toast says there is no more data.
					if(evaluationResult.getTotalItem().size()!=0){
						ArrayList<EvaluationResultItem> evaluationList=adapter.getList();
						// The new items are added to the list taken from the adapter, and that
						// list is then passed back to it.
						evaluationList.addAll(evaluationResult.getTotalItem());
						adapter.setList(evaluationList);
					}
					else{
						isLoadToEnd=true;
						AppUIHelper.ToastMessageMiddle(context, "已经没有数据了");
					}
					adapter.notifyDataSetChanged();
				}
			}
			else if(commonStatus.getResultStatus().getCode()==2)
				CommAppContext.sessionError(context, commonStatus.getResultStatus().getMessage());
			else {
				AppUIHelper.ToastMessageMiddle(context, commonStatus.getResultStatus().getMessage());
			}
		}

	}

}
