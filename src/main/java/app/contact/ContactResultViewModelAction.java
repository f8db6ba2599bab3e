/*
 * Handles the follow-up buttons on the contact result screen, with the kind fixed at construction
 * picking the button. Each invocation publishes a navigation Event on the view model, and the link
 * buttons also log one analytics event name. A link is either read from remote config at click
 * time or fixed in code.
 */
package app.contact;

import com.tornemex.ie.ui.base.Event;
import com.tornemex.ie.ui.search.details.main.contact.SpContactModalResultViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ContactResultViewModelAction implements Function0<Unit> {
    public final int kind;
    public final SpContactModalResultViewModel viewModel;

    public ContactResultViewModelAction(SpContactModalResultViewModel spContactModalResultViewModel, int i) {
        this.kind = i;
        this.viewModel = spContactModalResultViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        // Kinds 0, 2 and 3 and the default each set a link on valuationLiveData and log one event;
        // kind 1 alone publishes on mortgagesLiveData and logs nothing.
        switch (this.kind) {
            case 0:
                SpContactModalResultViewModel spContactModalResultViewModel = this.viewModel;
                // The link is read from remote config on every press, so a changed config value
                // takes effect without rebuilding this action.
                spContactModalResultViewModel.valuationLiveData.setValue(new Event<>(spContactModalResultViewModel.remoteConfig.getString("pem_logged_out_main_button_url")));
                spContactModalResultViewModel.firebaseAnalytics.logEvent("buynewhome_loggedout_approvalassist_btn");
                return Unit.INSTANCE;
            case 1:
                Unit unit = Unit.INSTANCE;
                // The Event carries Unit because only the signal matters, and the same Unit
                // instance is returned.
                this.viewModel.mortgagesLiveData.setValue(new Event<>(unit));
                return unit;
            case 2:
                SpContactModalResultViewModel spContactModalResultViewModel2 = this.viewModel;
                // Kind 2 and the default share the same link path and campaign but differ in the
                // utm_id value and the logged event name, so edit them as a pair.
                spContactModalResultViewModel2.valuationLiveData.setValue(new Event<>("https://www.listings.example/mortgages/partners?utm_source=app&utm_medium=enquiryconfirmationandroid&utm_campaign=ymtgymtgappyval&utm_id=2.1"));
                spContactModalResultViewModel2.firebaseAnalytics.logEvent("mtgapp_mover_advisor_btn");
                return Unit.INSTANCE;
            case 3:
                SpContactModalResultViewModel spContactModalResultViewModel3 = this.viewModel;
                spContactModalResultViewModel3.valuationLiveData.setValue(new Event<>("https://www.listings.example/mortgages/buying-budget?utm_source=app&utm_medium=enquiryconfirmationandroid&utm_campaign=ymtgnmtgappyval&utm_id=3.1"));
                spContactModalResultViewModel3.firebaseAnalytics.logEvent("notmtgapp_mover_bb_btn");
                return Unit.INSTANCE;
            default:
                SpContactModalResultViewModel spContactModalResultViewModel4 = this.viewModel;
                spContactModalResultViewModel4.valuationLiveData.setValue(new Event<>("https://www.listings.example/mortgages/partners?utm_source=app&utm_medium=enquiryconfirmationandroid&utm_campaign=ymtgymtgappyval&utm_id=3.1"));
                spContactModalResultViewModel4.firebaseAnalytics.logEvent("notmtgapp_mover_advisor_btn");
                return Unit.INSTANCE;
        }
    }
}
