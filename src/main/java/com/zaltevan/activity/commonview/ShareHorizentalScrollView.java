/*
 * Builds a horizontally scrolling row of share targets, each an image with a caption, and reports
 * which one the user taps. Every constructor runs initViews, which puts a single horizontal
 * LinearLayout inside the scroll view and then calls addItems once with eight image/tag/caption
 * triples chosen by the device language. addItems inflates one eight-slot layout, fills slot k
 * from triple k, and appends the whole block to that LinearLayout. Taps go through per-slot click
 * handlers that share selectedView, so the handlers keep at most one image selected across the
 * row. They then pass the slot's tag to the callback set with setmCallback.
 */
package com.zaltevan.activity.commonview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

import com.nostalgic.flyingouter.R;

import unnamed.DrawableUtils;

public class ShareHorizentalScrollView extends HorizontalScrollView {

  /**
   * The only child of this scroll view. Each addItems call appends one inflated eight-slot block
   * to it, so calling addItems again after construction adds a second block after the first.
   */
  public LinearLayout shareLayout;
  /**
   * Image view last tapped in any slot of any block, and null until the first tap. The click
   * handlers read and replace it to move the selected state from one image to the next.
   */
  public View selectedView;

  /**
   * Each of the three constructors builds the row at once, so the items exist before any callback
   * is set. The handlers read callback only when a tap happens.
   */
  public ShareHorizentalScrollView(Context context) {
    super(context);
    initViews();
  }

  public ShareHorizentalScrollView(Context context, AttributeSet attrs,
      int defStyle) {
    super(context, attrs, defStyle);
    initViews();
  }

