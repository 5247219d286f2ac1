// Stand-in for the Alibaba short-video SDK (com.im.Util): device checks (flash, encoder) and
// helpers that build a text label and draw a view into a bitmap.
package com.im;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class Util {

    public static boolean hasFlash(Camera camera) {
        if (camera == null) {
            return false;
        }
        List<String> flashModes = camera.getParameters().getSupportedFlashModes();
        return flashModes != null && flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH);
    }

    /**
     * The recorder here encodes with the platform MediaRecorder, which every device has.
     */
    public static boolean hasMediaEncodeSo(Context context) {
        return true;
    }

    /**
     * A width x height label with the given background, paddings, text colour, text shadow
     * colour and gravity.
     */
    public static View createTextViewWithBackgroud(Context context, int width, int height, int paddingHorizontal,
                                                   int paddingVertical, int backgroundResId, int textColor,
                                                   int shadowColor, int gravity, String text) {
        TextView textView = new TextView(context);
        textView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        textView.setBackgroundResource(backgroundResId);
        textView.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
        textView.setTextColor(textColor);
        textView.setShadowLayer(1, 1, 1, shadowColor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setGravity(gravity);
        textView.setText(text);
        return textView;
    }

    public static Bitmap convertViewToBitmap(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        int widthSpec = lp != null && lp.width > 0
                ? View.MeasureSpec.makeMeasureSpec(lp.width, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = lp != null && lp.height > 0
                ? View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, heightSpec);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getMeasuredWidth()), Math.max(1, view.getMeasuredHeight()),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
