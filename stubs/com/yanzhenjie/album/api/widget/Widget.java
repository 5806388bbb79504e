// Replacement for the album picker library (not usable here): the picker screen's title and
// colours (the dark style is the only one here).
package com.yanzhenjie.album.api.widget;

import android.content.Context;
import android.graphics.Color;

public class Widget {
    public String title = "";
    public int statusBarColor;
    public int toolbarColor = Color.BLACK;
    public int navigationBarColor;
    public int checkedColor = Color.WHITE;
    public ButtonStyle buttonStyle;

    public static Builder newDarkBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        private final Widget widget = new Widget();

        /** Title. */
        public Builder title(String title) {
            widget.title = title;
            return this;
        }

        /** Status bar colour. */
        public Builder statusBarColor(int color) {
            widget.statusBarColor = color;
            return this;
        }

        /** Toolbar colour. */
        public Builder toolBarColor(int color) {
            widget.toolbarColor = color;
            return this;
        }

        /** Navigation bar colour. */
        public Builder navigationBarColor(int color) {
            widget.navigationBarColor = color;
            return this;
        }

        /** Unchecked and checked colours of an image item. */
        public Builder mediaItemCheckSelector(int normal, int checked) {
            widget.checkedColor = checked;
            return this;
        }

        /** Unchecked and checked colours of a folder item. */
        public Builder bucketItemCheckSelector(int normal, int checked) {
            return this;
        }

        public Builder buttonStyle(ButtonStyle style) {
            widget.buttonStyle = style;
            return this;
        }

        public Widget build() {
            return widget;
        }
    }

    public static class ButtonStyle {
        public int normalColor = Color.WHITE;
        public int pressedColor = Color.WHITE;

        public static StyleBuilder newDarkBuilder(Context context) {
            return new StyleBuilder();
        }

        public static class StyleBuilder {
            private final ButtonStyle style = new ButtonStyle();

            public StyleBuilder setButtonSelector(int normal, int pressed) {
                style.normalColor = normal;
                style.pressedColor = pressed;
                return this;
            }

            public ButtonStyle build() {
                return style;
            }
        }
    }
}
