/*
 * Stand-in for the support library's action bar (android.support.v7.app.ActionBar), with its
 * setters under the short names the code calls. It drives the platform android.app.ActionBar:
 * a = setTitle, b = setHomeAsUpIndicator, d = setDisplayShowHomeEnabled,
 * e = setDisplayHomeAsUpEnabled, f = setDisplayShowCustomEnabled, g = setDisplayShowTitleEnabled,
 * h = setDisplayUseLogoEnabled.
 */
package android.support.v7.app;

public class ActionBar {
    private final android.app.ActionBar bar;

    public ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    public void a(CharSequence title) {
        bar.setTitle(title);
    }

    public void b(int resId) {
        bar.setHomeAsUpIndicator(resId);
    }

    public void d(boolean show) {
        bar.setDisplayShowHomeEnabled(show);
    }

    public void e(boolean show) {
        bar.setDisplayHomeAsUpEnabled(show);
    }

    public void f(boolean show) {
        bar.setDisplayShowCustomEnabled(show);
    }

    public void g(boolean show) {
        bar.setDisplayShowTitleEnabled(show);
    }

    public void h(boolean use) {
        bar.setDisplayUseLogoEnabled(use);
    }
}
