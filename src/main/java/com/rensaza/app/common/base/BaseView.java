/*
 * Callbacks a presenter uses to report network errors and toggle loading.
 */
package com.rensaza.app.common.base;

public interface BaseView {
    void onNetworkError();

    void showLoadingView();

    void hideLoadingView();
}
