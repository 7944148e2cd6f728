/*
 * Returns Glide's request manager for a context, the entry point for image loads.
 */
package Tools;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public class GlideHelper {

    public static RequestManager getRequestManager(Context context) {
        return Glide.with(context);
    }
}
