// Stand-in for the AppIntro library (com.github.paolorotolo:appintro): Maven Central serves 4.1.0, but
// it is built on the old support library, which no registry here serves, so nothing compiles against it.
// The slides' pager. Only the members this app calls.
package com.github.paolorotolo.appintro;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class AppIntroViewPager extends ViewPager {

    public AppIntroViewPager(Context context) {
        super(context);
    }

    public AppIntroViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
