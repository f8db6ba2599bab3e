package ie.bravaza.dschapi.models.search.donedeal;

import ie.bravaza.dschapi.models.ad.dealerhub.Dealer;

import java.util.List;

/**
 * Class that maps json response
 * of a dealer stock search
 */
public class FindDealerStockResponse extends LegacyFindAdsResponse {

    private List<String> didYouMean;
    private Dealer motorDealer;

    public FindDealerStockResponse() {
        // Every parent property keeps its default; this class's own fields stay null until set.
        super();
    }

    public List<String> getDidYouMean() {
        return didYouMean;
    }

    public Dealer getMotorDealer() {
        return motorDealer;
    }

    public void setDidYouMean(List<String> didYouMean) {
        this.didYouMean = didYouMean;
    }

    public void setMotorDealer(Dealer motorDealer) {
        this.motorDealer = motorDealer;
    }
}
