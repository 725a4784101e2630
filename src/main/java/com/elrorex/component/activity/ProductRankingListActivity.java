/*
 * Shows a ranked list of goods for the top category given by IK_TOP_TYPE, in a pull-to-refresh
 * scroll view. onCreate sends the RANKING_LIST request and builds the scroll container. onSuccess
 * parses "goodsInfo" into rankingGoods and rebuilds every row. The first three rows get badge
 * bitmaps from rankBadges. Responses tagged ADD_TO_CART store the returned cart id in preferences
 * and show a toast. A failed ranking request swaps the content for a network-error view.
 */
package com.elrorex.component.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.elrorex.api.model.GoodsModel;
import com.elrorex.api.param.GoodsListGetParam;
import com.elrorex.base.BaseActivity;
import com.elrorex.base.KPMApplication;
import com.elrorex.constant.ApiConstants;
import com.elrorex.kpm.R;
import com.elrorex.utils.FormatUtils;
import com.elrorex.utils.ToastUtils;
import com.elrorex.utils.ViewFactory;
import com.elrorex.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The Class ProductRankingListActivity.
 */
public class ProductRankingListActivity extends BaseActivity {
    View netErrorView;// 网络错误界面
    /**
     * A quarter of the screen height, set in onCreate. It is used as each row's height and as its
     * image width, which makes the image square.
     */
    private int itemHeight;
    private List<GoodsModel> rankingGoods;
    private PullToRefreshScrollView refreshScrollView;
    private LinearLayout goodsContainer;
    /**
     * Holds the badges for ranks 1 to 3, indexed 0 to 2. initDisplayOptions reads them only for i
     * < 3.
     */
    private Bitmap[] rankBadges;

    /** 顶级分类id */
    private String topType;
    int unusedIndex = 0;

