// Replacement for the album picker library (not usable here): builds an image picking request and
// starts the picker screen with it.
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;
import com.yanzhenjie.album.app.album.AlbumActivity;

import java.util.ArrayList;

public class AlbumFactory {
    private final Context context;

    private AlbumFactory(Context context) {
        this.context = context;
    }

    public static AlbumFactory image(Context context) {
        return new AlbumFactory(context);
    }

    public Choice multipleChoice() {
        return new Choice(context);
    }

    public static class Choice {
        final Context context;
        public Widget widget;
        public boolean multipleChoice = true;
        public int selectCount = 1;
        public boolean cameraEnabled;
        public AlbumCallback<ArrayList<AlbumFile>, AlbumActivity> callback;
        public ValueCallback<String> cancelListener;

        Choice(Context context) {
            this.context = context;
        }

        public Choice setWidget(Widget widget) {
            this.widget = widget;
            return this;
        }

        public Choice setMultipleChoice(boolean multiple) {
            multipleChoice = multiple;
            return this;
        }

        public Choice setSelectCount(int count) {
            selectCount = count;
            return this;
        }

        public Choice setCameraEnabled(boolean enabled) {
            cameraEnabled = enabled;
            return this;
        }

        public Choice setCallback(AlbumCallback<ArrayList<AlbumFile>, AlbumActivity> callback) {
            this.callback = callback;
            return this;
        }

        public Choice setCancelListener(ValueCallback<String> listener) {
            cancelListener = listener;
            return this;
        }

        public void start() {
            AlbumActivity.request = this;
            context.startActivity(new Intent(context, AlbumActivity.class));
        }
    }
}
