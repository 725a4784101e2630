/*
 * Holds the data for one goods item as a plain bean. Its getters return the fields and its setters
 * assign them, with no checking, converting or copying of what is passed in. Almost every value is
 * held as a String, prices, stock counts and flags included, so callers must parse a value before
 * doing arithmetic or ordering on it; goodsDisStock is the one int. OrderListModel keeps a list of
 * these per order, and tax labels arrive as KindModel entries in goodsTaxKinds.
 */
package com.elrorex.api.model;

import java.util.List;

/**
 * Field declarations are not all at the top: backDisImage, goodsImgUrl, pictureUrl and goodsSName
 * sit among the accessors further down, so look a field up by name when adding or renaming one.
 */
public class GoodsModel extends BaseJsonModel {

    /**
     * 未收藏
     */

    public static final String not_shoucang = "0";
    /**
     * Together with not_shoucang these are the two values named for goodsKeepFlg. The flag is a
     * String that may be built by parsing, so test it with shoucang.equals(flag) rather than ==,
     * which compares instances and can be false for an equal string.
     */
    public static final String shoucang = "1";
    /**
     * These three pdt names are held apart from goodsName, goodsNativeName and goodEname; no code
     * here fills one group from the other, so each must be set on its own.
     */
    private String pdtDname;
    private String pdtName;
    private String pdtEname;


    /**
     * Identifiers are strings, so their exact text is kept as given, leading zeros included;
     * productGoodsId further down is a separate field and is not derived from these.
     */
    private String productId;//产品ID
    private String goodsID;//商品id
    /**
     * A null here means the flag was never set, which is distinct from the not-favourited value
     * "0".
     */
    private String goodsKeepFlg;//商品收藏 0 := 未收藏 1 := 已收藏
    /**
     * This is one of several image holders: this list keeps GoodsDetailImgModel objects, while
     * goodsImageList, goodsDetailImage, goodsImage, goodsNativeImage, goodsImgUrl and pictureUrl
     * keep plain strings. None is filled from another here.
     */
    private List<GoodsDetailImgModel> goodsImg;//商品图片
    private String goodsName;//商品名称
    private String goodsNativeName;//商品原生商品名称
    private String goodEname;//商品英文名称
    private String goodsTitle;//商品抬头
    private String goodsContent;//商品详细信息
    private String goodsEvaluateCount;//商品评价条数
    /**
     * The price fields are free-form strings with no format enforced and no consistency kept
     * between them: this one, goodsOldPrice, goodsSalePrice, referencePrice, goodsDisPrice,
     * marketPrice and goodsDisBalance. A value such as "12.50" must be parsed before freight or
     * tax can be added to it.
     */
    private String goodsPrice;//商品价格
    private String goodsBrand;//	商品品牌
    private String freight;// 国内物流费
    /**
     * Each entry is a KindModel with a colour string and a name string; the list is stored as
     * passed, so later changes made through the caller's reference show here too.
     */
    private List<KindModel> goodsTaxKinds;// 商品税信息
    private String goodsOldPrice;//商品市场价
    private String goodsSalePrice;// 商品销售价, 优惠后的售价
    /**
     * Stock and the purchase count below are both strings, so a check that the count does not
     * exceed stock needs both parsed to numbers first; no such check happens in this class.
     */
    private String goodsStock;//	商品库存
    private String goodsNum;//购买数量
    private List<String> goodsImageList;//图片路径
    private List<String> goodsDetailImage;//商品详情图片
    private String cartDetailNo;//购物车表ID
    private String referencePrice;
    private String shareLink;//分享连接
    private String deliverArea;// 送货地区和时间
    private String goodsImage;//商品主图
    private String goodsTaxFee;//	商品税
    private String goodsNativeImage;//商品原生主图

    private String stockName;//商品仓库
    private String goodsDetailUrl;//商品详情url

    private String titleImage;//header img
    /**
     * Two separate lists of delivery text; nothing here ties an index in one to the same index in
     * the other or keeps their sizes equal.
     */
    private List<String> goodsDeliverState;//	送货状态
    private List<String> goodsDeliverNew;//	商品送货信息
    private String disStartTime;
    /**
     * This is the only numeric field and the only one that cannot be null. If never set it reads
     * 0, so an unset promotion stock looks the same as a stock of zero, whereas an unset
     * goodsStock reads null.
     */
    private int goodsDisStock;//促销商品库存
    private String goodsDiscount;// 商品折扣
    private String goodsDisPrice;//秒杀价格
    private String marketPrice;//商品市场价格
    /**
     * Corner marks are four separate strings, declared in the order 1, 2, 4, 3, each with its own
     * accessor pair; another mark means another field and pair, not a list entry.
     */
    private String cornerMark1;//角标1
    private String cornerMark2;
    private String cornerMark4;
    private String cornerMark3;
    private String titleDisImage;//秒杀标题背景图
    private String goodsDisBalance;//价格差额
    private String backImage;//返回按钮背景图
    private String goodsDisImage;//秒杀的商品主图

