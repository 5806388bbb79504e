// Replacement for the confirm-popup library (not served): a dialog with a title, a message and a
// cancel and a confirm button. A custom layout binds them by the ids android:id/title, message,
// button2 (cancel) and button1 (confirm).
package com.lxj.xpopup.impl;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class ConfirmPopupView extends Dialog {
    private final XPopupCallback callback;
    private final String title;
    private final String content;
    private final String cancelText;
    private final String confirmText;
    private final OnConfirmListener confirmListener;
    private final Runnable cancelListener;
    private final boolean hideCancel;
    private int layoutRes;

    public ConfirmPopupView(Context context, XPopupCallback callback, String title, String content,
                            String cancelText, String confirmText, OnConfirmListener confirmListener,
                            Runnable cancelListener, boolean hideCancel) {
        super(context);
        this.callback = callback;
        this.title = title;
        this.content = content;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
        this.hideCancel = hideCancel;
    }

    /** Uses the given layout for the popup's content. */
    public ConfirmPopupView bindLayout(int layoutRes) {
        // Here a bound layout is looked up by the platform ids title, message, button2 and
        // button1, where XPopup's confirm popup needs tv_title, tv_content, tv_cancel and
        // tv_confirm.
        this.layoutRes = layoutRes;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = layoutRes != 0 ? LayoutInflater.from(getContext()).inflate(layoutRes, null) : defaultView();
        setContentView(root);
        ((TextView) root.findViewById(android.R.id.title)).setText(title);
        ((TextView) root.findViewById(android.R.id.message)).setText(content);
        TextView cancel = root.findViewById(android.R.id.button2);
        cancel.setText(cancelText);
        cancel.setVisibility(hideCancel ? View.GONE : View.VISIBLE);
        cancel.setOnClickListener(v -> {
            dismiss();
            if (cancelListener != null) {
                cancelListener.run();
            }
        });
        TextView confirm = root.findViewById(android.R.id.button1);
        confirm.setText(confirmText);
        confirm.setOnClickListener(v -> {
            dismiss();
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
        });
        if (callback != null) {
            setOnShowListener(d -> callback.onShow());
            setOnDismissListener(d -> callback.onDismiss());
            callback.onCreated();
        }
    }

    private View defaultView() {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        int[] ids = {android.R.id.title, android.R.id.message, android.R.id.button2, android.R.id.button1};
        for (int i = 0; i < ids.length; i++) {
            TextView view = i < 2 ? new TextView(getContext()) : new Button(getContext());
            view.setId(ids[i]);
            layout.addView(view);
        }
        return layout;
    }

    @Override
    public void onBackPressed() {
        if (callback == null || !callback.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
