/*
 * Applies a parsed page to FillingFragment1's adapter on the UI thread: page 1 replaces the
 * adapter contents and any later page is appended.
 */
package com.beldalia.dzp.dzpin.filling;

class UiRefreshTask implements Runnable {
    final ListResponseHandler handler;

    UiRefreshTask(ListResponseHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        // This uses the requested page, so a reload (page 1) clears the adapter first, while a
        // load-more request for page 3 appends to it.
        if (handler.page == 1) {
            handler.fragment.adapter.clear();
        }
        handler.fragment.adapter.addAll(handler.fragment.fillingList);
    }
}
