/*
 * Contract for views that supply a layout id and initialize data from a saved-state Bundle.
 */
package app.ui.base;

import android.os.Bundle;

public interface BaseView {

    int getLayoutId();
    void initData(Bundle savedInstanceState);

}
