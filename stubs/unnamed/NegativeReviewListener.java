// Replacement for the rate-dialog library (not served): told of a rating below four stars when no
// review listener is set.
package unnamed;

public interface NegativeReviewListener {
    void onNegativeReview(int stars);
}
