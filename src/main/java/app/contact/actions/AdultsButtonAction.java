/*
 * Wraps an AdultsData and a kind so that one Function0 class can serve either button: invoking it
 * calls the data's remove or add callback and returns Unit.
 */
package app.contact.actions;

import com.tornemex.ie.ui.search.details.main.contact.ui.AdultsData;

import kotlin.Unit;

public final class AdultsButtonAction implements kotlin.jvm.functions.Function0 {
    public final AdultsData data;
    // 0 invokes the remove callback, any other kind the add callback
    public final int kind;

    public AdultsButtonAction(AdultsData adultsData, int i) {
        this.kind = i;
        this.data = adultsData;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.data.getOnRemove().invoke();
                return Unit.INSTANCE;
            default:
                this.data.getOnAdd().invoke();
                return Unit.INSTANCE;
        }
    }
}