    /**
     * 初始化展示
     */
    private void initDisplayOptions() {
        // Every row is rebuilt from rankingGoods on each call, so a refresh replaces the list
        // instead of adding to it.
        goodsContainer.removeAllViews();
        for (int i = 0; i < rankingGoods.size(); i++) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View v = inflater.inflate(R.layout.product_ranking_list_item, null);

            RankingItemHolder holder = new RankingItemHolder(this, v);
            ViewGroup.LayoutParams vlp = holder.subjectLayout.getLayoutParams();
            vlp.height = itemHeight;
            holder.subjectLayout.setLayoutParams(vlp);
            // Only the first three positions show a badge; the rank icon stays in its layout
            // default for the rest.
            if (i < 3) {
                holder.rankIcon.setVisibility(View.VISIBLE);
                holder.rankIcon.setImageBitmap(rankBadges[i]);
            }
            GoodsModel goods = rankingGoods.get(i);

            // Loads the background image asynchronously and shows the origin flag image. The
            // listener gets the holder and goods so it can apply the result.
            bindGoodsItem(holder, goods);
            holder.goodsId = goods.getGoodsID();
            // The corner marks 1 to 4 are laid over the same product image by displayImages.
            imageLoader.displayImage(goods.getGoodsImage(), holder.productImage);
            displayImages(holder.productImage, goods.getCornerMark1(), goods.getCornerMark2(),
                    goods.getCornerMark3(), goods.getCornerMark4());
            // Tapping the image and tapping the row use different listeners. Both get the holder,
            // whose goodsId was set above.
            holder.productImage.setOnClickListener(new RankingItemClickListener(this, holder));
            holder.subjectLayout.setOnClickListener(new RankingCartProxyClickListener(this, holder));
            ViewGroup.LayoutParams lp = holder.productImage.getLayoutParams();

            // The image width uses itemHeight, so the image is as wide as the row is tall.
            lp.width = itemHeight;
            holder.productImage.setLayoutParams(lp);
            holder.brand.setText(goods.getGoodsBrand());
            holder.productName = (TextView) v.findViewById(R.id.product_name);
            String goodsName = goods.getGoodsName();
            holder.productName.setText(goodsName);
            // Prices are formatted with the same formatYuan call used elsewhere. The old price is
            // drawn with strike-through.
            holder.oldPrice.setText(FormatUtils.formatYuan(goods.getGoodsOldPrice(), 0));
            holder.oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 中划线
            holder.salePrice.setText(FormatUtils.formatYuan(goods.getGoodsSalePrice(), 0));
            // Each cart button keeps its own goods; the response comes back to onSuccess under
            // ADD_TO_CART.
            holder.cartButton.setOnClickListener(new AddToCartClickListener(this, goods));
            goodsContainer.addView(v);
        }
    }


    /**
     * 发送请求
     */
    final void loadRankingList() {
        // Asks for the ranking of topType with the do-type "0"; the RANKING_LIST tag sends the
        // response to onSuccess or onFailure.
        GoodsListGetParam param = new GoodsListGetParam();
        param.setTopID(topType);
        param.setDoType("0");
        sendRequest(ApiConstants.RANKING_LIST, param.toParam(), ApiConstants.RANKING_LIST);
    }

    /**
     * Bind goods item.
     *
     * @param holder
     *            the holder
     * @param goods
     *            the goods
     */
    void bindGoodsItem(RankingItemHolder holder, GoodsModel goods) {
        imageLoader.loadImage(goods.getBackImage(), new RankingImageLoadingListener(this, holder, goods));
        imageLoader.displayImage(goods.getGoodsNativeImage(), holder.flagImage);
    }

    /**
     * {@inheritDoc}.
     *
     * @param view
     *            the view
     */
    @Override
    public void onClick(View view) {

    }

    /**
     * {@inheritDoc}.
     *
     * @param result
     *            the result
     * @param tag
     *            the tag
     */
    @Override
    public void onSuccess(JSONObject result, String tag) {
        try {
            // For cart responses, "result" is a JSON string that has to be parsed again. Its
            // cartID is saved under SPFK_CARID with a synchronous commit.
            if (tag.equals(ApiConstants.ADD_TO_CART)) {
                JSONObject jresult = new JSONObject(result.optString("result"));
                prefs.edit().putString("SPFK_CARID", jresult.getString("cartID")).commit();
                ToastUtils.show(context, getString(R.string.message_cart_add_success));
            } else {
                // Any tag other than ADD_TO_CART is handled as a ranking response. Here "result"
                // is an object whose goodsInfo array is parsed into GoodsModel items.
                JSONObject jresult = result.getJSONObject("result");
                rankingGoods = ViewUtils.parseJsonList(jresult.getJSONArray("goodsInfo"),
                        GoodsModel.class);
                initDisplayOptions();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs whether parsing worked or not, so the refresh indicator and loading dialog are
            // always cleared.
            refreshScrollView.onRefreshComplete();
            dismissLoading();
        }
    }

    /**
     * {@inheritDoc}.
     *
     * @param result
     *            the result
     * @param tag
     *            the tag
     */
    @Override
    public void onFailure(JSONObject result, String tag) {
        // Only a failed ranking request replaces the rows with the error view. Other failures just
        // end the refresh and loading.
        if (tag.equals(ApiConstants.RANKING_LIST)) {
            if (netErrorView == null) {
                netErrorView = ViewFactory.createDatalessView(this, R.drawable.net_less,
                        R.string.net_less_pull_reflash);
            }
            goodsContainer.removeAllViews();
            goodsContainer.addView(netErrorView);
        }
        this.refreshScrollView.onRefreshComplete();
        dismissLoading();
    }



    /**
     * {@inheritDoc}.
     *
     * @param savedInstanceState
     *            the saved instance state
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_product_ranking_list);
        TextView title = (TextView) findViewById(R.id.head_title_text);
        Intent intet = getIntent();
        String head_title = intet.getStringExtra("IK_TITLE");
        // Built before any response arrives, because initDisplayOptions reads badges 0 to 2.
        this.rankBadges = new Bitmap[3];
        rankBadges[0] = getBitmap(R.drawable.rank1);
        rankBadges[1] = getBitmap(R.drawable.rank2);
        rankBadges[2] = getBitmap(R.drawable.rank3);
        title.setText(head_title);
        super.setBackVisible(true);
        topType = intet.getStringExtra("IK_TOP_TYPE");
        // The request is sent before the scroll view and container are built below. Both response
        // handlers use goodsContainer and refreshScrollView.
        loadRankingList();

        this.itemHeight = KPMApplication.screenHeight / 4;
        LinearLayout llListviewContent = (LinearLayout) findView(R.id.ll_listview_content);
        // The pull-to-refresh scroll view is built in code. It is read back from the wrapper's tag
        // on the next lines.
        View flContent = ViewFactory.createTopableScrollView((Activity) this);
        llListviewContent.addView(flContent);
        this.refreshScrollView = (PullToRefreshScrollView) flContent.getTag();
        refreshScrollView.setMode(Mode.PULL_FROM_START);

        rankingGoods = new ArrayList<GoodsModel>();
        // This single vertical container is the scroll view's only child. Every ranking row and
        // the error view go into it.
        goodsContainer = new LinearLayout(this.context);
        goodsContainer.setOrientation(LinearLayout.VERTICAL);
        ((ScrollView) refreshScrollView.getRefreshableView()).addView(goodsContainer);
        // Pulling from the top triggers this listener, which holds a reference to this activity.
        refreshScrollView.setOnRefreshListener(new RankingLoadMoreListener(this));
    }
}
