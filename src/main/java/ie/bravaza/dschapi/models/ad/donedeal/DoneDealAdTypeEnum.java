/*
 * Maps each ad kind to its lowercase string code, for example CASH_TO_BUY to "c2b", through
 * getAdType.
 */
package ie.bravaza.dschapi.models.ad.donedeal;

public enum DoneDealAdTypeEnum {
    SALE("for-sale"),
    WANTED("wanted"),
    CASH_TO_BUY("c2b");

    private final String adType;

    DoneDealAdTypeEnum(String adType){
        this.adType = adType ;
    }

    public final String getAdType() {
        return adType;
    }
}
