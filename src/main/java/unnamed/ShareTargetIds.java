package unnamed;

import com.nostalgic.flyingouter.R;

/**
 * Icons of the share targets.
 */
public class ShareTargetIds {
    public static final int sync_fb = R.drawable.sync_fb;
    public static final int sync_instagram = R.drawable.sync_instagram;
    public static final int sync_messenger = R.drawable.sync_messenger;
    public static final int sync_moments = R.drawable.sync_moments;
    public static final int sync_more = R.drawable.sync_more;
    public static final int sync_qq = R.drawable.sync_qq;
    public static final int sync_qqzone = R.drawable.sync_qqzone;
    public static final int sync_sina = R.drawable.sync_sina;
    public static final int sync_twitter = R.drawable.sync_twitter;
    public static final int sync_wechat = R.drawable.sync_wechat;
    public static final int sync_whatsapp = R.drawable.sync_whatsapp;
}
