/*
 * Holds one coupon's amount, name, deadline, type, count, text and two further ids as plain
 * strings over BaseJsonModel. No method parses or relates them, so amounts and dates must be
 * converted by whoever uses them.
 */
package com.elrorex.api.model;

/**
 * 描述：优惠卷实体类
 */
public class CouponModel extends BaseJsonModel {

    private static final long serialVersionUID = 1L;

    private String preContent; //优惠卷描述
    /**
     * Text, so arithmetic needs parsing first: new BigDecimal("10") works, but an empty string or
     * null throws.
     */
    private String pre; //优惠卷金额
    private String preName; //优惠卷名称
    /**
     * An unparsed string; comparing it with the current date requires converting it with a
     * matching format first.
     */
    private String preDeadLine; //优惠卷截止日期
    private String preDiscountType; //优惠卷类型
    /**
     * A count held as text, with no check that it is a non-negative integer.
     */
    private String preAmount; //优惠卷数量
    private String preExplain; //使用要求说明
    private String preID;
    private String preRole;

    public String getPre() {
        return pre;
    }

    public String getPreAmount() {
        return preAmount;
    }

    public String getPreContent() {
        return preContent;
    }

    public String getPreDeadLine() {
        return preDeadLine;
    }

    public String getPreDiscountType() {
        return preDiscountType;
    }

    public String getPreExplain() {
        return preExplain;
    }

    public String getPreID() {
        return preID;
    }

    public String getPreName() {
        return preName;
    }

    public String getPreRole() {
        return preRole;
    }

    public void setPre(String pre) {
        this.pre = pre;
    }

    public void setPreAmount(String preAmount) {
        this.preAmount = preAmount;
    }

    public void setPreContent(String preContent) {
        this.preContent = preContent;
    }

    public void setPreDeadLine(String preDeadLine) {
        this.preDeadLine = preDeadLine;
    }

    public void setPreDiscountType(String preDiscountType) {
        this.preDiscountType = preDiscountType;
    }

    public void setPreExplain(String preExplain) {
        this.preExplain = preExplain;
    }

    public void setPreID(String preID) {
        this.preID = preID;
    }

    public void setPreName(String preName) {
        this.preName = preName;
    }

    public void setPreRole(String preRole) {
        this.preRole = preRole;
    }
}
