// Replacement for the rate-dialog library (not served): a dialog with a message and five stars.
// Submitting hands the rating to the review listener (or, without one, a rating below four to the
// negative-review listener).
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

public class RateDialog {
    private final Context context;
    private String message = "";
    private String title = "";
    private boolean cancelable = true;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int textColor;
    private int buttonColor;
    private NegativeReviewListener negativeListener;
    private ReviewListener reviewListener;
    private AlertDialog dialog;
    private RatingBar ratingBar;

    public RateDialog(Context context, String email) {
        this.context = context;
    }

    /** The message above the stars. */
    public void setMessage(String message) {
        this.message = message;
    }

    /** The title. */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    /** The dialog's width (a layout size such as WRAP_CONTENT). */
    public void setWidth(int width) {
        this.width = width;
    }

    /** The message's colour. */
    public void setTextColor(int color) {
        this.textColor = color;
    }

    /** The submit button's colour. */
    public void setButtonColor(int color) {
        this.buttonColor = color;
    }

    public void setNegativeReviewListener(NegativeReviewListener listener) {
        this.negativeListener = listener;
    }

    public void setReviewListener(ReviewListener listener) {
        this.reviewListener = listener;
    }

    /** Shows the dialog. */
    public void show() {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(context);
        text.setText(message);
        text.setTextColor(textColor);
        content.addView(text);
        ratingBar = new RatingBar(context);
        ratingBar.setNumStars(5);
        ratingBar.setStepSize(1f);
        content.addView(ratingBar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(content)
                .setCancelable(cancelable)
                .setPositiveButton("Submit", (d, which) -> submit((int) ratingBar.getRating()))
                .create();
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(buttonColor);
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void submit(int stars) {
        if (reviewListener != null) {
            reviewListener.onReview(stars);
        } else if (stars < 4 && negativeListener != null) {
            negativeListener.onNegativeReview(stars);
        }
    }
}
