// Stand-in for the support library's Fragment type, for the ARouter 1.5.2 annotation processor only: its
// RouteProcessor looks this type up (android.support.v4.app.Fragment) and fails with a NullPointerException when it
// is missing from the compile class path (AndroidX apps got it through jetifier). Nothing in the app uses it.
package android.support.v4.app;

public class Fragment {
}
