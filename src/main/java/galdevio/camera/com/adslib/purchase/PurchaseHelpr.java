/*
 * Holds purchase state in two places. The all-bought flag, its price text and the per-item unlock
 * flags are read from and written to preferences under fixed keys, and the all-bought flag
 * overrides every item. The lock list is a static in-memory map from a part's kind to its locked
 * item's name, kept in insertion order. addLockStrList writes it, the getters read it, and the
 * copy and set pair saves and restores it.
 */
package galdevio.camera.com.adslib.purchase;

import android.content.Context;

import java.util.LinkedHashMap;

import galdevio.camera.com.commonlib.NewSharedPreferencesUtil;
import unnamed.FilterInfo;

/**
 * Purchase state in preferences (the all-bought flag, its price, per-item unlocks) and the lock
 * list of the chain being edited: for each kind of part, the locked item chosen last.
 */
public class PurchaseHelpr {
    private static final LinkedHashMap<String, String> lockList = new LinkedHashMap<>();

    public static boolean hasAllBuy(Context context) {
        return NewSharedPreferencesUtil.getBoolean(context, "hasAllBuy", false);
    }

    public static void setHasAllBuy(Context context, boolean bought) {
        NewSharedPreferencesUtil.setBoolean(context, "hasAllBuy", bought);
    }

    public static String allBuyPrice(Context context, String defaultPrice) {
        return NewSharedPreferencesUtil.getStr(context, "allBuyPrice", defaultPrice);
    }

    public static void setAllBuyPrice(Context context, String price) {
        NewSharedPreferencesUtil.setStr(context, "allBuyPrice", price);
    }

    /** True when everything is bought or this item was unlocked. */
    public static boolean getUnlockStateWithId(Context context, String id, String typeId) {
        // With typeId "frame" and id "7", the item flag is read under the key "unlock_frame_7";
        // that read is skipped once all is bought.
        return hasAllBuy(context)
                || NewSharedPreferencesUtil.getBoolean(context, "unlock_" + typeId + "_" + id, false);
    }

    /** Records the item as the locked one of its kind, or clears its kind when it is not locked. */
    public static void addLockStrList(FilterInfo info, boolean locked) {
        String kind = info.filterType.id;
        // Removing before putting moves a re-chosen kind to the end. Locking A of kind f, then B
        // of kind s, then C of kind f leaves s:B, f:C, so getNearStrList gives C. Choosing an
        // unlocked D of kind f then leaves only s:B and gives B.
        lockList.remove(kind);
        if (locked) {
            lockList.put(kind, info.getName());
        }
    }

    /** Empties the lock list: a new chain starts with nothing locked. */
    public static void clearLockStrList() {
        lockList.clear();
    }

    /** A copy of the lock list, for a screen to keep while another screen changes the list. */
    public static LinkedHashMap<String, String> copyLockStrList() {
        return new LinkedHashMap<>(lockList);
    }

    /** Puts back a list taken with copyLockStrList. */
    public static void setLockStrList(LinkedHashMap<String, String> list) {
        lockList.clear();
        lockList.putAll(list);
    }

    public static boolean needLockCurrentFilter() {
        return !lockList.isEmpty();
    }

    /** The name of the locked item chosen last, or "" when nothing is locked. */
    public static String getNearStrList() {
        String last = "";
        for (String name : lockList.values()) {
            last = name;
        }
        return last;
    }
}
