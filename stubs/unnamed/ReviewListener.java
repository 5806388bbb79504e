// Replacement for the rate-dialog library (not served): told of the submitted star rating.
package unnamed;

public interface ReviewListener {
    void onReview(int stars);
}
