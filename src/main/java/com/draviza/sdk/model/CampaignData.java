/*
 * Immutable campaign description made of a campaign id and the id of the promoted app, which is
 * wrapped in the nested AppToPromote.
 */
package com.draviza.sdk.model;

public class CampaignData {
    private final long campaignId;
    private final AppToPromote appToPromote;

    public CampaignData(long campaignId, AppToPromote appToPromote){
        this.campaignId = campaignId;
        this.appToPromote = appToPromote;
    }

    public long getCampaignId(){
        return campaignId;
    }

    public AppToPromote getAppToPromote(){
        return appToPromote;
    }

    /**
     * Static nested class, so it can be built on its own, as new CampaignData.AppToPromote(7) in
     * Example.
     */
    public static class AppToPromote {
        private final long id;

        public AppToPromote(long id){
            this.id = id;
        }

        public long getId(){
            return id;
        }
    }
}
