/*
 * Shows a form for creating a delivery address, or editing one, and posts it to the server.
 * onCreate reads an AddressModel from the "IK_COMMON" extra and a boolean from "IK_FLAG". If the
 * model has an ID, the form is filled for editing; otherwise only the ID-card number and real name
 * are prefilled. initDisplayOptions requests the area list, and onSuccess appends it to areaList,
 * which feeds the area popup. saveAddress checks the fields, copies them into the shared
 * addressParam and posts it. The save response then either opens the order confirmation screen
 * with the new address or leaves this screen.
 */
package com.elrorex.component.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds;
import android.provider.ContactsContract.Contacts;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.elrorex.api.model.AddressModel;
import com.elrorex.api.model.CompositeKey;
import com.elrorex.api.param.AddressParam;
import com.elrorex.base.BaseActivity;
import com.elrorex.common.widget.ClearButtonWatcher;
import com.elrorex.component.pop.AreaPop;
import com.elrorex.constant.ApiConstants;
import com.elrorex.kpm.R;
import com.elrorex.request.AddressRequests;
import com.elrorex.utils.FormatUtils;
import com.elrorex.utils.ToastUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddressEditActivity extends BaseActivity implements View.OnClickListener{
	private EditText receiverEdit;
	private EditText idEdit;
	private EditText nameEdit;
	private EditText phoneEdit;
	EditText areaEdit;
	private EditText detailEdit;
	private ToggleButton defaultToggle;
	private ImageButton areaButton;
	private Button submitButton;
	private Button deleteButton;
	private ImageView contactsButton;
	
	
	
	
	
	/**
	 * Built on the first call to showAreaPopup and then reused for later show and dismiss calls.
	 */
	private AreaPop areaPopup = null;
	private View selectAreaLine;
	/**
	 * Filled only by AREA_LIST responses in onSuccess and never cleared, then handed to AreaPop
	 * when the popup is first built.
	 */
	private ArrayList<CompositeKey> areaList = new ArrayList<CompositeKey>();
	/**
	 * Shared request state: onCreate sets the address ID in edit mode, saveAddress sets the form
	 * fields, and the save branch of onSuccess reads the values back to build the returned
	 * AddressModel.
	 */
	AddressParam addressParam = new AddressParam();
	
	/**
	 * Copied from the "IK_FLAG" extra; when true, a successful save navigates to the order
	 * confirmation screen instead of going back.
	 */
	private boolean fromOrderConfirm;
	
	
	

	/**
	 * Checks the fields in a fixed order: receiver, ID card, phone, area, detail. The first empty
	 * one shows a toast and stops the save; all but the area field also get focus. The real name
	 * is never checked. Buyer name, ID card and receiver are written to addressParam before the
	 * phone check, so they stay there even when a later check fails.
	 */
	private void saveAddress(){
		String receiver = receiverEdit.getText().toString();
		if(FormatUtils.isEmpty(receiver)){
			cSetFocus(receiverEdit);
			ToastUtils.show(this, getString(R.string.message_contact_empty));
			return;
		}
		String realname = nameEdit.getText().toString();
		String idCardNo = idEdit.getText().toString();
		if(FormatUtils.isEmpty(idCardNo)){
			cSetFocus(idEdit);
			ToastUtils.show(this, getString(R.string.message_id_empty));
			return;
		}
		addressParam.setBuyName(realname);
		addressParam.setIdCardNo(idCardNo);
		addressParam.setReceiveName(receiver);
		
		String phone = phoneEdit.getText().toString();
		if(FormatUtils.isEmpty(phone)){
			cSetFocus(phoneEdit);
			ToastUtils.show(this, getString(R.string.message_phone_empty));
			return;
		}
		addressParam.setReceiveMobile(phone);
		String address = areaEdit.getText().toString();
		// The area field has no focus call here; it is filled through the area popup rather than
		// by typing.
		if(FormatUtils.isEmpty(address)){
			ToastUtils.show(this, getString(R.string.message_area_empty));
			return;
		}
		String detail = detailEdit.getText().toString();
		if(FormatUtils.isEmpty(detail)){
			cSetFocus(detailEdit);
			ToastUtils.show(this, getString(R.string.message_address_empty));
			return;
		}
		
		addressParam.setReceiveDetail(detail);
		
		
		// The server receives the default flag as the string "1" for checked and "0" for
		// unchecked.
		if(defaultToggle.isChecked()){
			addressParam.setDefaultFlg("1");
		}else{
			addressParam.setDefaultFlg("0");
		}
		addressParam.setAccessToken(getAccessToken());
		AddressRequests.postFormRequest(this, ApiConstants.SAVE_ADDRESS, addressParam.toParam());
	}

	/**
	 * Acts as a three-way toggle. The first call builds the popup, using the on-screen Y of
	 * selectAreaLine (for example 640 when that line sits at y=640), and shows it below the line.
	 * Later calls dismiss it if it is showing and reshow it if not.
	 */
	private void showAreaPopup() {
		int windowPos[] = new int[2];  
		selectAreaLine.getLocationOnScreen(windowPos);
		if(areaPopup == null){
			areaPopup = new AreaPop(this, areaList, windowPos[1]);
			areaPopup.setCallback(new AddressPickerCallback(this));
			areaPopup.setFocusable(true);
			areaPopup.showAsDropDown(selectAreaLine, 0, 0);
		}else if (areaPopup != null && areaPopup.isShowing()){
			areaPopup.dismiss();
		}else {
			areaPopup.showAsDropDown(selectAreaLine, 0, 0);
		}
	}

	private String contactName;
	private String contactPhone;
	private LinearLayout areaLayout;
	private LinearLayout deletePart;

	/**
	 * The tag is the same AREA_LIST constant as the endpoint, so onSuccess and onFailure can
	 * dispatch on it; area get type "1" is passed as a request parameter.
	 */
	public void initDisplayOptions() {
		AddressParam params = new AddressParam();
		params.setAreaGetType("1");
		sendRequest(ApiConstants.AREA_LIST, params.toParam(), ApiConstants.AREA_LIST);
	}

	/**
	 * Must run before onCreate fills the fields, since every widget reference used there is
	 * assigned here.
	 */
	public void initViews() {
		contactsButton = findView(R.id.iv_contacts);
		contactsButton.setOnClickListener(this);
		submitButton = findView(R.id.btn_submit);
		submitButton.setOnClickListener(this);
		deleteButton = findView(R.id.btn_delete);
		deleteButton.setOnClickListener(this);
		receiverEdit = findView(R.id.product_Receiver);
		
		idEdit = findView(R.id.product_id);
		nameEdit = findView(R.id.name_id);
		
		phoneEdit = findView(R.id.product_phone);
		areaEdit = findView(R.id.product_address);
		detailEdit = findView(R.id.product_address_details);
		defaultToggle = findView(R.id.tbtn_default);
		
		areaButton = findView(R.id.btn_select_area);
		areaLayout = findView(R.id.area_address);
		areaLayout.setOnClickListener(this);
		selectAreaLine = findView(R.id.btn_select_area_line);
		areaButton.setOnClickListener(this);
		deletePart = findView(R.id.btn_delete_part);
		
		// Each watcher is tied to its own clear button, found by ID next to the field it serves.
		detailEdit.addTextChangedListener(new ClearButtonWatcher(findView(R.id.ib_detail), detailEdit));
		idEdit.addTextChangedListener(new ClearButtonWatcher(findView(R.id.ib_id), idEdit));
		nameEdit.addTextChangedListener(new ClearButtonWatcher(findView(R.id.ib_name_id), nameEdit));
	}
	@Override
	public void onSuccess(JSONObject response, String tag) {
		try {
			if (tag.equals(ApiConstants.SAVE_ADDRESS)) {
				ToastUtils.show(context, getString(R.string.message_save_success));
				if (fromOrderConfirm) {
					JSONObject result = response.getJSONObject("result");
					String addressID = result.getString("addressID");
					AddressModel addressModel = new AddressModel();
					addressModel.setAddressID(addressID);
					addressModel.setReceiveName(addressParam.getReceiveName());
					addressModel.setReceiveMobile(addressParam.getReceiveMobile());
					// The returned detail joins the area text and the street detail with no
					// separator; for example "AreaX" and "Road 5" become "AreaXRoad 5".
					addressModel.setReceiveDetail(addressParam.getAreaContent() + addressParam.getReceiveDetail());
					Bundle bundle = new Bundle();
					bundle.putSerializable("IK_COMMON", addressModel);
					navigateTo(OrderConfrimActivity.class, bundle);
				} else {
					// Clears the exit-confirm flag set by enableExitConfirm() in onCreate before
					// going back, once the save has succeeded.
					exitConfirmEnabled = false;
					back();
				}
			} else {
				if (tag.equals(ApiConstants.AREA_LIST)) {
					// optString gives the text of "result" whether it arrives as a nested object
					// or as a JSON string, and that text is then parsed again.
					JSONObject result = new JSONObject(response.optString("result"));
					JSONArray quoteInfos = result.getJSONArray("areaInfos1");
					for (int i = 0; i < quoteInfos.length(); i++) {
						JSONObject jsonObject = quoteInfos.getJSONObject(i);
						CompositeKey quoteInfo = new CompositeKey();
						// Each entry becomes a CompositeKey with the area ID as its first key and
						// the display name as its second.
						quoteInfo.setFirstKey(jsonObject.optString("areaID"));
						quoteInfo.setSecondKey(jsonObject.optString("areaName"));
						areaList.add(quoteInfo);
					}
				}
			}
		} catch (JSONException e) {
		} finally {
			dismissLoading();
		}
	}
	@Override
	public void onFailure(JSONObject response, String tag) {
		if (tag.equals(ApiConstants.AREA_LIST)) {
			showErrorDialog(new AddressEditDialogListener(this), null, response, true);
		}
		dismissLoading();
	}

	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try {
			// A null intent leaves the fields untouched. The first row of the picked contact gives
			// the display name and the _ID used for the phone lookup.
			if (data != null) {
				ContentResolver reContentResolverol = getContentResolver();
				Uri contactData = data.getData();
				@SuppressWarnings("deprecation")
				Cursor cursor = managedQuery(contactData, null, null, null, null);
				cursor.moveToFirst();
				contactName = cursor.getString(cursor
						.getColumnIndex(Contacts.DISPLAY_NAME));
				String ContactId = cursor.getString(cursor
						.getColumnIndex(ContactsContract.Contacts._ID));
				// Looks up the contact's phone rows by CONTACT_ID. Each row overwrites both
				// fields, so with numbers "111" and "222" the phone field ends as "222"; with no
				// phone rows, neither field changes.
				Cursor phones = reContentResolverol.query(
						CommonDataKinds.Phone.CONTENT_URI, null,
						CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[] { String.valueOf(ContactId) }, null);
				while (phones.moveToNext()) {
					contactPhone = phones
							.getString(phones
									.getColumnIndex(CommonDataKinds.Phone.NUMBER));
					receiverEdit.setText(contactName);		//联系人姓名
					phoneEdit.setText(contactPhone);		//联系方式
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			showDialogWithButton(getString(R.string.tip), getString(R.string.no_permission), getString(R.string.knowed));
		}
	}
	@Override
	public void onClick(View v){
		switch(v.getId()){
		case R.id.btn_submit:
			saveAddress();
			break;
		case R.id.iv_contacts:
			// From API 23 contacts access is a runtime permission, and picking goes through
			// pickContact(). Below that, the system contact picker is started directly with
			// request code 0.
			if (Build.VERSION.SDK_INT >= 23) {                 
				pickContact();
	        }else{
	        	Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
				startActivityForResult(intent, 0);
	        }
			break;
		// The area row and its arrow button both hide the keyboard first, so the popup is not
		// covered.
		case R.id.area_address:
			hideKeyboard();
			showAreaPopup();
			break;
		case R.id.btn_select_area:
			hideKeyboard();
			showAreaPopup();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		enableExitConfirm();
		setContentLayout(R.layout.activity_address_edit);
		setBackVisible(true);
		TextView head = findView(R.id.head_title_text);
		head.setText(getString(R.string.xjdz2));
		
		Bundle bundle = getIntent().getExtras();
		AddressModel address = (AddressModel) bundle.get("IK_COMMON");
		initViews();
		fromOrderConfirm = getIntent().getBooleanExtra("IK_FLAG", false);
		initDisplayOptions();
		if (address != null && address.getAddressID() != null) {
			String addressID = address.getAddressID();
			deleteButton.setVisibility(View.VISIBLE);
			deletePart.setVisibility(View.VISIBLE);
			// Replaces the listener that initViews set on the delete button, so a tap uses the ID
			// of the address being edited.
			deleteButton.setOnClickListener(new DeleteAddressClickListener(this, addressID));

			head.setText(getString(R.string.bjdz));
			receiverEdit.setText(address.getReceiveName());
			phoneEdit.setText(address.getReceiveMobile());
			areaEdit.setText(
					address.getReceivePro() + "   " + address.getReceiveCity() + "   " + address.getReceiveStreet());
			detailEdit.setText(address.getReceiveDetail());
			defaultToggle.setChecked(AddressModel.DEFAULT.equals(address.getDefaultFlg()));
			idEdit.setText(address.getIdCardNo());
			nameEdit.setText(address.getRealname());
			
			// Carries the existing ID into the save request, so the save refers to this address.
			addressParam.setAddressID(address.getAddressID());
		}else if (address != null) {
			
			// The literal "null" is skipped because it is what org.json's JSONObject.NULL turns
			// into through toString(), as the list screen produces for missing default-address
			// values.
			if (address.getIdCardNo() != null && !"null".equals(address.getIdCardNo())) {
				idEdit.setText(address.getIdCardNo());
				
			}
			
			if (address.getRealname() != null && !"null".equals(address.getRealname())) {
				nameEdit.setText(address.getRealname());
			}
		}
	}
}
