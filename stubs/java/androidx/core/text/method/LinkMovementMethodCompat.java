// Stand-in for androidx.core.text.method.LinkMovementMethodCompat (androidx.core 1.13+, which
// cannot link with aapt1): the platform LinkMovementMethod, as one shared instance.
package androidx.core.text.method;

import android.text.method.LinkMovementMethod;

public class LinkMovementMethodCompat extends LinkMovementMethod {

    private static LinkMovementMethodCompat instance;

    public static LinkMovementMethodCompat getInstance() {
        if (instance == null) instance = new LinkMovementMethodCompat();
        return instance;
    }
}