    private String sortNum;

    private String goodsDisStockDetail;
    /**
     * Holds a single ProductAttrListModel object, not a java.util.List, so treat it as one value
     * that may be null.
     */
    private ProductAttrListModel productAttrList;
    private String productGoodsId;//组合商品id


    public String getPdtDname() {
        return pdtDname;
    }

    public void setPdtDname(String pdtDname) {
        this.pdtDname = pdtDname;
    }

    public String getPdtName() {
        return pdtName;
    }

    public void setPdtName(String pdtName) {
        this.pdtName = pdtName;
    }

    public String getPdtEname() {
        return pdtEname;
    }

    public void setPdtEname(String pdtEname) {
        this.pdtEname = pdtEname;
    }

    public String getBackDisImage() {
        return backDisImage;
    }

    public void setBackDisImage(String backDisImage) {
        this.backDisImage = backDisImage;
    }

    /**
     * Declared after its own getter and setter; Java lets methods use a field declared later in
     * the class, so this placement has no effect on behaviour.
     */
    private String backDisImage;//打折遮罩背景图


    public String getGoodsDisStockDetail() {
        return goodsDisStockDetail;
    }

    public void setGoodsDisStockDetail(String goodsDisStockDetail) {
        this.goodsDisStockDetail = goodsDisStockDetail;
    }

    public String getSortNum() {
        return sortNum;
    }

    public void setSortNum(String sortNum) {
        this.sortNum = sortNum;
    }

    public String getGoodsDisImage() {
        return goodsDisImage;
    }

    public void setGoodsDisImage(String goodsDisImage) {
        this.goodsDisImage = goodsDisImage;
    }

    public String getBackImage() {
        return backImage;
    }

    public void setBackImage(String backImage) {
        this.backImage = backImage;
    }

    public String getTitleDisImage() {
        return titleDisImage;
    }

    public void setTitleDisImage(String titleDisImage) {
        this.titleDisImage = titleDisImage;
    }

    public String getGoodsDisBalance() {
        return goodsDisBalance;
    }

    public void setGoodsDisBalance(String goodsDisBalance) {
        this.goodsDisBalance = goodsDisBalance;
    }

    public String getCornerMark1() {
        return cornerMark1;
    }

    public void setCornerMark1(String cornerMark1) {
        this.cornerMark1 = cornerMark1;
    }

    public String getCornerMark2() {
        return cornerMark2;
    }

    public void setCornerMark2(String cornerMark2) {
        this.cornerMark2 = cornerMark2;
    }

    public String getCornerMark4() {
        return cornerMark4;
    }

    public void setCornerMark4(String cornerMark4) {
        this.cornerMark4 = cornerMark4;
    }

    public String getCornerMark3() {
        return cornerMark3;
    }

    public void setCornerMark3(String cornerMark3) {
        this.cornerMark3 = cornerMark3;
    }

    public String getGoodsDisPrice() {
        return goodsDisPrice;
    }

    public void setGoodsDisPrice(String goodsDisPrice) {
        this.goodsDisPrice = goodsDisPrice;
    }

    /**
     * Returns the primitive, so no null check is needed here, unlike the String getters around it.
     */
    public int getGoodsDisStock() {
        return goodsDisStock;
    }

    public void setGoodsDisStock(int goodsDisStock) {
        this.goodsDisStock = goodsDisStock;
    }

    public String getGoodsDiscount() {
        return goodsDiscount;
    }

    public void setGoodsDiscount(String goodsDiscount) {
        this.goodsDiscount = goodsDiscount;
    }

    public String getDisStartTime() {
        return disStartTime;
    }

    public void setDisStartTime(String disStartTime) {
        this.disStartTime = disStartTime;
    }

    public String getGoodsImgUrl() {
        return goodsImgUrl;
    }

    public void setGoodsImgUrl(String goodsImgUrl) {
        this.goodsImgUrl = goodsImgUrl;
    }

    public String getTitleImage() {
        return titleImage;
    }

    public void setTitleImage(String titleImage) {
        this.titleImage = titleImage;
    }

    public String getGoodsNativeImage() {
        return goodsNativeImage;
    }

    public void setGoodsNativeImage(String goodsNativeImage) {
        this.goodsNativeImage = goodsNativeImage;
    }

    public String getGoodsDetailUrl() {
        return goodsDetailUrl;
    }

    public void setGoodsDetailUrl(String goodsDetailUrl) {
        this.goodsDetailUrl = goodsDetailUrl;
    }

    public String getCartDetailNo() {
        return cartDetailNo;
    }

    public void setCartDetailNo(String cartDetailNo) {
        this.cartDetailNo = cartDetailNo;
    }

    public String getGoodsImage() {
        return goodsImage;
    }

    public void setGoodsImage(String goodsImage) {
        this.goodsImage = goodsImage;
    }

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public String getDeliverArea() {
        return deliverArea;
    }

    public void setDeliverArea(String deliverArea) {
        this.deliverArea = deliverArea;
    }

