/*
 * Tints image views and drawables with a color filter and shows a dialog that opens this app's
 * system settings page. The tint helpers use SRC_ATOP, which keeps the image's shape and alpha
 * while replacing its color; the ResId variants first resolve a color resource through
 * Resources.getColor.
 */
package galdevio.camera.com.commonlib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageButton;
import android.widget.ImageView;

public class ViewUtil {
    public static Drawable changeDrawableColor(Context ctx, Drawable drawable,
                                               int colorResourceID) {
        // A null drawable is returned as null with no tint.
        if (drawable != null) {
            drawable.setColorFilter(ctx.getResources().getColor(colorResourceID), PorterDuff.Mode.SRC_ATOP);
        }
        return drawable;
    }

    public static void changeImageViewImageColorWithResId(Context ctx, ImageView imgview,
                                                          int colorResourceID) {
        imgview.setColorFilter(ctx.getResources().getColor(colorResourceID), PorterDuff.Mode.SRC_ATOP);
    }

    public static void changeImageViewImageColor(ImageView imgview,
                                                 int color) {
        imgview.setColorFilter(color,
                PorterDuff.Mode.SRC_ATOP);
    }

    public static void changeImageButtonImageColorWithResId(Context ctx, ImageButton imgview,
                                                            int colorResourceID) {
        imgview.setColorFilter(ctx.getResources().getColor(colorResourceID), PorterDuff.Mode.SRC_ATOP);
    }

    public static AlertDialog gotoSettingDialog(final Activity context) {
        try {
            // If building or showing the dialog throws, the method returns null, so callers must
            // handle the missing dialog.
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("Permission Denied!");
            builder.setMessage("Change permissions in your app settings.(Grant access)");
            builder.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        dialog.dismiss();
                        // Targets the app details settings screen through a package: uri built
                        // from this activity's package name; failures to start it are ignored.
                        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + context.getPackageName()));
                        intent.addCategory("android.intent.category.DEFAULT");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } catch (Throwable e) {
                    }
                }
            });

            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.setCancelable(true);
            AlertDialog dia = builder.create();
            // Back dismisses the dialog but touches outside it do not, so the user must press back
            // or pick a button.
            dia.setCancelable(true);
            dia.setCanceledOnTouchOutside(false);
            dia.show();
            return dia;
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }
}
