/*
 * Lets the user add a delivery address or edit an existing one, chosen by the "pageType" intent
 * extra (1 add, 2 edit). Three cascading spinners are filled from the server: provinces on start,
 * then cities for the selected province, then districts for the selected city. Each level is
 * loaded by a fresh AddressEditAsyncTask whose handleResponse fills the matching adapter. A level
 * with exactly one entry is chosen automatically, the next level is requested at once, and that
 * spinner is locked and shaded. In edit mode each response reselects the stored value, driving the
 * chain downward, and the complete button validates the form and sends the add or edit request.
 */
package com.sylelin.bio.ui;

import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.sylelin.bio.CommAppContext;
import com.sylelin.bio.R;
import com.sylelin.bio.adapter.AddressCityAdapter;
import com.sylelin.bio.adapter.AddressDistrictAdapter;
import com.sylelin.bio.adapter.AddressProvinceAdapter;
import com.sylelin.bio.bean.AddressCityResultItem;
import com.sylelin.bio.bean.AddressConfigResultItem;
import com.sylelin.bio.bean.AddressDistrictResultItem;
import com.sylelin.bio.bean.AddressProvinceResultItem;
import com.sylelin.bio.bean.CommonStatus;
import com.sylelin.bio.common.JsonParser;
import com.sylelin.bio.common.util.StringUtils;
import com.wy.common.AppClient;
import com.wy.ui.impl.BaseAsyncTask;
import com.wy.ui.impl.BaseKeyBackActivity;
import com.wy.utils.AppUIHelper;

import java.util.ArrayList;

public class AddressEditActivity extends BaseKeyBackActivity{

	private TextView tv_title;
	private Button btn_complete, btn_back, btn_catalog, btn_home,
	btn_shopping_cart, btn_user_center;
	private EditText et_address,et_mobile,et_name;
	private CheckBox cb_default;
	private Spinner sp_city,sp_district,sp_province;
	/**
	 * Read from the intent in initView: 1 adds and 2 edits. Any other value, including the default
	 * 0, leaves the button label unchanged, and the complete button then sends nothing after
	 * validation passes.
	 */
	private int pageType;
	private AddressCityAdapter adapterCity;
	private AddressDistrictAdapter adapterDistrict;
	private AddressProvinceAdapter adapterProvince;
	/**
	 * Holds only the most recently started task; each request method replaces it with a new
	 * instance.
	 */
	private AddressEditAsyncTask addressEditAsyncTask;
	/**
	 * The address being edited, taken from the "data" extra. It is set only when pageType is 2,
	 * and it is read both by the complete handler and by every list response in edit mode.
	 */
	private AddressConfigResultItem editItem;
	private boolean isInquire = false;//自动加载下级数据后跳过下一次选中回调
	
