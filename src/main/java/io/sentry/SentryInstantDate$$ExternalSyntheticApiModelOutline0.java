/*
 * Static helpers that each pass their arguments unchanged to one platform call: filling or reading
 * autofill data on a TextInputLayout, or building a file-system exception from a string; two
 * no-argument methods have empty bodies.
 */
package io.sentry;

import android.view.ViewStructure;
import android.view.autofill.AutofillId;

import com.google.android.material.textfield.TextInputLayout;

import java.nio.file.FileSystemException;
import java.nio.file.FileSystemLoopException;

/* Outlined calls to APIs that are not available on every platform level. */
public final class SentryInstantDate$$ExternalSyntheticApiModelOutline0 {
    public static AutofillId m(TextInputLayout textInputLayout) {
        return textInputLayout.getAutofillId();
    }

    /**
     * The string is taken as the exception's file name, not a message; the other-file and reason
     * fields stay null.
     */
    public static FileSystemException m(String str) {
        return new FileSystemException(str);
    }

    public static FileSystemLoopException m_3(String str) {
        return new FileSystemLoopException(str);
    }

    public static void m() {
    }

    public static void m(TextInputLayout textInputLayout, ViewStructure structure, int flags) {
        textInputLayout.onProvideAutofillStructure(structure, flags);
    }

    public static void m$1() {
    }

    /**
     * Same forwarding as above, but to the virtual-structure variant.
     */
    public static void m$1(TextInputLayout textInputLayout, ViewStructure structure, int flags) {
        textInputLayout.onProvideAutofillVirtualStructure(structure, flags);
    }
}
