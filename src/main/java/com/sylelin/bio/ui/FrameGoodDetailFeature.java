/*
 * Shows the current product's feature text as HTML in a WebView, taking it from the memo of
 * CommAppContext.getShoppingCartItem(). An empty memo leaves the WebView blank.
 */
package com.sylelin.bio.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.sylelin.bio.CommAppContext;
import com.sylelin.bio.R;

public class FrameGoodDetailFeature extends Fragment {

	// 存放frame_product_feature.xml视图  
	private View layout;  
	
	WebView web_main;
	
	@Override  
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {  
		layout=inflater.inflate(R.layout.frame_product_feature, null);
		initView();
		return layout;  
	} 
	
	public void initView(){
		web_main=(WebView)layout.findViewById(R.id.frame_product_feature_web);
		System.out.println("memo:"+CommAppContext.getShoppingCartItem().getMemo());
		if(!CommAppContext.getShoppingCartItem().getMemo().equals("")){
			WebSettings webSettings = web_main.getSettings();
			// SINGLE_COLUMN lays the HTML out in one column as wide as the view.
			webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
			// The memo is loaded as HTML data encoded in UTF-8, with no base URL.
			web_main.loadDataWithBaseURL(null, CommAppContext.getShoppingCartItem().getMemo(), "text/html", "UTF-8", null);
		}
	}
	
}