	@Override
	public void initView() {
		tv_title = (TextView) findViewById(R.id.header_back_title_tv);
		tv_title.setText(getResources().getString(R.string.title_address_config));
		btn_back = (Button) findViewById(R.id.header_back_btn);
		btn_back.setOnClickListener(new MyOnCilckListener(AddressEditActivity.this,false));
		btn_catalog = (Button) findViewById(R.id.footer_selecter_catalog_btn);
		btn_home = (Button) findViewById(R.id.footer_selecter_home_btn);
		btn_shopping_cart = (Button) findViewById(R.id.footer_selecter_shopping_cart_btn);
		btn_user_center = (Button) findViewById(R.id.footer_selecter_user_center_btn);
		btn_catalog.setOnClickListener(new MyOnCilckListener(AddressEditActivity.this));
		btn_home.setOnClickListener(new MyOnCilckListener(AddressEditActivity.this));
		btn_shopping_cart.setOnClickListener(new MyOnCilckListener(AddressEditActivity.this));
		btn_user_center.setOnClickListener(new MyOnCilckListener(AddressEditActivity.this));
		btn_complete = (Button) findViewById(R.id.address_edit_complete_btn);
		et_address = (EditText) findViewById(R.id.address_edit_detail_address_et);
		et_mobile = (EditText) findViewById(R.id.address_edit_mobile_et);
		et_name = (EditText) findViewById(R.id.address_edit_name_et);
		cb_default = (CheckBox) findViewById(R.id.address_edit_cb);
		sp_city = (Spinner) findViewById(R.id.address_edit_city_sp);
		sp_district = (Spinner) findViewById(R.id.address_edit_district_sp);
		sp_province = (Spinner) findViewById(R.id.address_edit_province_sp);
		adapterCity = new AddressCityAdapter(this);
		adapterDistrict = new AddressDistrictAdapter(this);
		adapterProvince = new AddressProvinceAdapter(this);
		sp_city.setAdapter(adapterCity);
		sp_district.setAdapter(adapterDistrict);
		sp_province.setAdapter(adapterProvince);

		// Selecting a province reloads the city list for it. If the flag shows the selection came
		// from an auto-filled single-province list whose cities were already requested, the
		// callback instead consumes and clears the flag.
		sp_province.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent,View view, int position, long id) {
				if (!isInquire) {
					System.out.println("type 2 getCity");
					// position indexes the adapter's current list, so the list must be set before
					// the spinner reports a selection.
					getCity(adapterProvince.getList().get(position).getProvinceno());
				}else {
					isInquire = false;
				}
			}
			public void onNothingSelected(AdapterView<?> parent) {}
		});	
		// Same rule one level down: a city selection loads its districts. Both listeners share one
		// flag, so the first of them to fire after an auto-request consumes it.
		sp_city.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent,View view, int position, long id) {
				if (!isInquire) {
					System.out.println("type 2 getDistrict");
					getDistrict(adapterCity.getList().get(position).getCityno());
				}else {
					isInquire = false;
				}
			}
			public void onNothingSelected(AdapterView<?> parent) {}
		});	
		// Checks the fields in a fixed order (name, mobile, province, city, district, detail
		// address) and toasts only the first missing one. A spinner with no selected item counts
		// as missing.
		btn_complete.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String province = sp_province.getSelectedItem() == null ? null : ((AddressProvinceResultItem) sp_province.getSelectedItem()).getProvinceno();
				String city = sp_city.getSelectedItem() == null ? null : ((AddressCityResultItem) sp_city.getSelectedItem()).getCityno();
				String district = sp_district.getSelectedItem() == null ? null : ((AddressDistrictResultItem) sp_district.getSelectedItem()).getDistrictno();
				if (StringUtils.isEmpty(et_name.getText().toString())) {
					AppUIHelper.ToastMessageMiddle(AddressEditActivity.this, "请填写收件人姓名");
				}else if (StringUtils.isEmpty(et_mobile.getText().toString())) {
					AppUIHelper.ToastMessageMiddle(AddressEditActivity.this, "请填写手机号码");
				}else if (StringUtils.isEmpty(province)) {
					AppUIHelper.ToastMessageMiddle(AddressEditActivity.this, "请选择省份");
				}else if (StringUtils.isEmpty(city)) {
					AppUIHelper.ToastMessageMiddle(AddressEditActivity.this, "请选择城市");
				}else if (StringUtils.isEmpty(district)) {
					AppUIHelper.ToastMessageMiddle(AddressEditActivity.this, "请选择区/县");
				}else if (StringUtils.isEmpty(et_address.getText().toString())) {
					AppUIHelper.ToastMessageMiddle(AddressEditActivity.this, "请填写详细地址");
				}else {
					// The server flag is the inverse of the checkbox: 0 marks the default address
					// and 1 a normal one. initView reads it back the same way when prefilling.
					int isDefault = 1;
					if (cb_default.isChecked()) {
						isDefault = 0;
					}
					if (pageType == 1) {//添加地址
						addAddress(et_mobile.getText().toString(), et_name.getText().toString(),
								et_address.getText().toString(), isDefault, province, city, district);
					}else if (pageType == 2) {//修改地址
						// editItem is non-null here because it is loaded whenever pageType is 2.
						editAddress(et_mobile.getText().toString(), et_name.getText().toString(),
								et_address.getText().toString(), isDefault, province, city, district,editItem.getAddressId());
					}
				}
			}
		});
		// Read after the listeners are attached but before any data is requested, since every list
		// response checks it.
		pageType = getIntent().getIntExtra("pageType",0);
		if (pageType == 1) {//添加地址
			btn_complete.setText(getResources().getString(R.string.address_complete_add));
		}else if (pageType == 2) {//修改地址
			btn_complete.setText(getResources().getString(R.string.address_complete_edit));
			// Only the text fields and the checkbox are prefilled here. The spinner values are
			// selected later, as each list arrives.
			editItem = (AddressConfigResultItem)getIntent().getSerializableExtra("data");
			et_address.setText(editItem.getAddress());
			et_mobile.setText(editItem.getTel());
			et_name.setText(editItem.getName());
			if (editItem.getIsdefault() == 0) {
				cb_default.setChecked(true);
			}
		}
		// Starts the cascade; every level below the province is requested from the responses and
		// selection callbacks.
		getProvince();
	}
	
	@Override
	public boolean setOnkeyDown(int keyCode, KeyEvent event) {
		return CommAppContext.onKeyBackSub(this, keyCode, event);
	}
	
	@Override
	public void setContentView() {
		setContentView(R.layout.activity_address_edit);
	}
	
	/**
	 * Each loader builds a new task with a non-cancelable progress dialog. The type picks the
	 * endpoint in networkRequests and the branch in handleResponse; the empty inquireId is not
	 * used for the province call.
	 */
	private void getProvince() {//获取省份
		addressEditAsyncTask = new AddressEditAsyncTask(
				AppClient.GET_PROVINCE_3005,"");
		addressEditAsyncTask.setDialogCancel(this, false, "地址数据获取中",addressEditAsyncTask);
		addressEditAsyncTask.execute();
	}
	
	private void getCity(String provinceId) {//获取城市
		addressEditAsyncTask = new AddressEditAsyncTask(
				AppClient.GET_CITY_3006,provinceId);
		addressEditAsyncTask.setDialogCancel(this, false, "地址数据获取中",addressEditAsyncTask);
		addressEditAsyncTask.execute();
	}
	
	private void getDistrict(String cityId) {//获取区县
		addressEditAsyncTask = new AddressEditAsyncTask(
				AppClient.GET_DISTRICT_3007,cityId);
		addressEditAsyncTask.setDialogCancel(this, false, "地址数据获取中",addressEditAsyncTask);
		addressEditAsyncTask.execute();
	}
	
	private void addAddress(String tel,String name,String address,
			int isdefault,String provinceno,String cityno,String districtno) {//添加地址
		// -1 is passed as the address id for adds, but the constructor stores the id only for
		// EDIT_ADDRESS_3009, so the field stays 0 here.
		addressEditAsyncTask = new AddressEditAsyncTask(
				AppClient.ADD_ADDRESS_3008,tel, name, address, isdefault, provinceno, cityno, districtno,-1);
		addressEditAsyncTask.setDialogCancel(this, false, "地址信息添加中",addressEditAsyncTask);
		addressEditAsyncTask.execute();
	}
	
	private void editAddress(String tel,String name,String address,
			int isdefault,String provinceno,String cityno,String districtno,int addressid) {//修改地址
		addressEditAsyncTask = new AddressEditAsyncTask(
				AppClient.EDIT_ADDRESS_3009,tel, name, address, isdefault, provinceno, cityno, districtno,addressid);
		addressEditAsyncTask.setDialogCancel(this, false, "地址信息修改中",addressEditAsyncTask);
		addressEditAsyncTask.execute();
	}
	
	/**
	 * Carries one request. The two-argument constructor serves list lookups keyed by inquireId,
	 * and the long one serves add or edit submissions. networkRequests returns the raw response
	 * text, which handleResponse then parses.
	 */
	private class AddressEditAsyncTask extends BaseAsyncTask{
		private int type;
		private String inquireId;
		private String tel,name,address,provinceno,cityno,districtno;
		private int isDefault,addressid;

		public AddressEditAsyncTask(int type,String inquireId) {
			this.inquireId = inquireId;
			this.type = type;
		}

		public AddressEditAsyncTask(int type,String tel,String name,String address,
				int isDefault,String provinceno,String cityno,String districtno,int addressid) {
			this.type = type;
			this.tel = tel;
			this.name = name;
			this.address = address;
			this.isDefault = isDefault;
			this.provinceno = provinceno;
			this.cityno = cityno;
			this.districtno = districtno;
			if (type == AppClient.EDIT_ADDRESS_3009) {
				this.addressid = addressid;
			}
		}

		@Override
		public String networkRequests() {
			// Chooses the call by type; an unknown type yields null without contacting the server.
			return type == AppClient.GET_PROVINCE_3005?AppClient.getAddressProvince():
				   type == AppClient.GET_CITY_3006? AppClient.getAddressCity(inquireId):
					   type == AppClient.GET_DISTRICT_3007? AppClient.getAddressDistrict(inquireId):
						   type == AppClient.ADD_ADDRESS_3008?AppClient.addAddress(tel, name, address, isDefault, provinceno, cityno, districtno):
							   type == AppClient.EDIT_ADDRESS_3009?AppClient.editAddress(tel, name, address, isDefault, provinceno, cityno, districtno, addressid):null;
		}

		@Override
		public void handleResponse() {
			// Result code 0 is success, code 2 routes the message to CommAppContext.sessionError,
			// and any other code toasts the server message.
			CommonStatus status = JsonParser.getCommonStatus(results);
			if (status.getResultStatus().getCode() == 0) {
				if (type == AppClient.GET_PROVINCE_3005) {
					ArrayList<AddressProvinceResultItem> item = JsonParser.getAddressProvinceSuccess(results).getResultvalue().getTotalItem();
					// With a single province, its cities are requested directly instead of waiting
					// for a selection. isInquire is set so that the selection callback expected
					// from refilling the spinner is skipped rather than issuing a second city
					// request. The spinner is also disabled and shaded.
					if (item.size() == 1) {
						System.out.println("type 1 getcity");
						getCity(item.get(0).getProvinceno());
						isInquire = true;
						sp_province.setClickable(false);
						setShadow(sp_province);
					}else {
						sp_province.setClickable(true);
					}
					adapterProvince.setList(item);
					adapterProvince.notifyDataSetChanged();
					// A new province list makes any cities and districts from an earlier choice
					// stale, so both lists are emptied. The null checks cover adapters that have
					// never been given a list.
					if (adapterCity.getList() != null) {
						adapterCity.getList().clear();
	    				adapterCity.notifyDataSetChanged();
					}
					if (adapterDistrict.getList() != null ) {
						adapterDistrict.getList().clear();
	    				adapterDistrict.notifyDataSetChanged();
	    			}
					// Selecting the saved province lets the listener request its cities, which
					// continues the edit-mode prefill chain.
					if (pageType == 2) {
						setSpinnerItemSelectedByValue(editItem.getProvinceno(),1);
					}
				}else if (type == AppClient.GET_CITY_3006) {
    				// Same pattern one level down: a single city loads its districts at once and
    				// locks the city spinner, a new city list empties the district list, and edit
    				// mode reselects the saved city.
    				ArrayList<AddressCityResultItem> item = JsonParser.getAddressCitySuccess(results).getResultvalue().getTotalItem();
    				System.out.println("city size:"+item.size());
    				if (item.size() == 1) {
    					System.out.println("type 1 getDistrict");
    					getDistrict(item.get(0).getCityno());
						isInquire = true;
						sp_city.setClickable(false);
						setShadow(sp_city);
					}else {
						sp_city.setClickable(true);
					}
    				adapterCity.setList(item);
    				adapterCity.notifyDataSetChanged();
    				if (adapterDistrict.getList() != null ) {
    					adapterDistrict.getList().clear();
	       				adapterDistrict.notifyDataSetChanged();
	       			}
    				if (pageType == 2) {
    					setSpinnerItemSelectedByValue(editItem.getCityno(),2);
    				}
				}else if (type == AppClient.GET_DISTRICT_3007){
					ArrayList<AddressDistrictResultItem> item = JsonParser.getAddressDistrictSuccess(results).getResultvalue().getTotalItem();
					if (item.size() == 1) {//区县下拉框没有选中回调，不设isInquire
						sp_district.setClickable(false);
						setShadow(sp_district);
					}else {
						sp_district.setClickable(true);
					}
    				adapterDistrict.setList(item);
    				adapterDistrict.notifyDataSetChanged();
    				// Last step of the edit-mode prefill chain; the district spinner has no
    				// listener, so nothing further is requested.
    				if (pageType == 2) {
    					setSpinnerItemSelectedByValue(editItem.getDistrictno(),3);
    				}
				}else if (type == AppClient.ADD_ADDRESS_3008) {
					// Only success closes the screen; on any other result code the form keeps its
					// contents so the user can submit again.
					AppUIHelper.ToastMessageMiddle(context, "地址添加成功");
					AddressEditActivity.this.finish();
				}else if (type == AppClient.EDIT_ADDRESS_3009) {
					AppUIHelper.ToastMessageMiddle(context, "地址修改成功");
					AddressEditActivity.this.finish();
				}
			}else if (status.getResultStatus().getCode() == 2) {
				CommAppContext.sessionError(context, status.getResultStatus().getMessage());
			}else {
				AppUIHelper.ToastMessageMiddle(context, status.getResultStatus().getMessage());
			}
		}
	}

	/**
	 * Finds the entry whose code equals id in the list for the given level (1 province, 2 city, 3
	 * district) and selects it in that spinner. The loop does not stop at a match, so with
	 * duplicate codes the last match wins; no match or an unknown level changes nothing. Example:
	 * codes [A, B, C] with id B select index 1.
	 */
	public void setSpinnerItemSelectedByValue(String id,int type) {
		int index = 0;
		switch (type) {
		case 1://省级
			for (AddressProvinceResultItem item : adapterProvince.getList()) {
				if (item.getProvinceno().equals(id)) {
					sp_province.setSelection(index, true);
				}
				index ++;
			}
			break;
			
		case 2://市级
			for (AddressCityResultItem item : adapterCity.getList()) {
				if (item.getCityno().equals(id)) {
					sp_city.setSelection(index, true);
				}
				index ++;
			}
			break;
			
		case 3://区县级
			for (AddressDistrictResultItem item : adapterDistrict.getList()) {
				if (item.getDistrictno().equals(id)) {
					sp_district.setSelection(index, true);
				}
				index ++;
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Swaps the background to mark a spinner that a single-entry list has locked.
	 */
	private void setShadow(Spinner sp) {
		sp.setBackgroundResource(R.drawable.bg_spinner_shadow);
	}
}
