/*
 * Stand-in for androidx.databinding:viewbinding (the ViewBinding interface the generated binding
 * classes implement), which no registry reachable here serves.
 */
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
