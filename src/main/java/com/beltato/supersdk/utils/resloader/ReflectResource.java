/*
 * Resolves the SDK's drawables, layouts, strings and view ids by name at run time through
 * Resources.getIdentifier in the context's own package, then loads, inflates, reads or finds the
 * matching item. One cached instance serves all callers until a different Context object is
 * passed, which replaces it.
 */
package com.beltato.supersdk.utils.resloader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

/**
 * Finds the SDK's resources by name in the app's package, where they are merged into the game's.
 */
public class ReflectResource {
    private static ReflectResource instance;
    private final Context context;

    private ReflectResource(Context context) {
        this.context = context;
    }

    public static synchronized ReflectResource getInstance(Context context) {
        // Contexts are compared by identity, so alternating between two contexts builds a new
        // instance on every call.
        if (instance == null || instance.context != context) {
            instance = new ReflectResource(context);
        }
        return instance;
    }

    private int getId(String name, String type) {
        // getIdentifier returns 0 when no resource of that name and type exists; getDrawable,
        // inflate and getString then throw Resources.NotFoundException.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public Drawable getDrawable(String name) {
        return context.getResources().getDrawable(getId(name, "drawable"), context.getTheme());
    }

    public View getLayoutView(String name) {
        return LayoutInflater.from(context).inflate(getId(name, "layout"), null);
    }

    public String getString(String name) {
        return context.getString(getId(name, "string"));
    }

    public View getWidgetView(View root, String name) {
        return root.findViewById(getId(name, "id"));
    }
}
