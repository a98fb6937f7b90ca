// Stand-in for one step of the tutorial overlay library the app refers to as com.b.a.g (original
// library unknown; see com.b.a.b), for tests and local runs: the view the step is about, a title and
// an HTML description.
package com.b.a;

import android.view.View;

public class g {

    final View target;
    final String title;
    final String description;

    public g(View target, String title, String description) {
        this.target = target;
        this.title = title;
        this.description = description;
    }
}
