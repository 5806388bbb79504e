/*
 * Shows two horizontal lists of collage background choices, colours and images, and reports the
 * chosen background to a BgSelectionListener. The constructors inflate the layout and attach an
 * adapter and a click handler to each list. The lists stay empty until loadBgData fills both
 * adapters from CollageBgConfig. Taps in either list share one selectedItem, so selecting in one
 * list deselects the other. Both go through setFrameInfo, which marks the chosen name in both
 * adapters and notifies the listener, while the down_iv button sends null instead.
 */
package com.zaltevan.activity.commonview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.zaltevan.activity.commonview.common.HorizontalListView;
import com.nostalgic.flyingouter.R;

import unnamed.BgColorAdapter;
import unnamed.CollageBgConfig;
import unnamed.FrameInfo;

public class TCollageBGView extends LinearLayout {
  /**
   * Guards loadBgData so the adapters are filled on the first call only. Later calls do nothing,
   * even if the config lists have changed.
   */
  public boolean loaded = false;
  public HorizontalListView colorListView;
  public BgColorAdapter colorAdapter;
  public HorizontalListView imageListView;
  public BgColorAdapter imageAdapter;
  public CollageBgItemView selectedItem;
  public BgSelectionListener listener;

  public interface BgSelectionListener {
    public void onFrameSelected(FrameInfo info);
  }

  public TCollageBGView(Context context) {
    this(context, null);
  }

  public void setListener(BgSelectionListener listener) {
    this.listener = listener;
  }

  public TCollageBGView(final Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public void loadBgData() {
    if (!loaded) {
      loaded = true;
      colorAdapter.setItems(CollageBgConfig.getInstance().getColorList());
      imageAdapter.setItems(CollageBgConfig.getInstance().getImageList());
    }
  }

  public TCollageBGView(final Context context, AttributeSet attrs,
      int defStyle) {
    // The one- and two-argument constructors both end here, with attrs null or given and defStyle
    // 0.
    super(context, attrs, defStyle);
    LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
        Context.LAYOUT_INFLATER_SERVICE);
    inflater.inflate(R.layout.view_collage_compose_bg, this, true);

    colorListView = (HorizontalListView) findViewById(R.id.color_bg_listview);
    colorAdapter = new BgColorAdapter(context);
    colorListView.setAdapter(colorAdapter);

    colorListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> adapter, View view, int position,
          long id) {
        // In the colour list, taps on views that are not CollageBgItemView leave the selection and
        // listener untouched.
        if (view instanceof CollageBgItemView) {

          if (selectedItem != null) {
            selectedItem.setSelected(false);
          }
          view.setSelected(true);
          selectedItem = (CollageBgItemView) view;

          FrameInfo info = selectedItem.getFrameItemInfo();
          setFrameInfo(info);
          colorListView.scrollToItem(position, view);
        }
      }
    });

    //image
    imageListView = (HorizontalListView) findViewById(R.id.image_bg_listview);
    imageAdapter = new BgColorAdapter(context);
    imageListView.setAdapter(imageAdapter);

    imageListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> adapter, View view, int position,
                              long id) {
          if (selectedItem != null) {
            selectedItem.setSelected(false);
          }
          view.setSelected(true);
          selectedItem = (CollageBgItemView) view;

          FrameInfo info = selectedItem.getFrameItemInfo();
          setFrameInfo(info);
          imageListView.scrollToItem(position, view);
      }
    });



    findViewById(R.id.down_iv).setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        // Null is passed straight to the listener. The adapters' current names and the selected
        // item's highlight stay as they were.
        setFrameInfo(null);
      }
    });

    //拦截touche事件
    setOnTouchListener(new OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes any touch that reaches this view, so it does not fall through to
        // views behind the panel. Child views such as the lists still get their touches first,
        // because a ViewGroup dispatches to its children before its own touch listener.
        return true;
      }
    });


  }

  public final void setFrameInfo(FrameInfo info) {
    // Both adapters get the same name, so a pick in the colour list also updates the image
    // adapter's current name, and the reverse.
    if (info != null) {
      colorAdapter.setCurrentName(info.getName());
      imageAdapter.setCurrentName(info.getName());
    }

    if (listener != null) {
      listener.onFrameSelected(info);
    }
  }

}
