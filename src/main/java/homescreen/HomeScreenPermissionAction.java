/*
 * Lets one presenter act as both an RxJava Action and a PermissionListener: run shows the empty
 * last-search state on the view, and a permission change opens the category picker.
 */
package homescreen;

import com.tornemex.ie.core.permissions.interfaces.PermissionListener;
import com.tornemex.ie.ui.main.homescreen.HomeScreenFragment;
import com.tornemex.ie.ui.main.homescreen.HomeScreenPresenterImpl;

import io.reactivex.rxjava3.functions.Action;

public final class HomeScreenPermissionAction implements Action, PermissionListener {
    public final HomeScreenPresenterImpl presenter;

    public HomeScreenPermissionAction(HomeScreenPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        ((HomeScreenFragment) presenter.getView()).showLastSearchEmpty();
    }

    @Override
    public void onPermissionChanged() {
        presenter.showCategoryPicker();
    }
}
