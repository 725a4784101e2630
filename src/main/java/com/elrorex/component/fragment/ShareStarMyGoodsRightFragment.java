/*
 * Shows the user's shared goods as a paged list that is filled by asking RequestHelper for pages,
 * with this fragment receiving the replies. onCreateView places the list in the content layout and
 * asks for page 1. Each successful reply appends goods, shows the sum in the bottom bar and moves
 * pageIndex forward. When the end flag reads "0", either an empty-state header or a no-more footer
 * is added and foot loading is switched off. Method a clears everything and starts again from page
 * 1.
 */
package com.elrorex.component.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.l;
import com.handmark.pulltorefresh.library.p;
import com.elrorex.api.model.DisGoodModel;
import com.elrorex.api.model.ModelParser;
import com.elrorex.base.BaseFragment;
import com.elrorex.common.listener.ConfirmDialogListener;
import com.elrorex.component.adapter.ShareGoodsAdapter;
import com.elrorex.config.Constants;
import com.elrorex.kpm.R;
import com.elrorex.request.RequestHelper;
import com.elrorex.util.ViewFactory;
import com.elrorex.util.ViewUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShareStarMyGoodsRightFragment extends BaseFragment implements
		OnClickListener, p<ListView>,ConfirmDialogListener{
private LinearLayout contentLayout;
	
	private PullToRefreshListView listView;
	private ArrayList<DisGoodModel> goodsList;
	private ShareGoodsAdapter  adapter;
	private TextView discountSumView;
	/**
	 * Page to request next; it starts at 1, grows only after a parsed reply, and a sets it back to
	 * 1.
	 */
	int pageIndex = 1;
	/**
	 * The footer and header views are built once, on first need, and reused after each reset.
	 */
	private View footerView;
	private View headerView;
	private View bottomBar;

	@Override
	public void onClick(View arg0) {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View layView = inflater.inflate(R.layout.activity_share_star_product,
				null);
		
		bottomBar = findView(layView, R.id.rl_bottom);
		discountSumView = (TextView) findView(layView, R.id.tv_rebate);
		contentLayout = (LinearLayout) findView(layView, R.id.ll_content_main);
		
		// the created layout carries its pull-to-refresh list in its tag
		View view = ViewFactory.createListLayout(context);
		contentLayout.addView(view);
		
		// The cast relies on the layout's tag holding the pull-to-refresh list.
		listView = (PullToRefreshListView) view.getTag();
		goodsList = new ArrayList<DisGoodModel>();
		adapter = new ShareGoodsAdapter(context, goodsList);
		listView.setAdapter(adapter);
		listView.setBackgroundColor(getResources().getColor(
				R.color.content_bg_color));

		listView.setMode(l.PULL_FROM_START);
		listView.setNeedFootLoaing(true);
		listView.setPadding(10, 0, 10, 0);
		((ListView) listView.getRefreshableView()).setDivider(null);
		listView.setOnRefreshListener(this);
		// Replies come back to onRequestSuccess or onRequestFailed with the MY_SHARE_GOODS tag.
		RequestHelper.requestList(context, Constants.MY_SHARE_GOODS, pageIndex, this);
		return layView;
	}

	@Override
	public void a(PullToRefreshBase<ListView> refreshView) {
		listView.setNeedFootLoaing(true);
		// The list is emptied and the page reset before the request, so the reply is appended to
		// nothing.
		goodsList.clear();
		adapter.notifyDataSetChanged();
		pageIndex = 1;
		// The header and footer are removed here because a success reply may add them again.
		refreshView.getRefreshableView().removeFooterView(footerView);
		refreshView.getRefreshableView().removeHeaderView(headerView);
		RequestHelper.requestList(context, Constants.MY_SHARE_GOODS, pageIndex, this);

	}

	@Override
	public void b(PullToRefreshBase<ListView> refreshView) {
		// Asks for pageIndex as it stands, which the last success already moved forward, so this
		// loads the following page.
		RequestHelper.requestList(context, Constants.MY_SHARE_GOODS, pageIndex, this);

	}

	@Override
	public void onRequestFailed(JSONObject response, String tag) {
		if(Constants.MY_SHARE_GOODS.equals(tag)){
			// A failed first page offers a reload that retries the same page; later pages only
			// close the dialog, so loaded items stay.
			if(pageIndex==1){
				context.reloadDialog(new SettleReloadListener() {

					@Override
					public void onReload() {
						context.showLoadingDialog();
						RequestHelper.requestList(context,
								Constants.MY_SHARE_GOODS,pageIndex,
								ShareStarMyGoodsRightFragment.this);

					}
				},null, response,true);
			}else{
				context.dialogDismiss();
			}
		}else{
			context.dialogDismiss();
		}
		listView.k();
	}
	@Override
	public void onRequestSuccess(JSONObject response, String tag) {
		try {
			if(Constants.MY_SHARE_GOODS.equals(tag)){
				JSONObject json = response.getJSONObject("result");
				boolean isEd = json.getString("endFlg").equals("0");
				// 设置合计
				ViewUtils.show(bottomBar);
				discountSumView.setText(json.getString("disCountSum"));
				
				JSONArray array = json.getJSONArray("distDetailInfo");
				
				goodsList.addAll(ModelParser.getList(array,
						DisGoodModel.class));
				// For example, a first page with no items and endFlg "0" shows the empty header
				// and hides the sum bar.
				if (isEd&&goodsList.size()==0) {
					if (null == headerView) {
						headerView = ViewFactory.createEmptyView(context, R.drawable.product_less,
								R.string.less_share);
						headerView.setBackgroundColor(0);
					}
					listView.setNeedFootLoaing(false);
					((ListView) listView.getRefreshableView()).addHeaderView(headerView,
							null, false);
					ViewUtils.hide(bottomBar);
				}else if(isEd){
					if (null == footerView) {
						footerView = ViewFactory.createNoMoreView(context);
					}
					listView.setNeedFootLoaing(false);
					((ListView) listView.getRefreshableView()).addFooterView(footerView,
							null, false);
				
				}
				adapter.notifyDataSetChanged();
				
				// After page 1 loads, pageIndex becomes 2.
				pageIndex++;
			}
		} catch (Exception e) {
			// A parse error leaves pageIndex unchanged, so the same page is asked for again, while
			// finally still closes the dialog and calls k.
			return;
		}finally{
			context.dialogDismiss();
			listView.k();
		}

	}

}
