/*
 * Wraps a contact result button press as a no-argument function. Invoking it publishes the stored
 * text as a new Event on the view model's valuationLiveData through l. It then passes the button
 * id to the analytics object's e method and returns Unit for Kotlin callers.
 */
package app.contact;

import com.tornemex.ie.core.Event;
import com.tornemex.ie.ui.search.details.main.contact.SpContactModalResultViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ContactResultEventAction implements Function0 {
    public final int kind;
    public final SpContactModalResultViewModel viewModel;
    public final String eventText;
    public final String buttonId;

    public ContactResultEventAction(SpContactModalResultViewModel spContactModalResultViewModel, String str, String str2, int i) {
        this.kind = i;
        this.viewModel = spContactModalResultViewModel;
        this.eventText = str;
        this.buttonId = str2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kind 0 and every other kind take identical steps, so the kind has no effect on what is
        // published or logged.
        switch (this.kind) {
            case 0:
                SpContactModalResultViewModel spContactModalResultViewModel = this.viewModel;
                // A fresh Event is built on each invocation, so invoking twice publishes two
                // separate events carrying the same text.
                spContactModalResultViewModel.valuationLiveData.l(new Event<>(this.eventText));
                spContactModalResultViewModel.firebaseAnalytics.e(this.buttonId);
                return Unit.INSTANCE;
            default:
                SpContactModalResultViewModel spContactModalResultViewModel2 = this.viewModel;
                spContactModalResultViewModel2.valuationLiveData.l(new Event<>(this.eventText));
                spContactModalResultViewModel2.firebaseAnalytics.e(this.buttonId);
                return Unit.INSTANCE;
        }
    }
}