    public List<String> getGoodsImageList() {
        return goodsImageList;
    }

    /**
     * Stores the caller's list itself, not a copy: adding to it afterwards changes what
     * getGoodsImageList returns, and passing null clears the field.
     */
    public void setGoodsImageList(List<String> goodsImageList) {
        this.goodsImageList = goodsImageList;
    }

    /**
     * Backs getGoodsImgUrl and setGoodsImgUrl above; it is distinct from goodsImage and
     * pictureUrl, and no value is copied between them.
     */
    private String goodsImgUrl;

    public String getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(String goodsNum) {
        this.goodsNum = goodsNum;
    }

    public String getGoodsKeepFlg() {
        return goodsKeepFlg;
    }

    public void setGoodsKeepFlg(String goodsKeepFlg) {
        this.goodsKeepFlg = goodsKeepFlg;
    }

    public List<GoodsDetailImgModel> getGoodsImg() {
        return goodsImg;
    }

    public void setGoodsImg(List<GoodsDetailImgModel> goodsImg) {
        this.goodsImg = goodsImg;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsTitle() {
        return goodsTitle;
    }

    public void setGoodsTitle(String goodsTitle) {
        this.goodsTitle = goodsTitle;
    }

    public String getGoodsContent() {
        return goodsContent;
    }

    public void setGoodsContent(String goodsContent) {
        this.goodsContent = goodsContent;
    }

    public String getGoodsEvaluateCount() {
        return goodsEvaluateCount;
    }

    public void setGoodsEvaluateCount(String goodsEvaluateCount) {
        this.goodsEvaluateCount = goodsEvaluateCount;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getGoodsBrand() {
        return goodsBrand;
    }

    public void setGoodsBrand(String goodsBrand) {
        this.goodsBrand = goodsBrand;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public String getGoodsOldPrice() {
        return goodsOldPrice;
    }

    public void setGoodsOldPrice(String goodsOldPrice) {
        this.goodsOldPrice = goodsOldPrice;
    }

    public String getGoodsSalePrice() {
        return goodsSalePrice;
    }

    public void setGoodsSalePrice(String goodsSalePrice) {
        this.goodsSalePrice = goodsSalePrice;
    }

    public String getGoodsStock() {
        return goodsStock;
    }

    public void setGoodsStock(String goodsStock) {
        this.goodsStock = goodsStock;
    }

    public List<String> getGoodsDetailImage() {
        return goodsDetailImage;
    }

    public void setGoodsDetailImage(List<String> goodsDetailImage) {
        this.goodsDetailImage = goodsDetailImage;
    }


    public String getGoodsNativeName() {
        return goodsNativeName;
    }

    public void setGoodsNativeName(String goodsNativeName) {
        this.goodsNativeName = goodsNativeName;
    }

    public String getReferencePrice() {
        return referencePrice;
    }

    public void setReferencePrice(String referencePrice) {
        this.referencePrice = referencePrice;
    }


    public String getGoodsTaxFee() {
        return goodsTaxFee;
    }

    public void setGoodsTaxFee(String goodsTaxFee) {
        this.goodsTaxFee = goodsTaxFee;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getShareLink() {
        return shareLink;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public String getGoodsSName() {
        return goodsSName;
    }

    public void setGoodsSName(String goodsSName) {
        this.goodsSName = goodsSName;
    }


    /**
     * pictureUrl and goodsSName back the accessors just above; like the other late fields, their
     * position does not matter to the methods.
     */
    private String pictureUrl;
    private String goodsSName;// 商品短名称

    public List<String> getGoodsDeliverNew() {
        return goodsDeliverNew;
    }

    public void setGoodsDeliverNew(List<String> goodsDeliverNew) {
        this.goodsDeliverNew = goodsDeliverNew;
    }

    public List<String> getGoodsDeliverState() {
        return goodsDeliverState;
    }

    public void setGoodsDeliverState(List<String> goodsDeliverState) {
        this.goodsDeliverState = goodsDeliverState;
    }

    public List<KindModel> getGoodsTaxKinds() {
        return goodsTaxKinds;
    }

    public void setGoodsTaxKinds(List<KindModel> goodsTaxKinds) {
        this.goodsTaxKinds = goodsTaxKinds;
    }

    public String getGoodEname() {
        return goodEname;
    }

    public void setGoodEname(String goodEname) {
        this.goodEname = goodEname;
    }

    public ProductAttrListModel getProductAttrList() {
        return productAttrList;
    }

    public void setProductAttrList(ProductAttrListModel productAttrList) {
        this.productAttrList = productAttrList;
    }

    public String getProductGoodsId() {
        return productGoodsId;
    }

    public void setProductGoodsId(String productGoodsId) {
        this.productGoodsId = productGoodsId;
    }


    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getGoodsID() {
        return goodsID;
    }

    public void setGoodsID(String goodsID) {
        this.goodsID = goodsID;
    }

    public String getMarketPrice() {
        return marketPrice;
    }
}