  public ShareHorizentalScrollView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initViews();
  }

  /**
   * Must run only once per instance. A second call would add another direct child to the scroll
   * view, which HorizontalScrollView rejects with an IllegalStateException.
   */
  public final void initViews() {
    shareLayout = new LinearLayout(this.getContext());
    shareLayout.setLayoutParams(new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.WRAP_CONTENT));
    shareLayout.setOrientation(LinearLayout.HORIZONTAL);
    this.addView(shareLayout);

    // compareTo returns 0 only for an exact match. So any Chinese locale (language "zh" whatever
    // the region) gets the first list, and every other language gets the second.
    String lang = Locale.getDefault().getLanguage();
    if (lang.compareTo("zh") == 0) { // 中文

      // Triples appear left to right in argument order, with sync_more first in both lists. Shared
      // targets keep the same tag in both lists, for example sync_facebook and sync_sina, so a
      // listener can switch on the tag alone whatever the caption says.
      addItems(R.drawable.sync_more, "sync_more", "更多",
          R.drawable.sync_moments, "sync_moment", "朋友圈",
          R.drawable.sync_wechat, "sync_wechat", "微信好友",
          R.drawable.sync_qqzone, "sync_qqzone", "QQ空间",
          R.drawable.sync_qq, "sync_qq", "QQ", R.drawable.sync_sina,
          "sync_sina", "新浪微博", R.drawable.sync_fb,
          "sync_facebook", "Facebook", R.drawable.sync_instagram,
          "sync_instagram", "Instagram"); // 中文

    } else {

      // Listeners receive the tag, not the image id.
      addItems(R.drawable.sync_more, "sync_more", "More",
          R.drawable.sync_messenger, "sync_messenger", "Messenger",
          R.drawable.sync_fb, "sync_facebook", "Facebook",
          R.drawable.sync_instagram, "sync_instagram", "Instagram",
          R.drawable.sync_twitter, "sync_twitter", "Twitter",
          R.drawable.sync_whatsapp, "sync_whatsapp", "WhatsApp",
          R.drawable.sync_moments, "sync_moment", "Moments",
          R.drawable.sync_sina, "sync_sina", "Weibo"); // 英文

    }
  }

  /**
   * Receiver of taps. While it is null, taps only change the selection.
   */
  public ShareItemListener callback;

  /**
   * Passing null stops notifications. It can be set at any time, because each handler checks the
   * field when the click happens.
   */
  public void setmCallback(ShareItemListener callback) {
    this.callback = callback;
  }

  /**
   * data is always this scroll view, since every click handler passes
   * ShareHorizentalScrollView.this.
   */
  public interface ShareItemListener {
    public void onItemClick(String tag, Object data);
  }

  /**
   * Takes exactly eight triples, and triple k goes to the views whose ids end in k (shareImagek,
   * shareTextk) in the inflated layout. Each tag is stored on its image view and handed back
   * unchanged on tap. A null tag throws a NullPointerException when it is compared with
   * sync_instagram, and that exception is not caught here.
   */
  public void addItems(int imageRes1, String imageTag1, String imageText1,
      int imageRes2, String imageTag2, String imageText2, int imageRes3,
      String imageTag3, String imageText3, int imageRes4, String imageTag4,
      String imageText4, int imageRes5, String imageTag5, String imageText5,
      int imageRes6, String imageTag6, String imageText6, int imageRes7,
      String imageTag7, String imageText7, int imageRes8, String imageTag8,
      String imageText8) {

    // Only Resources.NotFoundException is handled, for example from inflating a missing layout.
    // Any other exception propagates to the caller, which during construction means the view fails
    // to build.
    try {
      LayoutInflater inflater = LayoutInflater.from(getContext());
      // Inflated with a null parent, so the XML root's layout_* attributes are not applied.
      // shareLayout gives the block default wrap-content parameters when it is added.
      View itemView = inflater.inflate(R.layout.share_horizental_scrollview,
          null);

      // item 1
      {
        View imageView1 = itemView.findViewById(R.id.shareImage1);
        TextView textView1 = (TextView) itemView.findViewById(R.id.shareText1);
        if (imageTag1.equalsIgnoreCase("sync_instagram"))
          itemView.findViewById(R.id.flag_new1);
        itemView.findViewById(R.id.lineHorizLayout1);
        textView1.setText(imageText1);

        // The click handler reads this tag back with a String cast, so the tag must remain a
        // String.
        imageView1.setTag(imageTag1);
        imageView1.setOnClickListener(new OnClickListener() {
          @Override
          public void onClick(View view) {
            // Selection handoff, traced: tap slot 2 then slot 5, and slot 2's image is deselected
            // while slot 5's becomes selectedView. Tapping slot 5 again skips the swap, keeps it
            // selected and notifies the callback a second time.
            if (selectedView != view) {
              if (selectedView != null) {
                selectedView.setSelected(false);
              }
              selectedView = view;
            }
            selectedView.setSelected(true);
            if (callback != null) {
              String tag = (String) view.getTag();
              callback.onItemClick(tag, ShareHorizentalScrollView.this);
            }
          }
        });

        // When the lookup yields null, the image keeps whatever background the layout gave it.
        Drawable drawable = DrawableUtils.getDrawable(getContext(),
            imageRes1);

        if (drawable != null) {
          imageView1.setBackgroundDrawable(drawable);
        }
      }

      // item 2
      {
        // Slots 2 to 8 repeat slot 1's wiring with their own ids. Every handler shares
        // selectedView and callback, so the selection moves across all slots.
        if (imageTag2.equalsIgnoreCase("sync_instagram"))
          itemView.findViewById(R.id.flag_new2);
        View imageView2 = itemView.findViewById(R.id.shareImage2);
        TextView textView2 = (TextView) itemView.findViewById(R.id.shareText2);
        itemView.findViewById(R.id.lineHorizLayout2);
        textView2.setText(imageText2);

        imageView2.setTag(imageTag2);
        imageView2.setOnClickListener(new OnClickListener() {
          @Override
          public void onClick(View view) {
            if (selectedView != view) {
              if (selectedView != null) {
                selectedView.setSelected(false);
              }
              selectedView = view;
            }
            selectedView.setSelected(true);
            if (callback != null) {
              String tag = (String) view.getTag();
              callback.onItemClick(tag, ShareHorizentalScrollView.this);
            }
          }
        });
        Drawable drawable = DrawableUtils.getDrawable(getContext(),
            imageRes2);

        if (drawable != null) {
          imageView2.setBackgroundDrawable(drawable);
        }

      }

      // item 3
      {
        if (imageTag3.equalsIgnoreCase("sync_instagram"))
          itemView.findViewById(R.id.flag_new3);
        View imageView3 = itemView.findViewById(R.id.shareImage3);
        TextView textView3 = (TextView) itemView.findViewById(R.id.shareText3);
        itemView.findViewById(R.id.lineHorizLayout3);
        textView3.setText(imageText3);

        imageView3.setTag(imageTag3);
        imageView3.setOnClickListener(new OnClickListener() {
          @Override
          public void onClick(View view) {
            if (selectedView != view) {
              if (selectedView != null) {
                selectedView.setSelected(false);
              }
              selectedView = view;
            }
            selectedView.setSelected(true);
            if (callback != null) {
              String tag = (String) view.getTag();
              callback.onItemClick(tag, ShareHorizentalScrollView.this);
            }
          }
        });

        Drawable drawable = DrawableUtils.getDrawable(getContext(),
            imageRes3);
        if (drawable != null) {
          imageView3.setBackgroundDrawable(drawable);
        }
      }

      // item 4
      {
        if (imageTag4.equalsIgnoreCase("sync_instagram"))
          itemView.findViewById(R.id.flag_new4);
        View imageView4 = itemView.findViewById(R.id.shareImage4);
        TextView textView4 = (TextView) itemView.findViewById(R.id.shareText4);
        itemView.findViewById(R.id.lineHorizLayout4);
        textView4.setText(imageText4);

        imageView4.setTag(imageTag4);
        imageView4.setOnClickListener(new OnClickListener() {
          @Override
          public void onClick(View view) {
            if (selectedView != view) {
              if (selectedView != null) {
                selectedView.setSelected(false);
              }
              selectedView = view;
            }
            selectedView.setSelected(true);
            if (callback != null) {
              String tag = (String) view.getTag();
              callback.onItemClick(tag, ShareHorizentalScrollView.this);
            }
          }
        });

        Drawable drawable = DrawableUtils.getDrawable(getContext(),
            imageRes4);
        if (drawable != null) {
          imageView4.setBackgroundDrawable(drawable);
        }

      }

      // item 5
      {
        if (imageTag5.equalsIgnoreCase("sync_instagram"))
          itemView.findViewById(R.id.flag_new5);
        View imageView5 = itemView.findViewById(R.id.shareImage5);
        TextView textView5 = (TextView) itemView.findViewById(R.id.shareText5);
        itemView.findViewById(R.id.lineHorizLayout5);
        textView5.setText(imageText5);

        imageView5.setTag(imageTag5);
        imageView5.setOnClickListener(new OnClickListener() {
          @Override
          public void onClick(View view) {
            if (selectedView != view) {
              if (selectedView != null) {
                selectedView.setSelected(false);
              }
              selectedView = view;
            }
            selectedView.setSelected(true);
            if (callback != null) {
              String tag = (String) view.getTag();
              callback.onItemClick(tag, ShareHorizentalScrollView.this);
            }
          }
        });
        Drawable drawable = DrawableUtils.getDrawable(getContext(),
            imageRes5);
        if (drawable != null) {
          imageView5.setBackgroundDrawable(drawable);
        }

      }

      // item 6
      {
        if (imageTag6.equalsIgnoreCase("sync_instagram"))
          itemView.findViewById(R.id.flag_new6);
        View imageView6 = itemView.findViewById(R.id.shareImage6);
        TextView textView6 = (TextView) itemView.findViewById(R.id.shareText6);
        itemView.findViewById(R.id.lineHorizLayout6);
        textView6.setText(imageText6);

        imageView6.setTag(imageTag6);
        imageView6.setOnClickListener(new OnClickListener() {
          @Override
          public void onClick(View view) {
            if (selectedView != view) {
              if (selectedView != null) {
                selectedView.setSelected(false);
              }
              selectedView = view;
            }
            selectedView.setSelected(true);
            if (callback != null) {
              String tag = (String) view.getTag();
              callback.onItemClick(tag, ShareHorizentalScrollView.this);
            }
          }
        });
        Drawable drawable = DrawableUtils.getDrawable(getContext(),
            imageRes6);
        if (drawable != null) {
          imageView6.setBackgroundDrawable(drawable);
        }

      }

      // item 7
      {
        if (imageTag7.equalsIgnoreCase("sync_instagram"))
          itemView.findViewById(R.id.flag_new7);
        View imageView7 = itemView.findViewById(R.id.shareImage7);
        TextView textView7 = (TextView) itemView.findViewById(R.id.shareText7);
        itemView.findViewById(R.id.lineHorizLayout7);
        textView7.setText(imageText7);

        imageView7.setTag(imageTag7);
        imageView7.setOnClickListener(new OnClickListener() {
          @Override
          public void onClick(View view) {
            if (selectedView != view) {
              if (selectedView != null) {
                selectedView.setSelected(false);
              }
              selectedView = view;
            }
            selectedView.setSelected(true);
            if (callback != null) {
              String tag = (String) view.getTag();
              callback.onItemClick(tag, ShareHorizentalScrollView.this);
            }
          }
        });

        Drawable drawable = DrawableUtils.getDrawable(getContext(),
            imageRes7);
        if (drawable != null) {
          imageView7.setBackgroundDrawable(drawable);
        }

      }

      // item 8
      {
        if (imageTag8.equalsIgnoreCase("sync_instagram"))
          itemView.findViewById(R.id.flag_new8);
        View imageView8 = itemView.findViewById(R.id.shareImage8);
        TextView textView8 = (TextView) itemView.findViewById(R.id.shareText8);
        itemView.findViewById(R.id.lineHorizLayout8);
        textView8.setText(imageText8);

        imageView8.setTag(imageTag8);
        imageView8.setOnClickListener(new OnClickListener() {
          @Override
          public void onClick(View view) {
            if (selectedView != view) {
              if (selectedView != null) {
                selectedView.setSelected(false);
              }
              selectedView = view;
            }
            selectedView.setSelected(true);
            if (callback != null) {
              String tag = (String) view.getTag();
              callback.onItemClick(tag, ShareHorizentalScrollView.this);
            }
          }
        });
        Drawable drawable = DrawableUtils.getDrawable(getContext(),
            imageRes8);
        if (drawable != null) {
          imageView8.setBackgroundDrawable(drawable);
        }

      }

      // Reached only once all eight slots are filled. If a NotFoundException is thrown earlier,
      // the inflated block is dropped and shareLayout stays unchanged.
      shareLayout.addView(itemView);

    } catch (Resources.NotFoundException e) {
      // The failure is only logged, so the row can end up with no items while the caller sees no
      // error.
      Log.e("ShareHorizentalScrollVi", e.getMessage());
    }

  }

}
