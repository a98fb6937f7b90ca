// Stand-in for com.rm.rmswitch.RMSwitch (RMSwitch, not served here), for tests and local runs: a
// checkable switch (drawn by the platform Switch). As in the library, a tap toggles it and tells
// every observer added with addSwitchObserver; setChecked alone tells nobody.
package com.rm.rmswitch;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;
import java.util.ArrayList;
import java.util.List;

public class RMSwitch extends Switch {

    public interface RMSwitchObserver {
        void onCheckStateChange(RMSwitch switchView, boolean isChecked);
    }

    private final List<RMSwitchObserver> observers = new ArrayList<>();

    public RMSwitch(Context context) {
        super(context);
    }

    public RMSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RMSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addSwitchObserver(RMSwitchObserver switchObserver) {
        if (switchObserver != null) observers.add(switchObserver);
    }

    @Override
    public void toggle() {
        super.toggle();
        for (RMSwitchObserver observer : new ArrayList<>(observers)) {
            observer.onCheckStateChange(this, isChecked());
        }
    }
}
