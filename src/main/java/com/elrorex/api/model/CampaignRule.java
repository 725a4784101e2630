package com.elrorex.api.model;

/**
 * One rule line of a campaign.
 */
public class CampaignRule extends BaseJsonModel {

    private static final long serialVersionUID = 1L;

    /**
     * There is no setter, so this can only be filled from inside the class or reflectively by
     * field name.
     */
    private String rule;

    public String getRule() {
        return rule;
    }
}
