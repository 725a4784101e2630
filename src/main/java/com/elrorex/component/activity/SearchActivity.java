/*
 * Search screen that loads past keywords from prefs, shows them as tappable chips, offers server
 * suggestions in an autocomplete dropdown and hands the chosen keyword to ProductListActivity.
 * History is one prefs string under SPFK_HIS. onCreate splits it on historySeparator, doSearch
 * rewrites it whole, and historyList holds the in-memory copy. Suggestion responses arrive in
 * onSuccess, which refills the suggestions list shared with suggestionAdapter. The listener
 * classes receive this activity so they can reach these members.
 */
package com.elrorex.component.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrorex.base.BaseActivity;
import com.elrorex.component.adapter.GenericListAdapter;
import com.elrorex.constant.ApiConstants;
import com.elrorex.kpm.R;
import com.elrorex.utils.FlowGroupView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

//搜索页面
public class SearchActivity extends BaseActivity implements View.OnClickListener {
	FlowGroupView historyView = null;
	private LinearLayout historyLayout = null;
	private GenericListAdapter<String> suggestionAdapter;
	private String historySeparator = "乀";
	/**
	 * Field initializers run in textual order, so maxSuggestions is still 0 here; that only sets
	 * the starting capacity, and the list grows as needed.
	 */
	private final ArrayList<String> suggestions=new ArrayList<String>(this.maxSuggestions);
	AutoCompleteTextView searchInput;
	List<String> historyList;

	String keyword="";
	private void initDisplayOptions() {
		searchInput = (AutoCompleteTextView) findViewById(R.id.search_et_input);
		Drawable drawable = getResources().getDrawable(R.drawable.search_icon);
		// These bounds draw the icon 50 by 50 px, placed 40 px in from the left of its slot.
		drawable.setBounds(40, 0, 90, 50);
		searchInput.setCompoundDrawables(drawable, null, null, null);
		searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
		View deleteButton = findViewById(R.id.ib_content);
		searchInput.addTextChangedListener(new SearchTextWatcher(this, deleteButton));
		// The adapter shares the suggestions list, so onSuccess only refills that list and
		// notifies the adapter; maxSuggestions is passed along as well.
		suggestionAdapter = new GenericListAdapter<String>(this, android.R.layout.simple_list_item_1,suggestions,maxSuggestions);
		searchInput.setAdapter(suggestionAdapter);
		searchInput.setThreshold(1);//从输入一个字符开始提示
		searchInput.setText(keyword);
		searchInput.setOnItemClickListener(new SearchItemClickListener(this));
	}
	
	int maxSuggestions=4;
	//填充历史浏览记录
	@SuppressLint("ResourceAsColor") private void renderHistory(FlowGroupView view) {
		((Activity) context).getLayoutInflater();
		// An empty history shows one placeholder chip with no click listener. Otherwise the header
		// text and clear-history button are set up, and each stored word becomes a clickable chip
		// in list order.
		if (historyList.isEmpty()) {
			TextView tv = new TextView(this);
			ViewGroup.MarginLayoutParams margin=new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			margin.setMargins(0, 0, 30, 40);
			tv.setLayoutParams(margin); 
			tv.setText("无搜索记录");
			tv.setBackgroundResource(R.drawable.btn_wjmm7);//文字底图
			tv.setTextColor( getResources().getColor(R.color.setting_right));//文字颜色
			tv.setTextSize(15);
			tv.setPadding(25, 15, 25, 15);
			historyView.addView(tv);
		} else {
			((TextView) this.findViewById(R.id.search_item_text_main)).setText(getString(R.string.lsjl));
			((ImageButton) this.findViewById(R.id.search_del)).setOnClickListener(new ClearHistoryClickListener(this));
			for (String word : historyList) {
				TextView tv = new TextView(this);
				ViewGroup.MarginLayoutParams margin=new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				margin.setMargins(0, 0, 30, 40);//留白
				tv.setLayoutParams(margin);//设置留白
				tv.setText(word);
				tv.setBackgroundResource(R.drawable.btn_wjmm7);//文字底图
				tv.setTextColor( getResources().getColor(R.color.setting_right));//文字颜色
				tv.setTextSize(15);
				tv.setPadding(25, 15, 25, 15);
				bindHistoryItem(tv);
				historyView.addView(tv);
			}
		}
	}
	private void bindHistoryItem(TextView tv) {
		tv.setOnClickListener(new HistoryItemClickListener(this, tv));
	}

	//填充搜索建议列表
	@Override
	public void onSuccess(JSONObject result, String action) {

		try {
			if (action.equals(ApiConstants.ACTION_SEARCH_KEYWORDS)) {
				suggestions.clear();
				JSONArray array = result.optJSONArray("result");
				if(array!=null){
					
					for (int i = 0; i < array.length(); i++) {
						suggestions.add(array.getJSONObject(i).optString("keyword"));
					}
					// A single suggestion identical to keyword adds nothing, so the dropdown is
					// closed instead of refreshed.
					if((suggestions.size()==1) && suggestions.get(0).equals(keyword)){
						searchInput.dismissDropDown();
					}else{
						suggestionAdapter.notifyDataSetChanged();
					}
				}
			}
		} catch (Exception e) {
		} finally {
			// Any parse failure is swallowed; the loading view closes either way.
			dismissLoading();
		}
	}

	@Override
	public void onFailure(JSONObject result, String action) {

		dismissLoading();
	}

	//根据不同id进行相应处理
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_content:
			searchInput.setText("");
			break;
		case R.id.btn_search:
			doSearch(searchInput.getText().toString());
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_search);
		// History is stored as words, each followed by the separator. split drops the trailing
		// empty piece, so a, separator, b, separator gives [a, b]. The result is copied into an
		// ArrayList because doSearch appends to it.
		String strHistory = prefs.getString("SPFK_HIS", null);
		if (strHistory != null) {
			historyList = new ArrayList<>(Arrays.asList(strHistory.split(historySeparator)));
		} else {
			historyList = new ArrayList<String>();
		}
		initDisplayOptions();
		historyView = (FlowGroupView) this.findViewById(R.id.search_srcollview_content);
		historyLayout = (LinearLayout) this.findViewById(R.id.search_text);
		renderHistory(historyView);
	}
	//搜索实现
	void doSearch(String keyword) {
		// The parameter shadows the keyword field. A non-empty word is appended once, duplicates
		// are ignored, and the whole history is rewritten, so [a, b] saves as a, separator, b,
		// separator. ProductListActivity opens even for an empty word, and removeActivity is then
		// called for this class.
		Bundle b = new Bundle();
		b.putString("IK_SEARCH_WORD", keyword);
		//搜索有内容且不包含原有搜录记录，则添加
		if (keyword != null && keyword.length() > 0) {
			if (!historyList.contains(keyword))	historyList.add(keyword);
			StringBuilder sb = new StringBuilder();
			for (String word : historyList)
				sb.append(word+historySeparator);
			prefs.edit().putString("SPFK_HIS", sb.toString()).commit();
		}
		openActivity(ProductListActivity.class, b);
		removeActivity(SearchActivity.class);
		
	}
}
