// Replacement for the confirm-popup library (not served): the popup's life-cycle callbacks.
package com.lxj.xpopup.interfaces;

public interface XPopupCallback {
    void onCreated();

    void onShow();

    void onDismiss();

    /** True keeps the popup open when back is pressed. */
    boolean onBackPressed();
}
