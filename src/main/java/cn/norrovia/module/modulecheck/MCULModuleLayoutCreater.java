package cn.norrovia.module.modulecheck;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Builds the views that the module-check panels are made of. */
public class MCULModuleLayoutCreater {

    /** A panel: its views stacked top to bottom. */
    public static LinearLayout getModuleCommonLayout(Activity activity) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(16, 16, 16, 16);
        layout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    /** The callback text: a few lines that scroll. */
    public static TextView getModuleCommonText(Activity activity) {
        TextView textView = new TextView(activity);
        textView.setText("这里显示广告或者支付的回调信息");
        textView.setMaxLines(4);
        textView.setMovementMethod(new ScrollingMovementMethod());
        textView.setBackgroundColor(Color.LTGRAY);
        textView.setTextColor(Color.BLACK);
        return textView;
    }

    /** Touches on the text scroll it; its parents do not take them. */
    @SuppressLint("ClickableViewAccessibility")
    public static void setInterceptListener(TextView textView) {
        textView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                view.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
    }

    /** A row of views side by side. */
    public static LinearLayout getSameLayout(Activity activity) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 120));
        return layout;
    }

    /** A text that takes one share of its row's width. */
    public static TextView getSameText(Activity activity, String text) {
        TextView textView = new TextView(activity);
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        textView.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
        return textView;
    }

    /** A spacer between the views of a row. */
    public static View getBlankView(Activity activity) {
        View view = new View(activity);
        view.setLayoutParams(new LinearLayout.LayoutParams(16, LinearLayout.LayoutParams.MATCH_PARENT));
        return view;
    }
}
