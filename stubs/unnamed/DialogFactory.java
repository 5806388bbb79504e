// Replacement for the custom-dialog library (not served): builds a dialog with an icon, a title,
// a message and a positive button.
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;

public class DialogFactory {
    public static class Builder {
        private final AlertDialog.Builder builder;
        private boolean showCloseButton;
        private String positiveText = "OK";
        private CustomDialog.ButtonClickListener positiveListener;

        public Builder(Activity activity) {
            this.builder = new AlertDialog.Builder(activity);
        }

        /**
         * The style is ignored in this stub, so the dialog keeps the plain AlertDialog look,
         * unlike the library, which applies the chosen style.
         */
        public Builder setStyle(DialogStyle style) {
            return this;
        }

        public Builder setIcon(Integer iconRes) {
            builder.setIcon(iconRes);
            return this;
        }

        public Builder setCancelable(Boolean cancelable) {
            builder.setCancelable(cancelable);
            return this;
        }

        public Builder setShowCloseButton(Boolean show) {
            this.showCloseButton = show;
            return this;
        }

        public Builder setTitle(String title) {
            builder.setTitle(title);
            return this;
        }

        public Builder setMessage(String message) {
            builder.setMessage(message);
            return this;
        }

        public Builder setPositiveButtonText(String text) {
            this.positiveText = text;
            return this;
        }

        public Builder setPositiveButton(CustomDialog.ButtonClickListener listener) {
            this.positiveListener = listener;
            return this;
        }

        public CustomDialog create() {
            final CustomDialog[] result = new CustomDialog[1];
            builder.setPositiveButton(positiveText, (d, which) -> {
                if (positiveListener != null) {
                    positiveListener.onClick(result[0], DialogButton.POSITIVE);
                }
            });
            if (showCloseButton) {
                builder.setNegativeButton("×", null);
            }
            result[0] = new CustomDialog(builder.create());
            return result[0];
        }
    }
}
