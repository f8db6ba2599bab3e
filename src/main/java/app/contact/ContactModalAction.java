/*
 * Shows the send result through the stored presenter whenever RxJava runs this action.
 */
package app.contact;

import com.tornemex.ie.ui.search.details.main.contact.SpContactModalPresenterImpl;

import io.reactivex.rxjava3.functions.Action;

public final class ContactModalAction implements Action {
    public final int kind;
    public final SpContactModalPresenterImpl presenter;

    public ContactModalAction(SpContactModalPresenterImpl spContactModalPresenterImpl, int i) {
        this.kind = i;
        this.presenter = spContactModalPresenterImpl;
    }

    @Override // io.reactivex.rxjava3.functions.Action
    public final void run() {
        // Kind 0 and any other value lead to the same showSendResult call, so the kind passed to
        // the constructor does not change the outcome.
        switch (this.kind) {
            case 0:
                this.presenter.showSendResult();
                return;
            default:
                this.presenter.showSendResult();
                return;
        }
    }
}
