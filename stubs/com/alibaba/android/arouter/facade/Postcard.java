/*
 * Stand-in for the ARouter library: a request for one path. navigation() starts an activity,
 * returns a new fragment, or returns the (single, initialised) provider, as the target's type
 * says; an unknown path goes nowhere and returns null.
 */
package com.alibaba.android.arouter.facade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;

public final class Postcard {
    private final String path;
    private final Bundle extras = new Bundle();

    public Postcard(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    /**
     * This copies the bundle's entries into the postcard's own bundle, while the library's with
     * replaces the postcard's bundle with the one given.
     */
    public Postcard with(Bundle bundle) {
        if (bundle != null) {
            extras.putAll(bundle);
        }
        return this;
    }

    public Object navigation() {
        return navigation(null, -1);
    }

    public Object navigation(Context context) {
        return navigation(context, -1);
    }

    public Object navigation(Context context, int requestCode) {
        Class<?> target = ARouter.getInstance().target(path);
        if (target == null) {
            Log.w(ARouter.TAG, "There is no route matched the path [" + path + "]");
            return null;
        }
        Context ctx = context != null ? context : ARouter.getInstance().context();
        try {
            // No interceptors run here, unlike the library, which passes activity routes through
            // them unless the green channel is set.
            if (Activity.class.isAssignableFrom(target)) {
                Intent intent = new Intent(ctx, target).putExtras(extras);
                if (ctx instanceof Activity && requestCode >= 0) {
                    ((Activity) ctx).startActivityForResult(intent, requestCode);
                } else {
                    if (!(ctx instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    ctx.startActivity(intent);
                }
                return null;
            }
            if (Fragment.class.isAssignableFrom(target)) {
                Fragment fragment = (Fragment) target.getDeclaredConstructor().newInstance();
                fragment.setArguments(extras);
                return fragment;
            }
            if (IProvider.class.isAssignableFrom(target)) {
                return ARouter.getInstance().provider(target);
            }
            return target.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create the target of " + path, e);
        }
    }
}
