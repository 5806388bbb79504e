// Replacement for the confirm-popup library (not served): a dialog with a title, a message and a
// cancel and a confirm button. A custom layout binds them by the ids android:id/title, message,
// button2 (cancel) and button1 (confirm).
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ya0 extends Dialog {
    private final bc0 callback;
    private String title;
    private String content;
    private String cancelText;
    private String confirmText;
    private yb0 confirmListener;
    private Runnable cancelListener;
    private boolean hideCancel;
    private int layoutRes;

    ya0(Context context, bc0 callback) {
        super(context);
        this.callback = callback;
    }

    /** Uses the given layout for the popup's content. */
    public ya0 a(int layoutRes) {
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

    public static class a {
        private final Context context;
        private bc0 callback;

        public a(Context context) {
            this.context = context;
        }

        public a a(bc0 callback) {
            this.callback = callback;
            return this;
        }

        public ya0 a(String title, String content, String cancelText, String confirmText,
                     yb0 confirmListener, Runnable cancelListener, boolean hideCancel) {
            ya0 popup = new ya0(context, callback);
            popup.title = title;
            popup.content = content;
            popup.cancelText = cancelText;
            popup.confirmText = confirmText;
            popup.confirmListener = confirmListener;
            popup.cancelListener = cancelListener;
            popup.hideCancel = hideCancel;
            return popup;
        }
    }
}
