// Stand-in for the Facebook SDK's com.facebook.appevents.ml.Utils (not on the class path): the
// app's code only names it as the class that parses model weights.
package com.facebook.appevents.ml;

public final class Utils {
}
