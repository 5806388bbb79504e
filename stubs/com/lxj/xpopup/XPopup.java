// Replacement for the confirm-popup library (not served): builds the confirm popup.
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class XPopup {

    public static class Builder {
        private final Context context;
        private XPopupCallback callback;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setPopupCallback(XPopupCallback callback) {
            this.callback = callback;
            return this;
        }

        public ConfirmPopupView asConfirm(String title, String content, String cancelText, String confirmText,
                                          OnConfirmListener confirmListener, Runnable cancelListener, boolean hideCancel) {
            return new ConfirmPopupView(context, callback, title, content, cancelText, confirmText,
                    confirmListener, cancelListener, hideCancel);
        }
    }
}
