// Stand-in for com.github.ybq.android.spinkit.SpinKitView (Android-SpinKit, not served on Maven Central): the
// progress_view layout's loading indicator, shown here as a plain indeterminate progress bar.
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class SpinKitView extends ProgressBar {
    public SpinKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
