/*
 * orderList keeps the networks in trying order. LocalConfig scans it from front to back for the
 * first usable localad entry.
 */
package galdevio.camera.com.adslib.firebase;

import java.util.List;

/**
 * One ad kind's rules from the remote JSON: the networks to try in order, each with its rate
 * (the house ad "localad" also with its target and texts), and the kind's show rate.
 */
public class AdsItemModel {
    public static class AdOrder {
        public String name;
        /**
         * rate and showRate hold the remote rules as they stand; nothing here checks their range.
         */
        public double rate;
        public String clickUrl;
        public String imageUrl;
        public String adContent;
        public String adTitle;
    }

    public List<AdOrder> orderList;
    public double showRate;

    public List<AdOrder> getOrderList() {
        return orderList;
    }

    public double getShowRate() {
        return showRate;
    }
}
