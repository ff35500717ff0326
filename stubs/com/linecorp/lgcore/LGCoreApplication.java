// Stand-in for the LINE Game SDK's Application base class.
package com.linecorp.lgcore;

import android.app.Application;

public class LGCoreApplication extends Application {
}
